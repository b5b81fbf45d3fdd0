/*
 * Connects LoginActivity's six views (the login button, forgot-password text, account and password
 * fields, protocol text and password-eye icon) to its fields. Each required lookup throws if the
 * id is absent or has the wrong type. unbind nulls every field and the stored target, and a second
 * call throws IllegalStateException.
 */
package com.eltalix.hdheating.activity.config;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
    target.forgetPwdTxt = Utils.findRequiredViewAsType(source, R.id.forgetPwdTxt, "field 'forgetPwdTxt'", TextView.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'accountEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEdit'", EditText.class);
    target.protocolTxt = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'protocolTxt'", TextView.class);
    // The eye-icon id here is the same one used by the forgot-password binding, bound as an
    // ImageView in both layouts.
    target.pwdControlImg = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'pwdControlImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target shows the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.forgetPwdTxt = null;
    target.accountEdit = null;
    target.pwdEdit = null;
    target.protocolTxt = null;
    target.pwdControlImg = null;
  }
}
