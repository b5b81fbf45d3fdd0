package app.player.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.eltalix.hdheating.R;

import java.util.Calendar;
import java.util.List;
import java.util.function.IntConsumer;

import common.app.core.util.DateCallback;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * The app's pickers: option lists (the option shown in the given text view is marked; picking
 * one closes the list and reports its index) and date/time pickers limited to a range.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    // ---- option pickers ----

    public static void showOptionPicker(Activity activity, List<String> options, TextView textView, OptionPickListener listener) {
        showOptions(activity, options, textView, listener::onOptionPicked);
    }

    public static void showOptionPicker(Activity activity, List<String> options, TextView textView, IntConsumer listener) {
        showOptions(activity, options, textView, listener);
    }

    public static void showPicker(Activity activity, List<String> options, TextView textView, OptionPickListener listener) {
        showOptions(activity, options, textView, listener::onOptionPicked);
    }

    public static void showPicker(Activity activity, List<String> options, TextView textView, IntConsumer listener) {
        showOptions(activity, options, textView, listener);
    }

    public static void showOptionPickDialog(Activity activity, List<String> options, TextView textView, OptionPickListener listener) {
        showOptions(activity, options, textView, listener::onOptionPicked);
    }

    public static void showProjectPicker(Activity activity, List<String> options, TextView textView, IntConsumer listener) {
        showOptions(activity, options, textView, listener);
    }

    public static void showSelectDialog(Activity activity, List<String> options, TextView textView, IntConsumer listener) {
        showOptions(activity, options, textView, listener);
    }

    private static void showOptions(Activity activity, List<String> options, TextView textView, IntConsumer listener) {
        if (options == null || options.isEmpty()) {
            return;
        }
        String current = textView == null ? null : String.valueOf(textView.getText());
        int checked = options.indexOf(current);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options.toArray(new String[0]), checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.accept(which);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // ---- date and time pickers ----

    /**
     * A date picker from startDate to endDate opening on selectedDate; confirming reports the
     * picked day. decorView is where the real picker library would attach its view; a dialog
     * needs none.
     */
    public static TimePickerView createTimePicker(Activity activity, int layoutRes, String title, ViewGroup decorView,
                                       Calendar startDate, Calendar endDate, Calendar selectedDate,
                                       DateCallback callback) {
        return createTimePicker(activity, layoutRes, title, false, decorView, startDate, endDate, selectedDate, callback);
    }

    /** As above; withTime adds hour and minute to the picked day. */
    public static TimePickerView createTimePicker(Activity activity, int layoutRes, String title, boolean withTime,
                                       ViewGroup decorView, Calendar startDate, Calendar endDate,
                                       Calendar selectedDate, DateCallback callback) {
        TimePickerBuilder builder = new TimePickerBuilder(activity, (date, v) -> callback.onDateSelected(date))
                .setType(new boolean[]{true, true, true, withTime, withTime, false})
                .setTitleText(title)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate);
        return new TimePickerView(builder);
    }

    /**
     * A day picker from minDate to maxDate opening on currentDate: "确定" reports the day, "全部"
     * reports null (no day filter). The fragment manager is not needed by a platform dialog.
     */
    public static Dialog showDatePicker(Activity activity, FragmentManager fragmentManager, Calendar maxDate,
                                        Calendar minDate, Calendar currentDate, DateCallback callback) {
        LinearLayout content = new LinearLayout(activity);
        final DatePicker datePicker = new DatePicker(activity);
        datePicker.setId(R.id.date_picker);
        datePicker.setMinDate(minDate.getTimeInMillis());
        datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.updateDate(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.setTimeInMillis(currentDate.getTimeInMillis());
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    callback.onDateSelected(picked.getTime());
                })
                .setNeutralButton("全部", (dialog, which) -> callback.onDateSelected(null))
                .setNegativeButton("取消", null)
                .create();
    }
}
