/*
 * View contract for receiving a list of alarm results with a completion flag.
 */
package app.listview;

import com.eltalix.hdheating.model.alarm.AlarmInfoModel;

import app.di.MvpView;

import java.util.List;

public interface AlarmListView extends MvpView {
    void showAlarms(List<AlarmInfoModel.ResultBean> results,boolean isCompleted);
}
