/*
 * Builds a no-title dialog fragment that shows either the caller's view or a message panel made in
 * code, with two equal-width buttons. The system calls onCreateDialog, then onCreateView, then
 * onActivityCreated. The last of these clears the window background and pushes the cancel settings
 * onto the dialog. Cancel state is split between the fragment's cancelable flag and the
 * cancelOutside field, and applyOutsideTouch merges the two. Both setters call it, and it runs
 * again once the dialog exists, so the setters may be called before or after show.
 */
package com.eltalix.hdheating.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A confirm dialog: a message with a cancel and a confirm button, or a caller's own view
 * ({@code new CommonDialog(view)}), whose buttons the caller wires itself.
 *
 * <p>The built-in view shows the message as {@code android.R.id.message}, confirm as
 * {@code android.R.id.button1} and cancel as {@code android.R.id.button2}. A button with a
 * listener calls it (the callers dismiss from there); without one it dismisses the dialog.
 *
 * <p>Shown with show(fm, tag); closed with dismiss(); getDialog() is the
 * platform dialog; setCancelable decides whether back closes it, and H(boolean)
 * whether an outside touch does too (on by default, only while it is cancelable).
 */
public class CommonDialog extends DialogFragment {

    /**
     * Run by the built-in confirm button instead of its default dismiss, so an implementation that
     * wants the dialog closed must call dismiss itself.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface ConfirmListener extends OnConfirmListener {
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface CancelListener extends OnCancelListener {
    }

    /**
     * When non-null, onCreateView returns this view, and this class never reads the message,
     * button texts or listeners below.
     */
    public View customView;
    /**
     * Read only inside createMessageView, so changing this or the button texts after the view is
     * built does not change what is shown.
     */
    public String message = "";
    public String confirmText = "确定";
    public String cancelText = "取消";
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public boolean cancelOutside = true;

    public CommonDialog() {
    }

    /**
     * Only this constructor sets customView; an instance made with the no-argument constructor
     * shows the built-in message view.
     */
    public CommonDialog(View view) {
        this.customView = view;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        setConfirmListener(listener);
    }

    public void setCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        setCancelListener(listener);
    }

    /**
     * Whether a touch outside the dialog closes it (while it is cancelable).
     */
    public void H(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        // Before the dialog exists this does nothing; onActivityCreated applies the stored value
        // later.
        applyOutsideTouch();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The superclass call comes first so that isCancelable() inside applyOutsideTouch already
        // returns the new value.
        super.setCancelable(cancelable);
        applyOutsideTouch();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, and the dialog has no content
        // yet at this point.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (customView != null) {
            // A view can have only one parent, so a custom view still attached from an earlier
            // showing is detached first; adding it again while attached throws
            // IllegalStateException.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            return customView;
        }
        return createMessageView(inflater.getContext());
    }

    /**
     * The window itself is see-through, so the view's own background is the dialog's.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getWindow() can return null, hence the check before styling it.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        applyOutsideTouch();
    }

    public final void applyOutsideTouch() {
        if (getDialog() != null) {
            // An outside touch closes the dialog only when both flags are true. For example,
            // setCancelable(false) with cancelOutside true gives false here, and the next line
            // blocks back as well.
            getDialog().setCanceledOnTouchOutside(isCancelable() && cancelOutside);
            getDialog().setCancelable(isCancelable());
        }
    }

    public final View createMessageView(Context context) {
        // The message's top and bottom padding is padding * 3 / 2 in whole pixels. At density 2.0,
        // 20dp is 40 px, which becomes 60 px, about 30dp.
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#FF363A43"));
        layout.setMinimumWidth(dp(context, 280));

        TextView messageText = new TextView(context);
        messageText.setId(android.R.id.message);
        messageText.setText(message);
        messageText.setTextColor(Color.WHITE);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(padding, padding * 3 / 2, padding, padding * 3 / 2);
        layout.addView(messageText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelButton = createButton(context, android.R.id.button2, cancelText, "#FFADBAC3");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
        TextView confirmButton = createButton(context, android.R.id.button1, confirmText, "#FF6E8DF5");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, each 48dp
        // tall; cancel is on the left because it is added first.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        layout.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public static TextView createButton(Context context, int id, String text, String color) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so color
        // must be a valid colour string like the #AARRGGBB values passed above.
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public static int dp(Context context, float value) {
        // The cast truncates: 48dp at density 1.333 is 63.98 px and becomes 63, while 20dp at 1.5
        // is exactly 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
