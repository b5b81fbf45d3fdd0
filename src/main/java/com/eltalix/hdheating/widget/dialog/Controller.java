package com.eltalix.hdheating.widget.dialog;

import androidx.fragment.app.FragmentManager;

import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;

import java.io.Serializable;

import app.dialog.holder.DialogBinder;
import app.dialog.holder.DialogItemClickListener;

/**
 * What a CommonDialog shows and how: filled by DialogBuilder's Settings, kept in the saved state
 * (the plain values; the manager, views and listeners live only as long as the dialog object).
 */
public class Controller implements Parcelable, Serializable {

    public transient FragmentManager fragmentManager;
    public int layoutRes;
    public int width;
    public int height;
    public float dimAmount = 0.2f;
    public int gravity = Gravity.CENTER;
    public String tag = "CommonDialog";
    public int[] ids;
    public boolean cancelableOutside = true;
    public int dialogAnimationRes;
    public transient View dialogView;
    public transient DialogItemClickListener onViewClickListener;
    public transient DialogBinder onBindViewListener;
    public transient DialogInterface.OnDismissListener onDismissListener;
    public transient DialogInterface.OnKeyListener onKeyListener;

    public Controller() {
    }

    protected Controller(Parcel in) {
        layoutRes = in.readInt();
        width = in.readInt();
        height = in.readInt();
        dimAmount = in.readFloat();
        gravity = in.readInt();
        tag = in.readString();
        ids = in.createIntArray();
        cancelableOutside = in.readByte() != 0;
        dialogAnimationRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(layoutRes);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(dimAmount);
        dest.writeInt(gravity);
        dest.writeString(tag);
        dest.writeIntArray(ids);
        dest.writeByte((byte) (cancelableOutside ? 1 : 0));
        dest.writeInt(dialogAnimationRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Controller> CREATOR = new Creator<Controller>() {
        @Override
        public Controller createFromParcel(Parcel in) {
            return new Controller(in);
        }

        @Override
        public Controller[] newArray(int size) {
            return new Controller[size];
        }
    };

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    public String getTag() {
        return tag;
    }

    public int[] getIds() {
        return ids;
    }

    public boolean isCancelableOutside() {
        return cancelableOutside;
    }

    public int getDialogAnimationRes() {
        return dialogAnimationRes;
    }

    public View getDialogView() {
        return dialogView;
    }

    public DialogItemClickListener getOnViewClickListener() {
        return onViewClickListener;
    }

    public DialogBinder getOnBindViewListener() {
        return onBindViewListener;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public DialogInterface.OnKeyListener getOnKeyListener() {
        return onKeyListener;
    }

    /**
     * The values a DialogBuilder collects; apply hands them to a new dialog's controller.
     */
    public static class Settings {
        public FragmentManager fragmentManager;
        public int layoutRes;
        public int width;
        public int height;
        public float dimAmount = 0.2f;
        public int gravity = Gravity.CENTER;
        public int[] ids;
        public boolean cancelableOutside = true;
        public int dialogAnimationRes;
        public DialogItemClickListener onViewClickListener;
        public DialogBinder onBindViewListener;
        public DialogInterface.OnKeyListener onKeyListener;

        public void apply(Controller controller) {
            controller.fragmentManager = fragmentManager;
            controller.layoutRes = layoutRes;
            controller.width = width;
            controller.height = height;
            controller.dimAmount = dimAmount;
            controller.gravity = gravity;
            controller.ids = ids;
            controller.cancelableOutside = cancelableOutside;
            controller.dialogAnimationRes = dialogAnimationRes;
            controller.onViewClickListener = onViewClickListener;
            controller.onBindViewListener = onBindViewListener;
            controller.onKeyListener = onKeyListener;
        }
    }
}
