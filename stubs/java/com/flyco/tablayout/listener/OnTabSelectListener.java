// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout library).
package com.flyco.tablayout.listener;

/**
 * Told when a tab is tapped: onTabSelect for another tab, onTabReselect for the current one.
 * Implemented under the real names and the scrambled names b (onTabSelect) and a (onTabReselect):
 * each hands on to the other, so an override of either one is called.
 */
public interface OnTabSelectListener {

    default void onTabSelect(int position) {
        b(position);
    }

    default void onTabReselect(int position) {
        a(position);
    }

    /** onTabSelect. */
    default void b(int position) {
        onTabSelect(position);
    }

    /** onTabReselect. */
    default void a(int position) {
        onTabReselect(position);
    }
}
