// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView library).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list that creates and binds a view for every item of its adapter and keeps them all as its
 * children (no recycling), laid out one after another along the layout manager's orientation, or
 * in rows of spans for a {@link GridLayoutManager}. The content scrolls with the view's own
 * scroll offset, and follows a finger that drags it along the orientation.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layoutManager;
    /**
     * Starts as null, so getItemAnimator gives null until one is set; the library starts every
     * RecyclerView with a DefaultItemAnimator.
     */
    private ItemAnimator itemAnimator;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private int scrollState = SCROLL_STATE_IDLE;
    private int contentWidth;
    private int contentHeight;
    private int pendingPosition = NO_POSITION;
    private float downX;
    private float downY;
    private int dragScrollX;
    private int dragScrollY;
    private boolean dragging;
    private int pendingOffset;
    private boolean binding;
    private boolean bindAgain;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        String manager = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layoutManager");
        if (manager != null) {
            try {
                // This stub accepts only a fully qualified class name with a (Context)
                // constructor; the library also resolves names that start with a dot or have no
                // package, and tries a (Context, AttributeSet, int, int) constructor before a
                // no-argument one.
                setLayoutManager((LayoutManager) Class.forName(manager).getConstructor(Context.class).newInstance(context));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate layout manager " + manager, e);
            }
        }
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) {
            this.layoutManager.recyclerView = null;
        }
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            // A manager still attached to another RecyclerView is taken over silently here, and
            // that view keeps its reference; the library throws IllegalArgumentException in that
            // case.
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator animator) {
        this.itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /** Creates or rebinds one holder per adapter item; holders of the same type are reused in place. */
    void bindAll() {
        if (adapter == null) {
            return;
        }
        if (binding) {
            bindAgain = true;
            return;
        }
        binding = true;
        try {
            do {
                bindAgain = false;
                bindOnce();
            } while (bindAgain);
        } finally {
            binding = false;
        }
        requestLayout();
        invalidate();
    }

    private void bindOnce() {
        int count = adapter.getItemCount();
        List<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        for (ViewHolder h : old) {
            h.position = NO_POSITION;
        }
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = null;
            if (i < old.size() && old.get(i).itemViewType == type) {
                holder = old.get(i);
                old.set(i, null);
            }
            boolean created = holder == null;
            if (created) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
            }
            holder.owner = this;
            holder.position = i;
            holders.add(holder);
            // Payloads are always empty here, even after notifyItemChanged(position, payload); the
            // library passes the given payloads to this overload.
            adapter.onBindViewHolder(holder, i, Collections.emptyList());
        }
        for (ViewHolder h : old) {
            if (h != null) {
                h.owner = null;
                removeView(h.itemView);
                adapter.onViewDetachedFromWindow(h);
            }
        }
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            View child = h.itemView;
            if (child.getParent() == this) {
                if (indexOfChild(child) != i) {
                    removeView(child);
                    addHolderView(h, i);
                }
            } else {
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                addHolderView(h, i);
            }
        }
    }

    private void addHolderView(ViewHolder h, int index) {
        ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
        LayoutParams rlp;
        if (lp == null) {
            rlp = generateDefaultLayoutParams();
        } else if (lp instanceof LayoutParams) {
            rlp = (LayoutParams) lp;
        } else {
            rlp = generateLayoutParams(lp);
        }
        rlp.viewHolder = h;
        addView(h.itemView, index, rlp);
        adapter.onViewAttachedToWindow(h);
    }

    // ---- decorations and listeners ----

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public void removeItemDecorationAt(int index) {
        decorations.remove(index);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    // ---- positions ----

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = child == null ? null : getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder h : holders) {
            if (h.itemView == child) {
                return h;
            }
        }
        // A view that is not a holder's item view gives null here; the library throws
        // IllegalArgumentException when the view's parent is some other view.
        return null;
    }

    ViewHolder holderAt(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    int holderCount() {
        return holders.size();
    }

    // ---- scrolling ----

    public int getScrollState() {
        return scrollState;
    }

    private void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
            l.onScrollStateChanged(this, newState);
        }
    }

    /**
     * With no layout manager, or one that is not a LinearLayoutManager, this stub measures, lays
     * out and scrolls as a vertical list; the library skips layout and does not scroll when no
     * layout manager is attached.
     */
    boolean isVertical() {
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == VERTICAL;
    }

    private int maxScrollX() {
        return Math.max(0, contentWidth - getWidth());
    }

    private int maxScrollY() {
        return Math.max(0, contentHeight - getHeight());
    }

    /**
     * This stub moves the content to an absolute offset, clamped to the scrollable range and to
     * the orientation, and reports it to onScrolled; the library ignores scrollTo and only logs a
     * warning, pointing to scrollToPosition.
     */
    @Override
    public void scrollTo(int x, int y) {
        int nx = isVertical() ? 0 : Math.max(0, Math.min(x, maxScrollX()));
        int ny = isVertical() ? Math.max(0, Math.min(y, maxScrollY())) : 0;
        int dx = nx - getScrollX();
        int dy = ny - getScrollY();
        super.scrollTo(nx, ny);
        if (dx != 0 || dy != 0) {
            for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
                l.onScrolled(this, dx, dy);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return follow(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        follow(event);
        return true;
    }

    /**
     * Follows the finger: once it has moved along the orientation past the touch slop, the way the
     * content can still go, the content moves with it. True while it does.
     */
    private boolean follow(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float along = isVertical() ? event.getY() - downY : event.getX() - downX;
                float across = isVertical() ? event.getX() - downX : event.getY() - downY;
                int direction = along > 0 ? -1 : 1;
                if (!dragging && Math.abs(along) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(along) > Math.abs(across)
                        && (isVertical() ? canScrollVertically(direction) : canScrollHorizontally(direction))) {
                    dragging = true;
                    downX = event.getX();
                    downY = event.getY();
                    dragScrollX = getScrollX();
                    dragScrollY = getScrollY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollTo(dragScrollX + Math.round(downX - event.getX()), dragScrollY + Math.round(downY - event.getY()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger ends the drag at once with no fling; the library flings with
                // the finger's velocity and passes through SCROLL_STATE_SETTLING first.
                if (dragging) {
                    dragging = false;
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    void scrollToPositionWithOffset(int position, int offset) {
        ViewHolder h = holderAt(position);
        if (h == null || isLayoutRequested() || getWidth() == 0) {
            pendingPosition = position;
            pendingOffset = offset;
            return;
        }
        if (isVertical()) {
            scrollTo(0, h.itemView.getTop() - offset);
        } else {
            scrollTo(h.itemView.getLeft() - offset, 0);
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        int oldX = getScrollX();
        int oldY = getScrollY();
        int nx = isVertical() ? 0 : Math.max(0, Math.min(oldX + dx, maxScrollX()));
        int ny = isVertical() ? Math.max(0, Math.min(oldY + dy, maxScrollY())) : 0;
        if (nx == oldX && ny == oldY) {
            return;
        }
        // The jump is immediate, with SETTLING and IDLE reported back to back in the same call;
        // the library animates the scroll over time and stays SETTLING until it ends.
        setScrollState(SCROLL_STATE_SETTLING);
        scrollTo(nx, ny);
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void smoothScrollToPosition(int position) {
        ViewHolder h = holderAt(position);
        if (h == null) {
            return;
        }
        if (isVertical()) {
            smoothScrollBy(0, h.itemView.getTop() - getScrollY());
        } else {
            smoothScrollBy(h.itemView.getLeft() - getScrollX(), 0);
        }
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public int computeVerticalScrollRange() {
        return isVertical() ? Math.max(contentHeight, getHeight()) : getHeight();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return isVertical() ? getWidth() : Math.max(contentWidth, getWidth());
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return getWidth();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!isVertical()) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScrollY();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (isVertical()) {
            return false;
        }
        return direction < 0 ? getScrollX() > 0 : getScrollX() < maxScrollX();
    }

    // ---- measure and layout ----

    private Rect decorInsets(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.decorInsets;
        insets.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration d : decorations) {
            tmp.set(0, 0, 0, 0);
            d.getItemOffsets(tmp, child, this, state);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return insets;
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager
                ? Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount()) : 1;
    }

    private int spanSize(int position) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            int size = lookup == null ? 1 : lookup.getSpanSize(position);
            return Math.max(1, Math.min(size, spanCount()));
        }
        return 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        state.itemCount = adapter == null ? 0 : adapter.getItemCount();
        boolean vertical = isVertical();
        int spans = spanCount();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int crossPad = vertical ? padH : padV;
        int crossAvail = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED
                ? -1 : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int main = 0;
        int cross = 0;
        int lineMain = 0;
        int usedSpans = 0;
        int lineCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect in = decorInsets(child);
            int size = spanSize(lp.viewHolder == null ? i : lp.viewHolder.position);
            if (usedSpans + size > spans) {
                main += lineMain;
                cross = Math.max(cross, lineCross);
                lineMain = 0;
                lineCross = 0;
                usedSpans = 0;
            }
            int parentCross;
            if (crossAvail < 0) {
                parentCross = unspecified;
            } else if (spans > 1) {
                parentCross = MeasureSpec.makeMeasureSpec(crossAvail * size / spans, MeasureSpec.EXACTLY);
            } else {
                parentCross = MeasureSpec.makeMeasureSpec(crossAvail, MeasureSpec.getMode(crossSpec));
            }
            int childW;
            int childH;
            if (vertical) {
                childW = getChildMeasureSpec(parentCross,
                        lp.leftMargin + lp.rightMargin + in.left + in.right, lp.width);
                childH = getChildMeasureSpec(unspecified,
                        lp.topMargin + lp.bottomMargin + in.top + in.bottom, lp.height);
            } else {
                childW = getChildMeasureSpec(unspecified,
                        lp.leftMargin + lp.rightMargin + in.left + in.right, lp.width);
                childH = getChildMeasureSpec(parentCross,
                        lp.topMargin + lp.bottomMargin + in.top + in.bottom, lp.height);
            }
            child.measure(childW, childH);
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom;
            lineMain = Math.max(lineMain, vertical ? h : w);
            lineCross += vertical ? w : h;
            usedSpans += size;
        }
        main += lineMain;
        cross = Math.max(cross, lineCross);
        contentWidth = (vertical ? cross : main) + padH;
        contentHeight = (vertical ? main : cross) + padV;
        setMeasuredDimension(resolveSize(Math.max(contentWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(contentHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int width = r - l;
        int height = b - t;
        int crossAvail = vertical ? width - getPaddingLeft() - getPaddingRight()
                : height - getPaddingTop() - getPaddingBottom();
        int mainPos = vertical ? getPaddingTop() : getPaddingLeft();
        int lineMain = 0;
        int usedSpans = 0;
        int crossPos = vertical ? getPaddingLeft() : getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect in = lp.decorInsets;
            int size = spanSize(lp.viewHolder == null ? i : lp.viewHolder.position);
            if (usedSpans + size > spans) {
                mainPos += lineMain;
                lineMain = 0;
                usedSpans = 0;
                crossPos = vertical ? getPaddingLeft() : getPaddingTop();
            }
            if (spans > 1) {
                crossPos = (vertical ? getPaddingLeft() : getPaddingTop()) + crossAvail * usedSpans / spans;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int left;
            int top;
            if (vertical) {
                left = crossPos + in.left + lp.leftMargin;
                top = mainPos + in.top + lp.topMargin;
            } else {
                left = mainPos + in.left + lp.leftMargin;
                top = crossPos + in.top + lp.topMargin;
            }
            child.layout(left, top, left + cw, top + ch);
            int w = cw + lp.leftMargin + lp.rightMargin + in.left + in.right;
            int h = ch + lp.topMargin + lp.bottomMargin + in.top + in.bottom;
            lineMain = Math.max(lineMain, vertical ? h : w);
            if (spans == 1) {
                mainPos += lineMain;
                lineMain = 0;
            } else {
                crossPos += vertical ? w : h;
                usedSpans += size;
            }
        }
        if (pendingPosition != NO_POSITION) {
            int position = pendingPosition;
            pendingPosition = NO_POSITION;
            ViewHolder h = holderAt(position);
            if (h != null) {
                if (vertical) {
                    scrollTo(0, h.itemView.getTop() - pendingOffset);
                } else {
                    scrollTo(h.itemView.getLeft() - pendingOffset, 0);
                }
            }
        } else {
            scrollTo(getScrollX(), getScrollY());
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) {
            d.onDraw(c, this, state);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : decorations) {
            d.onDrawOver(c, this, state);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The cross axis fills the list here; LinearLayoutManager in the library gives
        // WRAP_CONTENT for both width and height, and RecyclerView asks its layout manager rather
        // than deciding itself.
        return isVertical()
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    // ---- nested types ----

    /** Per-layout information handed to decorations. */
    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    /** Child layout params: margins, plus the holder and the decorations' insets. */
    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder viewHolder;
        final Rect decorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewAdapterPosition() {
            return viewHolder == null ? NO_POSITION : viewHolder.getAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return viewHolder == null ? NO_POSITION : viewHolder.getLayoutPosition();
        }
    }

    /** Holds the view of one item. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    /** Supplies item views and binds data to them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.bindAll();
            }
        }

        public final void notifyItemChanged(int position) {
            // Every finer notify method rebinds all items through notifyDataSetChanged in this
            // stub; the library updates only the named positions and runs the item animator on
            // them.
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }
    }

    /** Places the items: the base of the linear and grid managers. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public View findViewByPosition(int position) {
            ViewHolder h = recyclerView == null ? null : recyclerView.holderAt(position);
            return h == null ? null : h.itemView;
        }

        public void scrollToPosition(int position) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    /** Draws and spaces items. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Told of scroll state changes and scrolled distances. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Animates item changes; items here change at once. */
    public abstract static class ItemAnimator {
    }
}
