/*
 * Read-only title and content row. The attribute constructor inflates simple_linear_text_layout,
 * finds the title, content and divider views, and then initAttributes applies the title text,
 * content color, optional line limit and divider visibility. Setters later change the content text
 * and color, and setContentTextRight adds a trailing icon to the content text.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltalix.hdheating.R;

import app.res.attrs.Styleable;

public class SimpleLinearTextView extends ConstraintLayout {

    public TextView titleView;
    public TextView contentView;
    public View dividerView;

    public String titleText;
    public int contentColor;
    public int maxLines;
    public boolean dividerVisible;

    /**
     * With this constructor the view fields stay null, so the setters need the two-argument
     * constructor.
     */
    public SimpleLinearTextView(Context context) {
        super(context);
    }

    public SimpleLinearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.simple_linear_text_layout, this);
        titleView = findViewById(R.id.tv_name);
        contentView = findViewById(R.id.tv_content);
        dividerView = findViewById(R.id.divide);
        initAttributes(context, attrs);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public void setContentTextRight(Context context) {
        Drawable drawableRight = context.getResources().getDrawable(R.drawable.ic_icon_svg_me_back);
        contentView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        // The drawable already carries bounds from the previous call, which setCompoundDrawables
        // needs in order to size it.
        contentView.setCompoundDrawables(null, null, drawableRight, null);
        // The padding value is in pixels, not density-scaled.
        contentView.setCompoundDrawablePadding(5);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.SimpleLinearTextDrawable);
        this.titleText = typedArray.getString(3);
        this.contentColor = typedArray.getColor(2, Color.parseColor("#FFFFFF"));
        // The default 0 means no limit: setMaxLines is called only for positive values, so
        // otherwise the TextView keeps its own setting.
        this.maxLines = typedArray.getInteger(0, 0);
        this.dividerVisible = typedArray.getBoolean(1, true);

        titleView.setText(titleText);
        contentView.setTextColor(contentColor);
        if (maxLines > 0) {
            contentView.setMaxLines(maxLines);
        }
        // INVISIBLE keeps the divider's space in the layout.
        dividerView.setVisibility(dividerVisible ? VISIBLE : INVISIBLE);

        typedArray.recycle();
    }
}
