/*
 * Supplies a ViewPager with one fragment per BaseFragmentArgs entry. The list's size is the page
 * count, and each entry creates its page's fragment and gives the string resource for its title,
 * which is resolved through the stored Context.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltalix.hdheating.model.BaseFragmentArgs;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragmentArgs> argsList;

    public Context context;

    public HomePagerAdapter(FragmentManager fm, Context ctx,List<BaseFragmentArgs> list) {
        super(fm);
        this.argsList = list;
        this.context = ctx;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when it holds no fragment for the position.
        return argsList.get(position).getFragmentInstance();
    }

    @Override
    public int getCount() {
        return argsList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // name is used as a string resource id, so it must refer to an existing string or
        // getString throws Resources.NotFoundException.
        return context.getString(argsList.get(position).name);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    // Pages are kept; nothing is destroyed.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    // Saved state is ignored.
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
