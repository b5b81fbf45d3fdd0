/*
 * Gives every list position the same single bottom line, built fresh on each call and independent
 * of the position passed in.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import lib.divider.line.DividerParamsBuilder;
import lib.divider.line.DividerParams;

public class LinearLayoutDividerDecorate extends Y_DividerItemDecoration {

    public LinearLayoutDividerDecorate(Context context) {
        super(context);
    }

    @Override
    public DividerParams getDivider(int adapterPositon) {
        DividerParamsBuilder builder = new DividerParamsBuilder();
        // 0x10FFFFFF is white at alpha 0x10 out of 0xFF, a faint line; this differs from
        // LinearMonitorSearchDividerDecorate only in the last argument, 0 here against 14 there.
        builder.setBottomLine(true, 0x10FFFFFF, 1, 14, 0);
        return builder.build();
    }
}
