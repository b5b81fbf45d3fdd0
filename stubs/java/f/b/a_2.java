// Stand-in for dagger.internal.Factory under its scrambled name (Dagger 2).
package f.b;

import dagger.internal.Factory;

public interface a_2<T> extends Factory<T> {
}
