package com.norsano.partner.common;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.nmd.utility.DebugLog;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers: formatting and parsing with patterns, the ends of the preset date ranges, weekday
 * names and a date picker. Dates are in the device's time zone. The range helpers return the day
 * at 00:00. Nothing here throws: a date that cannot be parsed gives null, and text that cannot be
 * produced gives "".
 */
public class DateTimeUtils {

    public interface OnGetDatePickerResult {
        /**
         * The picked day at 00:00, and the same day as "dd/MM/yyyy".
         */
        void getResult(Date date, String text);
    }

    /**
     * The date in the pattern, e.g. "yyyy-MM-dd" or "d 'tháng' M, yyyy"; "" for a null date.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (Exception e) {
            DebugLog.loge(e);
            return "";
        }
    }

    /**
     * The text read with the pattern; null when the text is null, blank or does not fit.
     */
    public static Date convertString(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return format.parse(text.trim());
        } catch (Exception e) {
            DebugLog.loge(e);
            return null;
        }
    }

    /**
     * The text read with fromPattern and written with toPattern: ("2021-03-05", "yyyy-MM-dd",
     * "dd/MM") gives "05/03". "" when it cannot be read.
     */
    public static String parseDateTime(String text, String fromPattern, String toPattern) {
        return formatDate(convertString(text, fromPattern), toPattern);
    }

    /**
     * A server timestamp as "yyyy-MM-dd HH:mm:ss" in the device's time zone. Accepts ISO-8601 with
     * or without a fraction of a second and a zone ("2021-03-05T03:20:30.123Z",
     * "2021-03-05T10:20:30+07:00", "2021-03-05T10:20:30"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" and
     * milliseconds since 1970. A text without a zone is taken as local time. Any other text comes
     * back unchanged, and null gives "".
     */
    public static String checkDate(String value) {
        if (value == null) {
            return "";
        }
        String text = value.trim();
        if (text.isEmpty()) {
            return "";
        }
        if (text.matches("\\d{10,}")) {
            try {
                return formatDate(new Date(Long.parseLong(text)), "yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                return value;
            }
        }

        // Fractions of a second are dropped: SimpleDateFormat would read ".123456" as 123456 ms.
        text = text.replaceFirst("(T\\d{2}:\\d{2}:\\d{2})\\.\\d+", "$1");
        // A zone written as "Z" or "+07:00" is read by the X pattern; "+0700" too.
        String[] patterns = {
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ssXX",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd"
        };
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                format.setTimeZone(TimeZone.getDefault());
                ParsePosition position = new ParsePosition(0);
                Date date = format.parse(text, position);
                if (date != null && position.getIndex() == text.length()) {
                    return formatDate(date, "yyyy-MM-dd HH:mm:ss");
                }
            } catch (Exception e) {
                // Try the next pattern.
            }
        }
        return value;
    }

    public static Date convertMillis(long millis) {
        return new Date(millis);
    }

    /**
     * Calendar.DAY_OF_WEEK of the date (Calendar.SUNDAY = 1 to Calendar.SATURDAY = 7); 0 for null.
     */
    public static int checkDayOfWeek(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * The Vietnamese name of a Calendar.DAY_OF_WEEK value: "Thứ hai" (Monday) to "Chủ nhật"
     * (Sunday); "" for any other value.
     */
    public static String getStringDay(Context context, int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return "Thứ hai";
            case Calendar.TUESDAY:
                return "Thứ ba";
            case Calendar.WEDNESDAY:
                return "Thứ tư";
            case Calendar.THURSDAY:
                return "Thứ năm";
            case Calendar.FRIDAY:
                return "Thứ sáu";
            case Calendar.SATURDAY:
                return "Thứ bảy";
            case Calendar.SUNDAY:
                return "Chủ nhật";
            default:
                return "";
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Range ends. Weeks run from Monday to Sunday.

    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar mondayOfThisWeek() {
        Calendar calendar = today();
        int daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysSinceMonday);
        return calendar;
    }

    public static Date yesterdayDate() {
        Calendar calendar = today();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    public static Date sevenDayBeforeDate() {
        Calendar calendar = today();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime();
    }

    public static Date last30DayDate() {
        Calendar calendar = today();
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        return calendar.getTime();
    }

    /**
     * The same day one year ago: the default start of a custom range.
     */
    public static Date lastYearDate() {
        Calendar calendar = today();
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTime();
    }

    /**
     * Monday of this week.
     */
    public static Date firstDayOfWeek() {
        return mondayOfThisWeek().getTime();
    }

    /**
     * Sunday of this week.
     */
    public static Date lastDayOfWeakDate() {
        Calendar calendar = mondayOfThisWeek();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    /**
     * Monday of last week.
     */
    public static Date firstDayOfLastWeekDate() {
        Calendar calendar = mondayOfThisWeek();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime();
    }

    /**
     * Sunday of last week.
     */
    public static Date lastDayOfLastWeakDate() {
        Calendar calendar = mondayOfThisWeek();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    public static Date thisMonthStartDate() {
        Calendar calendar = today();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date thisMonthEndDate() {
        Calendar calendar = today();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    public static Date lastMonthStartDate() {
        Calendar calendar = today();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public static Date lastMonthEndDate() {
        Calendar calendar = today();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    // ---------------------------------------------------------------------------------------------
    // Date picker

    /**
     * Opens a date picker on currentText ("dd/MM/yyyy"; today when blank or unreadable). With
     * untilToday the days after today cannot be picked.
     */
    public static void showDatePicker(Context context, String currentText, boolean untilToday, OnGetDatePickerResult callback) {
        showDatePicker(context, currentText, null, untilToday ? new Date() : null, callback);
    }

    /**
     * Opens a date picker on currentText ("dd/MM/yyyy"; today when blank or unreadable), limited to
     * minDate..maxDate where either may be null for no limit. OK calls the callback; cancel does
     * not.
     */
    public static void showDatePicker(Context context, String currentText, Date minDate, Date maxDate, final OnGetDatePickerResult callback) {
        Calendar current = Calendar.getInstance();
        Date shown = convertString(currentText, "dd/MM/yyyy");
        if (shown != null) {
            current.setTime(shown);
        }

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = today();
                picked.set(year, month, dayOfMonth);
                Date date = picked.getTime();
                if (callback != null) {
                    callback.getResult(date, formatDate(date, "dd/MM/yyyy"));
                }
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));

        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        dialog.show();
    }
}
