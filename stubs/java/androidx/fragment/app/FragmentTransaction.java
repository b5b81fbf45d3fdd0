// Stand-in for androidx.fragment.app.FragmentTransaction (androidx fragment library).
package androidx.fragment.app;

/**
 * A fragment transaction, handing on to a platform {@link android.app.FragmentTransaction}.
 */
public class FragmentTransaction {

    protected final android.app.FragmentTransaction platform;

    public FragmentTransaction(android.app.FragmentTransaction platform) {
        this.platform = platform;
    }

    public FragmentTransaction remove(Fragment fragment) {
        platform.remove(fragment);
        return this;
    }

    public int commit() {
        return platform.commit();
    }
}
