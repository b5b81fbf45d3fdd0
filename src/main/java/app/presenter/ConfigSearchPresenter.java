/*
 * Filters an in-memory list of configuration models by the text typed in an EditText, with no
 * network call. Each method debounces text changes by 500 ms and builds a fresh list for each
 * value through switchMap. It marks name match positions on the kept models and shows the list in
 * the ItemListView together with searchEmpty. refreshConfigs filters child and child-parent
 * entries, and filterConfigs filters top-level configurations. Both methods share the searchEmpty
 * field.
 */
package app.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.configuration.BaseConfigurationModel;
import com.eltalix.hdheating.model.configuration.ConfigurationModel;
import com.jakewharton.rxbinding2.widget.RxTextView;

import app.di.BasePresenter;
import app.di.PresenterInjector;
import app.listview.ItemListView;
import app.player.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.framework.base.rx.RxContext;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import lib.android.base.util.LogUtils;

public class ConfigSearchPresenter extends BasePresenter<ItemListView> implements PresenterInjector {

    public ConfigSearchPresenter(App context) {

    }

    /**
     * Shared by both methods; it holds whether the latest text was empty and is passed to
     * showItems as its flag.
     */
    public boolean searchEmpty;

    /**
     * 根据名称在同一层级查找
     *
     * @param et
     * @param existedModels
     */
    public void refreshConfigs(EditText et, List<BaseConfigurationModel> existedModels) {

        // textChanges emits the current text on subscribe, so the list is shown once about 500 ms
        // after this call, even before any typing.
        Observable<List<MultiItemEntity>> result = RxTextView.textChanges(et)
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<? extends List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<List<MultiItemEntity>> apply(CharSequence charSequence) throws Exception {

                        LogUtils.log("refreshNetWorkData");

                        searchEmpty = TextUtils.isEmpty(charSequence);

                        // Empty text shows every existing model, whatever its type, in a new list,
                        // so later changes to that list do not touch the caller's list.
                        if (TextUtils.isEmpty(charSequence)) {
                            List<MultiItemEntity> infos = new ArrayList<>();
                            infos.addAll(existedModels);
                            return Observable.just(infos);
                        } else {
                            List<MultiItemEntity> childrenInfos = new ArrayList<>();
                            // Only ChildrenBean and ChildrenParentBean elements can match; other
                            // types are dropped once text is present, and the order is kept.
                            for (BaseConfigurationModel infoBase : existedModels) {
                                if (infoBase instanceof ConfigurationModel.ChildrenBean) {
                                    ConfigurationModel.ChildrenBean info = (ConfigurationModel.ChildrenBean) infoBase;
                                    // The match is a case-sensitive String.contains on the name;
                                    // e.g. with text "Pump", the names "Pump A" and "pump B" give
                                    // only "Pump A".
                                    if (!TextUtils.isEmpty(info.getName()) && info.getName().contains(charSequence)) {
                                        // The match positions are written onto the model itself,
                                        // so they stay in the caller's objects between searches.
                                        info.setIncludeIndexList(AppUtils.findMatchIndexes(info.getName(), charSequence.toString()));
                                        childrenInfos.add(info);
                                    }
                                } else if (infoBase instanceof ConfigurationModel.ChildrenBean.ChildrenParentBean) {
                                    ConfigurationModel.ChildrenBean.ChildrenParentBean info = (ConfigurationModel.ChildrenBean.ChildrenParentBean) infoBase;
                                    if (!TextUtils.isEmpty(info.getName()) && info.getName().contains(String.valueOf(charSequence))) {
                                        info.setIncludeIndexList(AppUtils.findMatchIndexes(info.getName(), charSequence.toString()));
                                        childrenInfos.add(info);
                                    }
                                }
                            }
                            return Observable.just(childrenInfos);
                        }
                    }
                });

        RxUtils.subscribe(result, new SubscriberCallback<List<MultiItemEntity>>((RxContext) getContext()) {

            @Override
            public void onNext(List<MultiItemEntity> models) {
                super.onNext(models);
                if (ConfigSearchPresenter.this.getView() != null) {
                    LogUtils.log("refreshNetWorkData = " + models.size());
                    // The flag passed is searchEmpty, so the view learns whether the text was
                    // empty.
                    ConfigSearchPresenter.this.getView().showItems(models, searchEmpty);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On any error the whole search is subscribed again at once with the same
                // arguments, and super.onError is not called. The new subscription's initial text
                // emission reruns the filter after the debounce.
                refreshConfigs(et, existedModels);
            }
        }.setShow(false));
    }

    /**
     * Same flow as refreshConfigs, but over top-level configurations. Elements that are not a
     * ConfigurationModel, or that have no name, are skipped when filtering.
     */
    public void filterConfigs(EditText et, List<BaseConfigurationModel> configurations) {
        Observable<List<MultiItemEntity>> result = RxTextView.textChanges(et)
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<? extends List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<List<MultiItemEntity>> apply(CharSequence charSequence) throws Exception {

                        searchEmpty = TextUtils.isEmpty(charSequence);

                        // As in refreshConfigs, empty text returns every element, including ones
                        // that are not a ConfigurationModel.
                        if (TextUtils.isEmpty(charSequence)) {
                            List<MultiItemEntity> infos = new ArrayList<>();
                            infos.addAll(configurations);
                            return Observable.just(infos);
                        } else {
                            List<MultiItemEntity> infos = new ArrayList<>();
                            for (BaseConfigurationModel info : configurations) {
                                if (!(info instanceof ConfigurationModel)) {
                                    continue;
                                }
                                ConfigurationModel configuration = (ConfigurationModel) info;
                                // Case-sensitive containment on the name; e.g. "Boiler 2" matches
                                // the text "ler 2" but not "boiler".
                                if (!TextUtils.isEmpty(configuration.getName()) && configuration.getName().contains(charSequence)) {
                                    // Positions are stored on the configuration object itself.
                                    configuration.setIncludeIndexList(AppUtils.findMatchIndexes(configuration.getName(), charSequence.toString()));
                                    infos.add(configuration);
                                }
                            }
                            return Observable.just(infos);
                        }
                    }
                });

        RxUtils.subscribe(result, new SubscriberCallback<List<MultiItemEntity>>((RxContext) getContext()) {

            @Override
            public void onNext(List<MultiItemEntity> models) {
                super.onNext(models);
                if (ConfigSearchPresenter.this.getView() != null) {
                    LogUtils.log("notifyResourceSearchResult");
                    ConfigSearchPresenter.this.getView().showItems(models, searchEmpty);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Resubscribes immediately with the same EditText and list, without calling
                // super.onError.
                filterConfigs(et, configurations);
            }
        }.setShow(false));

    }
}
