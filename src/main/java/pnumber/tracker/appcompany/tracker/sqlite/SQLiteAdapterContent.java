package pnumber.tracker.appcompany.tracker.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Installs the number-series database from the SQL script in the assets (one statement a line,
 * "--" comments) when it is not installed yet, and leaves it alone after that. Only reading the
 * script throws IOException, and that happens before the database is created.
 */
public class SQLiteAdapterContent {

    private static final String SCRIPT = "number_series.sql";

    public SQLiteAdapterContent(Context context) throws IOException {
        if (context.getDatabasePath(SQLiteAdapter.DATABASE_NAME).exists()) {
            return;
        }
        List<String> statements = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SCRIPT), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("--")) {
                    statements.add(line);
                }
            }
        } finally {
            reader.close();
        }
        SQLiteDatabase db = context.openOrCreateDatabase(SQLiteAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.beginTransaction();
        try {
            for (String statement : statements) {
                db.execSQL(statement);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
