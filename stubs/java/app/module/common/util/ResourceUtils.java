// Stand-in for the maker's framework: resource ids by name.
package app.module.common.util;

import android.content.Context;

public class ResourceUtils {

    /** The id of the drawable (or else mipmap) with that name in the app's package; 0 if none. */
    public static int getResourceId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }
}
