// Stand-in for the maker's framework: a holder of Rx disposables that is also an observer's UI host.
package framework.rx;

import android.content.Context;

import lib.framework.base.rx.RxContext;

/**
 * Implemented by the presenters' base class. The parameter types are the ones the presenters
 * declare: io.reactivex.disposables.Disposable and org.reactivestreams.Subscription.
 */
public interface RxHolder extends RxContext {

    @Override
    Context getContext();

    void addDisposable(io.reactivex.disposables.Disposable disposable);

    void removeDisposable(io.reactivex.disposables.Disposable disposable);

    void addSubscription(org.reactivestreams.Subscription subscription);

    void removeSubscription(org.reactivestreams.Subscription subscription);
}
