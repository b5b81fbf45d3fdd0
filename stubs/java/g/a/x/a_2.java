// Stand-in for io.reactivex.schedulers.Schedulers under its scrambled name (RxJava 2).
package g.a.x;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    /** io() */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
