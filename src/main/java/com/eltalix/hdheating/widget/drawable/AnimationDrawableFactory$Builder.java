/*
 * Builder type constructed from a Context; it has no fields and no methods.
 */
package com.eltalix.hdheating.widget.drawable;

import android.content.Context;

import java.util.ArrayList;

public class AnimationDrawableFactory$Builder {

    public AnimationDrawableFactory$Builder(Context context) {
        new ArrayList<>();
        new ArrayList<>();
    }

}
