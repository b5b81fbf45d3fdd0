// Stand-in for the maker's framework: the Rx observer with progress, error and release hooks.
package lib.android.base.rx;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import framework.core.base.utils.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import lib.framework.base.rx.RxContext;

/**
 * An Observer created as {@code new SubscriberCallback<T>(host) { onNext / onError ... }} and
 * handed to RxUtils.subscribe (or to an Observable's subscribe). The host is an Activity, a
 * Fragment, a Context or an RxContext.
 *
 * Order of calls: onBegin (and showProgress when setShow(true) and the host allows it), onNext
 * for each item, then onError or onComplete, and last onRelease, which also dismisses the
 * progress dialog. By default an error is shown as a toast of its message, unless the interceptor
 * takes it or it is an IgnoreRunTimeError; when the error UI reference allows it
 * (isAllowDealErrorUI()), the error is also handed to its dealOnError(Throwable).
 */
public abstract class SubscriberCallback<T> implements Observer<T> {

    /** Its intercept returns true when it has dealt with the error itself. */
    public interface ErrorInterceptor {
        boolean intercept(Throwable e);
    }

    private static final String IGNORED_ERROR = "net.gtr.framework.exception.IgnoreRunTimeError";

    private final WeakReference<Object> host;
    private WeakReference<Object> errorUIReference;
    private ErrorInterceptor interceptor;
    private boolean show;
    private boolean released;
    private ProgressDialog progressDialog;
    private Disposable disposable;

    public SubscriberCallback(Object host) {
        this.host = new WeakReference<>(host);
    }

    public SubscriberCallback<T> setShow(boolean show) {
        this.show = show;
        return this;
    }

    public SubscriberCallback<T> setErrorUIReference(Object reference) {
        this.errorUIReference = new WeakReference<>(reference);
        return this;
    }

    public SubscriberCallback<T> setInterceptor(ErrorInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** The host's context: the activity, the fragment's activity, or the RxContext's context. */
    public Context getContext() {
        return contextOf(host.get());
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        released = false;
        onBegin();
        if (show && allowsProgress(host.get())) {
            showProgress();
        }
    }

    public void onBegin() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        if (interceptor != null && interceptor.intercept(e)) {
            release();
            return;
        }
        if (!isIgnored(e)) {
            Object reference = errorUIReference != null ? errorUIReference.get() : null;
            if (reference != null && callBoolean(reference, "isAllowDealErrorUI", false)) {
                if (reference instanceof RxContext) {
                    ((RxContext) reference).dealOnError(e);
                } else {
                    call(reference, "dealOnError", e);
                }
            }
            Context context = getContext();
            String message = e.getMessage();
            if (context != null && !TextUtils.isEmpty(message)) {
                ToastUtils.makeText(context, message).show();
            }
        }
        release();
    }

    @Override
    public void onComplete() {
        release();
    }

    /** Called once, after onComplete or onError. */
    public void onRelease() {
    }

    public void showProgress() {
        Context context = getContext();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Dismisses the progress dialog and calls onRelease, once per subscription. */
    public final void release() {
        if (released) {
            return;
        }
        released = true;
        dismissProgress();
        onRelease();
    }

    static Context contextOf(Object host) {
        if (host instanceof Context) {
            return (Context) host;
        }
        if (host instanceof Fragment) {
            Activity activity = ((Fragment) host).getActivity();
            return activity != null ? activity : ((Fragment) host).getContext();
        }
        if (host instanceof RxContext) {
            return ((RxContext) host).getContext();
        }
        Object context = call(host, "getContext");
        return context instanceof Context ? (Context) context : null;
    }

    private static boolean allowsProgress(Object host) {
        if (host instanceof RxContext) {
            return ((RxContext) host).isAllowShowProgressUI();
        }
        return callBoolean(host, "isAllowShowProgressUI", true);
    }

    private static boolean isIgnored(Throwable e) {
        for (Class<?> c = e.getClass(); c != null; c = c.getSuperclass()) {
            if (IGNORED_ERROR.equals(c.getName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean callBoolean(Object target, String name, boolean otherwise) {
        Object result = call(target, name);
        return result instanceof Boolean ? (Boolean) result : otherwise;
    }

    /** Calls a public method by name on the target, with the given arguments; null when absent. */
    private static Object call(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                } catch (ReflectiveOperationException | IllegalArgumentException ignored) {
                    return null;
                }
            }
        }
        return null;
    }
}
