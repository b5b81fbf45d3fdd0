/*
 * Gives every list position an identical faint white bottom line (0x10FFFFFF), built fresh on each
 * call and independent of the position passed in.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import lib.divider.line.DividerParams;
import lib.divider.line.DividerParamsBuilder;

public class LinearMonitorSearchDividerDecorate extends Y_DividerItemDecoration {

    public LinearMonitorSearchDividerDecorate(Context context) {
        super(context);
    }

    @Override
    public DividerParams getDivider(int adapterPositon) {
        DividerParamsBuilder builder = new DividerParamsBuilder();
        // Same as LinearLayoutDividerDecorate except that the last argument is 14 rather than 0.
        builder.setBottomLine(true, 0x10FFFFFF, 1, 14, 14);
        return builder.build();
    }
}
