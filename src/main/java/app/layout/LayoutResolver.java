/*
 * Maps a layout provider to a layout id, returning R.layout.activity_main for every provider.
 */
package app.layout;

import com.eltalix.hdheating.R;

public final class LayoutResolver {

    public static int resolveLayoutId(LayoutProvider provider) {
        return R.layout.activity_main;
    }
}
