/*
 * ViewPager that can be locked so it ignores all touch input. It swallows IllegalArgumentException
 * thrown while intercepting touches and treats that case as no interception.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    /**
     * While true, both touch handlers return false without calling ViewPager, so swiping does
     * nothing; page changes made from code are not blocked here.
     */
    public boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        this.locked = false;
    }

    public HackyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.locked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.locked) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
