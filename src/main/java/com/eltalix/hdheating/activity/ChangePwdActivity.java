/*
 * Collects the old, new and confirmation passwords, checks that none is blank after trimming and
 * that the new password equals the confirmation, and on success puts the three values into a
 * CernoHttpCommonRequest. The single button is wired in initListener and triggers the check. The
 * title bar shows the change-password string.
 */
package com.eltalix.hdheating.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;

import lib.android.base.annotation.LayoutId;
import framework.core.base.utils.ToastUtils;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.view.TitleManager;

@LayoutId(R.layout.activity_change_pwd)
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.oldEdit)
    public EditText oldEdit;
    @BindView(R.id.newPwdEdit)
    public EditText newPwdEdit;
    @BindView(R.id.confirmPwdEdit)
    public EditText confirmPwdEdit;
    @BindView(R.id.btn_login)
    public Button loginBtn;

    @Override
    public TitleManager.Builder configureTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.change_pwd));
        return builder;
    }

    @Override
    public void initListener() {
        super.initListener();
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Checks run in field order, and the first failing check shows its toast and returns, so only
     * one message appears per tap.
     */
    public final void submitPasswordChange() {
        String oldPwd = oldEdit.getText().toString().trim();
        String newPwd = newPwdEdit.getText().toString().trim();
        String confirmPwd = confirmPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.makeText(this, "请输入旧密码").show();
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.makeText(this, "请输入新密码").show();
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.makeText(this, "请输入确认密码").show();
            return;
        }
        // The comparison is exact and case-sensitive, after trimming.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.makeText(this, "新密码与确认密码不一致").show();
            return;
        }
        // The request is built but not sent.
        CernoHttpCommonRequest httpCommonRequest = new CernoHttpCommonRequest();
        // newPasswd and verifyPasswd both take confirmPwd; after the equality check this is the
        // same value as newPwd.
        httpCommonRequest.put("sourcePasswd", oldPwd);
        httpCommonRequest.put("newPasswd", confirmPwd);
        httpCommonRequest.put("verifyPasswd", confirmPwd);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                submitPasswordChange();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
