/*
 * Name label with a badge text, inflated from item_alarm_grade_layout. initAttributes copies the
 * name, badge text and selected flag from XML, and each setter updates its field and the matching
 * TextView together.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalix.hdheating.R;

import app.res.attrs.Styleable;

public class TextBadgeView extends RelativeLayout{

    public TextView nameView;
    public TextView badgeView;

    public String textName;
    public String textNum;
    /**
     * Kept apart from View's own selected state; isTextSelected returns this field.
     */
    public boolean selected;

    public TextBadgeView(Context context) {
        super(context);
    }

    public TextBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_alarm_grade_layout, this);
        nameView = findViewById(R.id.tv_name);
        badgeView = findViewById(R.id.tv_badge);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TextBadgeView);
        this.textName = typedArray.getString(1);
        this.textNum = typedArray.getString(0);
        this.selected = typedArray.getBoolean(2, false);

        nameView.setText(textName);
        badgeView.setText(textNum);
        // No color is set here, unlike setText_selected, so the name's color at inflation is
        // whatever the layout defines.
        nameView.setSelected(selected);

        typedArray.recycle();
    }

    public boolean isTextSelected() {
        return selected;
    }

    public String getText_name() {
        return textName;
    }

    public String getText_num() {
        return textNum;
    }

    public void setText_name(String name) {
        this.textName = name;
        nameView.setText(textName);
    }

    public void setText_num(String text_num) {
        this.textNum = text_num;
        badgeView.setText(textNum);
    }

    public void setText_selected(boolean selected) {
        this.selected = selected;
        nameView.setSelected(selected);
        // Selected gives the opaque color and unselected gives white at alpha 0x4D; setTextColor
        // with a single int replaces any color list the layout set, for good.
        nameView.setTextColor(Color.parseColor(selected ? "#688CFD" : "#4DFFFFFF"));
    }
}
