// Stand-in for dagger.internal.ScopedProvider / DoubleCheck under its scrambled name (Dagger 2).
package f.b;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class c_2 {

    private c_2() {
    }

    /** Wraps the factory so that it is asked once and its instance kept (DoubleCheck.provider). */
    public static <T> h.a.a_2<T> a(final a_2<T> factory) {
        Provider<T> scoped = DoubleCheck.provider(factory);
        return scoped::get;
    }
}
