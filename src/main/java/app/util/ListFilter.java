package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items of a list that a filter accepts.
 */
public class ListFilter {

    public interface Filter<T> {
        boolean accept(T item);
    }

    /** A new list with the accepted items in their order; empty for a null list. */
    public static <T> List<T> filter(List<T> list, Filter<T> filter) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T item : list) {
            if (filter.accept(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
