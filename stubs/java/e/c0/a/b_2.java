// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions under its scrambled name: a host can't show the system dialog, so it answers from the permissions already granted to the app.
package e.c0.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class b_2 {

    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /** request(String...): true when every permission is granted. */
    public Observable<Boolean> l(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
