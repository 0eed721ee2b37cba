package com.quavivo.text.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers. Date texts are in the "yyyy-MM-dd HH:mm:ss" form the server uses.
 */
public class DateUtil {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The time the given number of hours from now, as a date text.
     */
    public static String getAddTime(int hours) {
        long end = System.currentTimeMillis() + hours * 3600L * 1000L;
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(new Date(end));
    }

    /**
     * Drops the seconds of a date text: "2017-05-01 12:30:00" gives "2017-05-01 12:30". Shorter
     * texts come back as they are.
     */
    public static String subStringTime(String time) {
        if (time == null || time.length() < DATE_TIME_PATTERN.length()) {
            return time;
        }
        return time.substring(0, time.length() - 3);
    }

    /**
     * Formats epoch milliseconds (given as text) with the pattern. Text that is not a number
     * throws NumberFormatException.
     */
    public static String millisConverToDate(String millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
    }

    /**
     * Epoch milliseconds of a date text, or 0 when it cannot be read.
     */
    public static long dateConverToMillis(String date) {
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Epoch milliseconds as a date text.
     */
    public static String millisParseTime(long millis) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A duration in milliseconds as "hours:minutes:seconds", without leading zeros, e.g. "1:5:9".
     */
    public String millisParseDateTime(long millis) {
        long seconds = millis / 1000;
        return seconds / 3600 + ":" + seconds % 3600 / 60 + ":" + seconds % 60;
    }
}
