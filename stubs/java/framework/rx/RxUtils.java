// Stand-in for the maker's framework: subscribes an Observable on an io thread and delivers on the main thread.
package framework.rx;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import lib.android.base.rx.SubscriberCallback;

public class RxUtils {

    private static Scheduler mainThread;

    /** A scheduler that runs its tasks on the main looper. */
    public static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(handler::post);
        }
        return mainThread;
    }

    /**
     * Runs the source on an io thread and delivers its items and its end to the observer on the
     * main thread. A SubscriberCallback gets its onRelease after onError even when its onError
     * override does not call super.
     */
    @SuppressWarnings("unchecked")
    public static <T> void subscribe(ObservableSource<? extends T> source, Observer<? super T> observer) {
        Observable<T> observable = Observable.wrap((ObservableSource<T>) source)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread());
        if (observer instanceof SubscriberCallback) {
            SubscriberCallback<? super T> callback = (SubscriberCallback<? super T>) observer;
            observable.subscribe(new Observer<T>() {
                @Override
                public void onSubscribe(Disposable d) {
                    callback.onSubscribe(d);
                }

                @Override
                public void onNext(T t) {
                    callback.onNext(t);
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        callback.onError(e);
                    } finally {
                        callback.release();
                    }
                }

                @Override
                public void onComplete() {
                    try {
                        callback.onComplete();
                    } finally {
                        callback.release();
                    }
                }
            });
        } else {
            observable.subscribe((Observer<T>) observer);
        }
    }

    /** Emits count - 1, count - 2, ... 0, one item every period, then completes. */
    public static Observable<Long> countdown(int count, int period, TimeUnit unit) {
        return Observable.interval(period, period, unit)
                .take(count)
                .map(tick -> count - 1 - tick);
    }
}
