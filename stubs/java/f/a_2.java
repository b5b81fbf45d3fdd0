// Stand-in for dagger.MembersInjector under its scrambled name (Dagger 2).
package f;

/** The generated code names the injector both ways; dagger.MembersInjector is one of these. */
public interface a_2<T> {

    /** injectMembers */
    void a(T instance);
}
