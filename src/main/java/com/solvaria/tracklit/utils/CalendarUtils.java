/*
 * Formats and parses date strings for display, storage and comparison, using SimpleDateFormat with
 * the pattern constants declared at the top. Each method builds its own formatter on every call,
 * so no formatter state is shared between calls. Parse failures are printed and swallowed: the
 * two-argument getDateFromString returns the current moment instead, while the one-argument
 * version returns null. getDateTimeToShow chains into getDateToShow, which reorders the date part
 * and names the month through getMonthAsShortString.
 */
package com.solvaria.tracklit.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    public static final String PRINT_DATE_TIME_PATTERN = "MM/dd/yyyy hh:mm a";

    public static final String DATE_PATTERN_HISTORY = "dd-MM-yyyy'T'HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_PATTERN_TRACKLIT = "dd-MM-yyyy HH:mm";
    /**
     * kk is the 1 to 24 hour field, so midnight is written as 24 rather than 00.
     */
    public static final String DATE_STD_COMMON = "yyyy-MM-dd'T'kk:mm:ss";

    public static final String DATE_STD_PATTERN = "yyyy-MM-dd";
    public static final String DATE_STD_PATTERN_TIMESTAMP = "yyyy/MM/dd";

    /**
     * Strings containing 'T' are read as DATE_PATTERN and all others as DATE_STD_PATTERN;
     * "2015-06-18T13:07:56" prints as "06/18/2015 01:07 PM".
     */
    public static String getDateForPrint(String strdate) {
        Calendar c = Calendar.getInstance();

        if (strdate.contains("T")) {
            Date date = CalendarUtils.getDateFromString(strdate, DATE_PATTERN);
            c.setTime(date);
        } else {
            Date date = CalendarUtils.getDateFromString(strdate, DATE_STD_PATTERN);
            c.setTime(date);
        }
        SimpleDateFormat lLocalDateFormat = new SimpleDateFormat(PRINT_DATE_TIME_PATTERN);
        String formattedDate = lLocalDateFormat.format(c.getTimeInMillis());
        // The default locale may render the marker as "a.m." or "p.m."; either is normalised to AM
        // or PM.
        if (formattedDate.contains("a.m.")) {
            formattedDate = formattedDate.replace("a.m.", "AM");
        } else if (formattedDate.contains("p.m.")) {
            formattedDate = formattedDate.replace("p.m.", "PM");
        }
        return formattedDate;
    }

    /**
     * Gives the same yyyy-MM-dd output as getCurrentDate and getCurrentDateTimeCompare, in the
     * default time zone.
     */
    public static String getCurrentDate_YYYY_MM_DD() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(CalendarUtils.DATE_STD_PATTERN);
        return dateFormat.format(date);
    }

    /**
     * Slash-separated, as in "2015/06/18".
     */
    public static String getCurrentDate_TimeStamp() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(CalendarUtils.DATE_STD_PATTERN_TIMESTAMP);
        return dateFormat.format(date);
    }

    public static String getCurrentDateTime() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(CalendarUtils.DATE_STD_COMMON);
        return dateFormat.format(date);
    }

    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(CalendarUtils.DATE_STD_PATTERN);
        return dateFormat.format(date);
    }

    public static String getCurrentDateTimeCompare() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Rewrites a date string as "18 Jun, 2015" and appends " | HH:mm" when a time part exists; the
     * month number is looked up zero-based, so "06" becomes index 5.
     */
    public static String getDateToShow(String date) {
        String time = "";
        String day_month = date;
        try {

            if (date.contains("-")) {
                // if date will come as 2015-06-18T13:07:56, then split it by T
                if (date.contains("T")) {
                    // "2015-06-18T13:07:56" gives the time "13:07:56" and the date "18 Jun, 2015",
                    // and is returned as "18 Jun, 2015 | 13:07".
                    time = date.split("T")[1];
                    String datePart = date.split("T")[0];

                    day_month = datePart.split("-")[1];
                    int month = StringUtils.getInt(day_month);
                    day_month = datePart.split("-")[2] + " " + getMonthAsShortString(month - 1) + ", " + datePart.split("-")[0];
                } else if (date.contains("-")) {
                    day_month = date.split("-")[1];
                    int month = StringUtils.getInt(day_month);
                    day_month = date.split("-")[2] + " " + getMonthAsShortString(month - 1) + ", " + date.split("-")[0];
                }

            } else if (date.contains(" ")) {
                // A space means the "MM/dd/yyyy hh:mm" form, so "06/18/2015 01:07" becomes "18
                // Jun, 2015 | 01:07"; unlike the dash forms, the first slash field is the month.
                time = date.split(" ")[1];
                String datePart = date.split(" ")[0];

                day_month = datePart.split("/")[0];
                int month = StringUtils.getInt(day_month);
                day_month = datePart.split("/")[1] + " " + getMonthAsShortString(month - 1) + ", " + datePart.split("/")[2];
            } else if (date.contains("/")) {
                // A date alone, such as "06/18/2015", becomes "18 Jun, 2015".
                day_month = date.split("/")[0];
                int month = StringUtils.getInt(day_month);
                day_month = date.split("/")[1] + " " + getMonthAsShortString(month - 1) + ", " + date.split("/")[2];
            }

            // If a split throws before this line, the catch returns the input unchanged; a failure
            // in the time step returns the date part already rewritten.
            date = day_month;

            if (!time.equalsIgnoreCase("")) {
                date += " | " + time.split(":")[0] + ":" + time.split(":")[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Turns any DATE_PATTERN or DATE_STD_PATTERN string into a form like "18 Jun, 2015 01:07 PM".
     * It prints the value with PRINT_DATE_TIME_PATTERN, splits off the time and AM/PM, then lets
     * getDateToShow reorder the date part.
     */
    public static String getDateTimeToShow(String strdate) {

        Calendar c = Calendar.getInstance();

        if (strdate.contains("T")) {
            Date date = CalendarUtils.getDateFromString(strdate, DATE_PATTERN);
            c.setTime(date);
        } else {
            Date date = CalendarUtils.getDateFromString(strdate, DATE_STD_PATTERN);
            c.setTime(date);
        }

        SimpleDateFormat dateFormatLocal = new SimpleDateFormat(PRINT_DATE_TIME_PATTERN);
        strdate = dateFormatLocal.format(c.getTimeInMillis());

        if (strdate.contains("a.m.")) {
            strdate = strdate.replace("a.m.", "AM");
        } else if (strdate.contains("p.m.")) {
            strdate = strdate.replace("p.m.", "PM");
        }

        String time = "";

        // With "06/18/2015 01:07 PM", fields 1 and 2 give "01:07 PM" and field 0 gives
        // "06/18/2015"; that part has no space, so getDateToShow takes its slash branch.
        if (strdate.contains(" ")) {
            time = strdate.split(" ")[1] + " " + strdate.split(" ")[2];
            strdate = strdate.split(" ")[0];
        }

        // If strdate failed to parse, this shows the current time, since the two-argument parser
        // falls back to now.
        strdate = getDateToShow(strdate) + " " + time;
        return strdate;

    }

    /**
     * Compares calendar years only, and the gap must be greater than age: someone born in 2000
     * with age 18 gives false in 2018 and true in 2019, whatever the month.
     */
    public static boolean isUser1older(Date aDOB, int age) {
        boolean lFlag = false;
        Calendar lDob = Calendar.getInstance();
        lDob.setTime(aDOB);
        Calendar today = Calendar.getInstance();
        today.setTime(CalendarUtils.getDateFromString(CalendarUtils.getCurrentDate()));
        int curYear = today.get(Calendar.YEAR);
        int dobYear = lDob.get(Calendar.YEAR);
        int yearDiff;

        yearDiff = curYear - dobYear;

        if (yearDiff > age) {
            lFlag = true;
        }
        return lFlag;
    }

    /**
     * Returns null when the text does not match yyyy-MM-dd, and Calendar.setTime cannot take that
     * null.
     */
    public static Date getDateFromString(String strdate) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = null;
        try {
            date = simpledateformat.parse(strdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long getCurrentTimeInMilli() {
        return System.currentTimeMillis();
    }


    /**
     * Returns the whole gap in minutes: 2 h 5 min gives 125, and a negative gap gives a negative
     * value. Strings that fail to parse count as now.
     */
    public static int getDiffInMins(String start, String end) {

        int mins = 0;
        try {
            Calendar startTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();

            startTime.setTime(CalendarUtils.getDateFromString(start, DATE_STD_COMMON));
            endTime.setTime(CalendarUtils.getDateFromString(end, DATE_STD_COMMON));
            long milis1 = startTime.getTimeInMillis();
            long milis2 = endTime.getTimeInMillis();
            long diff = milis2 - milis1;

            // The division truncates toward zero, so 125 minutes 59 seconds gives 125; diffm
            // widens to float, and Math.round(float) yields the int.
            long diffm = diff / (60 * 1000);
            mins = Math.round(diffm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mins;
    }

    /**
     * Uses the default locale and returns the current moment, not null, when the text does not
     * match format.
     */
    public static Date getDateFromString(String targetDateText, String format) {

        Date date = new Date();
        SimpleDateFormat dateFormatLocal = new SimpleDateFormat(format);
        try {

            date = dateFormatLocal.parse(targetDateText);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getPreviousDate() {
        // Subtracts a fixed 86,400,000 ms, which fits in an int, then formats the result in local
        // time.
        Date yesterday = new Date(System.currentTimeMillis() - (1 * 24 * 60 * 60 * 1000));
        SimpleDateFormat dateFormat = new SimpleDateFormat(CalendarUtils.DATE_STD_PATTERN);
        return dateFormat.format(yesterday);
    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so (5, 0, 2024) gives "05-01-2024"; the year
     * is padded only when it is below 10.
     */
    public static String getOrderSummaryDate(int dayOfMonth, int monthOfYear, int year) {
        String _day = "", _month = "", _year = "";

        _day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
        monthOfYear = monthOfYear + 1;
        _month = monthOfYear < 10 ? "0" + monthOfYear : monthOfYear + "";
        _year = year < 10 ? "0" + year : year + "";

        return _day + "-" + _month + "-" + _year;
    }

    // Returns the number of whole days from end to start (start minus end)
    public static int getDiffBtwDatesInDays(String start, String end) {
        int days = 0;
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        // TextUtils.isEmpty guards against null before contains, and any time after 'T' is
        // dropped.
        if (!TextUtils.isEmpty(start) && start.contains("T")) {
            start = start.split("T")[0];
        }
        if (!TextUtils.isEmpty(end) && end.contains("T")) {
            end = end.split("T")[0];
        }
        // Both strings are read as dd-MM-yyyy HH:mm, and one that fails to parse counts as the
        // current moment.
        startTime.setTime(CalendarUtils.getDateFromString(start, DATE_PATTERN_TRACKLIT));
        endTime.setTime(CalendarUtils.getDateFromString(end, DATE_PATTERN_TRACKLIT));
        long milis1 = startTime.getTimeInMillis();
        long milis2 = endTime.getTimeInMillis();
        long diff = milis1 - milis2;
        // Integer division truncates: start "20-06-2015 10:00" and end "18-06-2015 12:00" are 46
        // hours apart, which gives 1.
        days = (int) (diff / (24 * 60 * 60 * 1000));
        System.out.println("Differnce in days" + days);
        return days;
    }


    /**
     * Returns epoch seconds for 23:59:59 today in local time. It formats now, keeps the date part,
     * appends the fixed time and parses the result back; on any exception it returns 0.
     */
    public static long getCurrentDateTimeStamp() {
        long timeInMilliseconds = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String todaysDate = formatter.format(now());
            String[] separated = null;
            if (todaysDate.contains(" ")) {
                separated = todaysDate.split(" ");
                todaysDate = separated[0];
            }

            todaysDate = todaysDate + " 23:59:59";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            Date mDate = sdf.parse(todaysDate);
            timeInMilliseconds = mDate.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (timeInMilliseconds / 1000);
    }

    private static Date now() {
        final Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }

    /**
     * Calendar.add rolls across month and year boundaries and goes back for negative days, so
     * DateByDay(-1) gives yesterday as yyyy-MM-dd.
     */
    public static String DateByDay(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(CalendarUtils.DATE_STD_PATTERN);
        return dateFormat.format(date);
    }


    /**
     * Returns the same value as getCurrentTimeInMilli.
     */
    public static long currentDateTime() {

        return System.currentTimeMillis();

    }

    /**
     * The index is zero-based like Calendar.MONTH, and values outside 0 to 11 give an empty
     * string.
     */
    public static String getMonthAsShortString(int month) {
        String shortMonth = "";
        switch (month) {
            case 0:
                shortMonth = "Jan";
                break;
            case 1:
                shortMonth = "Feb";
                break;
            case 2:
                shortMonth = "Mar";
                break;
            case 3:
                shortMonth = "Apr";
                break;
            case 4:
                shortMonth = "May";
                break;
            case 5:
                shortMonth = "Jun";
                break;
            case 6:
                shortMonth = "Jul";
                break;
            case 7:
                shortMonth = "Aug";
                break;
            case 8:
                shortMonth = "Sep";
                break;
            case 9:
                shortMonth = "Oct";
                break;
            case 10:
                shortMonth = "Nov";
                break;
            case 11:
                shortMonth = "Dec";
                break;
        }

        return shortMonth;
    }
}
