// Stand-in for the scrambled name of androidx.fragment.app.FragmentStatePagerAdapter (a(int) = getItem).
package a.k.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class n_2 extends FragmentStatePagerAdapter {

    public n_2(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
