/*
 * Drives a paged list screen with two kinds of list response: a refresh observer that replaces the
 * adapter's contents, and a load-more observer that appends to them. Both observers and the two
 * builder getters share one lazily created ListRequestBuilder, so page state carries across
 * refreshes and appends. Whichever of them runs first seeds that builder from the view's request
 * map. The view and RxContext are held only through weak references, and each callback re-reads
 * the view before touching the adapter or refresh layout, logging and stopping when a piece is
 * absent.
 */
package com.eltalix.hdheating.model;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.di.MvpView;
import lib.framework.base.rx.RxContext;
import lib.android.base.rx.SubscriberCallback;
import lib.app.base.rx.adapter.AppListAdapter;
import lib.app.base.rx.list.builder.ListRequestBuilder;
import lib.android.base.util.LogUtils;

import net.gtr.framework.rx.model.BaseModel;

public class IKeyAppListProxy<T extends BaseModel> {

    /**
     * Passed to every SubscriberCallback the proxy creates; the weak reference means the proxy
     * does not keep the context reachable by itself.
     */
    public WeakReference<RxContext> holder;
    /**
     * Held weakly; the callbacks check for a cleared reference and return early when the view is
     * gone.
     */
    public WeakReference<IAppListView<T>> view;

    /**
     * Null until one of the four builder methods first runs, then reused, so its page state
     * survives between refresh and load-more requests.
     */
    public ListRequestBuilder builder;

    /**
     * Optional; when set, each successful response from either observer passes its total row count
     * to it.
     */
    public TotalIndicator totalIndicator;

    public boolean isNeedRequestAttri = true;
    /**
     * When true, getRequireBuild calls reInitParams on an existing builder with the current
     * request map instead of returning it unchanged.
     */
    public boolean isNeedReInitParams;

    /**
     * Both arguments are only weakly held, so the caller must keep the view and context alive
     * elsewhere for the callbacks to reach them.
     */
    public IKeyAppListProxy(IAppListView<T> view, RxContext holder) {
        this.view = new WeakReference<>(view);
        this.holder = new WeakReference<>(holder);
    }

