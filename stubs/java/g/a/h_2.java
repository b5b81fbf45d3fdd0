// Stand-in for io.reactivex.ObservableSource under its scrambled name (RxJava 2).
package g.a;

import io.reactivex.ObservableSource;

public interface h_2<T> extends ObservableSource<T> {
}
