/*
 * Filters an in-memory device list as the user types into a search field. Text changes are
 * debounced by 500 ms on the IO scheduler, and switchMap drops pending work for older text when
 * newer text arrives. Empty text yields a copy of all items, while other text keeps only the items
 * whose device name contains it. The result is sent to the view together with searchEmpty, so the
 * view can tell whether it received the full list.
 */
package app.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.real.time.RealTimeDataGroupModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.di.BasePresenter;
import app.di.PresenterInjector;
import app.listview.FilterListView;
import app.player.util.AppUtils;
import lib.android.base.util.LogUtils;
import lib.framework.base.rx.RxContext;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;

/**
 * 搜索设备
 */
public class DeviceSearchPresenter extends BasePresenter<FilterListView> implements PresenterInjector {

    /**
     * Written in the mapping step on the IO scheduler and read in onNext; it is true when the
     * latest text was empty.
     */
    public boolean searchEmpty;


    /**
     * The App argument is not stored.
     */
    public DeviceSearchPresenter(App context) {

    }

    /***
     * 搜索设备
     *
     * @param appData 待筛选的数据
     */
    public void searchDevices(EditText searchInput
            , List<MultiItemEntity> appData) {
        // textChanges emits the field's current text on subscribe, so the first list appears 500
        // ms after this call even before the user types.
        Observable<List<MultiItemEntity>> subscription = RxTextView.textChanges(searchInput)
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<? extends List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<List<MultiItemEntity>> apply(CharSequence charSequence) throws Exception {
                        LogUtils.debug("refreshNetWorkData");
                        searchEmpty = TextUtils.isEmpty(charSequence);
                        if (TextUtils.isEmpty(charSequence)) {
                            List<MultiItemEntity> filteredItems2 = new ArrayList<>();
                            filteredItems2.addAll(appData);
                            return Observable.just(filteredItems2);
                        } else {
                            List<MultiItemEntity> filteredItems = new ArrayList<>();
                            for (MultiItemEntity appDatum : appData) {
                                // Every item must be a DataMapperBean; any other type throws, and
                                // the error goes to onError, which ends the search.
                                RealTimeDataGroupModel.DataMapperBean entity = (RealTimeDataGroupModel.DataMapperBean) appDatum;
                                if (!TextUtils.isEmpty(entity.getDeviceName())) {
                                    // The filter is case-sensitive, but the stored match positions
                                    // ignore case: name "Pump" with text "p" passes and stores [0,
                                    // 3]. The positions are written onto the shared entity, so
                                    // they remain in appData.
                                    if(entity.getDeviceName().contains(charSequence.toString())){
                                        entity.setIncludeIndexList(AppUtils.findMatchIndexes(entity.getDeviceName(), charSequence.toString()));
                                        filteredItems.add(appDatum);
                                }
                                }
                            }
                            return Observable.just(filteredItems);
                        }
                    }
                });
        // The presenter's context must be an RxContext for this cast to succeed; onNext checks the
        // view because it may already be detached.
        RxUtils.subscribe(subscription, new SubscriberCallback<List<MultiItemEntity>>((RxContext) getContext()) {
            @Override
            public void onNext(List<MultiItemEntity> filteredItems) {
                super.onNext(filteredItems);
                if (getView() != null) {
                    LogUtils.debug("refreshNetWorkData = " + filteredItems.size());
                    getView().showFilteredItems(filteredItems, searchEmpty);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure ends the search; the error is logged.
                LogUtils.debug("searchDevices error = " + e);
            }
        }.setShow(false));

    }
}
