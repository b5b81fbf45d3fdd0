// Stand-in for androidx.appcompat.view.ContextThemeWrapper (androidx appcompat library).
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unlike androidx, this subclasses the platform ContextThemeWrapper.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
