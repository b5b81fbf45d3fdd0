/*
 * Gives each list position top, middle and bottom lines in 0xFFFFFF, alternating between two sets
 * by parity: even positions get 12 on top and 7 in the middle, odd positions the reverse, and the
 * bottom gets 10 in both.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import lib.divider.line.DividerParams;
import lib.divider.line.DividerParamsBuilder;

public class HomePageNoWeatherDividerDecorate extends Y_DividerItemDecoration {

    public HomePageNoWeatherDividerDecorate(Context context) {
        super(context);
    }

    @Override
    public DividerParams getDivider(int position) {
        DividerParams divider;
        // Example: positions 0 and 2 here get the same settings as positions 1 and 3 in
        // HomePageDividerDecorate, so this is that pattern shifted by one item and without its
        // special first position.
        if(position % 2 == 0) {
            DividerParamsBuilder builder = new DividerParamsBuilder();
            builder.setTopLine(true,0xFFFFFF, 12, 0, 0);
            builder.setMiddleLine(true,0xFFFFFF, 7F, 0, 0);
            builder.setBottomLine(true,0xFFFFFF,10F,0,0);
            divider = builder.build();
        } else {
            DividerParamsBuilder builder = new DividerParamsBuilder();
            builder.setTopLine(true,0xFFFFFF, 7, 0, 0);
            builder.setMiddleLine(true,0xFFFFFF, 12F, 0, 0);
            builder.setBottomLine(true,0xFFFFFF,10F,0,0);
            divider = builder.build();
        }
        return divider;
    }
}
