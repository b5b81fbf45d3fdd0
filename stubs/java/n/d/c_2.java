// Stand-in for org.reactivestreams.Subscription under its scrambled name (Reactive Streams).
package n.d;

import org.reactivestreams.Subscription;

public interface c_2 extends Subscription {
}
