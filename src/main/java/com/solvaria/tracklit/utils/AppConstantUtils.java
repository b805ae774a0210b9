/*
 * Holds app-wide constants: unit and currency labels, image folder and image-type names, ticket
 * and refill-order status codes, string keys, SQLite file names and three small mode codes.
 * Nothing here has behaviour; every member is a plain static field.
 */
package com.solvaria.tracklit.utils;

public class AppConstantUtils {
    public final static String KGS = "KG";
    public final static String PCS = "PC";
    public final static String CURRANCY = "Rs. ";
    public final static String TICKET_IMAGE = "TICKET_IMAGE";
    public final static String IMAGE_FOLDER = "/VraComplaintImage";
    public final static String IMAGE_TYPE_MACHINE = "Machine";
    public final static String IMAGE_TYPE_PLANOGRAM = "Planogram";
    public final static String IMAGE_TYPE_PROFILE = "Profile";
    public final static String COMPLAINT_SOURCE = "VRA";
    /**
     * These ticket codes are non-final statics, so any code can reassign them at runtime; the
     * numbers 1 to 4 are only their starting values.
     */
    public static int TICKET_STATUS_CREATED = 1;
    public static int TICKET_STATUS_INPROGRESS = 2;
    public static int TICKET_STATUS_PENDING = 3;
    public static int TICKET_STATUS_RESOLVED = 4;

    /**
     * Stays 0 until other code assigns it, since nothing in this class sets it.
     */
    public static double DEVICE_DENSITY = 0;
    /**
     * Each key string is identical to the name of its constant.
     */
    public static String PROFILE_ACTIVITY_KEY = "PROFILE_ACTIVITY_KEY";
    public static String CHANGEPLANOGRAM_SUMMARY_KEY = "CHANGEPLANOGRAM_SUMMARY_KEY";
    public static String MACHINE_STOCKCOUNT_KEY = "MACHINE_STOCKCOUNT_KEY";
    public static String ABOUT_KEY = "ABOUT_KEY";
    public static String COMPLAINT_KEY = "COMPLAINT_KEY";
    public static String CHANGE_PASSWORD_KEY = "CHANGE_PASSWORD_KEY";
    public static String LOGOUT_KEY = "LOGOUT_KEY";
    public static String LOGREPORT_KEY = "LOGREPORT_KEY";
    public static String UPLOAD_KEY = "UPLOAD_KEY";
    public static String UPLOAD_LOG_KEY = "UPLOAD_LOG_KEY";
    public static String TODAYSUMMARY_KEY = "TODAYSUMMARY_KEY";
    public static String SYNC_OFFLINE_SN_KEY = "SYNC_OFFLINE_SN_KEY";
    public static String IMEI = "IMEI";
    public static String versionNumber = "versionNumber";
    // Refillorder Status
    public static final int REFILLORDER_STATUS_INITIATED = 1;
    public static final int REFILLORDER_DOOR_OPENED = 2;
    public static final int REFILLORDER_DOOR_CLOSED = 3;
    public static final int REFILLORDER_FIANILIZED = 4;
    public static final int REFILLORDER_DELETE = 5;
    public static final String REFILLORDER_SOURCE_MACHINE = "Machine";
    public static final String REFILLORDER_SOURCE_APP = "App";
    /**
     * Digit limits: five digits before the decimal point for quantities, and three after it for
     * weights.
     */
    public static final int MAX_DIGITS_BEFORE_DECIMAL_QUANTITY = 5;
    public static final int MAX_DIGITS_AFTER_DECIMAL_WEIGHT = 3;




    //SQLite

    public static final String DB_NAME_SQLITE = "trackLitSqlite";

    /**
     * The zip and the .sqlite names are separate constants from DB_NAME_SQLITE and do not share
     * its letter case.
     */
    public static final String DB_PATH_ZIP = "trackLitSqlite.zip";

    public static final String DB_PATH_SQLITE = "tracklitSqlite.sqlite";



    /**
     * Three distinct codes, 0 to 2.
     */
    public static final int SQLite = 0;
    public static final int syncData = 1;
    public static final int WeightBased = 2;


}
