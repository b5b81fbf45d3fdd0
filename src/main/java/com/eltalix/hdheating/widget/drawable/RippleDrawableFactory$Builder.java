/*
 * Builder type constructed from a Context, with no fields or methods.
 */
package com.eltalix.hdheating.widget.drawable;

import android.content.Context;

public class RippleDrawableFactory$Builder {

    public RippleDrawableFactory$Builder(Context context) {
    }

}
