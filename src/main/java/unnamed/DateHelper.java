/*
 * Wraps a Calendar set to now or to a given Date, and derives date parts, a formatted date, month
 * names, month lengths and an elapsed-time string from it. formatDate takes its separator and
 * order from DateFormatSettings and reads the parts in the default time zone through fresh
 * Calendar copies.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateHelper {
    private Calendar calendar = Calendar.getInstance();
    /**
     * Index 0 is padding so a 1-based month indexes directly; February's leap day is added in
     * getDaysInMonth.
     */
    private static int[] DAYS_IN_MONTH = { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    
    public DateHelper() {
        super();
    }
    
    public DateHelper(final Date d) {
        this();
        this.calendar.setTime(d);
    }
    
    private long getTimeMillis() {
        return this.calendar.getTime().getTime();
    }
    
    public final int getDayOfMonth() {
        // Calendar field 5 is DAY_OF_MONTH.
        return this.calendar.get(5);
    }
    
    private int getDayOfMonthIn(final TimeZone tz) {
        // A separate Calendar reads the same instant in tz without changing the kept one.
        final Calendar newCal = Calendar.getInstance(tz);
        newCal.setTime(this.calendar.getTime());
        return newCal.get(5);
    }
    
    public final int getMonth() {
        // Field 2 is the zero-based MONTH, so adding 1 gives 1 to 12.
        return this.calendar.get(2) + 1;
    }
    
    private int getMonthIn(final TimeZone tz) {
        final Calendar newCal = Calendar.getInstance(tz);
        newCal.setTime(this.calendar.getTime());
        return newCal.get(2) + 1;
    }
    
    public final int getYear() {
        return this.calendar.get(1);
    }
    
    public final String formatDate() {
        DateFormatSettings.load();
        final String sep = DateFormatSettings.getSeparator();
        final int format = DateFormatSettings.getOrder();
        final StringBuffer parts = new StringBuffer(3);
        // Order 0 puts the day before the month; any other value puts the month first. The
        // unpadded year comes last.
        if (format == 0) {
            parts.append(GoalData.zeroPad(this.getDayOfMonthIn(TimeZone.getDefault()), 2)).append(sep).append(GoalData.zeroPad(this.getMonthIn(TimeZone.getDefault()), 2));
        }
        else {
            parts.append(GoalData.zeroPad(this.getMonthIn(TimeZone.getDefault()), 2)).append(sep).append(GoalData.zeroPad(this.getDayOfMonthIn(TimeZone.getDefault()), 2));
        }
        parts.append(sep);
        final Calendar tzCal = Calendar.getInstance(TimeZone.getDefault());
        tzCal.setTime(this.calendar.getTime());
        parts.append(tzCal.get(1));
        return parts.toString();
    }
    
    public static String getMonthName(int month) {
        final String[] monthNames = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
        // The pre-decrement turns the 1-based month into an array index; anything outside 1 to 12
        // gives "".
        if (--month >= 0 && month < 12) {
            return monthNames[month];
        }
        return "";
    }
    
    public final int getDaysInMonth() {
        final int year = this.getYear();
        final int month;
        // Leap rule: divisible by 4 but not by 100, or divisible by 400.
        if ((month = this.getMonth()) == 2 && ((year % 100 != 0 && year % 4 == 0) || year % 400 == 0)) {
            return 29;
        }
        return DateHelper.DAYS_IN_MONTH[month];
    }
    
    static {
        final String[] shortMonths = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
    }
    
    public final String formatDifference(final DateHelper other, final String mask) {
        // Trace for 90061 seconds with all five units in the mask: remainders of 1 second, 1
        // minute, 1 hour and 1 day, plus a floor of 0.149 weeks, give 0.0w1d1h1m1s. Each unit
        // wraps even when the larger unit is left out of the mask.
        double seconds = (int)(Math.abs(this.getTimeMillis() - other.getTimeMillis()) / 1000L);
        final StringBuffer format = new StringBuffer();
        if (mask.indexOf(115) >= 0) {
            format.insert(0, "s").insert(0, String.valueOf((int)seconds % 60));
        }
        seconds /= 60.0;
        if (mask.indexOf(109) >= 0) {
            format.insert(0, "m").insert(0, String.valueOf((int)seconds % 60));
        }
        seconds /= 60.0;
        if (mask.indexOf(104) >= 0) {
            format.insert(0, "h").insert(0, String.valueOf((int)seconds % 24));
        }
        seconds /= 24.0;
        if (mask.indexOf(100) >= 0) {
            format.insert(0, "d").insert(0, String.valueOf((int)seconds % 7));
        }
        seconds /= 7.0;
        if (mask.indexOf(119) >= 0) {
            format.insert(0, "w").insert(0, String.valueOf(Math.floor(seconds)));
        }
        return format.toString();
    }
}
