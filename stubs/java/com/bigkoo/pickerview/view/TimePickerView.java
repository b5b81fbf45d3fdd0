// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView library).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A plain dialog with a date picker (and hour and minute pickers when the type asks for them)
 * limited to the builder's range; its confirm button reports the picked time to the listener.
 */
public class TimePickerView {

    private final TimePickerBuilder options;
    private AlertDialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** The app's id resource of that name, looked up at run time. */
    private int idOf(String name) {
        return options.context.getResources().getIdentifier(name, "id", options.context.getPackageName());
    }

    private AlertDialog createDialog() {
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The date picker is always added, whatever the first three entries of the type say,
        // unlike the library, which hides the year, month and day wheels the type leaves out.
        final DatePicker datePicker = new DatePicker(options.context);
        datePicker.setId(idOf("date_picker"));
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        final Calendar initial = Calendar.getInstance();
        if (options.date != null) {
            initial.setTimeInMillis(options.date.getTimeInMillis());
        }
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only entries 3 and 4 are read: entry 5 (seconds) gets no picker, and seconds are set to
        // 0 on confirm, while the library shows a seconds wheel for it.
        final boolean withTime = options.type.length > 4 && (options.type[3] || options.type[4]);
        final TimePicker timePicker = withTime ? new TimePicker(options.context) : null;
        if (timePicker != null) {
            timePicker.setId(idOf("time_picker"));
            timePicker.setIs24HourView(true);
            timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(initial.get(Calendar.MINUTE));
            content.addView(timePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(options.context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.setTimeInMillis(initial.getTimeInMillis());
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (timePicker != null) {
                        picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        picked.set(Calendar.MINUTE, timePicker.getMinute());
                        picked.set(Calendar.SECOND, 0);
                        picked.set(Calendar.MILLISECOND, 0);
                    }
                    if (options.listener != null) {
                        options.listener.onTimeSelect(picked.getTime(), (View) datePicker);
                    }
                });
        if (options.title != null && !options.title.isEmpty()) {
            builder.setTitle(options.title);
        }
        return builder.create();
    }
}
