// Stand-in for the maker's toast helper (all its names: ToastUtils), on android.widget.Toast.
package framework.core.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes a short toast; the caller shows it.
 */
public class ToastUtils {

    protected ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, CharSequence text) {
        return makeText(context, text);
    }
}
