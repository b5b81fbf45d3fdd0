package com.eltalix.hdheating;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import lib.android.base.annotation.LayoutId;

import net.gtr.framework.rx.view.TitleManager;

/**
 * Base of the app's activities.
 *
 * <p>onCreate shows the layout named by the class's {@link LayoutId} annotation (the nearest one
 * up the class chain), binds it with ButterKnife (the class's generated *_ViewBinding), and then
 * calls the hooks in this one fixed order; every variant name a subclass overrides is called,
 * each with a no-op body here:
 * <ol>
 * <li>status bar: initStatusBar(), setStatusBar()</li>
 * <li>intent extras: readIntentExtras(), initIntentData(), initVariables()</li>
 * <li>data: initData()</li>
 * <li>title: initTitle, configTitle, configureTitle, setupTitle, setupTitleBar, onSetTitle, each
 * given the {@link TitleManager.Builder} the previous one returned; when any of them set a title,
 * colour or item, the built bar is shown above the layout</li>
 * <li>views: initView(), initViews(), setupViewPager()</li>
 * <li>listeners: initListener(), initListeners(), setupListeners(), bindListeners()</li>
 * </ol>
 *
 * <p>Why this order: the views are bound before any hook, since initData of several screens
 * already uses them (DataMonitoringActivity sets its list adapter there). initData comes before
 * the title and the views because the screens read their extras and build their adapters and
 * fragments there, and the title and view hooks use them (ProtocolActivity picks title and page
 * from int_key, WorkOrderEditActivity its title from the status, EnergyRankingActivity and
 * WorkOrderActivity fill the pager from the fragments made in initData). The title comes before
 * the listeners because IndoorTemperatureInputActivity makes in setupTitleBar the view that
 * setupListeners uses. The views come before the listeners because the listener hooks act on
 * what the view hooks set up: RealDataActivity selects its pager page in initListeners after
 * initView gave the pager its adapter, and the tab layouts are read in the listener hooks after
 * the view hooks bound them to their pagers. Requests started in initData answer later on the
 * main looper, after all hooks have run.
 *
 * <p>The error and progress UI: {@link #showErrorView(Throwable)} covers the layout with the
 * error's message and a retry button that calls {@link #onErrorReload()}, when
 * {@link #isAllowDealErrorUI()}; {@link #showLoadingView()} covers it with a progress bar, when
 * {@link #isAllowShowProgressUI()}.
 */
public class BaseActivity extends AppCompatActivity {

    public Unbinder unbinder;
    public LinearLayout rootLayout;
    public FrameLayout contentLayout;
    public StateViews stateViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = findLayoutId(getClass());
        if (layoutId != 0) {
            rootLayout = new LinearLayout(this);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout = new FrameLayout(this);
            rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            LayoutInflater.from(this).inflate(layoutId, contentLayout, true);
            setContentView(rootLayout);
            stateViews = new StateViews(contentLayout);
        }
        unbinder = ButterKnife.bind(this);

        initStatusBar();
        setStatusBar();

        readIntentExtras();
        initIntentData();
        initVariables();

        initData();

        TitleManager.Builder builder = new TitleManager.Builder(this);
        builder = initTitle(builder);
        builder = configTitle(builder);
        builder = configureTitle(builder);
        builder = setupTitle(builder);
        builder = setupTitleBar(builder);
        builder = onSetTitle(builder);
        if (builder != null && builder.isConfigured() && rootLayout != null) {
            rootLayout.addView(builder.build(), 0);
        }

        initView();
        initViews();
        setupViewPager();

        initListener();
        initListeners();
        setupListeners();
        bindListeners();
    }

    /**
     * The value of the nearest {@link LayoutId} on the class or its superclasses, 0 if none.
     */
    public static int findLayoutId(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            LayoutId layoutId = c.getAnnotation(LayoutId.class);
            if (layoutId != null) {
                return layoutId.value();
            }
        }
        return 0;
    }

    public Context getContext() {
        return this;
    }

    // ---- status bar ----

    public void initStatusBar() {
    }

    public void setStatusBar() {
    }

    // ---- intent extras ----

    public void readIntentExtras() {
    }

    public void initIntentData() {
    }

    public void initVariables() {
    }

    // ---- data ----

    public void initData() {
    }

    // ---- title ----

    public TitleManager.Builder initTitle(TitleManager.Builder builder) {
        return builder;
    }

    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        return builder;
    }

    public TitleManager.Builder configureTitle(TitleManager.Builder builder) {
        return builder;
    }

    public TitleManager.Builder setupTitle(TitleManager.Builder builder) {
        return builder;
    }

    public TitleManager.Builder setupTitleBar(TitleManager.Builder builder) {
        return builder;
    }

    public TitleManager.Builder onSetTitle(TitleManager.Builder builder) {
        return builder;
    }

    // ---- views ----

    public void initView() {
    }

    public void initViews() {
    }

    public void setupViewPager() {
    }

    // ---- listeners ----

    public void initListener() {
    }

    public void initListeners() {
    }

    public void setupListeners() {
    }

    public void bindListeners() {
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

    // ---- keyboard ----

    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public void hideSoftInput(IBinder windowToken) {
        hideKeyboard(windowToken);
    }

    /**
     * The error and progress views laid over a page's layout (used by BaseActivity and
     * BaseLazyFragment). The error view shows the error's message ({@code android.R.id.message})
     * and a retry button ({@code android.R.id.button1}); the progress view is a
     * {@code android.R.id.progress} bar.
     */
    public static class StateViews {
        public final FrameLayout container;
        public View errorView;
        public TextView errorMessage;
        public TextView retryButton;
        public View progressView;

        public StateViews(FrameLayout container) {
            this.container = container;
        }

        public void showError(Throwable error, View.OnClickListener retry) {
            if (errorView == null) {
                Context context = container.getContext();
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                layout.setBackgroundColor(Color.parseColor("#FF2C3038"));
                layout.setClickable(true);
                errorMessage = new TextView(context);
                errorMessage.setId(android.R.id.message);
                errorMessage.setTextColor(Color.WHITE);
                errorMessage.setGravity(Gravity.CENTER);
                layout.addView(errorMessage);
                retryButton = new TextView(context);
                retryButton.setId(android.R.id.button1);
                retryButton.setText("重新加载");
                retryButton.setTextColor(Color.parseColor("#FF6E8DF5"));
                retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        context.getResources().getDisplayMetrics());
                retryButton.setPadding(padding, padding, padding, padding);
                layout.addView(retryButton);
                errorView = layout;
                container.addView(errorView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            String message = error == null ? null : error.getMessage();
            errorMessage.setText(message == null || message.isEmpty() ? "加载失败" : message);
            retryButton.setOnClickListener(retry);
            errorView.setVisibility(View.VISIBLE);
            errorView.bringToFront();
        }

        public void hideError() {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }

        public void showProgress() {
            if (progressView == null) {
                ProgressBar bar = new ProgressBar(container.getContext());
                bar.setId(android.R.id.progress);
                progressView = bar;
                container.addView(progressView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            progressView.setVisibility(View.VISIBLE);
            progressView.bringToFront();
        }

        public void hideProgress() {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
        }
    }
}
