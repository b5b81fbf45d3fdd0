/*
 * Runs a server-side video search driven by a text field. Each debounced change builds a request
 * with projectId, heatType, page 1 and a very large page size, and adds searchKey only when the
 * text is not empty. Before the list reaches the view, each returned name is marked with the
 * positions where the text occurs. switchMap discards the response for older text once newer text
 * arrives, and on error the search subscribes again so it keeps following the field.
 */
package app.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.monitor.MonitorVideoModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.di.BasePresenter;
import app.di.PresenterInjector;
import app.listview.ItemRefreshView;
import app.player.util.AppUtils;
import lib.framework.base.rx.RxContext;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;

/**
 * desc   : 搜索的视频
 */
public class MonitorVideoPresenter2 extends BasePresenter<ItemRefreshView> implements PresenterInjector {


    /**
     * Read each time a request is built, so setHeatType affects the next search and not one
     * already in flight; the starting value is 0.
     */
    public int heatType = 0;

    /**
     * Set for every text change; it is true when the text behind the latest request was empty.
     */
    public boolean searchEmpty;

    public MonitorVideoPresenter2(App context) {

    }

    /***
     * 搜索视频
     *
     */
    public void searchVideos(EditText searchInput, int projectId) {
        Observable<List<MultiItemEntity>> subscription = RxTextView.textChanges(searchInput)
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<? extends List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<List<MultiItemEntity>> apply(CharSequence charSequence) throws Exception {
                        searchEmpty = TextUtils.isEmpty(charSequence);
                        Map<String, Object> map = new HashMap<>();
                        map.put("projectId", projectId);
                        map.put("heatType", heatType);
                        map.put("pageNum", 1);
                        // Page 1 with a page size of 1000000 asks for the whole result set in a
                        // single response.
                        map.put("pageSize", 1000000);
                        if(!TextUtils.isEmpty(charSequence)){
                            map.put("searchKey", charSequence.toString());
                        }
                        // A failed request goes to onError below.
                        return apiClient.getMonitorVideo(map)
                                .map(new Function<MonitorVideoModel, List<MultiItemEntity>>() {
                                    @Override
                                    public List<MultiItemEntity> apply(MonitorVideoModel monitorVideoModel) throws Exception {
                                        List<MultiItemEntity> newList = new ArrayList<>();
                                        // A null page result or a null result list throws here,
                                        // and that error also goes to onError.
                                        List<MonitorVideoModel.PageResultBean.ResultBean> searchResults = monitorVideoModel.getPageResult().getResult();
                                        // Marks match positions in each name, ignoring case. With
                                        // empty input or a null name the list is empty.
                                        for(MonitorVideoModel.PageResultBean.ResultBean resultBean : searchResults){
                                                resultBean.setIncludeIndexList(AppUtils.findMatchIndexes(resultBean.getName(), charSequence.toString()));
                                        }
                                        newList.addAll(monitorVideoModel.getPageResult().getResult());
                                        return newList;
                                    }
                                });

                    }
                });
        RxUtils.subscribe(subscription, new SubscriberCallback<List<MultiItemEntity>>((RxContext) getContext()) {
            @Override
            public void onNext(List<MultiItemEntity> filteredItems) {
                super.onNext(filteredItems);
                if (getView() != null) {
                    getView().showResults(filteredItems);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Starts a new search chain on the same field; textChanges emits the current text
                // again, so the last query is retried after the debounce, and an error that keeps
                // happening repeats this each time.
                searchVideos(searchInput, projectId);
            }
        }.setShow(false));

    }

    public void setHeatType(int heatType) {
        this.heatType = heatType;
    }
}
