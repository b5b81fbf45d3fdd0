/*
 * Declares one injection method for each of five search and monitor list activities.
 * DaggerActivityComponent implements each one by passing the activity to a members injector that
 * is built around the presenter provider for that screen.
 */
package app.di;

import com.eltalix.hdheating.activity.AlarmObjectSearchActivity;
import com.eltalix.hdheating.activity.ConfigurationSearchActivity;
import com.eltalix.hdheating.activity.MonitorListActivity;
import com.eltalix.hdheating.activity.MonitorSearchActivity;
import com.eltalix.hdheating.activity.RealTimeDataSearchActivity;

public interface ActivityComponent {
    /**
     * The given activity's injectable members are filled in place, and nothing is returned.
     */
    void injectAlarmObjectSearch(AlarmObjectSearchActivity alarmObjectSearchActivity);

    void injectMonitorList(MonitorListActivity monitorListActivity);

    void injectRealTimeDataSearch(RealTimeDataSearchActivity realTimeDataSearchActivity);

    void injectConfigurationSearch(ConfigurationSearchActivity configurationSearchActivity);

    void injectMonitorSearch(MonitorSearchActivity monitorSearchActivity);
}
