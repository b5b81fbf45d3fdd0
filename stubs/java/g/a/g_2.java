// Stand-in for io.reactivex.Observable under its scrambled name (RxJava 2): hands on to the real Observable.
package g.a;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;

public class g_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    public g_2(ObservableSource<T> source) {
        this.source = source;
    }

    /** Wraps a real Observable (or any source) so that the scrambled operators can follow. */
    @SuppressWarnings("unchecked")
    public static <T> g_2<T> from(ObservableSource<? extends T> source) {
        if (source instanceof g_2) {
            return (g_2<T>) source;
        }
        return new g_2<>((ObservableSource<T>) source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** just */
    public static <T> g_2<T> v(T item) {
        return from(Observable.just(item));
    }

    /** fromIterable */
    public static <T> g_2<T> r(Iterable<? extends T> source) {
        return from(Observable.<T>fromIterable(source));
    }

    /** map */
    public final <R> g_2<R> w(Function<? super T, ? extends R> mapper) {
        return from(map(mapper));
    }

    /** flatMap */
    public final <R> g_2<R> m(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    /** debounce */
    public final g_2<T> i(long timeout, TimeUnit unit, Scheduler scheduler) {
        return from(debounce(timeout, unit, scheduler));
    }

    /** switchMap */
    public final <R> g_2<R> H(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(switchMap(mapper));
    }

    /** subscribeOn */
    public final g_2<T> G(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** observeOn */
    public final g_2<T> y(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** throttleFirst */
    public final g_2<T> K(long windowDuration, TimeUnit unit) {
        return from(throttleFirst(windowDuration, unit));
    }

    /** toList */
    public final ListSingle<T> N() {
        return new ListSingle<>(toList());
    }

    /** subscribe(Observer) */
    public final void a(Observer<? super T> observer) {
        subscribe(observer);
    }

    /** The Single that toList() gives, with its scrambled flatMapObservable. */
    public static final class ListSingle<T> extends Single<List<T>> {

        private final Single<List<T>> source;

        ListSingle(Single<List<T>> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(SingleObserver<? super List<T>> observer) {
            source.subscribe(observer);
        }

        /** flatMapObservable */
        public final <R> g_2<R> c(Function<? super List<T>, ? extends ObservableSource<? extends R>> mapper) {
            return from(flatMapObservable(mapper));
        }
    }
}
