// Stand-in for the scrambled name of androidx.appcompat.view.ContextThemeWrapper (androidx appcompat library).
package a.b.o;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

public class d_2 extends ContextThemeWrapper {

    public d_2(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
