// Stand-in for com.oubowu.stickyitemdecoration.OnStickyChangeListener (StickyItemDecoration library), scrambled name.
package e.z.a;

import com.oubowu.stickyitemdecoration.OnStickyChangeListener;

/** OnStickyChangeListener whose implementors override a() and b(int). */
public interface a_2 extends OnStickyChangeListener {

    /** onInVisible. */
    void a();

    /** onScrollable. */
    void b(int offset);

    @Override
    default void onInVisible() {
        a();
    }

    @Override
    default void onScrollable(int offset) {
        b(offset);
    }
}
