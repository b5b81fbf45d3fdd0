// Stand-in for io.reactivex.disposables.Disposable under its scrambled name (RxJava 2).
package g.a.p;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
}
