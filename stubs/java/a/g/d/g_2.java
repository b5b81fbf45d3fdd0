// Stand-in for the scrambled name of androidx.core.app.NotificationManagerCompat (b = from, a = areNotificationsEnabled).
package a.g.d;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class g_2 extends NotificationManagerCompat {

    protected g_2(Context context) {
        super(context);
    }

    public static g_2 b(Context context) {
        return new g_2(context);
    }

    public boolean a() {
        return areNotificationsEnabled();
    }
}
