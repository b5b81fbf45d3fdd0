/*
 * Shows a splash layout for a moment, then routes to the main screen or the login screen.
 * initViews starts a one-second countdown, and when its subscriber is released navigateNext checks
 * for a stored login_info string. A non-empty string opens MainActivity, an empty or absent one
 * opens NewLoginActivity, and the splash finishes either way.
 */
package com.eltalix.hdheating.activity.config;

import android.content.Intent;
import android.text.TextUtils;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.MainActivity;
import com.eltalix.hdheating.R;

import java.util.concurrent.TimeUnit;

import app.prefs.PrefsHelper;

import com.jaeger.library.StatusBarUtil;

import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import lib.android.base.util.LogUtils;

import lib.android.base.annotation.LayoutId;

@LayoutId(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {
    public boolean launched = false;

    @Override
    public void initViews() {
        super.initViews();
        // Navigation is tied to onRelease rather than onNext, so it happens when the subscription
        // ends, not on each tick.
        RxUtils.subscribe(RxUtils.countdown(1, 1, TimeUnit.SECONDS), new SubscriberCallback<Long>(this) {
            @Override
            public void onNext(Long o) {
                super.onNext(o);
            }

            @Override
            public void onRelease() {
                super.onRelease();
                navigateNext();
            }
        }.setShow(false));
    }

    @Override
    public void initStatusBar() {
        LogUtils.debug("setStatusBar");
        // Makes the status bar fully translucent so the splash image draws beneath it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    public final void navigateNext() {
        // The launched flag keeps a repeated release from starting a second activity.
        if (!launched) {
            launched = true;
            if (!TextUtils.isEmpty(PrefsHelper.getInstance().getString("login_info", ""))) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, NewLoginActivity.class));
                finish();
            }
        }
    }
}
