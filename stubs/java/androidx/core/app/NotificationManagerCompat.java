// Stand-in for androidx.core.app.NotificationManagerCompat (androidx core library).
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Answers from the platform {@link NotificationManager}.
 */
public class NotificationManagerCompat {

    private final Context context;

    protected NotificationManagerCompat(Context context) {
        this.context = context;
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calls the platform directly, which needs API 24; androidx also answers on older
        // releases.
        return manager.areNotificationsEnabled();
    }
}
