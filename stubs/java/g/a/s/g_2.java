// Stand-in for io.reactivex.functions.Function under its scrambled name (RxJava 2).
package g.a.s;

import io.reactivex.functions.Function;

public interface g_2<T, R> extends Function<T, R> {
}
