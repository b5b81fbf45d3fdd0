/*
 * Requests runtime permissions through RxPermissions for an activity held weakly, and passes the
 * granted flag to a callback. Callers set the callback with setCallback first and then call
 * requestPermissions. The setter returns this, so both calls fit in one expression.
 */
package app.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

import lib.framework.base.rx.RxContext;
import lib.android.base.rx.SubscriberCallback;

/**
 * 申请权限
 */
public class PermissionRequester {


    /**
     * Static, so every requester shares it; it serializes only the setup of a request, not the
     * arrival of the result.
     */
    public static final Object LOCK = new Object();
    /**
     * A weak reference keeps a pending request from holding the activity in memory.
     */
    public WeakReference<PermissionCallback> callbackRef;

    private PermissionCallback callback;

    public WeakReference<Activity> activityRef;

    public PermissionRequester(Activity activity) {
        activityRef=new WeakReference<Activity>(activity);
    }
    /**
     * If the fragment is not attached, getActivity() gives null, and each later requestPermissions
     * call then returns without requesting anything.
     */
    public PermissionRequester(Fragment activity) {
        activityRef=new WeakReference<Activity>(activity.getActivity());
    }

    public PermissionRequester setCallback(PermissionCallback callback) {
        this.callback = callback;
        this.callbackRef = new WeakReference<>(callback);
        return this;
    }

    /**
     * 申请权限
     * @param permissions
     */
    public void requestPermissions(String[] permissions){
        synchronized (LOCK) {
            if(callbackRef == null){
                // Thrown when setCallback was never called on this requester.
                throw new IllegalArgumentException("权限回调没有赋值");
            }
            Activity context = activityRef.get();
            if (context == null) {
                return;
            }
            RxPermissions permissionHelper = new RxPermissions(activityRef.get());

            permissionHelper.request(permissions)
                    .subscribe(new SubscriberCallback<Boolean>((RxContext) activityRef.get()) {
                        @Override
                        public void onNext(Boolean granted) {
                            super.onNext(granted);
                            // The callback is held by this requester until the result arrives.
                            if (callbackRef.get() != null) {
                                callbackRef.get().onPermissionResult(granted);
                            }
                        }
                    }.setShow(false));
        }

    }


}
