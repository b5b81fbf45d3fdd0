// Stand-in for androidx.viewpager.widget.ViewPager (androidx viewpager library): shows its current page.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pages within the offscreen limit of the current item (as the adapter gives them) and
 * shows only the current one; the others stay attached and laid out at the pager's size, but
 * invisible. No swipe animation: a page change is immediate, and the page listeners hear
 * onPageSelected for it. A finger's horizontal drag of more than a third of the pager's width goes
 * to the next or the previous page.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final class ItemInfo {
        final Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final List<ItemInfo> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            this.adapter.startUpdate(this);
            for (ItemInfo info : items) {
                this.adapter.destroyItem(this, info.position, info.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
            currentItem = 0;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The smoothScroll flag is ignored in this stub: the page changes at once and listeners never
     * get onPageScrolled or onPageScrollStateChanged, unlike ViewPager, which animates the change
     * and reports scroll progress and state.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrentPage();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (track(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A swipe here is judged only by distance, a third of the width, unlike ViewPager,
            // which also weighs the fling velocity when choosing the target page.
            if (Math.abs(dx) > getWidth() / 3f) {
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
            }
            dragging = false;
        }
        return adapter != null;
    }

    /** Follows the finger: whether it drags the pages, once it has moved sideways past the touch slop. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                dragging |= adapter != null && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && dx > Math.abs(event.getY() - downY);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    private void dataSetChanged() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (ItemInfo info : new ArrayList<>(items)) {
            int position = adapter.getItemPosition(info.object);
            if (position == PagerAdapter.POSITION_NONE || info.position >= count) {
                items.remove(info);
                adapter.destroyItem(this, info.position, info.object);
            } else if (position != PagerAdapter.POSITION_UNCHANGED) {
                info.position = position;
            }
        }
        adapter.finishUpdate(this);
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        populate();
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        adapter.startUpdate(this);
        int start = Math.max(0, currentItem - offscreenPageLimit);
        int end = Math.min(count - 1, currentItem + offscreenPageLimit);
        for (ItemInfo info : new ArrayList<>(items)) {
            if (info.position < start || info.position > end) {
                items.remove(info);
                adapter.destroyItem(this, info.position, info.object);
            }
        }
        for (int position = start; position <= end; position++) {
            if (find(position) == null) {
                items.add(new ItemInfo(adapter.instantiateItem(this, position), position));
            }
        }
        ItemInfo current = find(currentItem);
        if (current != null) {
            adapter.setPrimaryItem(this, currentItem, current.object);
        }
        adapter.finishUpdate(this);
        showCurrentPage();
    }

    private ItemInfo find(int position) {
        for (ItemInfo info : items) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    private void showCurrentPage() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean current = false;
            for (ItemInfo info : items) {
                if (adapter.isViewFromObject(child, info.object)) {
                    current = info.position == currentItem;
                    break;
                }
            }
            // Pages are stacked at the pager's size with all but the current one invisible, unlike
            // ViewPager, which lays them side by side and scrolls between them.
            child.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
