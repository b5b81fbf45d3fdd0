/*
 * Draws dividers between RecyclerView items, either as a vertical list (orientation 0) or a
 * horizontal one (orientation 1). The short constructor only loads the theme's list divider
 * drawable. The long constructor also sets a fill paint, a thickness and end insets, so both the
 * drawable and the coloured rectangle are drawn. getItemOffsets reserves dividerHeight after every
 * item, and onDraw paints into that space through drawVertical or drawHorizontal, depending on
 * orientation. Only the vertical path honours skipCount and drawLastDivider.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义ItemDecoration,可以设置一个divider
 * 或者设置一个宽度，一个颜色自动生成
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A one-attribute array so obtainStyledAttributes returns the theme's listDivider at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    //分隔线高度
    public int dividerHeight = 2;
    //画笔
    public Paint paint;
    //图片作为分隔线
    public Drawable divider;
    //位置不大于此值时停止绘制分隔线
    public int skipCount = -1;
    /**
     * Read only by drawVertical, and only for the paint; the drawable is never drawn under the
     * last visible child.
     */
    public boolean drawLastDivider;
    //列表方向：1为横向，0为纵向
    public int orientation = 0;

    /**
     * Insets at both ends of each divider: left and right in a vertical list, top and bottom in a
     * horizontal one.
     */
    public int paddingStart;
    public int paddingEnd;

    public DividerItemDecoration(Context context, int orientation) {
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        this.orientation = orientation;
        // If the theme defines no listDivider, getDrawable gives null and only the paint, if any,
        // is drawn. recycle() returns the TypedArray to the framework once the drawable is read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 设置 paddingStart和paddingEnd
     *
     * @param size        分隔线宽度或者高度
     * @param dividerCos  分隔线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int size, int dividerCos, int start, int end) {
        // Delegates first, so the theme drawable stays set and is drawn under the rectangle this
        // paint fills.
        this(context, orientation);

        paddingStart = start;
        paddingEnd = end;

        dividerHeight = size;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerCos);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, including the last, reserves dividerHeight below itself (to its right when
        // horizontal), whatever drawLastDivider is.
        if (orientation == 1) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //绘制分隔线
        if (orientation == 1) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * The left-to-right span is the same for every row. Each divider starts at the child's bottom
     * plus its bottom margin: a child with bottom 100, margin 4 and dividerHeight 2 gets a strip
     * from 104 to 106. Index i counts attached child views, not adapter positions, so skipCount is
     * compared against the row's place on screen.
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft() + paddingStart;
        int right = parent.getMeasuredWidth() - parent.getPaddingRight() - paddingEnd;


        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;


            // The last attached child gets no drawable, and gets the paint only when
            // drawLastDivider is set.
            if (i != childCount - 1) {
                //位置不大于skipCount时停止绘制
                if (i <= skipCount) {
                    // Only this row is skipped. Because i starts at 0, the default of -1 never
                    // triggers it.
                    continue;
                }
                //绘制vertical,要传入left,right
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                //绘制颜色
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                //绘制颜色
                if (paint != null && drawLastDivider) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    /**
     * Unlike drawVertical, every attached child, including the last, gets a divider to its right,
     * and skipCount is ignored.
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop() + paddingStart;
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom() - paddingEnd;


        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            //绘制颜色
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }


    public void setDrawLastDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
    }
}
