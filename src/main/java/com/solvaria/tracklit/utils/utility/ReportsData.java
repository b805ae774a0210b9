/*
 * Opens a local SQLite database through SQLiteOpenHelper and keeps a single report table. Each row
 * holds an id, a server time, a latitude, a longitude, an address and a distance. The public
 * column-name constants let other code build queries against that table.
 */
package com.solvaria.tracklit.utils.utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReportsData extends SQLiteOpenHelper {


    /**
     * This string is passed to SQLiteOpenHelper as the database name.
     */
    static String DATABASE_NAME = "distance_report";
    public static final String TABLE_NAME = "report";


    public static final String KEY_ID = "id";
    public static final String KEY_ServerTime = "server_dateTime";

    public static final String KEY_Latitude = "Latitude";
    public static final String KEY_Longitude = "Longitude";
    public static final String KEY_DISTANCE = "distance";
    public static final String KEY_ADDRESS = "address";

    /**
     * Raising this number makes onUpgrade run on the next open, and that drops every stored row.
     */
    public static final int DB_VERSION = 1;
    SQLiteDatabase dataBase;







    /**
     * SQLiteOpenHelper does not create the file yet; onCreate runs on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public ReportsData(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY aliases the SQLite rowid, so the id is filled in automatically
        // when an insert leaves it out. All other columns are TEXT, so comparisons on them are
        // string comparisons.
        String CREATE_REPORT_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_ServerTime + " TEXT,  "

                + KEY_Latitude + " TEXT, "
                + KEY_Longitude + " TEXT, "
                + KEY_ADDRESS + " TEXT,"
                + KEY_DISTANCE + " TEXT"


                + ")";
        db.execSQL(CREATE_REPORT_TABLE);
    }

    /**
     * The upgrade keeps no data: it drops the table and rebuilds the empty schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }


}
