/*
 * Connects ChangePwdActivity's four annotated fields to views found by id in a given root, and
 * clears them again in unbind.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
	public ChangePwdActivity target;

	public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
		this.target = target;

		target.oldEdit = Utils.findRequiredViewAsType(source, R.id.oldEdit, "field 'oldEdit'", EditText.class);
		target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.newPwdEdit, "field 'newPwdEdit'", EditText.class);
		target.confirmPwdEdit = Utils.findRequiredViewAsType(source, R.id.confirmPwdEdit, "field 'confirmPwdEdit'", EditText.class);
		target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
	}

	/**
	 * Nulling target first makes any later unbind throw, then each view field is cleared.
	 */
	@Override
	public void unbind() {
		ChangePwdActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.oldEdit = null;
		target.newPwdEdit = null;
		target.confirmPwdEdit = null;
		target.loginBtn = null;
	}
}
