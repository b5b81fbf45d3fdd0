/*
 * Supplies divider settings for each list position. Position 0 gets the params of an unconfigured
 * builder. Other positions get top, middle and bottom lines in 0xFFFFFF, with the values 12 and 7
 * swapped between the top and middle lines for odd and even positions.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import lib.divider.line.DividerParams;
import lib.divider.line.DividerParamsBuilder;

public class HomePageDividerDecorate extends Y_DividerItemDecoration {

    public HomePageDividerDecorate(Context context) {
        super(context);
    }

    @Override
    public DividerParams getDivider(int position) {
        DividerParams divider = new DividerParamsBuilder().build();
        // Position 0 keeps the default-built params, with no line set here.
        if (position == 0) {
            return divider;
        } else {
            // Example: positions 1 and 3 take this branch (top 12, middle 7), and positions 2 and
            // 4 take the else branch (top 7, middle 12); the bottom line gets 10 in both.
            if(position % 2 == 1) {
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

        }
        return divider;
    }
}
