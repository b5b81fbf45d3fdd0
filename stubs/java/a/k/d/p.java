// Stand-in for the scrambled name of androidx.fragment.app.FragmentTransaction (p = remove, j = commit).
package a.k.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class p extends FragmentTransaction {

    public p(android.app.FragmentTransaction platform) {
        super(platform);
    }

    public p p(Fragment fragment) {
        remove(fragment);
        return this;
    }

    public int j() {
        return commit();
    }
}
