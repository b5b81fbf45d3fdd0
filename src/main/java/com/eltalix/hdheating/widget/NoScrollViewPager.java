/*
 * ViewPager whose swiping is off by default: while scrollDisabled is true, both touch handlers
 * return false without passing events to ViewPager. scrollTo and both setCurrentItem overloads
 * only forward to the superclass, so pages can still change from code.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean scrollDisabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when disabled, super is never called, so the pager receives no touch
        // stream at all.
        return !scrollDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollDisabled && super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * True disables swiping and false enables it.
     */
    public void setNoScroll(boolean isnoscroll) {
        this.scrollDisabled = isnoscroll;
    }
}
