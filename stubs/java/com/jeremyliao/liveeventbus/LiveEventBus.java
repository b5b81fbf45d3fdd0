// Stand-in for com.jeremyliao.liveeventbus.LiveEventBus (LiveEventBus library).
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An event bus of named channels. An event posted on a channel reaches, on the main thread, the
 * observers of that channel. An observer bound to a LifecycleOwner receives events while the owner
 * is at least STARTED; the latest event posted while it was not is delivered when it starts again;
 * it is removed when the owner is destroyed. Events posted before an observer subscribed are not
 * delivered to it.
 */
public final class LiveEventBus {

    private static final Map<String, Channel<Object>> CHANNELS = new HashMap<>();

    private LiveEventBus() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        Channel<Object> channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new Channel<>();
            CHANNELS.put(key, channel);
        }
        return (Observable<T>) (Observable<?>) channel;
    }

    public static Observable<Object> get(String key) {
        return get(key, Object.class);
    }

    /** One channel as its posters and observers see it. */
    public interface Observable<T> {

        /** Delivers value to the channel's observers on the main thread. */
        void post(T value);

        /** Observes the channel while owner is at least STARTED, until it is destroyed. */
        void observe(LifecycleOwner owner, Observer<T> observer);
    }

    private static final class Channel<T> implements Observable<T> {

        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<Binding> bindings = new ArrayList<>();
        private int version;
        private T value;

        @Override
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                main.post(() -> setValue(value));
            }
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                main.post(() -> observe(owner, observer));
                return;
            }
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            Binding binding = new Binding(owner, observer);
            bindings.add(binding);
            owner.getLifecycle().addObserver(binding);
        }

        private void setValue(T newValue) {
            version++;
            value = newValue;
            for (Binding binding : new ArrayList<>(bindings)) {
                binding.deliverIfActive();
            }
        }

        /** One observer bound to its owner's lifecycle. */
        private final class Binding implements LifecycleEventObserver {
            final LifecycleOwner owner;
            final Observer<T> observer;
            int seenVersion = version;

            Binding(LifecycleOwner owner, Observer<T> observer) {
                this.owner = owner;
                this.observer = observer;
            }

            void deliverIfActive() {
                if (!bindings.contains(this) || seenVersion >= version) {
                    return;
                }
                if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    return;
                }
                seenVersion = version;
                observer.onChanged(value);
            }

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    bindings.remove(this);
                    source.getLifecycle().removeObserver(this);
                } else if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME) {
                    deliverIfActive();
                }
            }
        }
    }
}
