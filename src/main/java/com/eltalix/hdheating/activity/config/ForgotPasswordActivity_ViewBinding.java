/*
 * Connects the password-reset form's views to ForgotPasswordActivity's fields: three EditTexts for
 * phone, code and new password, an ImageView, a CountdownView and the submit Button. Each lookup
 * fails immediately if the layout lacks the id or holds a different view type. unbind nulls every
 * field and the target, and any later unbind throws IllegalStateException.
 */
package com.eltalix.hdheating.activity.config;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.CountdownView;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  public ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_show_pwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'iv_show_pwd'", ImageView.class);
    // The send-code view is bound as the app's own CountdownView, so the layout must declare that
    // class under this id, not a plain TextView.
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", CountdownView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above even if
    // the field clearing does not finish.
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_password = null;
    target.iv_show_pwd = null;
    target.tv_send_code = null;
    target.btn_submit = null;
  }
}
