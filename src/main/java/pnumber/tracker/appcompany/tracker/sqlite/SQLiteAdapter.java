/*
 * Opens the installed number-series file read-only and looks up rows by exact prefix.
 * getSearchNumberDetails runs GetSearchResultByMobileno and maps each row's six columns into a
 * MobileNoFinderData, closing the cursor even if a column is missing. Callers call openToRead
 * before querying and close afterwards.
 */
package pnumber.tracker.appcompany.tracker.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import pnumber.tracker.appcompany.tracker.MobileNoFinderData;

/**
 * Reads the number-series table that SQLiteAdapterContent installs. mobilenumber is an integer
 * column, so a prefix such as "0161" matches the row 161.
 */
public class SQLiteAdapter {

    /**
     * SQLiteAdapterContent uses the same name, and it must create this file before openToRead can
     * find it.
     */
    public static final String DATABASE_NAME = "number_series.db";
    public static final String TABLE_NAME = "number_series";

    private Context context;
    private SQLiteDatabase sqLiteDatabase;

    public SQLiteAdapter(Context context) {
        this.context = context;
    }

    public void openToRead() {
        // Opening with OPEN_READONLY and no create flag throws if the file does not exist yet.
        sqLiteDatabase = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Closes what openToRead opened; does nothing when it did not open. */
    public void close() {
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
    }

    public Cursor GetSearchResultByMobileno(String prefix) {
        // This is an exact equality match, not a LIKE search, so the caller must pass the prefix
        // already cut to length.
        return sqLiteDatabase.query(TABLE_NAME, null, "mobilenumber = ?", new String[]{prefix},
                null, null, null);
    }

    public List<MobileNoFinderData> getSearchNumberDetails(String prefix) {
        List<MobileNoFinderData> rows = new ArrayList<>();
        Cursor cursor = GetSearchResultByMobileno(prefix);
        try {
            while (cursor.moveToNext()) {
                MobileNoFinderData row = new MobileNoFinderData();
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, and
                // the finally block still closes the cursor.
                row.mobile_no = cursor.getInt(cursor.getColumnIndexOrThrow("mobilenumber"));
                row.operator_name = cursor.getString(cursor.getColumnIndexOrThrow("operatorname"));
                row.state_name = cursor.getString(cursor.getColumnIndexOrThrow("statename"));
                row.icon_value = cursor.getInt(cursor.getColumnIndexOrThrow("iconval"));
                // Latitude and longitude stay as the stored strings; the longitude column is named
                // lang.
                row.latitude = cursor.getString(cursor.getColumnIndexOrThrow("lat"));
                row.longitude = cursor.getString(cursor.getColumnIndexOrThrow("lang"));
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
