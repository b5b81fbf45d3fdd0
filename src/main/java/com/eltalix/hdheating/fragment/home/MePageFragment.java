/*
 * Runs the account page. It shows the app version, the image-cache size and the signed-in user's
 * name and mobile, and routes taps to password change, message centre, about, cache clearing and
 * logout. initView reads the saved login JSON and, when it parses, asks the server for the user's
 * details. Logout first asks for confirmation in a dialog, then clears the cached user, project
 * list and token, opens the login screen and finishes the host activity.
 */
package com.eltalix.hdheating.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.ChangePwdActivity;
import com.eltalix.hdheating.activity.MessageCenterActivity;
import com.eltalix.hdheating.activity.config.AboutMeActivity;
import com.eltalix.hdheating.activity.config.NewLoginActivity;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.BaseLazyFragment;
import com.eltalix.hdheating.fragment.CommonDialog;
import com.eltalix.hdheating.model.AuthUserInfoModel;
import com.eltalix.hdheating.model.LoginResponseModel;
import com.jaeger.library.StatusBarUtil;

import app.http.HeatingApi;
import app.player.util.ImageCacheManager;
import app.prefs.PrefsHelper;

import io.reactivex.Observable;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import com.heating.app.util.ClickUtils;
import lib.android.base.util.LogUtils;
import framework.core.base.utils.ToastUtils;
import lib.android.base.util.VersionUtils;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;

