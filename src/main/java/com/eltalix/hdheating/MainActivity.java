/*
 * Runs the app's main screen: a pager holding two fragment pages, home and "me", that is switched
 * from a tab bar or from three Lottie icons. Every switch also goes through selectTab, which plays
 * the chosen icon and resets the others. initViews builds the pages and registers the logged-in
 * user's push alias, and onNewIntent rebuilds the pages. Each resume checks whether notifications
 * are enabled, then either shows a dialog that leads to the system settings or dismisses one left
 * open. Back must be pressed twice in quick succession to leave.
 */
package com.eltalix.hdheating;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.CommonTabLayout;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.CommonDialog;
import com.eltalix.hdheating.fragment.home.MePageFragment;
import com.eltalix.hdheating.fragment.home.NewHomeFragment;
import com.eltalix.hdheating.model.BaseFragmentArgs;
import com.eltalix.hdheating.model.HomeTabEntity;
import com.eltalix.hdheating.model.LoginResponseModel;
import com.eltalix.hdheating.widget.NoScrollViewPager;

import app.adapter.HomePagerAdapter;
import app.player.util.AppUtils;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import lib.android.base.annotation.LayoutId;
import framework.core.base.utils.ToastUtils;

/**
 * App主页,用于显示底部标签对应的几个页面(首页,我的)
 */
