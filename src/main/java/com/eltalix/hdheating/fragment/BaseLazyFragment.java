package com.eltalix.hdheating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eltalix.hdheating.BaseActivity;

/**
 * Base of the app's fragments (the pages of the pagers).
 *
 * <p>onCreateView inflates the layout named by the class's layout annotation (as
 * {@link BaseActivity#findLayoutId} finds it); onViewCreated binds it with ButterKnife and calls
 * the hooks in this one fixed order, every variant name with a no-op body here:
 * <ol>
 * <li>arguments and fields: initArguments(), initArgsAndAdapter(), initFields()</li>
 * <li>data: initData(), initData(getArguments())</li>
 * <li>views: initView(savedInstanceState), initViews(..), setupViews(..)</li>
 * <li>listeners: initListener(), initListeners(), setListeners(), bindListeners()</li>
 * </ol>
 * The fields and data hooks read the arguments and make the adapters that the view and listener
 * hooks attach (AlarmListFragment, WorkorderListFragment, RealDataFragment, RankingListFragment);
 * the listener hooks come last because they use what the view hooks made (NewHomeFragment's menu
 * adapter, RealDataFragment's list adapter).
 *
 * <p>Visibility: the page is visible while its view is made, it is resumed, its user-visible
 * hint is set (a ViewPager sets it on its current page only) and it is not hidden. When it
 * becomes visible: setStatusBar(); the first time onLazyLoad() and lazyLoad() (the lazy load),
 * later times onUserVisible(), and onPauseVisible() when it came back through onResume; then
 * every time loadOnVisible(), onFragmentShow() and onVisibleChanged(). When it stops being
 * visible: onFragmentPause() and onVisibleChanged().
 *
 * <p>The error and progress UI work as in {@link BaseActivity}.
 */
public class BaseLazyFragment extends Fragment {

    public Unbinder unbinder;
    public BaseActivity.StateViews stateViews;
    public boolean viewPrepared;
    public boolean resumed;
    public boolean fragmentVisible;
    public boolean lazyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        int layoutId = BaseActivity.findLayoutId(getClass());
        if (layoutId != 0) {
            inflater.inflate(layoutId, layout, true);
        }
        stateViews = new BaseActivity.StateViews(layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        initArguments();
        initArgsAndAdapter();
        initFields();

        initData();
        initData(getArguments());

        initView(savedInstanceState);
        initViews(savedInstanceState);
        setupViews(savedInstanceState);

        initListener();
        initListeners();
        setListeners();
        bindListeners();

        viewPrepared = true;
        updateVisibility(false);
    }

    @Override
    public void onDestroyView() {
        viewPrepared = false;
        updateVisibility(false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisibility(true);
    }

    @Override
    public void onPause() {
        resumed = false;
        updateVisibility(false);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility(false);
    }

    /**
     * Works out whether the page is visible now and calls the visibility hooks on a change.
     */
    public void updateVisibility(boolean fromResume) {
        boolean visible = viewPrepared && resumed && getUserVisibleHint() && !isHidden();
        if (visible == fragmentVisible) {
            return;
        }
        fragmentVisible = visible;
        if (visible) {
            setStatusBar();
            if (!lazyLoaded) {
                lazyLoaded = true;
                onLazyLoad();
                lazyLoad();
            } else {
                onUserVisible();
                if (fromResume) {
                    onPauseVisible();
                }
            }
            loadOnVisible();
            onFragmentShow();
        } else {
            onFragmentPause();
        }
        onVisibleChanged();
    }

    // ---- arguments and fields ----

    public void initArguments() {
    }

    public void initArgsAndAdapter() {
    }

    public void initFields() {
    }

    // ---- data ----

    public void initData() {
    }

    public void initData(Bundle arguments) {
    }

    /**
     * A page's own data load; nothing here.
     */
    public void loadData() {
    }

    // ---- views ----

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    // ---- listeners ----

    public void initListener() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }

    public void bindListeners() {
    }

    // ---- visibility ----

    public void setStatusBar() {
    }

    public void onLazyLoad() {
    }

    public void lazyLoad() {
    }

    public void onUserVisible() {
    }

    public void onPauseVisible() {
    }

    public void loadOnVisible() {
    }

    public void onFragmentShow() {
    }

    public void onFragmentPause() {
    }

    public void onVisibleChanged() {
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    public boolean isUserVisible() {
        return getUserVisibleHint();
    }

    public boolean isViewPrepared() {
        return viewPrepared;
    }

    public boolean isViewInitialized() {
        return viewPrepared;
    }

    // ---- host ----

    public FragmentActivity getHostActivity() {
        return (FragmentActivity) getActivity();
    }

    public FragmentActivity getRxActivity() {
        return getHostActivity();
    }

    public FragmentActivity getAttachedActivity() {
        return getHostActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public static FragmentActivity getHostActivity(BaseLazyFragment fragment) {
        return fragment.getHostActivity();
    }

    public static FragmentActivity getAttachedActivity(BaseLazyFragment fragment) {
        return fragment.getAttachedActivity();
    }

    // ---- error and progress UI ----

    public boolean isAllowShowProgressUI() {
        return false;
    }

    public boolean isAllowDealErrorUI() {
        return false;
    }

    /**
     * Called by the error view's retry button, after the error view is hidden.
     */
    public void onErrorReload() {
    }

    public void showLoadingView() {
        if (stateViews != null && isAllowShowProgressUI()) {
            stateViews.showProgress();
        }
    }

    public void hideLoadingView() {
        if (stateViews != null) {
            stateViews.hideProgress();
        }
    }

    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        hideLoadingView();
    }

    public void showErrorView(Throwable error) {
        if (stateViews != null && isAllowDealErrorUI()) {
            stateViews.showError(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    onErrorReload();
                }
            });
        }
    }

    public void hideErrorView() {
        if (stateViews != null) {
            stateViews.hideError();
        }
    }

    /**
     * Hides the error and progress views, showing the layout again.
     */
    public void showContent() {
        hideErrorView();
        hideLoadingView();
    }
}