    /**
     * Builds the refresh observer: a new builder is seeded with initParams from the view's request
     * map, while an existing one gets refreshParams with the current map before the callback is
     * created.
     */
    public SubscriberCallback<AppList<T>> createRefreshListDataObserver() {

        if (builder == null) {
            builder = new ListRequestBuilder();
            builder.initParams(view.get().getRequest());
        } else {
            builder.refreshParams(view.get().getRequest());
        }

        return new SubscriberCallback<AppList<T>>(holder.get()) {

            // Load-more is switched back on at the start of each refresh, because an earlier
            // response that reached the total row count turned it off.
            @Override
            public void onBegin() {
                super.onBegin();

                if (view == null) {
                    LogUtils.error("没有 View");
                    return;
                }

                if (view.get().getRefreshLayout() == null) {
                    LogUtils.error("没有 RefreshLayout");
                    return;
                }

                view.get().getRefreshLayout().setEnableLoadMore(true);
            }

            // Stops the refresh animation with zero delay and hides the progress view; if there is
            // no refresh layout, neither happens.
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (view == null || view.get() == null) {
                    LogUtils.error("没有 View");
                    return;
                }

                if (view.get().getRefreshLayout() == null) {
                    LogUtils.error("没有 RefreshLayout");
                    return;
                }


                view.get().hideProgress();

                view.get().getRefreshLayout().finishRefresh(0);
            }

            // Closes the refresh indicator with zero delay; unlike onError, it leaves the progress
            // view alone.
            @Override
            public void onRelease() {
                super.onRelease();

                if (view == null || view.get() == null) {
                    LogUtils.error("没有 View");
                    return;
                }

                if (view.get().getRefreshLayout() == null) {
                    LogUtils.error("没有 RefreshLayout");
                    return;
                }

                view.get().getRefreshLayout().finishRefresh(0);

            }

            @Override
            public void onNext(AppList<T> t) {
                super.onNext(t);

                // The page counter advances only for a non-empty page, and it does so before the
                // view check, so it moves even when the view is already gone.
                if (!t.getList().isEmpty()) {
                    builder.nextPage();
                }

                if (view == null || view.get() == null) {
                    LogUtils.error("没有 View");
                    return;
                }

                if (view.get().getAdapter() == null) {
                    LogUtils.error("没有 Adapter");
                    return;
                }

                //更新总条数
                if (null != totalIndicator) {
                    totalIndicator.updateTotal(t.getTotalRow());
                }

                view.get().getAdapter().setTotalRow(t.getTotalRow());

                // A successful refresh clears any no-network view before the new list goes in.
                view.get().hideNoNetWorkView();
                view.get().getAdapter().setBanner(t.getBanner());
                // setNewList replaces the adapter's list instead of appending to it, which is what
                // makes this path a refresh.
                view.get().getAdapter().setNewList(t.getList());


                // Example: with 45 total rows, a first page of 20 items leaves load-more on; with
                // 15 total rows and 15 items, onLoadDataEnd(true) runs and load-more turns off.
                if (view.get().getAdapter().getItemCount() < t.getTotalRow()) {
                    if (view.get().getRefreshLayout() != null) {
                        view.get().getRefreshLayout().setEnableLoadMore(true);
                    }
                } else {
                    view.get().onLoadDataEnd(true);
                    if (view.get().getRefreshLayout() != null) {
                        view.get().getRefreshLayout().setEnableLoadMore(false);
                    } else {
                        LogUtils.error("没有 RefreshLayout");
                    }
                }

                LogUtils.debug("data isEmpty " + t.getList().isEmpty());
                // After a refresh the adapter holds only this page, so the empty flag comes
                // straight from the page's list.
                view.get().showDataFlag(t.getList().isEmpty());
                view.get().hideProgress();
            }


        }.setShow(false);
    }

    /**
     * Builds the load-more observer; an existing builder is left untouched, so paging continues
     * from its current page instead of restarting.
     */
    public SubscriberCallback<AppList<T>> createRequireListDataObserver() {

        if (builder == null) {
            builder = new ListRequestBuilder();
            builder.initParams(view.get().getRequest());
        }

        return new SubscriberCallback<AppList<T>>(holder.get()) {

            // Disables the refresh layout while loading more, so a pull-to-refresh cannot start
            // alongside it; onError and onRelease enable it again.
            @Override
            public void onBegin() {
                super.onBegin();

                if (view == null || view.get() == null) {
                    return;
                }

                if (view.get().getRefreshLayout() != null) {
                    view.get().getRefreshLayout().setEnabled(false);
                }

                // Full-screen progress shows only when the list looks empty: no adapter, zero
                // items, or a single item while the adapter has a header.
                if (view.get().getAdapter() == null || view.get().getAdapter().getItemCount() == 0 || (view.get().getAdapter().getItemCount() == 1 && view.get().getAdapter().hasHeader())) {
                    view.get().showProgress();
                }

            }

            @Override
            public void onNext(AppList<T> t) {
                super.onNext(t);

                if (view == null || view.get() == null) {
                    LogUtils.error("没有 View");
                    return;
                }

                if (view.get().getRefreshLayout() == null) {
                    LogUtils.error("没有 refreshLayout");
                    return;
                }
                // finishRefresh runs before the adapter check, so the indicator stops even when no
                // adapter exists.
                view.get().getRefreshLayout().finishRefresh();

                if (view.get().getAdapter() == null) {
                    LogUtils.error("没有 Adapter");
                    return;
                }

                view.get().getAdapter().setTotalRow(t.getTotalRow());
                // addList appends, so items from earlier pages stay in place.
                view.get().getAdapter().addList(t.getList());
                view.get().getAdapter().setBanner(t.getBanner());

                // Example: pages of 20, 20 and 5 against a total of 45 reach 45 items and end
                // loading; onLoadDataEnd gets true unless the builder is still on its first page.
                if (view.get().getAdapter().getItemCount() >= t.getTotalRow()) {
                    LogUtils.error("没有 getRefreshLayout" + t.getTotalRow() + "," + view.get().getAdapter().getItemCount());
                    view.get().onLoadDataEnd(!builder.isFirstPage());

                    if (view.get().getRefreshLayout() != null) {
                        view.get().getRefreshLayout().setEnableLoadMore(false);
                    } else {
                        LogUtils.error("没有 getRefreshLayout");
                    }
                }

                if (totalIndicator != null) {
                    totalIndicator.updateTotal(t.getTotalRow());
                }

                // The empty flag is raised only for an empty first page; an empty later page
                // leaves it false.
                view.get().showDataFlag(builder.isFirstPage() && t.getList().isEmpty());
                // nextPage runs after isFirstPage has been read twice above, so both reads see the
                // page this response belongs to.
                if (!t.getList().isEmpty()) {
                    builder.nextPage();
                }
            }

            // Re-enables pull-to-refresh, hides progress and closes the load-more footer with zero
            // delay; without a refresh layout, all three are skipped.
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (view == null || view.get() == null) {
                    return;
                }

                if (view.get().getRefreshLayout() == null) {
                    return;
                }

                view.get().getRefreshLayout().setEnabled(true);
                view.get().hideProgress();

                view.get().getRefreshLayout().finishLoadMore(0);
            }

            // Repeats onError's clean-up, so the layout is re-enabled and the footer closed
            // whichever of the two runs.
            @Override
            public void onRelease() {
                super.onRelease();

                if (view == null || view.get() == null) {
                    return;
                }

                if (view.get().getRefreshLayout() == null) {
                    return;
                }

                view.get().getRefreshLayout().setEnabled(true);
                view.get().hideProgress();

                view.get().getRefreshLayout().finishLoadMore(0);
            }

        }.setShow(false);
    }


    /**
     * Returns null only when no builder exists yet and the view is gone; otherwise it creates the
     * builder or hands back the shared one.
     */
    public ListRequestBuilder getRequireBuild() {
        if (builder == null) {
            if (view == null || view.get() == null) {
                return null;
            }

            builder = new ListRequestBuilder();
            builder.initParams(view.get().getRequest());

        } else if (isNeedReInitParams) {
            builder.reInitParams(view.get().getRequest());
        }

        return builder;
    }

    /**
     * Same as getRequireBuild, except that an existing builder always gets refreshParams with the
     * current request map.
     */
    public ListRequestBuilder getRefreshBuild() {
        if (builder == null) {
            if (view == null || view.get() == null) {
                return null;
            }

            builder = new ListRequestBuilder();
            builder.initParams(view.get().getRequest());
        } else {
            builder.refreshParams(view.get().getRequest());
        }

        return builder;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public IKeyAppListProxy setNeedRequestAttri(boolean needRequestAttri) {
        isNeedRequestAttri = needRequestAttri;
        return this;
    }

    public IKeyAppListProxy setNeedReInitParams(boolean needReInitParams) {
        isNeedReInitParams = needReInitParams;
        return this;
    }

    public void setTotalIndicator(TotalIndicator totalIndicator) {
        this.totalIndicator = totalIndicator;
    }

    /**
     * Contract a list screen implements so the proxy can reach its adapter, refresh layout and
     * request map, and toggle its progress, empty and no-network views.
     */
    public interface IAppListView<T> extends MvpView {

        void showProgress();

        void hideProgress();

        void showDataFlag(boolean isEmpty);

        void hideNoNetWorkView();

        AppListAdapter<T> getAdapter();

        SmartRefreshLayout getRefreshLayout();

        /**
         * Raw map that the proxy passes to initParams, refreshParams or reInitParams.
         */
        Map getRequest();

        boolean isAllowDealErrorUI();

        boolean isAllowShowProgressUI();

        void dealOnError(Throwable error);

        void onErrorReload();

        /**
         * Called once the adapter holds at least the total row count.
         */
        void onLoadDataEnd(boolean isEnd);

        @Override
        void showErrorView(Throwable error);

        @Override
        void showLoadingView();

        @Override
        void hideErrorView();

        @Override
        void hideLoadingView();

        @Override
        Context getContext();
    }

    /**
     * Receives the total row count from each successful response of either observer.
     */
    public  interface TotalIndicator {

        void updateTotal(int total);
    }
}
