/*
 * Lets a user set a new password for a phone number's account in two network steps. The send-code
 * view checks the phone number, starts its countdown and posts the phone; the submit button checks
 * phone, code and password format, then posts all three and closes the screen after a success
 * toast. Both requests go through RxUtils.subscribe with a SubscriberCallback bound to this
 * activity, and only the success path is handled here.
 */
package com.eltalix.hdheating.activity.config;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.CountdownView;

import app.http.HeatingApi;

import framework.core.base.utils.ToastUtils;
import framework.core.base.utils.ValidateUtils;
import framework.rx.RxUtils;
import lib.android.base.annotation.LayoutId;
import lib.android.base.rx.SubscriberCallback;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;
import net.gtr.framework.rx.view.TitleManager;

/**
 * Sets a new password for the account of a phone number: an SMS code is sent to the phone
 * (sendSms), and the code with the new password changes it (modify-by-phone).
 */
@LayoutId(R.layout.activity_forgot_password)
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    public EditText et_phone;
    public EditText et_code;
    public EditText et_password;
    public ImageView iv_show_pwd;
    public CountdownView tv_send_code;
    public Button btn_submit;

    @Override
    public TitleManager.Builder initTitle(TitleManager.Builder builder) {
        builder.setTitle("忘记密码");
        return builder;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {
        super.initListeners();
        tv_send_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // On each countdown tick the view is relabelled with the seconds left; a tick of 42, for
        // example, shows "重新获取(42)".
        tv_send_code.setTextChangeRunnable(second -> tv_send_code.setText("重新获取(" + second + ")"));
        // The password shows while the eye is held down.
        iv_show_pwd.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Switching the transformation method can move the cursor, so it is put back at the
            // end of the text each time.
            et_password.setSelection(et_password.getText().length());
            // Returning true consumes the touch, so the icon also receives the later ACTION_UP
            // that hides the password again.
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a toast for the first check that fails and returns false. Emptiness is tested before
     * format, so a blank field gets the "enter number" message rather than the format one.
     */
    public final boolean checkPhone() {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.makeText(this, "请输入手机号码").show();
            return false;
        }
        if (!ValidateUtils.isPhone(et_phone.getText().toString())) {
            ToastUtils.makeText(this, "手机号格式不正确").show();
            return false;
        }
        return true;
    }

    public final void sendCode() {
        if (!checkPhone()) {
            return;
        }
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("phone", et_phone.getText().toString().trim());
        // The countdown starts as soon as the request is sent, not when the request succeeds, so
        // it runs even if sending fails.
        tv_send_code.start();
        RxUtils.subscribe(HeatingApi.getInstance().submitAction(request.toRequestBody()),
                new SubscriberCallback<CernoHttpCommonResponse<Object>>(this) {
                    @Override
                    public void onNext(CernoHttpCommonResponse<Object> response) {
                        super.onNext(response);
                        ToastUtils.makeText(getContext(), "发送成功").show();
                    }
                });
    }

    public final void submit() {
        if (!checkPhone()) {
            return;
        }
        if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
            ToastUtils.makeText(this, "请输入短信验证码").show();
            return;
        }
        // The password is validated and sent untrimmed, unlike the phone and code, so leading or
        // trailing spaces become part of it.
        if (!ValidateUtils.isPassword(et_password.getText().toString())) {
            ToastUtils.makeText(this, "密码格式不正确").show();
            return;
        }
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("phone", et_phone.getText().toString().trim());
        request.put("sms", et_code.getText().toString().trim());
        request.put("password", et_password.getText().toString());
        RxUtils.subscribe(HeatingApi.getInstance().submitRecord(request.toRequestBody()),
                new SubscriberCallback<CernoHttpCommonResponse<Object>>(this) {
                    @Override
                    public void onNext(CernoHttpCommonResponse<Object> response) {
                        super.onNext(response);
                        ToastUtils.makeText(getContext(), "密码修改成功，请重新登录").show();
                        // The screen closes only in onNext; on an error the entered values stay so
                        // the user can try again.
                        finish();
                    }
                });
    }
}
