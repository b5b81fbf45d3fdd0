/*
 * Builder type constructed from a Context, with no fields or methods.
 */
package com.eltalix.hdheating.widget.drawable;

import android.content.Context;

public class ColorDrawableFactory$Builder {

    public ColorDrawableFactory$Builder(Context context) {
    }

}
