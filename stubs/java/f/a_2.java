// Stand-in for dagger.MembersInjector under its scrambled name (Dagger 2).
package f;

import dagger.MembersInjector;

/** The generated code names the injector both ways: a(...) is injectMembers(...). */
public interface a_2<T> extends MembersInjector<T> {

    /** injectMembers */
    void a(T instance);

    @Override
    default void injectMembers(T instance) {
        a(instance);
    }
}
