package pnumber.tracker.appcompany.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's call log and phone contacts for the tests: tables named by the provider columns the
 * app reads, queried with the app's own selection and sort order.
 */
public class DeviceProvider extends ContentProvider {
    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    /** Every cursor a phone lookup handed out, so a test can see that each was closed. */
    final List<Cursor> lookups = new ArrayList<>();

    /** Each row: number, date, duration, type, cached name. */
    public static void calls(Object[]... rows) {
        DeviceProvider p = Robolectric.setupContentProvider(DeviceProvider.class, CallLog.AUTHORITY);
        for (Object[] row : rows) {
            p.db.execSQL("insert into calls(number, date, duration, type, name) values (?, ?, ?, ?, ?)", row);
        }
    }

    /** Name, number, name, number, ... */
    public static DeviceProvider contacts(String... nameAndNumber) {
        DeviceProvider p = Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
        for (int i = 0; i < nameAndNumber.length; i += 2) {
            p.db.execSQL("insert into phones(display_name, data1) values (?, ?)",
                    new Object[]{nameAndNumber[i], nameAndNumber[i + 1]});
        }
        return p;
    }

    @Override
    public boolean onCreate() {
        db.execSQL("create table calls(_id integer primary key, number text, date integer, duration integer, type integer, name text)");
        db.execSQL("create table phones(_id integer primary key, display_name text, data1 text, photo_uri text)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }
        if ("phone_lookup".equals(uri.getPathSegments().get(0))) {
            Cursor lookup = db.query("phones", projection, "data1 = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
            lookups.add(lookup);
            return lookup;
        }
        return db.query("phones", projection, selection, args, null, null, sortOrder);
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
