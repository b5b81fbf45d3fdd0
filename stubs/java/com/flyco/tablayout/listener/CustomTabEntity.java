// Stand-in for com.flyco.tablayout.listener.CustomTabEntity (FlycoTabLayout library).
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its icons. */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
