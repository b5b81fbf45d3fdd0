// Stand-in for the maker's framework: null-safe lists.
package base.common.app.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /** The list itself, or a new empty list for null. */
    public static <T> List<T> safeList(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }
}
