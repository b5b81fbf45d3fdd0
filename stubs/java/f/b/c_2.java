// Stand-in for dagger.internal.ScopedProvider / DoubleCheck under its scrambled name (Dagger 2).
package f.b;

public final class c_2 {

    private c_2() {
    }

    /** Wraps the factory so that it is asked once and its instance kept. */
    public static <T> h.a.a_2<T> a(final a_2<T> factory) {
        return new h.a.a_2<T>() {
            private T instance;

            @Override
            public synchronized T get() {
                if (instance == null) {
                    instance = factory.get();
                }
                return instance;
            }
        };
    }
}
