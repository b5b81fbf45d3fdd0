/*
 * Runs the login screen. On start it requests any permissions that are still denied. If the
 * "first_login" preference is unset or true, it shows a terms dialog. Accepting the dialog stores
 * false so it is not shown again, and aborting closes this activity. The login button opens
 * MainActivity without reading the account or password fields. Holding the eye icon shows the
 * password until the finger lifts.
 */
package com.eltalix.hdheating.activity.config;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.permission.PermissionRequester;
import app.prefs.PrefsHelper;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.MainActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.CommonDialog;

import lib.android.base.annotation.LayoutId;

@LayoutId(R.layout.activity_login_layout)
public class LoginActivity extends BaseActivity implements View.OnClickListener, PermissionCallback {
    @BindView(R.id.btn_login)
    public Button loginBtn;
    @BindView(R.id.forgetPwdTxt)
    public TextView forgetPwdTxt;
    @BindView(R.id.et_account)
    public EditText accountEdit;
    @BindView(R.id.et_pwd)
    public EditText pwdEdit;
    @BindView(R.id.tv_protocol)
    public TextView protocolTxt;
    @BindView(R.id.iv_show_pwd)
    public ImageView pwdControlImg;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListeners() {
        super.initListeners();
        loginBtn.setOnClickListener(this);
        forgetPwdTxt.setOnClickListener(this);
        protocolTxt.setOnClickListener(this);

        // Returning true consumes the gesture, so the icon keeps receiving the UP event that
        // follows DOWN and can hide the password again.
        pwdControlImg.setOnTouchListener((v, event) -> {
            // 按下时显示密码
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Plain TYPE_CLASS_TEXT without the password variation makes the typed characters
                // visible.
                pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (event.getAction() == MotionEvent.ACTION_UP) { // 放开后隐藏密码
                pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            return true;
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // 请求权限
        requestPermissions();
        // The default of true means a missing key, as on the first run, counts as the first visit.
        boolean firstInLogin = PrefsHelper.getInstance().getBoolean("first_login", true);
        if (firstInLogin) {
            showServiceProtocolDialog();
        }
    }


    public final void requestPermissions() {
        PermissionRequester requester = new PermissionRequester(this);
        requester.setCallback(this);
        // Only permissions not yet granted are passed on, and the outcome is reported to
        // onPermissionResult because this activity is the callback.
        requester.requestPermissions(getDeniedPermissions());
    }

    /**
     * 显示服务/隐私条款dialog
     */
    public final void showServiceProtocolDialog() {
        // Inflated with no parent because the view becomes the dialog's content, not part of this
        // screen.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_service_protocol, null);
        TextView abortTxt = view.findViewById(R.id.tvAbort);
        TextView goTxt = view.findViewById(R.id.tvGo);
        TextView serviceTxt = view.findViewById(R.id.serviceTxt);
        serviceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("int_key", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView lawTxt = view.findViewById(R.id.lawTxt);
        lawTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("int_key", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        CommonDialog dialog = new CommonDialog(view);
        // Cancelling with back or an outside tap leaves "first_login" unchanged, so the dialog
        // appears again on the next visit.
        dialog.setCancelable(true);
        abortTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Abort closes the whole login activity, not just the dialog, and saves nothing.
                finish();
            }
        });
        goTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written only on this accept path, which is the only way the dialog
                // stops appearing.
                dialog.dismiss();
                // 保存数据
                PrefsHelper.getInstance().putBoolean2("first_login", false);
            }
        });
        // An empty tag is used, so the fragment manager cannot find this dialog by tag later.
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The login case opens MainActivity without checking accountEdit or pwdEdit.
            case R.id.btn_login:
                // 登录
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing removes the login screen, so pressing back from MainActivity does not
                // return here.
                finish();
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                Bundle bundle = new Bundle();
                // Value 1 matches the extra sent by the dialog's service link and by the about
                // screen's user-service link.
                bundle.putInt("int_key", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.forgetPwdTxt:
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                break;
        }
    }

    @Override
    public String[] getRequestedPermissions() {
        // Both permission lists are worked out by PermissionUtils for this activity.
        return PermissionUtils.getRequestedPermissions(this);
    }

    @Override
    public String[] getDeniedPermissions() {
        return PermissionUtils.getDeniedPermissions(this);
    }

    @Override
    public void onPermissionResult(Boolean granted) {

    }
}
