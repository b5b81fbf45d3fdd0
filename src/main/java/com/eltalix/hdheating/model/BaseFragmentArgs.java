package com.eltalix.hdheating.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page of the main screen: the fragment class to show, its title (a string resource) and
 * icon (a drawable resource), and the arguments it is created with.
 */
public class BaseFragmentArgs {

    public Class<? extends Fragment> fragmentClass;
    public int name;
    public int icon;
    public Bundle bundle;

    public BaseFragmentArgs(Class<? extends Fragment> fragmentClass, int name, int icon) {
        this.fragmentClass = fragmentClass;
        this.name = name;
        this.icon = icon;
    }

    public void addBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A new instance of the page's fragment, with the bundle as its arguments. */
    public Fragment getFragmentInstance() {
        try {
            Fragment fragment = fragmentClass.newInstance();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + fragmentClass.getName(), e);
        }
    }
}
