// Stand-in for the maker's date-picked callback (framework class, canonical name of the concept).
package common.app.core.util;

import java.util.Date;

/** Told of the date picked in a date or time picker (null where a picker offers "all"). */
public interface DateCallback {
    void onDateSelected(Date date);
}
