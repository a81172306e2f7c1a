/*
 * Creates the three call blocker tables the first time call_blocker.db is opened, and keeps a
 * single SQLiteDatabase handle for callers. Callers call open before executeQuery or getRecordSet
 * and call CloseDb afterwards. Both query methods work through the handle that open stored.
 */
package pnumber.tracker.appcompany.blocker.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The call blocker's database: blocked numbers, blocked number patterns and missed calls.
 * getRecordSet returns one JSONObject per row, keyed by column name, with string values.
 */
public class DataHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "call_blocker.db";
    private static final int DATABASE_VERSION = 1;

    private SQLiteDatabase db;

    public DataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE black_listno_tbl_new (id INTEGER PRIMARY KEY, phone_no TEXT, name TEXT)");
        db.execSQL("CREATE TABLE patern_listno_tbl_new (id INTEGER PRIMARY KEY, patern_no TEXT, name TEXT)");
        db.execSQL("CREATE TABLE missed_listno_tbl (id INTEGER PRIMARY KEY, no TEXT, name TEXT)");
    }

    /**
     * With this empty upgrade, raising DATABASE_VERSION leaves existing tables and rows as they
     * are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // Stores the writable handle in db; executeQuery and getRecordSet read through it, so open
        // must come first.
        db = getWritableDatabase();
    }

    public void CloseDb() {
        // This closes the helper's open database, so open must be called again before any further
        // query.
        close();
    }

    public void executeQuery(String sql, Object... args) {
        db.execSQL(sql, args);
    }

    /**
     * Null columns come back as "".
     */
    public JSONArray getRecordSet(String sql, String... args) throws JSONException {
        JSONArray rows = new JSONArray();
        // Selection args bind to the ? placeholders in order, as CallReceiver does when it passes
        // the number to its pattern query.
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString returns numeric columns as text, so an id comes back as a string
                    // such as "3".
                    String value = cursor.getString(i);
                    // If a column name repeats in the select list, only its last value is kept,
                    // because put replaces the key.
                    row.put(cursor.getColumnName(i), value == null ? "" : value);
                }
                rows.put(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
