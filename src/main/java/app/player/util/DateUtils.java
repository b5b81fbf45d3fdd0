package app.player.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with the app's patterns. Times are the device's local time. A
 * source string that does not fit its pattern in full is read by the pattern's leading part (a
 * "yyyy-MM" month read with "yyyy-MM-dd" is the first of that month); one that fits no part of it
 * is returned unchanged by the converters.
 */
public final class DateUtils {

    /** Date and time to the second, as the server sends and takes times. */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** Date and time to the minute, for time labels. */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    /** Date and time to the minute, for picked times. */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
    /** A day. */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /** A day, as the day keys of the indoor-temperature records. */
    public static final String DAY_FORMAT = "yyyy-MM-dd";
    /** A day. */
    public static final String DAY_PATTERN = "yyyy-MM-dd";
    /** A day for display. */
    public static final String DISPLAY_FORMAT = "yyyy年MM月dd日";
    /** A month for display. */
    public static final String DISPLAY_PATTERN = "yyyy年MM月";
    /** Alarm times as the server sends them. */
    public static final String INPUT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** Alarm times as listed. */
    public static final String OUTPUT_PATTERN = "MM-dd HH:mm";
    /** Record times as the server sends them. */
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /** Record times as listed. */
    public static final String PATTERN_TIME_DISPLAY = "yyyy-MM-dd HH:mm";
    /** Record months as the server sends them. */
    public static final String PATTERN_MONTH_SOURCE = "yyyy-MM";
    /** Record months as listed. */
    public static final String PATTERN_MONTH_DISPLAY = "yyyy年MM月";

    private DateUtils() {
    }

    // ---- formatting ----

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Now, in that pattern. */
    public static String format(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** Milliseconds since the epoch as a date and time to the minute. */
    public static String formatTime(long millis) {
        return format(new Date(millis), DEFAULT_FORMAT);
    }

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatCurrentDate(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    public static String getCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    /** The end of today (23:59:59), in that pattern. */
    public static String formatEndOfDay(String pattern) {
        return format(getEndOfDay(new Date()), pattern);
    }

    /** The start (00:00:00) of the day daysAgo days before today, in that pattern. */
    public static String getStartTime(int daysAgo, String pattern) {
        return format(toStartOfDay(addDays(new Date(), -daysAgo)), pattern);
    }

    /** The time from start to end (milliseconds) as hours and minutes, e.g. "2小时5分钟". */
    public static String formatDuration(long start, long end) {
        long minutes = Math.max(0, end - start) / 60000L;
        long hours = minutes / 60;
        long rest = minutes % 60;
        if (hours == 0) {
            return rest + "分钟";
        }
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    // ---- converting ----

    /** Rewrites a date string from one pattern to another; unchanged if it cannot be read. */
    public static String formatDate(String source, String fromPattern, String toPattern) {
        if (source == null) {
            return "";
        }
        Date date = parse(source, fromPattern);
        return date == null ? source : format(date, toPattern);
    }

    public static String convert(String source, String fromPattern, String toPattern) {
        return formatDate(source, fromPattern, toPattern);
    }

    public static String convertDate(String source, String fromPattern, String toPattern) {
        return formatDate(source, fromPattern, toPattern);
    }

    /** Reads a date string; now if it cannot be read. */
    public static Date parseDate(String source, String pattern) {
        Date date = source == null ? null : parse(source, pattern);
        return date == null ? new Date() : date;
    }

    private static Date parse(String source, String pattern) {
        String text = source.trim();
        String p = pattern;
        while (!p.isEmpty()) {
            SimpleDateFormat format = new SimpleDateFormat(p, Locale.CHINA);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
            p = shorten(p);
        }
        return null;
    }

    /** The pattern without its last field and the separator before it ("" when one field is left). */
    private static String shorten(String pattern) {
        int end = pattern.length();
        while (end > 0 && Character.isLetter(pattern.charAt(end - 1))) {
            end--;
        }
        while (end > 0 && !Character.isLetter(pattern.charAt(end - 1))) {
            end--;
        }
        return pattern.substring(0, end);
    }

    // ---- day arithmetic ----

    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** 00:00:00.000 of the date's day. */
    public static Date toStartOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** 23:59:59.999 of the date's day. */
    public static Date toEndOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    public static Date getEndOfDay(Date date) {
        return toEndOfDay(date);
    }
}
