// Stand-in for dagger.internal.MembersInjectors under its scrambled name (Dagger 2.0).
package f.b;

import f.a_2;

public final class b_2 {

    private b_2() {
    }

    /** noOp(): an injector that injects nothing. */
    public static <T> a_2<T> b() {
        return instance -> {
        };
    }

    /** delegatingTo(injector): injects through the given injector of a supertype. */
    public static <T> a_2<T> a(final dagger.MembersInjector<? super T> delegate) {
        return instance -> delegate.injectMembers(instance);
    }
}
