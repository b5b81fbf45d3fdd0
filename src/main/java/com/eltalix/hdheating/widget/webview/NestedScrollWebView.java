/*
 * Routes vertical drags through a nested scrolling parent: each move is first offered to the
 * parent, the WebView then scrolls with what remains, and any distance it could not scroll goes
 * back to the parent. The fields carry gesture state between touch events. When the parent moves
 * this view on screen, the touch coordinates shift too, so the running offset is added back to
 * keep the WebView's view of the drag steady.
 */
package com.eltalix.hdheating.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that takes part in nested scrolling: a vertical drag is first offered to the nested
 * scrolling parent (e.g. a collapsing header around the page), the page scrolls by what is left,
 * and what the page could not scroll is handed back to the parent.
 */
public class NestedScrollWebView extends WebView {

    /**
     * Index 1 receives the vertical distance the parent consumed in the pre-scroll.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Index 1 receives how far the parent moved this view on screen during a dispatch.
     */
    private final int[] scrollOffset = new int[2];
    private int lastY;
    /**
     * Sum of the on-screen shifts in the current gesture, reset on each ACTION_DOWN.
     */
    private int nestedOffsetY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy is adjusted so the caller's event keeps its coordinates; it is recycled before
        // returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int y = (int) ev.getY();
        event.offsetLocation(0, nestedOffsetY);
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved up. For example, lastY 500 and y 480
                // give 20; if the parent consumes 12, the page gets 8.
                int deltaY = lastY - y;
                scrollConsumed[1] = 0;
                scrollOffset[1] = 0;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Since the view itself moved, the next raw y is compared against a base corrected
                // by that shift.
                lastY = y - scrollOffset[1];
                int oldScrollY = getScrollY();
                handled = super.onTouchEvent(event);
                int scrolledY = getScrollY() - oldScrollY;
                scrollOffset[1] = 0;
                // The page reports what it scrolled, and the remainder of deltaY is offered to the
                // parent as unconsumed.
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handled = super.onTouchEvent(event);
                stopNestedScroll();
                break;
            default:
                handled = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return handled;
    }
}
