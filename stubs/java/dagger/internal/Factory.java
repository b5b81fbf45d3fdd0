// Stand-in for dagger.internal.Factory (Dagger 2 runtime): a provider, also under its scrambled name h.a.a_2.
package dagger.internal;

public interface Factory<T> extends h.a.a_2<T> {
}
