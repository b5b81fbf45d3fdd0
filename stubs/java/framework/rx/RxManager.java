// Stand-in for the maker's framework: collects Rx disposables and subscriptions to end them together.
package framework.rx;

import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<Subscription> subscriptions = new ArrayList<>();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        disposables.remove(disposable);
    }

    public synchronized void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public synchronized void removeSubscription(Subscription subscription) {
        if (subscriptions.remove(subscription)) {
            subscription.cancel();
        }
    }

    /** Disposes every disposable and cancels every subscription collected so far. */
    public synchronized void clear() {
        disposables.clear();
        for (Subscription subscription : subscriptions) {
            subscription.cancel();
        }
        subscriptions.clear();
    }
}
