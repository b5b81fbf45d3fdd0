// Stand-in for the scrambled name of com.jaeger.library.StatusBarUtil (f = setColor, h = setTranslucentForImageView).
package e.p.a;

import android.app.Activity;
import android.view.View;

import com.jaeger.library.StatusBarUtil;

public class b_2 extends StatusBarUtil {

    public static void f(Activity activity, int color, int statusBarAlpha) {
        setColor(activity, color, statusBarAlpha);
    }

    public static void h(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }
}
