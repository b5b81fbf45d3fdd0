// Stand-in for androidx.fragment.app.FragmentManager (androidx fragment library).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * The androidx fragment manager of an activity, handing on to the platform
 * {@link android.app.FragmentManager} that really hosts the fragments.
 */
public class FragmentManager {

    protected final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(platform.beginTransaction());
    }

    /** The fragments added to this manager, those restored with the activity included. */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : platform.getFragments()) {
            if (fragment instanceof Fragment) {
                fragments.add((Fragment) fragment);
            }
        }
        return fragments;
    }
}