@LayoutId(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    public CommonTabLayout tabLayout;

    @BindView(R.id.la_aw)
    public LottieAnimationView la_aw;
    @BindView(R.id.la_aw2)
    public LottieAnimationView la_aw2;
    @BindView(R.id.la_aw3)
    public LottieAnimationView la_aw3;

    /**
     * Replaced by every initFragments call, so after onNewIntent it is the adapter currently set
     * on viewPager.
     */
    public HomePagerAdapter pagerAdapter;

    /**
     * The dialog from the latest showNotificationDialog call, or null before the first one;
     * onResume and the dialog's own cancel listener both reach it through this field.
     */
    public CommonDialog permissionDialog;
    /**
     * Epoch milliseconds of the back press that last showed the exit toast. It is 0 until then, so
     * the first press always shows the toast instead of leaving.
     */
    public long lastBackPressTime;

    @Override
    public void initListeners() {
        super.initListeners();

        // Each icon click animates its own icon and jumps the pager to the matching position
        // without a scroll animation.
        la_aw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                viewPager.setCurrentItem(0, false);
            }
        });

        la_aw2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                viewPager.setCurrentItem(1, false);
            }
        });

        la_aw3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                viewPager.setCurrentItem(2, false);
            }
        });

        // Selecting a tab does the same in the opposite order; reselecting the current tab does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, false);
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        initFragments();
        setPushAlias();
    }

    /**
     * Both entries share one Bundle instance, so any argument put in it reaches both pages. The
     * offscreen limit equals the page count of 2, which keeps each page alive while the other is
     * shown. The tab bar's entries come from HomeTabEntity rather than from this page list, and it
     * always restarts at tab 0.
     */
    public final void initFragments() {
        Bundle bundle = new Bundle();
        List<BaseFragmentArgs> baseFragmentArgsList = new ArrayList<>();
        BaseFragmentArgs baseFragmentArgs;
        // 主页
        baseFragmentArgs = new BaseFragmentArgs(NewHomeFragment.class, R.string.home, R.drawable.selector_icon_back);
        baseFragmentArgs.addBundle(bundle);
        baseFragmentArgsList.add(baseFragmentArgs);

        // 我的
        baseFragmentArgs = new BaseFragmentArgs(MePageFragment.class, R.string.me, R.drawable.selector_icon_back);
        baseFragmentArgs.addBundle(bundle);
        baseFragmentArgsList.add(baseFragmentArgs);

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), getContext(), baseFragmentArgsList);

        viewPager.setOffscreenPageLimit(baseFragmentArgsList.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabData(HomeTabEntity.getHomeTabList());
        tabLayout.setCurrentTab(0);
    }

    public final void setPushAlias() {
        // The alias is the user's code, sent with sequence number 1 as the request tag; without a
        // login model no alias is set.
        LoginResponseModel loginModel = App.getInstance().getLoginModel();
        if (loginModel != null) {
            JPushInterface.setAlias(this, 1, loginModel.getUserCode());
        }
    }

    public final void showNotificationDialog() {
        // An earlier dialog that is still showing gets dismiss() before the field is replaced, so that
        // instance is handled while it is still reachable.
        if (this.permissionDialog != null && this.permissionDialog.getDialog() != null && this.permissionDialog.getDialog().isShowing()) {
            this.permissionDialog.dismiss();
        }
        this.permissionDialog = new CommonDialog();
        this.permissionDialog.H(true);
        this.permissionDialog.setConfirmText(getResources().getString(R.string.sure));
        this.permissionDialog.setCancelText(getResources().getString(R.string.cancel));
        this.permissionDialog.setMessage("还没有开启通知权限，点击去开启");
        this.permissionDialog.setConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Opens the app's notification settings, naming the package and uid both under the
                // platform keys and under the "app_package" and "app_uid" keys. If starting it
                // throws, the catch opens the app details screen instead, located by a package
                // URI.
                try {
                    // 跳转到App通知设置页面，去打开App通知权限
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);

                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
//出现异常则跳转到应用设置界面
                    Intent intent = new Intent();
//下面这种方案是直接跳转到当前应用的设置界面。
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        });
        this.permissionDialog.setCancelListener(new CommonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling only closes the dialog, so it appears again on the next resume while
                // notifications stay off.
                permissionDialog.dismiss();
            }
        });
        this.permissionDialog.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Elapsed time is cut to whole seconds before the test, so leaving needs a gap under 4000
        // ms. A second press at 3999 ms gives 3 and calls super.onBackPressed; at 4000 ms it gives
        // 4, which restarts the window with a new toast.
        if((currentTime - lastBackPressTime) / 1000 > 3){
            lastBackPressTime = currentTime;
            ToastUtils.makeText(getApplication(), getResources().getString(R.string.exit_app_notify)).show();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to this running activity rebuilds the page list and adapter and puts the
        // tab bar back on its first tab.
        initFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. The dialog is rebuilt while notifications are disabled, and once
        // they are enabled an open dialog gets dismiss().
        if (!AppUtils.areNotificationsEnabled(this)) {
            showNotificationDialog();
        } else {
            if (permissionDialog != null && permissionDialog.getDialog() != null && permissionDialog.getDialog().isShowing()) {
                permissionDialog.dismiss();
            }
        }
    }

    /**
     * Position 0 picks la_aw and 1 picks la_aw2; any other value, 2 included, takes the last
     * branch for la_aw3. The chosen icon starts playing and gets an update listener that sets its
     * progress to 1 whenever its animator reports paused, holding it on the final frame. The other
     * two lose their update listeners before they are paused and set to progress 0, so no listener
     * added by an earlier call can set them back to 1.
     */
    public final void selectTab(int position) {
        if (position == 0) {
            la_aw.playAnimation();
            la_aw.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.isPaused()) {
                        la_aw.setProgress(1);
                    }
                }
            });
            la_aw2.removeAllUpdateListeners();
            la_aw3.removeAllUpdateListeners();
            la_aw2.pauseAnimation();
            la_aw3.pauseAnimation();
            la_aw2.setProgress(0);
            la_aw3.setProgress(0);
        } else if (position == 1) {
            la_aw2.playAnimation();
            la_aw2.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.isPaused()) {
                        la_aw2.setProgress(1);
                    }
                }
            });

            la_aw.removeAllUpdateListeners();
            la_aw.setProgress(0);
            la_aw3.removeAllUpdateListeners();
            la_aw3.setProgress(0);
            la_aw.pauseAnimation();
            la_aw3.pauseAnimation();
        } else {
            la_aw3.playAnimation();

            la_aw3.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.isPaused()) {
                        la_aw3.setProgress(1);
                    }
                }
            });

            la_aw.removeAllUpdateListeners();
            la_aw2.removeAllUpdateListeners();
            la_aw.setProgress(0);
            la_aw2.setProgress(0);
            la_aw.pauseAnimation();
            la_aw2.pauseAnimation();
        }

    }
}
