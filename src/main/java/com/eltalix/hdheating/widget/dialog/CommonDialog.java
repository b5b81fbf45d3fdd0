/*
 * Dialog whose layout, size, window and listener hooks are all answered by a Controller object,
 * paired with a builder that fills Controller.Settings and applies them to a new dialog's
 * controller in create. A typical flow is new DialogBuilder(fragmentManager), chained setters,
 * create(), then showDialog(), which shows the dialog through the controller's fragment manager
 * and tag. On view creation bindView wires click ids and hands a DialogViewHolder to the bind
 * listener, and on dismissal the controller's dismiss listener is called. The controller is
 * written to and read from saved instance state under the key "Controller".
 */
package com.eltalix.hdheating.widget.dialog;

import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.dialog.holder.DialogBinder;
import app.dialog.holder.DialogItemClickListener;
import app.dialog.holder.DialogViewHolder;

public class CommonDialog extends BaseDialogFragment {

    /**
     * Source for every overridden hook; it is replaced in onCreate when saved state exists, so
     * code running before onCreate sees the instance the builder configured.
     */
    public Controller controller = new Controller();


    @Override
    public boolean isCancelableOutside() {
        return controller.isCancelableOutside();
    }

    @Override
    public DialogInterface.OnKeyListener getOnKeyListener() {
        return controller.getOnKeyListener();
    }

    @Override
    public float getDimAmount() {
        return controller.getDimAmount();
    }

    @Override
    public int getGravity() {
        return controller.getGravity();
    }

    @Override
    public int getLayoutRes() {
        return controller.getLayoutRes();
    }

    @Override
    public int getDialogWidth() {
        return controller.getWidth();
    }

    @Override
    public int getDialogHeight() {
        return controller.getHeight();
    }

    @Override
    public int getAnimationRes() {
        return controller.getDialogAnimationRes();
    }

    @Override
    public View getDialogView() {
        return controller.getDialogView();
    }

    @Override
    public void bindView(View view) {
        // The holder receives this dialog as well as the view. Ids are registered for clicks
        // before the bind listener runs, so the listener gets a holder with click handling already
        // wired; a null or empty id array registers nothing.
        final DialogViewHolder holder = new DialogViewHolder(view, CommonDialog.this);
        // 设置需要点击事件的 View
        if (controller.getIds() != null && controller.getIds().length > 0) {
            int[] ids = controller.getIds();
            //noinspection ForLoopReplaceableByForEach
            for (int j = 0; j < ids.length; j++) {
                holder.addClickListener(ids[j]);
            }
        }
        if (controller.getOnBindViewListener() != null) {
            controller.getOnBindViewListener().bind(holder);
        }
    }

    /**
     * Exposes the controller's click listener to code that holds only the dialog.
     */
    public DialogItemClickListener getOnViewClickListener() {
        return controller.getOnViewClickListener();
    }

    public CommonDialog showDialog() {
        Log.d("TDialog", "show");
        // Uses the controller's fragment manager and tag, and returns this so calls can be
        // chained.
        show(controller.getFragmentManager(), controller.getTag());
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation, so the builder-configured controller is kept; on recreation the
        // controller is replaced by the object stored under "Controller".
        if (null != savedInstanceState) {
            controller = (Controller) savedInstanceState.getSerializable("Controller");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The controller's listener runs after the fragment's own dismissal handling.
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener onDismissListener = controller.getOnDismissListener();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreate reads.
        outState.putParcelable("Controller", controller);
        super.onSaveInstanceState(outState);
    }

    /**
     * Setters write into one Settings object and return the builder for chaining; create passes
     * that object to Settings.apply along with a new dialog's controller.
     */
    public static class DialogBuilder {
        public Controller.Settings settings;

        public DialogBuilder(FragmentManager fragmentManager) {
            settings = new Controller.Settings();
            settings.fragmentManager = fragmentManager;
        }

        /**
         * With no arguments ids becomes an empty array, which bindView skips.
         */
        public DialogBuilder setIds(int... ids) {
            settings.ids = ids;
            return this;
        }

        public CommonDialog create() {
            CommonDialog commonDialog = new CommonDialog();
            Log.d("TDialog", "create");
            settings.apply(commonDialog.controller);
            return commonDialog;
        }

        public DialogBuilder setCancelableOutside(boolean b) {
            settings.cancelableOutside = b;
            return this;
        }

        public DialogBuilder setDialogAnimationRes(int animStyle) {
            settings.dialogAnimationRes = animStyle;
            return this;
        }

        public DialogBuilder setDimAmount(float dimAmout) {
            settings.dimAmount = dimAmout;
            return this;
        }

        public DialogBuilder setGravity(int gravity) {
            settings.gravity = gravity;
            return this;
        }

        public DialogBuilder setLayoutRes(int layoutRes) {
            settings.layoutRes = layoutRes;
            return this;
        }

        public DialogBuilder setOnBindViewListener(DialogBinder listener) {
            settings.onBindViewListener = listener;
            return this;
        }

        public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
            settings.onKeyListener = keyListener;
            return this;
        }

        public DialogBuilder setOnViewClickListener(DialogItemClickListener itemClickListener) {
            settings.onViewClickListener = itemClickListener;
            return this;
        }

        public DialogBuilder setHeightPercent(Context context, float percent) {
            // Uses the screen height at call time, truncated: 1920 px at 0.5 gives 960. A percent
            // of 0 gives 0, which onStart turns into WRAP_CONTENT.
            settings.height = (int) (BaseDialogFragment.getScreenHeight(context) * percent);
            return this;
        }

        public DialogBuilder setWidthPercent(Context context, float percent) {
            // Same rule for width: 1080 px at 0.8 gives 864.
            settings.width = (int) (BaseDialogFragment.getScreenWidth(context) * percent);
            return this;
        }
    }
}
