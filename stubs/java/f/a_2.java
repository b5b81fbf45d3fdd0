// Stand-in for dagger.MembersInjector under its scrambled name (Dagger 2).
package f;

import dagger.MembersInjector;

public interface a_2<T> extends MembersInjector<T> {

    /** injectMembers */
    void a(T instance);

    @Override
    default void injectMembers(T instance) {
        a(instance);
    }
}
