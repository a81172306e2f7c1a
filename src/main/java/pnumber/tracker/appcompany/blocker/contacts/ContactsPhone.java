/*
 * Reads every phone-number row of the contacts provider, sorted by display name, into two parallel
 * lists and a list of display rows for a multiple-choice ListView. On Add, each ticked position is
 * looked up in those lists and passed to insert_no. insert_no opens the DataHelper database, skips
 * numbers already stored and inserts the rest, and then the activity finishes. A contact with
 * several numbers shows once per number.
 */
package pnumber.tracker.appcompany.blocker.contacts;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.blocker.sqlite.DataHelper;

/**
 * Lists the phone's contacts with a tick box each; Add stores the ticked ones in
 * black_listno_tbl_new, once each, and closes the screen.
 */
public class ContactsPhone extends AppCompatActivity {

    ListView listView;
    DataHelper data_helper;
    /**
     * Parallel to list_phoneno and to the adapter rows: index i in each refers to the same
     * provider row, which the Add handler depends on.
     */
    ArrayList<String> list_name = new ArrayList<>();
    ArrayList<String> list_phoneno = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_contacts_phone);
        data_helper = new DataHelper(this);

        ArrayList<String> rows = new ArrayList<>();
        // This queries the phone data table, so there is one row per number rather than one per
        // contact.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                String no = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                // A missing name becomes an empty string, and that empty string is stored as the
                // blocked entry's name.
                list_name.add(name == null ? "" : name);
                list_phoneno.add(no);
                // The row text has two lines, the name above the number, in the same position as
                // the two lists.
                rows.add((name == null ? "" : name) + "\n" + no);
            }
            cursor.close();
        }

        listView = findViewById(R.id.list);
        // Multiple choice mode makes getCheckedItemPositions track every tick for the Add button.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));

        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < list_phoneno.size(); i++) {
                    // SparseBooleanArray.get returns false for positions never touched, so only
                    // ticked rows are inserted.
                    if (checked.get(i)) {
                        insert_no(list_phoneno.get(i), list_name.get(i));
                    }
                }
                // The screen finishes even when nothing was ticked or an insert failed.
                finish();
            }
        });
    }

    /**
     * Adds a number once: a number already in black_listno_tbl_new is left as it is.
     */
    public void insert_no(String no, String name) {
        try {
            data_helper.open();
            // The duplicate check compares the phone_no string exactly, so a differently formatted
            // form of the same number is still added.
            if (data_helper.getRecordSet("SELECT id FROM black_listno_tbl_new WHERE phone_no=?", no).length() == 0) {
                // A NULL id lets SQLite assign the next INTEGER PRIMARY KEY value.
                data_helper.getWritableDatabase().execSQL(
                        "insert into black_listno_tbl_new(id, phone_no, name) values(NULL, ?, ?)", new Object[]{no, name});
            }
        } catch (Exception e) {
            // A database error only prints a stack trace, and the Add loop goes on with the next
            // number.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the database after each number, so every insert_no call
            // opens it again.
            data_helper.CloseDb();
        }
    }
}
