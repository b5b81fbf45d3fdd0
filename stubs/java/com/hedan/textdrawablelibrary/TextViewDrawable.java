// Stand-in for com.hedan.textdrawablelibrary.TextViewDrawable (TextViewDrawable library).
package com.hedan.textdrawablelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view with compound drawables; the platform TextView draws them. */
public class TextViewDrawable extends TextView {

    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
