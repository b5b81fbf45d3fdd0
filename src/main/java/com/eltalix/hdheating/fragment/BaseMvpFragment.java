package com.eltalix.hdheating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.di.DaggerFragmentComponent;
import app.di.FragmentComponent;
import app.di.FragmentModule;
import app.di.MvpView;
import app.di.PresenterInjector;

import com.eltalix.hdheating.BaseMvpActivity;
import com.eltalix.hdheating.app.App;

/**
 * Base of the fragments with a presenter.
 *
 * <p>In onCreate, so before BaseLazyFragment's hooks (and initData), it injects the presenter as
 * {@link BaseMvpActivity} does: the fragment's injection hook (attachPresenter or
 * injectPresenter) calls its method of the fragment component, or else the component method that
 * takes its class is called. The presenter (fields {@code presenter} and {@code mPresenter}) then gets this
 * fragment as its view, and injectDependencies() runs. initAdapter() runs before the view hooks,
 * onFragmentStart() after onStart, onFragmentResume() each time the page becomes visible;
 * onDestroy detaches the presenter.
 */
public class BaseMvpFragment<T extends PresenterInjector> extends BaseLazyFragment implements MvpView {

    public T presenter;
    public T mPresenter;
    public FragmentComponent fragmentComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachPresenter();
        injectPresenter();
        if (presenter == null && mPresenter == null) {
            BaseMvpActivity.inject(getFragmentComponent(), this);
        }
        if (presenter == null) {
            presenter = mPresenter;
        }
        mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        injectDependencies();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initAdapter();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        onFragmentStart();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        onFragmentResume();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public FragmentComponent getFragmentComponent() {
        if (fragmentComponent == null) {
            fragmentComponent = DaggerFragmentComponent.builder()
                    .appComponent(App.getInstance().getAppComponent())
                    .fragmentModule(new FragmentModule(this))
                    .build();
        }
        return fragmentComponent;
    }

    public FragmentComponent getComponent() {
        return getFragmentComponent();
    }

    public T getInjector() {
        return presenter;
    }

    public Context getAttachedContext() {
        return getContext();
    }

    // ---- injection hooks (a fragment overrides one of them) ----

    public void attachPresenter() {
    }

    public void injectPresenter() {
    }

    /**
     * Runs after the presenter has its view.
     */
    public void injectDependencies() {
    }

    public void initAdapter() {
    }

    public void onFragmentStart() {
    }

    public void onFragmentResume() {
    }
}
