package com.eltalix.hdheating.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Base of the app's compound views: on construction it inflates the subclass's layout
 * ({@link #getLayoutId()}) into itself and then lets the subclass find and set up its views in
 * {@link #initViews(Context)}.
 */
public abstract class BaseCustomLayout extends FrameLayout {

    public BaseCustomLayout(Context context) {
        this(context, null);
    }

    public BaseCustomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews(context);
    }

    /** The layout that makes up this view. */
    public abstract int getLayoutId();

    /** Finds and sets up the inflated views; subclasses call super first. */
    public void initViews(Context context) {
    }
}
