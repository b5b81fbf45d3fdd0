/*
 * Opens ChangePwdActivity, fills or leaves its fields, taps the button and reads the latest toast
 * to check which validation message fired.
 */
package com.eltalix.hdheating.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @Test
    public void emptyOldPasswordShowsItsToast() {
        try (ActivityController<ChangePwdActivity> controller =
                Robolectric.buildActivity(ChangePwdActivity.class).setup()) {
            // With every field empty, the old-password message is the one shown.
            controller.get().loginBtn.performClick();
            assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void mismatchedNewPasswordsShowTheMismatchToast() {
        try (ActivityController<ChangePwdActivity> controller =
                Robolectric.buildActivity(ChangePwdActivity.class).setup()) {
            ChangePwdActivity activity = controller.get();
            activity.oldEdit.setText("old123456");
            activity.newPwdEdit.setText("new123456");
            // The confirmation differs from the new password, while the old password is filled so
            // that its check passes.
            activity.confirmPwdEdit.setText("new654321");
            activity.loginBtn.performClick();
            assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        }
    }
}
