// Stand-in for androidx.fragment.app.FragmentManager (androidx fragment library).
package androidx.fragment.app;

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

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) platform.findFragmentByTag(tag);
    }

    public boolean executePendingTransactions() {
        return platform.executePendingTransactions();
    }
}