@LayoutId(R.layout.fragment_me)
public class MePageFragment extends BaseLazyFragment implements View.OnClickListener {
    @BindView(R.id.iv_header_portrait)
    public ImageView iv_header_portrait;
    @BindView(R.id.btn_exit)
    public Button exitBtn;
    @BindView(R.id.btn_alarm)
    public ImageButton btn_alarm;
    @BindView(R.id.tv_user)
    public TextView tv_user;
    @BindView(R.id.tv_user_address)
    public TextView tv_user_address;
    @BindView(R.id.tv_un_read)
    public TextView tv_un_read;
    @BindView(R.id.ll_switch_platform)
    public LinearLayout ll_switch_platform;
    @BindView(R.id.ll_about_we)
    public LinearLayout ll_about_we;
    @BindView(R.id.ll_clear_dish)
    public LinearLayout ll_clear_dish;
    @BindView(R.id.tv_setting)
    public TextView tv_setting;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.tv_dish)
    public TextView tv_dish;

    @Override
    public void setListeners() {
        super.setListeners();
        exitBtn.setOnClickListener(this);
        iv_header_portrait.setOnClickListener(this);
        ll_switch_platform.setOnClickListener(this);
        ll_about_we.setOnClickListener(this);
        btn_alarm.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        ll_clear_dish.setOnClickListener(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //  版本号
        tv_version.setText(VersionUtils.getVersionName());
        //  清除缓存
        tv_dish.setText(ImageCacheManager.getInstance().getCacheSize(getContext()));
        //  登录信息
        String strInfo = PrefsHelper.getInstance().getString("login_info", "");
        LoginResponseModel loginInfoModel = new Gson().fromJson(strInfo, LoginResponseModel.class);
        if (loginInfoModel != null)
            loadUserInfo(loginInfoModel);
    }

    @Override
    public void setStatusBar() {
        // Paints the status bar in the page's dark header colour.
        StatusBarUtil.setColor(getHostActivity(), Color.parseColor("#3E434E"), 0);
    }

    /**
     * fragment 可能显示状态或隐藏状态变化时回调
     */
    @Override
    public void onVisibleChanged() {
        super.onVisibleChanged();
        //  可能再次可见,重新设置StatusBar
        if (isFragmentVisible())
            setStatusBar();
    }

    @Override
    public void onPauseVisible() {
        super.onPauseVisible();
        LogUtils.log("showUiVisible ");
        // Same restyle as onVisibleChanged, so the bar is also right after returning from another
        // screen.
        setStatusBar();
    }

    /**
     * 清除缓存
     */
    public final void clearDishCache() {
        // Taps that come too quickly for the click guard are dropped, so two clears are not
        // queued.
        if (ClickUtils.isFastClick())
            return;
        // The clearing runs inside the stream's map, and onNext runs only after it has finished,
        // which is why the recomputed size is read there.
        RxUtils.subscribe(Observable.just(true)
                .map(aBoolean -> {
                    ImageCacheManager.getInstance().clearCache(getHostActivity());
                    return true;
                })
            , new SubscriberCallback<Boolean>(getHostActivity()) {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    tv_dish.setText(ImageCacheManager.getInstance().getCacheSize(getContext()));
                    ToastUtils.makeText(App.getInstance(), getResources().getString(R.string.clear_success)).show();
                }
            });
    }

    /**
     * 加载login信息
     */
    public final void loadUserInfo(LoginResponseModel loginResponseModel) {
        // Requests the user by the id from the stored login response. No progress is shown, and
        // the interceptor returns true for every throwable.
        RxUtils.subscribe(HeatingApi.getInstance().getAuthUserInfo(loginResponseModel.getUser_id()),
                new SubscriberCallback<CernoHttpCommonResponse<AuthUserInfoModel>>(this) {
                    @Override
                    public void onNext(CernoHttpCommonResponse<AuthUserInfoModel> cernoHttpCommonResponse) {
                            super.onNext(cernoHttpCommonResponse);
                        AuthUserInfoModel authUserInfoModel = cernoHttpCommonResponse.getResult();
                        // A response with no result leaves the labels as they were.
                        if (authUserInfoModel != null) {
                            tv_user.setText(authUserInfoModel.getRealName());
                            tv_user_address.setText(authUserInfoModel.getMobile());
                        }
                    }
                }.setShow(false)
                        .setInterceptor(new SubscriberCallback.ErrorInterceptor() {
                            @Override
                            public boolean intercept(Throwable throwable) {
                                return true;
                            }
                        })
        );
    }

    /**
     * 退出账号
     */
    public final void logout() {
        // Clears the in-memory user and the cached project list, so after the next login
        // ManagerPageFragment fetches projects again instead of reusing this account's list. Then
        // it empties the stored token before exitLogin and clearData run.
        App.getInstance().setUserInfo(null);
        App.getInstance().setProjectList(null);
        PrefsHelper.getInstance().putString2("login_token", "");
        App.getInstance().exitLogin(getHostActivity());
        App.getInstance().clearData();
        // Opens the login screen, then finishes the host so the logged-in page leaves the back
        // stack.
        startActivity(new Intent(getHostActivity(), NewLoginActivity.class));
        getHostActivity().finish();
    }

    /**
     * 退出确认框
     */
    public final void showExitDialog() {
        final CommonDialog dialog = new CommonDialog();
        dialog.setContent("您真的要退出吗");
        dialog.setCancelText(getHostActivity().getResources().getString(R.string.cancel));
        dialog.setConfirmText(getHostActivity().getResources().getString(R.string.exit_sure));
        // Confirm dismisses the dialog first, then logs out; cancel only dismisses it.
        dialog.setOnConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                logout();
            }
        });
        dialog.setOnCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        // Shown through the child fragment manager, so it is tied to this fragment.
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting:
                //  修改密码
                startActivity(new Intent(getHostActivity(), ChangePwdActivity.class));
                break;
            case R.id.ll_clear_dish:
                //  清除缓存
                clearDishCache();
                break;
            case R.id.btn_alarm:
                //  消息中心
                startActivity(new Intent(getHostActivity(), MessageCenterActivity.class));
                break;
            case R.id.ll_about_we:
                //  关于我们
                startActivity(new Intent(getHostActivity(), AboutMeActivity.class));
                break;
            case R.id.btn_exit:
                //  退出
                showExitDialog();
                break;
            default:
                break;
        }
    }
}
