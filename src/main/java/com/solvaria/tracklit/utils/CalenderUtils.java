/*
 * Static helpers that turn the current time and incoming date strings into display forms and
 * compute date differences. Inputs come in three shapes: ISO "yyyy-MM-ddTHH:mm:ss", ISO with a
 * space in place of the T, and US "M/d/yyyy" with an optional time. Each parser picks its branch
 * by which separator the string contains. It splits out year, month and day, then maps the 1-based
 * month to a short name through getMonthAsShortString after subtracting one. Most methods catch
 * their own exceptions and fall back to 0, "" or the unchanged input, so callers get no error
 * signal.
 */
package com.solvaria.tracklit.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalenderUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_PATTERN_SATNDARD = "dd-MM-yyyy";
    public static final String DATE_STD_COMMON = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Same pattern as DATE_PATTERN; both are kept, so either name can be used.
     */
    public static final String DATE_STD_PATTERN = "yyyy-MM-dd";
    /**
     * Matched as a substring by DateTimeString; any input containing it yields an empty string.
     */
    private static final String DATE_INVALID = "1/1/0001";


    /**
     * Android's DateFormat.format reads the same SimpleDateFormat-style pattern letters, so
     * "yyyy-MM-dd" gives a result such as "2016-03-19".
     */
    public static String getCurrentDate() {
        return DateFormat.format(DATE_PATTERN, new java.util.Date()).toString();
    }

    public static String getCurrentDateStd() {
        return DateFormat.format(DATE_PATTERN_SATNDARD, new java.util.Date()).toString();
    }
    public static String getCurrentDateTime() {
        return DateFormat.format(DATE_STD_COMMON, new java.util.Date()).toString();
    }

    public static Date currentDate() {
        return new Date();
    }

    public static String GetOverDueDate(int months) {

        return DateFormat.format(DATE_PATTERN, new java.util.Date()).toString();

    }

    public static String GetDeliveryDate(int days) {

        return DateFormat.format(DATE_PATTERN_SATNDARD, new java.util.Date()).toString();

    }
    /**
     * Both strings must start with DATE_STD_COMMON; SimpleDateFormat.parse(String) reads from the
     * start and ignores trailing text such as ".29" fractional seconds. The long division
     * truncates before rounding, so 10:00:00 to 11:30:45 is 5445000 ms / 60000 = 90. The result is
     * negative when endDate is earlier, and it is 0 when either string fails to parse.
     */
    public static int getDiffInMins(String startDate, String endDate) {
        int minutes = 0;
        try {
            Calendar startcalendar = Calendar.getInstance();
            Calendar endcalendar = Calendar.getInstance();
            startcalendar.setTime(new SimpleDateFormat(DATE_STD_COMMON).parse(startDate));
            endcalendar.setTime(new SimpleDateFormat(DATE_STD_COMMON).parse(endDate));

            long difference = endcalendar.getTimeInMillis() - startcalendar.getTimeInMillis();
            minutes = Math.round(difference / DateUtils.MINUTE_IN_MILLIS);
        }catch (Exception e) {

        }
        return minutes;
    }

    public static String getDateToShow(String inputDate) {
        try {
            // Turning a space into T lets "2016-03-19 16:21:33" take the same ISO branch as
            // "2016-03-19T16:21:33". A US value with no dash also gets T in place of its spaces,
            // which is why the US-with-time branch below tests the unmodified inputDate.
            String date = inputDate.replace(" ", "T");
            // A dash selects the ISO branch, where the parts are ordered year-month-day. Output is
            // "day Mon, year".
            if (date.contains("-")) { // 2016-03-19T16:21:33
                if (date.contains("T")) {
                    String datePart = date.split("T")[0];
                    String mDate = datePart.split("-")[1];
                    int monthInt = StringUtils.getInt(mDate) - 1;
                    String monthString = getMonthAsShortString(monthInt);
                    inputDate = datePart.split("-")[2] + " " + monthString + ", "
                            + datePart.split("-")[0];
                } else if (date.contains("-")) {
                    String mDate = date.split("-")[1];
                    int monthInt = StringUtils.getInt(mDate) - 1;
                    String monthString = getMonthAsShortString(monthInt);
                    inputDate = date.split("-")[2] + " " + monthString + ", "
                            + date.split("-")[0];
                }
            } else if (inputDate.contains(" ")) { // 07/05/2016 07:14:35 AM
                String[] dateParts = inputDate.split(" ")[0].split("/");
                int monthInt = StringUtils.getInt(dateParts[0]) - 1;
                String monthString = getMonthAsShortString(monthInt);
                inputDate = dateParts[1] + " " + monthString + ", "
                        + dateParts[2];
            } else if (date.contains("/")) { // 3/19/2016
                String[] dateParts = date.split("/");
                int monthInt = StringUtils.getInt(dateParts[0]) - 1;
                String monthString = getMonthAsShortString(monthInt);
                inputDate = dateParts[1] + " " + monthString + ", "
                        + dateParts[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputDate;
    }

    /**
     * Each timestamp is floored to whole minutes since the epoch before subtracting. So 10:00:59
     * to 10:01:00 counts as 1, while 10:00:00 to 10:00:59 counts as 0. A null Date is caught and
     * gives 0.
     */
    public static long getDiffInMins(Date date1, Date date2) {
        long minutes = 0;
        try {
            long date1Minuts = date1.getTime() / DateUtils.MINUTE_IN_MILLIS;
            long date2Minuts = date2.getTime() / DateUtils.MINUTE_IN_MILLIS;
            minutes = date2Minuts - date1Minuts;
        }catch (Exception e) {

        }
        return minutes;
    }


    /**
     * Works like the string getDiffInMins but with DAY_IN_MILLIS, so partial days are dropped: a 1
     * day 23 hour gap gives 1. Unparsable input gives 0.
     */
    public static int getDiffBtwDatesInDays(String startDate, String endDate) {
        int days = 0;
        try {
            Calendar startcalendar = Calendar.getInstance();
            Calendar endcalendar = Calendar.getInstance();



            startcalendar.setTime(new SimpleDateFormat(DATE_STD_COMMON).parse(startDate));
            endcalendar.setTime(new SimpleDateFormat(DATE_STD_COMMON).parse(endDate));

            long difference = endcalendar.getTimeInMillis() - startcalendar.getTimeInMillis();
            days = Math.round(difference / DateUtils.DAY_IN_MILLIS);
        } catch (Exception e) {
        }
        return days;
    }

    /**
     * Example: "2016-03-17T14:38:03.29" gives "17 Mar, 2016", and "07/05/2016 07:14:35 AM" gives
     * "05 Jul, 2016". A null or "N/A" value returns "".
     */
    public static String dateMethod(String value) {

        try {

            String formatdate = "";
            String iyear = "", imonth = "", iday = "";
            if (value != null && !value.equals("N/A")) {
                if (value.contains(" ") && value.contains("-")){
                    value = value.replace(" ", "T");
                }
                if (value.contains("-")) {

                    // 2016-03-17T14:38:03.29
                    String[] datetime = value.split("T");
                    String datevalue = datetime[0];
                    String[] dateparts = datevalue.split("-");
                    iyear = dateparts[0];
                    imonth = dateparts[1];
                    iday = dateparts[2];

                } else if (value.contains("/")) {

                    // 07/05/2016 07:14:35 AM

                    String[] datetime = value.trim().split(" ");
                    String datevalue = datetime[0];
                    String[] dateparts = datevalue.split("/");
                    iyear = dateparts[2];
                    imonth = dateparts[0];
                    iday = dateparts[1];

                }
                // If neither separator matched, imonth is "" and getInt gives 0. The index becomes
                // -1, the month name is "", and substring(0, 3) throws. The catch then returns "".
                // A month outside 1..12 ends the same way.
                formatdate = iday + " " + getMonthAsShortString(getInt(imonth) - 1).substring(0, 3) + ", " + iyear;
            }

            return formatdate;


        } catch (Exception e) {
            return "";
        }

    }

    /**
     * formatTime receives the unmodified string, so only T-separated input produces a time.
     * "2016-03-17T14:38:03.29" gives "17 Mar, 2016 14:38". A space-separated value gives the date
     * followed by a trailing space.
     */
    public static String DateTimeString(String dateString) {
        if (dateString.contains(DATE_INVALID)) {
            return "";
        } else {
            return dateMethod(dateString) + " " + formatTime(dateString);
        }
    }

    /**
     * Parses like dateMethod but emits year/day/month, for example "2016-03-17T14:38:03" becomes
     * "2016/17/03". It has no try block, so a dashed value with fewer than three parts throws
     * ArrayIndexOutOfBoundsException to the caller. A value with neither separator returns "//".
     */
    public static String getDateForPrintSummary(String value) {


        String formatdate = "";
        String iyear = "", imonth = "", iday = "";

        if (value != null && !value.equals("N/A")) {
            if (value.contains(" ") && value.contains("-"))
                value = value.replace(" ", "T");


            if (value.contains("-")) {

                // 2016-03-17T14:38:03.29
                String[] datetime = value.split("T");
                String datevalue = datetime[0];
                String[] dateparts = datevalue.split("-");
                iyear = dateparts[0];
                imonth = dateparts[1];
                iday = dateparts[2];

            } else if (value.contains("/")) {

                // 07/05/2016 07:14:35 AM

                String[] datetime = value.trim().split(" ");
                String datevalue = datetime[0];
                String[] dateparts = datevalue.split("/");
                iyear = dateparts[2];
                imonth = dateparts[0];
                iday = dateparts[1];

            }
            formatdate = iyear + "/" + iday + "/" + imonth;

        }

        return formatdate;

    }

    /**
     * Expects a bare "yyyy-MM-dd" and reverses its fields: "2016-03-17" becomes "17-03-2016". Any
     * time suffix would stay attached to the day field.
     */
    public static String dateMethodSTD(String value) {

        String[] datetime = value.split("-");
        String iyear = datetime[0];
        String imonth = datetime[1];
        String iday = datetime[2];

        return iday + "-" + imonth + "-" + iyear;
    }

    /**
     * Returns the text after the first T cut to hours and minutes: "2016-03-17T14:38:03.29" gives
     * "14:38". A time with only one colon, such as "14:38", is returned whole. Null, empty or
     * T-less input gives "".
     */
    public static String formatTime(String value) {


        String formatime = "";
        if (!TextUtils.isEmpty(value)) {
            if (value.contains("T")) {

                String[] datetime = value.split("T");
                formatime = datetime[1];
                if (formatime.split(":").length > 2)
                    formatime = formatime.split(":")[0] + ":" + formatime.split(":")[1];
            }
        }
        return formatime;
    }

    /**
     * Drops everything from the first dot, so "12.7" gives 12. Non-numeric or out-of-int-range
     * text gives 0, as do null and "".
     */
    public static int getInt(String value) {
        int intValue = 0;
        if (value == null || value.equals("")) {
            return 0;
        }
        String integerPart = value;
        if (value.contains("."))
            integerPart = value.split("\\.")[0];
        try {
            intValue = Integer.parseInt(integerPart);
        } catch (Exception e) {
        }
        return intValue;
    }

    /**
     * Returns Date.toString() of local midnight on the parsed day, in the form "Thu Mar 17
     * 00:00:00 <zone> 2016", not a reformatted yyyy-MM-dd. Only ParseException is caught.
     */
    public static String formatDate(String dateString) {

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.parse(dateString).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateString(String dateString) {

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.parse(dateString).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static long getCurrentTimeInMilli() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Calendar.add clamps the day of month, so 31 March minus one month lands on the last day of
     * February. A negative argument moves forward in time.
     */
    public static long getPastMonthTimeInMilli(int pastmonth) {
        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.MONTH, -pastmonth);

        return calendar.getTimeInMillis();
    }

    public static String getCurrentDate_YYYY_MM_DD() {
        Date currentDate = new Date();
        // now format the date
        return new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
    }

    /**
     * Lowercases the text and then upper-cases the first letter of each space-separated word.
     * Every word, including the last, is followed by a space: "hELLO world" becomes "Hello World
     * ". Empty input, or two spaces in a row, gives an empty word, and substring(0, 1) on it
     * throws StringIndexOutOfBoundsException.
     */
    public static String Capitalize(String text) {
        text = text.toLowerCase();
        String words[] = text.split(" ");
        text = "";
        for (String orignal : words) {
            orignal = orignal.substring(0, 1).toUpperCase() + orignal.substring(1);
            text = text + orignal + " ";
        }
        return text;
    }


    /**
     * Case-sensitive mapping from a three-letter month name to its 1-based number as text. Unknown
     * names give "", and a null argument throws NullPointerException from the string switch.
     */
    public static String getMonthAsSNumberFromString(String month) {
        String noAsString = "";
        switch (month) {
            case "Jan":
                noAsString = "1";
                break;
            case "Feb":
                noAsString = "2";
                break;
            case "Mar":
                noAsString = "3";
                break;
            case "Apr":
                noAsString = "4";
                break;
            case "May":
                noAsString = "5";
                break;
            case "Jun":
                noAsString = "6";
                break;
            case "Jul":
                noAsString = "7";
                break;
            case "Aug":
                noAsString = "8";
                break;
            case "Sep":
                noAsString = "9";
                break;
            case "Oct":
                noAsString = "10";
                break;
            case "Nov":
                noAsString = "11";
                break;
            case "Dec":
                noAsString = "12";
                break;
        }
        return noAsString;
    }


    /**
     * Same branches as getDateToShow but without the space-to-T step and without logging. A
     * space-separated ISO value therefore takes the bare-date branch: "2016-03-19 16:21:33" yields
     * "19 16:21:33 Mar, 2016".
     */
    public static String formatDateToShow(String inputDate) {
        try {
            if (inputDate.contains("-")) { // 2016-03-19T16:21:33
                if (inputDate.contains("T")) {
                    String time = inputDate.split("T")[1];
                    String datePart = inputDate.split("T")[0];
                    String mDate = datePart.split("-")[1];
                    int monthInt = StringUtils.getInt(mDate) - 1;
                    String monthString = getMonthAsShortString(monthInt);
                    inputDate = datePart.split("-")[2] + " " + monthString + ", "
                            + datePart.split("-")[0];
                } else if (inputDate.contains("-")) {
                    String mDate = inputDate.split("-")[1];
                    int monthInt = StringUtils.getInt(mDate) - 1;
                    String monthString = getMonthAsShortString(monthInt);
                    inputDate = inputDate.split("-")[2] + " " + monthString + ", "
                            + inputDate.split("-")[0];
                }
            } else if (inputDate.contains(" ")) { // 07/05/2016 07:14:35 AM
                String time = inputDate.split(" ")[1];
                String[] dateParts = inputDate.split(" ")[0].split("/");
                int monthInt = StringUtils.getInt(dateParts[0]) - 1;
                String monthString = getMonthAsShortString(monthInt);
                inputDate = dateParts[1] + " " + monthString + ", "
                        + dateParts[2];
            } else if (inputDate.contains("/")) { // 3/19/2016
                String[] dateParts = inputDate.split("/");
                int monthInt = StringUtils.getInt(dateParts[0]) - 1;
                String monthString = getMonthAsShortString(monthInt);
                inputDate = dateParts[1] + " " + monthString + ", "
                        + dateParts[2];
            }
        } catch (Exception e) {
        }
        return inputDate;
    }

    /**
     * Matches formatDateToShow except the bare-date branch below, which puts the first dash field
     * before the month: "2016-03-19" becomes "2016 Mar, 19".
     */
    public static String GetDateToShow(String inputDate) {
        try {
            if (inputDate.contains("-")) { // 2016-03-19T16:21:33
                if (inputDate.contains("T")) {
                    String time = inputDate.split("T")[1];
                    String datePart = inputDate.split("T")[0];
                    String mDate = datePart.split("-")[1];
                    int monthInt = StringUtils.getInt(mDate) - 1;
                    String monthString = getMonthAsShortString(monthInt);
                    inputDate = datePart.split("-")[2] + " " + monthString + ", "
                            + datePart.split("-")[0];
                } else if (inputDate.contains("-")) {
                    String mDate = inputDate.split("-")[1];
                    int monthInt = StringUtils.getInt(mDate) - 1;
                    String monthString = getMonthAsShortString(monthInt);
                    inputDate = inputDate.split("-")[0] + " " + monthString + ", "
                            + inputDate.split("-")[2];
                }
            } else if (inputDate.contains(" ")) { // 07/05/2016 07:14:35 AM
                String time = inputDate.split(" ")[1];
                String[] dateParts = inputDate.split(" ")[0].split("/");
                int monthInt = StringUtils.getInt(dateParts[0]) - 1;
                String monthString = getMonthAsShortString(monthInt);
                inputDate = dateParts[1] + " " + monthString + ", "
                        + dateParts[2];
            } else if (inputDate.contains("/")) { // 3/19/2016
                String[] dateParts = inputDate.split("/");
                int monthInt = StringUtils.getInt(dateParts[0]) - 1;
                String monthString = getMonthAsShortString(monthInt);
                inputDate = dateParts[1] + " " + monthString + ", "
                        + dateParts[2];
            }
        } catch (Exception e) {
        }
        return inputDate;
    }

    public static String GetDateToShow(long millis) {
        String timeAgo = "";
        return timeAgo;
    }

    /**
     * Takes a 0-based month index, the Calendar.MONTH convention, which is why callers subtract
     * one from parsed month numbers. Any value outside 0..11 returns "".
     */
    public static String getMonthAsShortString(int month) {
        String monthStr = "";
        switch (month) {
            case 0:
                monthStr = "Jan";
                break;
            case 1:
                monthStr = "Feb";
                break;
            case 2:
                monthStr = "Mar";
                break;
            case 3:
                monthStr = "Apr";
                break;
            case 4:
                monthStr = "May";
                break;
            case 5:
                monthStr = "Jun";
                break;
            case 6:
                monthStr = "Jul";
                break;
            case 7:
                monthStr = "Aug";
                break;
            case 8:
                monthStr = "Sep";
                break;
            case 9:
                monthStr = "Oct";
                break;
            case 10:
                monthStr = "Nov";
                break;
            case 11:
                monthStr = "Dec";
                break;
        }
        return monthStr;
    }

}
