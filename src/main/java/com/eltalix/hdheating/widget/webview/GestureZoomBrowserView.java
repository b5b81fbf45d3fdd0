/*
 * Replaces the WebView's own touch handling with a one-finger drag and a two-finger pinch that
 * zooms in steps. Move and up events are intercepted from child views, and onTouchEvent tracks
 * fingers across calls in the touchMode, last, old and new coordinate fields. It scrolls with
 * scrollTo and calls zoomIn or zoomOut when the spacing between the fingers changes enough. Move
 * events never reach the WebView, while down and up events do; an up that ends a drag or a pinch
 * is turned into a cancel so the page sees no click.
 */
package com.eltalix.hdheating.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class GestureZoomBrowserView extends BrowserView {

    public GestureZoomBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureZoomBrowserView(Context context) {
        super(context);
    }

    /**
     * 0 is idle, 1 is one finger down, and 2 is a pinch whose fingers started more than 10 pixels
     * apart.
     */
    public int touchMode = 0;
    public int lastX, lastY;
    private int downX, downY;
    // Set once the finger drags or a second finger zooms: the page then sees no tap.
    private boolean moved;

    //移动和抬起事件由自身拦截处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking move and up away from children routes the rest of a gesture to onTouchEvent here;
        // down and other actions keep the default handling.
        if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int tCount = event.getPointerCount();
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://第一个点按下
                touchMode = 1;
                downX = currentX;
                downY = currentY;
                moved = false;
                Log.e("MotionEvent", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_POINTER_DOWN://第二个点按下
                // Distance between the first two pointers. For example, fingers at (100,200) and
                // (130,240) are 50 apart, which is above 10, so pinch mode starts. At 10 or less
                // touchMode stays 1 and later two-finger moves do nothing.
                float dis = (float) Math.sqrt(Math.pow((event.getX(0) - event.getX(1)), 2) + Math.pow((event.getY(0) - event.getY(1)), 2));

                //如果两点距离大于10，则判定为多点模式
                if (dis > 10f) {
                    touchMode = 2;
                    moved = true;
                }

                if (tCount >= 2) {//多点触摸
                    for (int i = 0; i < tCount; i++) {
                        if (i == 0) {
                            oldX0 = (int) event.getX(i);
                            oldY0 = (int) event.getY(i);

                        } else if (i == 1) {
                            oldX1 = (int) event.getX(i);
                            oldY1 = (int) event.getY(i);
                        }
                    }
                }
                Log.e("MotionEvent", "ACTION_POINTER_DOWN");
                break;
            case MotionEvent.ACTION_MOVE://移动
                Log.e("MotionEvent", "ACTION_MOVE");
                if (tCount == 1) {//单点时处理
                    // 移动的路程
                    int dx = currentX - lastX;
                    int dy = currentY - lastY;
                    //计算当前要在屏幕上显示的起始点X，Y
                    int startX = this.getScrollX() - dx;
                    int startY = this.getScrollY() - dy;

                    // 单点触摸移动操作
                    if (touchMode == 1 && (Math.abs(currentX - downX) > 25 || Math.abs(currentY - downY) > 25)) {
                        this.scrollTo(startX, startY);
                        moved = true;
                        Log.e("MotionEvent", "DRAG");
                    }
                } else if (tCount >= 2) {
                    // 双点缩放操作

                    if (touchMode == 2) {
                        float disOld = 0;
                        float disNew = 0;
                        //多点触屏
                        for (int i = 0; i < tCount; i++) {
                            if (i == 0) {
                                newX0 = (int) event.getX(i);
                                newY0 = (int) event.getY(i);
                            } else if (i == 1) {
                                newX1 = (int) event.getX(i);
                                newY1 = (int) event.getY(i);
                            }
                        }

                        disOld = (float) Math.sqrt(Math.pow((oldX1 - oldX0), 2) + Math.pow((oldY1 - oldY0), 2));
                        disNew = (float) Math.sqrt(Math.pow((newX1 - newX0), 2) + Math.pow((newY1 - newY0), 2));

                        Log.d("onTouch", "disOld=" + disOld + "|disNew=" + disNew);

                        // Example: an old distance of 100 and a new one of 130 is a gain of 30, at
                        // least 25, so one zoomIn step runs; a change under 25 either way does
                        // nothing. The baseline is reset on every move below, so the 25 pixels
                        // must happen between two consecutive move events.
                        if (disOld - disNew >= 25) {
                            // 缩小
                            zoomOut();
                        } else if (disNew - disOld >= 25) {
                            //放大
                            zoomIn();
                        }
                        oldX0 = newX0;
                        oldX1 = newX1;
                        oldY0 = newY0;
                        oldY1 = newY1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            default:
                break;
        }
        // Stored after every action, so the next move's dx and dy are relative to this event.
        lastX = currentX;
        lastY = currentY;
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Turning the up into a cancel makes the WebView drop the press instead of treating it as
        // a tap on a link.
        if (action == MotionEvent.ACTION_UP && moved) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        // Only non-move actions reach the WebView, so its own scrolling and pinch zoom never run;
        // returning true keeps the whole gesture coming here.
        if (action != MotionEvent.ACTION_MOVE) {
            super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Coordinates of pointers 0 and 1 from the previous pinch step. The new fields hold the
     * current ones and are copied here after each step.
     */
    public int oldX0;
    public int oldX1;
    public int oldY0;
    public int oldY1;

    public int newX0;
    public int newX1;
    public int newY0;
    public int newY1;

}
