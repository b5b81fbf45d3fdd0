/*
 * Turns typing in an EditText into live alarm searches. After a pause in typing, each text value
 * becomes one request for all alarms of the given project and device flag, filtered by name when
 * text is present. Each result is tagged with where the text matches its alarm name and then
 * handed to the AlarmListView. searchEmpty records whether the latest text was empty.
 */
package app.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.AppList;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import app.di.BasePresenter;
import app.di.PresenterInjector;
import app.listview.AlarmListView;
import app.player.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lib.framework.base.rx.RxContext;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;

public class AlarmSearchPresenter extends BasePresenter<AlarmListView> implements PresenterInjector {

    public AlarmSearchPresenter(App context) {

    }

    /**
     * Set from each text value before its request is made; true when that text was empty.
     */
    public boolean searchEmpty;

    public void searchAlarms(EditText et, int projectId, int devFlag) {

        // Each text value becomes one alarm request; 500 ms and Schedulers.io() are the arguments
        // given to debounce.
        Observable<List<AlarmInfoModel.ResultBean>> result = RxTextView.textChanges(et)
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<? extends List<AlarmInfoModel.ResultBean>>>() {
                    // switchMap drops the previous request when new text arrives, so only the
                    // latest search reaches the view.
                    @Override
                    public ObservableSource<List<AlarmInfoModel.ResultBean>> apply(final CharSequence sequence) throws Exception {

                        searchEmpty = TextUtils.isEmpty(sequence);

                        Map<String, Object> map = new HashMap<>();
                        map.put("projectId", projectId);
                        map.put("devFlag", devFlag);
                        map.put("pageNumber", 1);
                        // One page of up to 1,000,000 rows, so a single request returns the whole
                        // match set.
                        map.put("pageSize", 1000000);
                        // With empty text no alarmName is sent, so the request lists every alarm
                        // for the project and flag.
                        if (!TextUtils.isEmpty(sequence)) {
                            map.put("alarmName", sequence.toString());
                        }
                        return apiClient.getAlarmInfos(map)
                                .map(new Function<AppList<AlarmInfoModel.ResultBean>, List<AlarmInfoModel.ResultBean>>() {
                                    @Override
                                    public List<AlarmInfoModel.ResultBean> apply(AppList<AlarmInfoModel.ResultBean> listData) throws Exception {
                                        List<AlarmInfoModel.ResultBean> alarmInfos = new ArrayList<>();
                                        List<AlarmInfoModel.ResultBean> list = listData.getList();
                                        for (AlarmInfoModel.ResultBean bean : list) {
                                            // Stores on each bean the match positions that
                                            // AppUtils.findMatchIndexes computes for the text,
                                            // which changes the beans from the response directly.
                                            bean.setIncludeIndexList(AppUtils.findMatchIndexes(bean.getAlarmName(), sequence.toString()));
                                            alarmInfos.add(bean);
                                        }
                                        return alarmInfos;
                                    }
                                });
                    }
                });

        // getContext() must be an RxContext for this cast to succeed.
        RxUtils.subscribe(result, new SubscriberCallback<List<AlarmInfoModel.ResultBean>>((RxContext) getContext()) {

            @Override
            public void onNext(List<AlarmInfoModel.ResultBean> models) {
                super.onNext(models);
                if (AlarmSearchPresenter.this.getView() != null) {
                    // The flag passed here is always false.
                    AlarmSearchPresenter.this.getView().showAlarms(models, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error is shown, and the whole search is set up again with the same EditText
                // and arguments at the next change of the text, not at once.
                RxTextView.textChanges(et).skip(1).take(1).subscribe(text -> searchAlarms(et, projectId, devFlag));
            }
        }.setShow(false).setErrorUIReference(getView()));
    }

    public void onIndexChanged(int selectedIndex) {

    }
}
