// Stand-in for androidx.lifecycle.Observer (lifecycle-livedata-core).
package androidx.lifecycle;

/**
 * Receives the values a LiveData-like source delivers to its observers.
 */
public interface Observer<T> {

    void onChanged(T t);
}
