/*
 * Declares one injection method for each of three fragments. DaggerFragmentComponent maps each one
 * to its own presenter provider and members injector.
 */
package app.di;

import com.eltalix.hdheating.fragment.alarm.AlarmInfoFragment;
import com.eltalix.hdheating.fragment.energy.rank.HeatPowerStationFragment;
import com.eltalix.hdheating.fragment.indoor.temperature.IndoorTemperatureFragment;

public interface FragmentComponent {

    /**
     * Served by the HeatPowerRankPresenter chain.
     */
    void injectHeatPowerStation(HeatPowerStationFragment heatPowerStationFragment);

    void injectAlarmInfo(AlarmInfoFragment alarmInfoFragment);

    void injectIndoorTemperature(IndoorTemperatureFragment indoorTemperatureFragment);

}
