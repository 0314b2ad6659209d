/*
 * Wraps a Calendar and provides day, month and year values, formatted date and time text, month
 * names, month length, and elapsed-time text between two instances. formatDate loads
 * DateFormatSettings first, then reads the field order and separator from it, and pads numbers
 * through GoalData.zeroPad. Months are 1-based to callers but 0-based inside Calendar, so the
 * getters add 1, and DAYS_IN_MONTH holds a dummy 0 at index 0.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class CalendarDate {

    private static String[] MONTH_NAMES = {
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
        "Aug", "Sep", "Oct", "Nov", "Dec"
    };
    /**
     * Indexed by 1-based month. February holds 28 here; getDaysInMonth supplies 29 for leap years.
     */
    private static int[] DAYS_IN_MONTH = {
        0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };
    private Calendar calendar;

    public CalendarDate() {
        calendar = Calendar.getInstance();
    }

    public CalendarDate(Date date) {
        this();
        this.calendar.setTime(date);
    }

    private long getTimeMillis() {
        return calendar.getTime().getTime();
    }

    public final int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Copies this calendar's instant into a calendar for the given zone, so the day is read as it
     * falls in that zone.
     */
    private int getDayIn(TimeZone zone) {
        Calendar zoned = Calendar.getInstance(zone);
        zoned.setTime(calendar.getTime());
        return zoned.get(Calendar.DAY_OF_MONTH);
    }

    public final int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    private int getMonthIn(TimeZone zone) {
        Calendar zoned = Calendar.getInstance(zone);
        zoned.setTime(calendar.getTime());
        return zoned.get(Calendar.MONTH) + 1;
    }

    public final int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public final String formatDate() {
        DateFormatSettings.load();
        String sep = DateFormatSettings.getSeparator();
        int dateFormat = DateFormatSettings.getOrder();
        StringBuffer buf = new StringBuffer(3);
        // Order 0 puts the two-digit day first; any other value puts the month first. The year
        // follows a second separator and is not padded.
        if (dateFormat == 0) {
            buf.append(GoalData.zeroPad(getDayIn(TimeZone.getDefault()), 2)).append(sep)
                    .append(GoalData.zeroPad(getMonthIn(TimeZone.getDefault()), 2));
        } else {
            buf.append(GoalData.zeroPad(getMonthIn(TimeZone.getDefault()), 2)).append(sep)
                    .append(GoalData.zeroPad(getDayIn(TimeZone.getDefault()), 2));
        }
        StringBuffer withSeparator = buf.append(sep);
        Calendar zoned = Calendar.getInstance(TimeZone.getDefault());
        zoned.setTime(calendar.getTime());
        withSeparator.append(zoned.get(Calendar.YEAR));
        return buf.toString();
    }

    public final String formatTime() {
        StringBuffer buf = new StringBuffer();
        Calendar hourZoned = Calendar.getInstance(TimeZone.getDefault());
        hourZoned.setTime(calendar.getTime());
        StringBuffer withHour = buf.append(GoalData.zeroPad(hourZoned.get(Calendar.HOUR_OF_DAY), 2)).append(":");
        Calendar minuteZoned = Calendar.getInstance(TimeZone.getDefault());
        minuteZoned.setTime(calendar.getTime());
        return withHour.append(GoalData.zeroPad(minuteZoned.get(Calendar.MINUTE), 2)).toString();
    }

    public static String getMonthName(int month) {
        String[] MONTH_FULL_NAMES = {
            "January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"
        };
        // Shifts the 1-based month to an array index. Values outside 1..12, such as 0 or 13, give
        // an empty string.
        --month;
        return month >= 0 && month < 12 ? MONTH_FULL_NAMES[month] : "";
    }

    public final int getDaysInMonth() {
        int year = getYear();
        int month = getMonth();
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 1900 has 28
        // days in February and 2000 has 29.
        if (month == 2 && (year % 100 != 0 && year % 4 == 0 || year % 400 == 0)) {
            return 29;
        }
        return DAYS_IN_MONTH[month];
    }

    public final String formatDuration(CalendarDate to, String pattern) {
        // The absolute difference makes the operand order irrelevant. The difference is truncated
        // to whole seconds.
        double evaluated = (double) ((int) ((Math.abs(getTimeMillis() - to.getTimeMillis()) / (1000L))));
        StringBuffer dur = new StringBuffer();
        // Each unit is inserted at the front, so the text ends up with the largest unit first.
        // Example: 93784 seconds with pattern "dhms" yields 4s, 3m, 2h, 1d, which reads
        // "1d2h3m4s".
        if (pattern.indexOf('s') >= 0) {
            dur.insert(0, "s").insert(0, String.valueOf(((int) evaluated) % 60));
        }
        evaluated /= 60;
        if (pattern.indexOf('m') >= 0) {
            dur.insert(0, "m").insert(0, String.valueOf(((int) evaluated) % 60));
        }
        evaluated /= 60;
        // A unit missing from the pattern is dropped rather than carried into a smaller one. With
        // pattern "h", a 26-hour span shows "2h".
        if (pattern.indexOf('h') >= 0) {
            dur.insert(0, "h").insert(0, String.valueOf(((int) evaluated) % 24));
        }
        evaluated /= 24;
        if (pattern.indexOf('d') >= 0) {
            dur.insert(0, "d").insert(0, String.valueOf(((int) evaluated) % 7));
        }
        evaluated /= 7;
        // Weeks are not taken modulo anything, so they hold all of the remaining time.
        if (pattern.indexOf('w') >= 0) {
            dur.insert(0, "w").insert(0, String.valueOf((int) Math.floor(evaluated)));
        }
        return dur.toString();
    }
}
