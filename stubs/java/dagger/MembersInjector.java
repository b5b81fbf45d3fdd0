// Stand-in for dagger.MembersInjector (Dagger 2 runtime): the same injector as its scrambled name f.a_2.
package dagger;

public interface MembersInjector<T> extends f.a_2<T> {

    void injectMembers(T instance);

    @Override
    default void a(T instance) {
        injectMembers(instance);
    }
}
