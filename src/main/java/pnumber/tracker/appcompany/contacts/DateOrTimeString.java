package pnumber.tracker.appcompany.contacts;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Call log dates and times as shown in the lists, e.g. "17 Dec 2026" and "01:29 PM".
 */
public class DateOrTimeString {

    public static String getDateWithMonthName(long millis) {
        return new SimpleDateFormat("dd MMM yyyy").format(new Date(millis));
    }

    public static String getTimeString(long millis) {
        return new SimpleDateFormat("hh:mm a").format(new Date(millis));
    }
}
