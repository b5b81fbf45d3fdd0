// Stand-in for com.oubowu.stickyitemdecoration.OnStickyChangeListener (StickyItemDecoration library).
package com.oubowu.stickyitemdecoration;

/** Told whether the sticky header is shown, and by how much the next header pushes it. */
public interface OnStickyChangeListener {

    /** The header is shown, moved by offset pixels. */
    void onScrollable(int offset);

    /** No header item is above the list's top: the header is hidden. */
    void onInVisible();
}
