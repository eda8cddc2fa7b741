/* Stand-in for liuli's TimeSelector: a dialog with day, hour and minute wheels over the range
   startDate..endDate ("yyyy-MM-dd HH:mm"); confirming hands the picked time, kept inside the
   range, to the ResultHandler in the same format. */
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {
    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        handler = resultHandler;
        start = parse(startDate);
        end = parse(endDate);
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static Date parse(String date) {
        try {
            return format("yyyy-MM-dd HH:mm").parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    private NumberPicker wheel(int max, int value, NumberPicker.Formatter formatter) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(formatter);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    public void show() {
        final Calendar first = Calendar.getInstance();
        first.setTime(start);
        int startHour = first.get(Calendar.HOUR_OF_DAY);
        int startMinute = first.get(Calendar.MINUTE);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        int days = (int) ((end.getTime() - first.getTimeInMillis()) / 86400000L);
        NumberPicker.Formatter twoDigits = i -> String.format(Locale.CHINA, "%02d", i);
        // One day wheel, counted from midnight of the start day, takes the place of the library's
        // separate year, month and day wheels. Hours and minutes span the whole day, so the range
        // is kept only by clamping when the user confirms.
        final NumberPicker day = wheel(days, 0, i -> {
            Calendar c = (Calendar) first.clone();
            c.add(Calendar.DAY_OF_MONTH, i);
            return format("yyyy-MM-dd").format(c.getTime());
        });
        final NumberPicker hour = wheel(23, startHour, twoDigits);
        final NumberPicker minute = wheel(59, startMinute, twoDigits);
        LinearLayout row = new LinearLayout(context);
        row.addView(day);
        row.addView(hour);
        row.addView(minute);
        new AlertDialog.Builder(context).setTitle("选择时间").setView(row)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar c = (Calendar) first.clone();
                    c.add(Calendar.DAY_OF_MONTH, day.getValue());
                    c.set(Calendar.HOUR_OF_DAY, hour.getValue());
                    c.set(Calendar.MINUTE, minute.getValue());
                    Date time = c.getTime().before(start) ? start : c.getTime().after(end) ? end : c.getTime();
                    handler.handle(format("yyyy-MM-dd HH:mm").format(time));
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
