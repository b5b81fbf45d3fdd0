// Stand-in for com.oubowu.stickyitemdecoration.StickyItemDecoration (StickyItemDecoration library), under the name the code uses.
package app.sticky.decoration;

import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.oubowu.stickyitemdecoration.StickyItemDecoration;

public class StickyHeaderDecoration extends StickyItemDecoration {

    public StickyHeaderDecoration(StickyHeadContainer container, int stickyHeadType) {
        super(container, stickyHeadType);
    }
}
