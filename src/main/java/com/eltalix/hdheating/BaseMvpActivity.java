package com.eltalix.hdheating;

import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.di.ActivityComponent;
import app.di.ActivityModule;
import app.di.DaggerActivityComponent;
import app.di.MvpView;
import app.di.PresenterInjector;

import com.eltalix.hdheating.app.App;

/**
 * Base of the activities with a presenter.
 *
 * <p>Before BaseActivity's hooks run (so before initData), it injects the presenter: the screen's
 * injection hook (attachPresenter, initInject or injectComponent) calls its method of the
 * activity component, and a screen without one is injected through the component method that
 * takes its class. The presenter (fields {@code presenter} and {@code mPresenter}) then gets this
 * activity as its view, and initPresenter() runs. onDestroy detaches it.
 */
public class BaseMvpActivity<T extends PresenterInjector> extends BaseActivity implements MvpView {

    public T presenter;
    public T mPresenter;
    public ActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        attachPresenter();
        initInject();
        injectComponent();
        if (presenter == null && mPresenter == null) {
            inject(getActivityComponent(), this);
        }
        if (presenter == null) {
            presenter = mPresenter;
        }
        mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .appComponent(App.getInstance().getAppComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    public T getPresenter() {
        return presenter;
    }

    // ---- injection hooks (a screen overrides one of them) ----

    public void attachPresenter() {
    }

    public void initInject() {
    }

    public void injectComponent() {
    }

    /**
     * Runs after the presenter has its view.
     */
    public void initPresenter() {
    }

    /**
     * Calls the component's inject method whose parameter is the target's own class, if it has
     * one.
     */
    public static void inject(Object component, Object target) {
        for (Method method : component.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 1 && types[0] == target.getClass()) {
                try {
                    method.invoke(component, target);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException
                            ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                }
                return;
            }
        }
    }
}
