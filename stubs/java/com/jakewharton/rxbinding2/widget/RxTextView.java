// Stand-in for com.jakewharton.rxbinding2.widget.RxTextView (RxBinding).
package com.jakewharton.rxbinding2.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class RxTextView {

    private RxTextView() {
    }

    /** textChanges(TextView): the current text, then the text after each change, on the main thread. */
    public static Observable<CharSequence> textChanges(final TextView view) {
        // Returns a plain Observable, unlike RxBinding, whose InitialValueObservable also offers
        // skipInitialValue().
        return new Observable<CharSequence>() {
            @Override
            protected void subscribeActual(final Observer<? super CharSequence> observer) {
                final AtomicBoolean disposed = new AtomicBoolean();
                final Handler main = new Handler(Looper.getMainLooper());
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!disposed.get()) {
                            observer.onNext(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                observer.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        if (disposed.compareAndSet(false, true)) {
                            main.post(() -> view.removeTextChangedListener(watcher));
                        }
                    }

                    @Override
                    public boolean isDisposed() {
                        return disposed.get();
                    }
                });
                Runnable attach = () -> {
                    if (!disposed.get()) {
                        observer.onNext(view.getText());
                        view.addTextChangedListener(watcher);
                    }
                };
                // Off the main thread this stub posts the subscription to it, while RxBinding's
                // textChanges fails the subscriber with an IllegalStateException.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    attach.run();
                } else {
                    main.post(attach);
                }
            }
        };
    }
}
