// Stand-in for the scrambled name of androidx.fragment.app.FragmentPagerAdapter (a(int) = getItem).
package a.k.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class l_2 extends FragmentPagerAdapter {

    public l_2(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
