/*
 * Holds an activity, and the activity component builder refuses to build without it.
 */
package app.di;

import android.app.Activity;

public class ActivityModule {
    public Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
