/*
 * Base for fragment-hosted dialogs whose subclasses supply a view and window settings through
 * overridable hooks. onCreateDialog requests a titleless window, onCreateView builds or reuses
 * contentView and binds it, onViewCreated applies cancel, animation and key settings to the
 * dialog, and onStart sizes, positions and dims the window. The hooks are called again at each of
 * these steps rather than cached, so a subclass's answers may differ between shows.
 */
package com.eltalix.hdheating.widget.dialog;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Root view kept across view recreation; once set, it is reused and bindView is not called
     * again for this instance.
     */
    public View contentView;

    public static final int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static final int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Takes this fragment out in its own transaction before super.show adds it again; any
        // exception from either step is printed and swallowed, so the caller gets no signal that
        // the dialog did not appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation a positive layout resource is inflated, then a non-null getDialogView
        // replaces it, so a custom view wins when both are given; bindView gets null if neither
        // supplies a view.
        if (contentView == null) {
            if (getLayoutRes() > 0) {
                contentView = inflater.inflate(getLayoutRes(), container, false);
            }
            if (getDialogView() != null) {
                contentView = getDialogView();
            }
            bindView(contentView);
        } else {
            // A reused view may still be attached to the previous container and must be detached,
            // because a view that has a parent cannot be added to another.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background and zero decor padding let the content view's own
            // background and size define what is visible.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only positive pixel sizes are applied; any other value, including MATCH_PARENT (-1)
            // and WRAP_CONTENT (-2), ends up as WRAP_CONTENT.
            if (getDialogWidth() > 0) {
                lp.width = getDialogWidth();
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (getDialogHeight() > 0) {
                lp.height = getDialogHeight();
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lp.dimAmount = getDimAmount();
            lp.gravity = getGravity();
            window.setAttributes(lp);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        // A resource id of 0 or less leaves the window's default animations.
        if (dialog.getWindow() != null && getAnimationRes() > 0) {
            dialog.getWindow().setWindowAnimations(getAnimationRes());
        }
        if (getOnKeyListener() != null) {
            dialog.setOnKeyListener(getOnKeyListener());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which the fragment
        // does only after this method returns.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    //===================================== abstract method ==================================================//

    /**
     * 设置自定义 View，该方法会设置给 contentView
     */
    public abstract View getDialogView();

    /**
     * 设置布局文件，如果有自定义 View 可重写 getDialogView 替代
     */
    public abstract int getLayoutRes();

    /**
     * 为控件设置内容
     *
     * @param view {@link View}
     */
    public abstract void bindView(View view);

    //===================================== default return ==================================================//

    /**
     * 设置 dialog 的宽度
     */
    public int getDialogWidth() {
        // Override with a positive pixel size to fix the width; see onStart for how other values
        // are handled.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 设置 dialog 的高度
     */
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 设置 dialog 是否在窗口外取消
     */
    public boolean isCancelableOutside() {
        return true;
    }

    /**
     * 弹出的动画
     */
    public int getAnimationRes() {
        // Zero means onViewCreated applies no animation style.
        return 0;
    }

    /**
     * 设置 dim 的值 取值 0-1 之间
     */
    public float getDimAmount() {
        return 0.2f;
    }

    /**
     * 设置 dialog 的位置
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 设置按键监听
     */
    public DialogInterface.OnKeyListener getOnKeyListener() {
        // Null leaves the dialog without a key listener.
        return null;
    }
}
