// Stand-in for com.oubowu.stickyitemdecoration.OnStickyChangeListener (StickyItemDecoration library), under the name the code uses.
package app.sticky.decoration;

import com.oubowu.stickyitemdecoration.OnStickyChangeListener;

/** OnStickyChangeListener whose implementors override onStickyHidden() and onStickyShown(int). */
public interface StickyChangeListener extends OnStickyChangeListener {

    /** onInVisible. */
    void onStickyHidden();

    /** onScrollable. */
    void onStickyShown(int offset);

    @Override
    default void onInVisible() {
        onStickyHidden();
    }

    @Override
    default void onScrollable(int offset) {
        onStickyShown(offset);
    }
}
