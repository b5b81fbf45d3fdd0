/*
 * Binds the login screen's views onto a NewLoginActivity and clears them again. The constructor
 * looks up twelve views by id inside the source view and stores each one, cast to its expected
 * type, in the matching field of the target. unbind nulls the same fields and drops the target
 * reference. The constructor needs a source view whose layout already holds every one of these
 * ids, and unbind works only once per binding.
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
import com.eltalix.hdheating.widget.CountdownView;

public class NewLoginActivity_ViewBinding implements Unbinder {
    public NewLoginActivity target;

    public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field description appears in that error.
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
        target.tv_forget_pwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
        target.tv_switch_mode = Utils.findRequiredViewAsType(source, R.id.tv_switch_mode, "field 'tv_switch_mode'", TextView.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        target.iv_show_pwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'iv_show_pwd'", ImageView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tv_pwd'", TextView.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        // tv_send_code is bound as a CountdownView, so the layout must use that widget for this
        // id.
        target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", CountdownView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewLoginActivity target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields is what makes a repeated call fail at the check
        // above.
        this.target = null;
        target.loginBtn = null;
        target.tv_forget_pwd = null;
        target.tv_switch_mode = null;
        target.et_account = null;
        target.et_pwd = null;
        target.tv_protocol = null;
        target.iv_show_pwd = null;
        target.tv_account = null;
        target.tv_pwd = null;
        target.iv_clear = null;
        target.tv_send_code = null;
        target.cb = null;
    }
}
