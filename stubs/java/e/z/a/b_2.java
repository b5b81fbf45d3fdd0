// Stand-in for com.oubowu.stickyitemdecoration.StickyItemDecoration (StickyItemDecoration library), scrambled name.
package e.z.a;

import com.oubowu.stickyitemdecoration.OnStickyChangeListener;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.oubowu.stickyitemdecoration.StickyItemDecoration;

public class b_2 extends StickyItemDecoration {

    public b_2(StickyHeadContainer container, int stickyHeadType) {
        super(container, stickyHeadType);
    }

    /** setOnStickyChangeListener. */
    public void q(OnStickyChangeListener listener) {
        setOnStickyChangeListener(listener);
    }
}
