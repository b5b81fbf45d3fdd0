/*
 * Builds a labelled form row. The attribute-set constructor inflates linear_text_layout and looks
 * up its title, star, edit field, content text, arrow and divider. initAttributes then applies the
 * XML attributes to those views. The edit field and the read-only content text are shown one at a
 * time, by the editable flag. Row clicks reach a ContentClickCallBack only when one is set and
 * clickable is true, and the setters and the two mode methods later change visibility and colors
 * directly.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalix.hdheating.R;

import app.res.attrs.Styleable;

public class LinearTextDrawable extends RelativeLayout {

    /**
     * Receives clicks on the row's root layout; register it with setCustomCallBack.
     */
    public interface ContentClickCallBack {
        void onClick2(View v);
    }

    public TextView titleView;
    public TextView starView;
    public EditText editText;
    public TextView contentView;
    public ImageView arrowView;
    public View dividerView;

    public LinearLayout rootLayout;
    public ContentClickCallBack customCallBack;

    public String titleText;
    public String hint;
    public int contentColor;
    public int titleColor;
    public boolean editable;
    public boolean showStar;
    public boolean clickable;
    public boolean dividerVisible;
    public int maxLength;

    /**
     * This constructor inflates nothing and leaves every view field null; the setters and mode
     * methods dereference those fields, so they need an instance built with the two-argument
     * constructor.
     */
    public LinearTextDrawable(Context context) {
        super(context);
    }

    public LinearTextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.linear_text_layout, this);
        titleView = findViewById(R.id.tv_name);
        starView = findViewById(R.id.tv_star);
        editText = findViewById(R.id.et_content);
        contentView = findViewById(R.id.tv_content);
        arrowView = findViewById(R.id.iv_go);
        dividerView = findViewById(R.id.divider);
        rootLayout = findViewById(R.id.linear);
        // initAttributes uses the views found above, so it has to run after these lookups.
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by position in Styleable.LinearTextDrawable, so each index must
        // match that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.LinearTextDrawable);
        this.editable = typedArray.getBoolean(2, false);
        this.showStar = typedArray.getBoolean(6, true);
        this.clickable = typedArray.getBoolean(0, true);
        this.dividerVisible = typedArray.getBoolean(5, true);
        this.titleText = typedArray.getString(4);
        this.hint = typedArray.getString(3);
        this.contentColor = typedArray.getColor(1, Color.parseColor("#FFFFFF"));
        this.titleColor = typedArray.getColor(8, Color.parseColor("#CCFFFFFF"));
        // Without the attribute the limit is 99 characters, enforced by the LengthFilter set
        // below.
        this.maxLength = typedArray.getInteger(7, 99);

        titleView.setText(titleText);
        starView.setVisibility(showStar ? VISIBLE : GONE);
        editText.setVisibility(editable ? VISIBLE : GONE);
        // Exactly one of the editable field and the read-only content text is visible.
        contentView.setVisibility(!editable ? VISIBLE : GONE);
        contentView.setTextColor(contentColor);
        titleView.setTextColor(titleColor);
        // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout does not shift
        // when clickability changes.
        arrowView.setVisibility(clickable ? VISIBLE : INVISIBLE);
        editText.setHint(hint);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        dividerView.setVisibility(dividerVisible ? VISIBLE : INVISIBLE);

        // The listener reads customCallBack and clickable at click time, so changing either later
        // takes effect without registering again.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customCallBack != null && clickable) {
                    customCallBack.onClick2(v);
                }
            }
        });

        // Recycled only after all reads; the array must not be touched afterwards.
        typedArray.recycle();
    }

    /**
     * Shows the star and arrow and restores the full-opacity title and content colors. The
     * editable, clickable and showStar fields are left as they were, so whether clicks reach the
     * callback does not change.
     */
    public void showNormalMode() {
        starView.setVisibility(VISIBLE);
        arrowView.setVisibility(VISIBLE);
        editText.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        contentView.setTextColor(Color.parseColor("#FFFFFF"));
        titleView.setTextColor(Color.parseColor("#CCFFFFFF"));
    }

    /**
     * Hides the star and arrow, forces the read-only text and dims the title to alpha 0x66. The
     * fields stay unchanged, so a row that was clickable still forwards clicks to the callback.
     */
    public void showDisabledMode() {
        starView.setVisibility(GONE);
        arrowView.setVisibility(INVISIBLE);
        editText.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        contentView.setTextColor(Color.parseColor("#FFFFFF"));
        titleView.setTextColor(Color.parseColor("#66FFFFFF"));
    }

    public String getEditString() {
        String content;
        if (TextUtils.isEmpty(editText.getText().toString())) {
            content = "";
        } else {
            content = editText.getText().toString();
        }
        return content;
    }

    /*need call this method when declare on click action*/
    public void setCustomCallBack(ContentClickCallBack customCallBack) {
        this.customCallBack = customCallBack;
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setShowStar(boolean showStar) {
        this.showStar = showStar;
        starView.setVisibility(showStar ? VISIBLE : GONE);
    }

    /**
     * Does not call View.setClickable, so the view's own clickable flag stays as it was; this only
     * gates the callback and shows or hides the arrow.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        arrowView.setVisibility(clickable ? VISIBLE : INVISIBLE);
    }

    /**
     * Keeps the same one-of-two visibility rule that initAttributes applies.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        editText.setVisibility(editable ? VISIBLE : GONE);
        contentView.setVisibility(editable ? GONE : VISIBLE);
    }

    public void setEditableStyle() {
        showNormalMode();
    }

    public void setReadOnlyStyle() {
        showDisabledMode();
    }

    public EditText getEt_content() {
        return editText;
    }

    public TextView getTv_content() {
        return contentView;
    }


}
