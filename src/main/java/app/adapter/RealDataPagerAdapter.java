/*
 * Supplies one RealDataFragment per device to a pager, building each page from the device at that
 * position. The page count follows the devices list.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltalix.hdheating.fragment.RealDataFragment;
import com.eltalix.hdheating.model.real.time.RealDataDeviceLevelModel;

import java.util.List;

public class RealDataPagerAdapter extends FragmentPagerAdapter {

    public List<RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> devices;

    public RealDataPagerAdapter(FragmentManager fm, List<RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> devices) {
        super(fm);
        this.devices = devices;
    }

    @Override
    public Fragment getItem(int position) {
        return RealDataFragment.newInstance(devices.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager asks getItem for no position.
        return devices == null ? 0 : devices.size();
    }
}
