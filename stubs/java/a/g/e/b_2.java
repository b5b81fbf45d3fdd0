// Stand-in for the scrambled name of androidx.core.content.ContextCompat (b = getColor, d = getDrawable).
package a.g.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class b_2 extends ContextCompat {

    public static int b(Context context, int id) {
        return getColor(context, id);
    }

    public static Drawable d(Context context, int id) {
        return getDrawable(context, id);
    }
}
