package com.eltalix.hdheating.model;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * A tab of the main screen's bottom bar: its title only (the animated icons above the bar are
 * the tabs' pictures).
 */
public class HomeTabEntity implements CustomTabEntity {

    public String title;

    public HomeTabEntity(String title) {
        this.title = title;
    }

    /** The tabs of the main screen's pages, in page order: home and me. */
    public static ArrayList<CustomTabEntity> getHomeTabList() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new HomeTabEntity(App.getInstance().getString(R.string.home)));
        tabs.add(new HomeTabEntity(App.getInstance().getString(R.string.me)));
        return tabs;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
