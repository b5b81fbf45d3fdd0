// Stand-in for javax.inject.Provider under its scrambled name (javax.inject).
package h.a;

import javax.inject.Provider;

public interface a_2<T> extends Provider<T> {
}
