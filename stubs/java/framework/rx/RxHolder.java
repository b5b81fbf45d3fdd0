// Stand-in for the maker's framework: a holder of Rx disposables that is also an observer's UI host.
package framework.rx;

import android.content.Context;

import lib.framework.base.rx.RxContext;

/**
 * Implemented by the presenters' base class. The parameter types are the scrambled names under
 * which the presenters declare them: g.a.p.b_2 (Disposable) and n.d.c_2 (Subscription).
 */
public interface RxHolder extends RxContext {

    @Override
    Context getContext();

    void addDisposable(g.a.p.b_2 disposable);

    void removeDisposable(g.a.p.b_2 disposable);

    void addSubscription(n.d.c_2 subscription);

    void removeSubscription(n.d.c_2 subscription);
}
