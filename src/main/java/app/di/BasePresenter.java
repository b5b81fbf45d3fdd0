/*
 * Base class for presenters. It keeps a weak link to the attached view, collects Rx disposables
 * and subscriptions in one RxManager, and holds the shared HeatingApi client. attachView and
 * detachView bracket the life of a view, and detachView clears every tracked request before it
 * drops the view link.
 */
package app.di;

import android.content.Context;

import app.http.HeatingApi;

import framework.rx.RxHolder;
import framework.rx.RxManager;

import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.reactivestreams.Subscription;

import net.gtr.framework.app.BaseApp;

public class BasePresenter<V> implements PresenterInjector, RxHolder {

    /**
     * The reference is weak, so a presenter that outlives its screen does not keep the view alive.
     * get() can return null after garbage collection or after detachView.
     */
    public Reference<V> view;

    public RxManager disposables = new RxManager();

    public HeatingApi apiClient = HeatingApi.getInstance();

    @Override
    public void detachView() {
        // Pending requests are cleared first, so no callback should be delivered to a view that is
        // being dropped.
        clearDisposables();
        if (this.view != null) {
            this.view.clear();
        }
    }

    @Override
    public void attachView(MvpView mvpView) {
        this.view = new WeakReference<>((V) mvpView);
    }

    public void clearDisposables() {
        disposables.clear();
    }

    public V getView() {
        return view != null ? this.view.get() : null;
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance when no view is attached or the view was
        // collected, so callers still get a Context without a view.
        if (getView() != null)
            return ((MvpView) getView()).getContext();
        else {
            return BaseApp.getInstance();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.addDisposable(disposable);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        disposables.addSubscription(subscription);

    }

    @Override
    public void removeDisposable(Disposable disposable) {
        disposables.removeDisposable(disposable);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        disposables.removeSubscription(subscription);
    }

}
