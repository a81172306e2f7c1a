/*
 * Lists the phone's contacts, filters them by the typed name and offers to call the one picked.
 * onCreateView inflates the layout and setview wires the views, then FillContacts starts
 * GetContactsTask, which reads the phone rows off the UI thread and posts the built list to
 * data_handler as message 0. The handler then sorts the list and shows it. Typing refilters
 * array_contacts into array_contacts_search and swaps adapters, and is_all_contacts_list records
 * which list the ListView holds so a tapped position is looked up in the right one. Both the
 * loaded list and the search list are also published through static fields of MyApplication.
 */
package pnumber.tracker.appcompany.contacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.blocker.MyApplication;
import pnumber.tracker.appcompany.contacts.adapter.ContactAdapter;
import pnumber.tracker.appcompany.contacts.adapter.ContactSearchingAdapter;
import pnumber.tracker.appcompany.contacts.classes.ContactsClass;

public class ContactFragment extends Fragment {

    View rootView;
    LayoutInflater myInflater;
    ViewGroup myContainer;
    String TAG = "MainActivity ::";

    ListView contacts_listview;
    EditText et_input_text;
    TextView txt_no_contacts;

    public static Activity main_activity;
    ContactAdapter contacts_adapter;
    ContactsClass contacts_data;

    Bitmap user_image;

    ArrayList<ContactsClass> array_contacts = new ArrayList<ContactsClass>();
    ArrayList<ContactsClass> array_contacts_search = new ArrayList<ContactsClass>();
    ContactSearchingAdapter contact_search_adapter;

    String selected_contact_name, selected_contact_no;

    GetContactsTask get_contacts_task;
    Cursor contacts;

    Dialog conform_dialog;
    Button conform_dialog_btn_yes, conform_dialog_btn_no;
    TextView conform_dialog_txt_header, conform_dialog_txt_message;
    String conform_dialog_header, conform_dialog_message;


    /**
     * True while the ListView holds the full list through ContactAdapter, false while it holds
     * search matches through ContactSearchingAdapter; the click listener relies on this flag
     * matching the adapter in place.
     */
    boolean is_all_contacts_list = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.dial_fragment_contacts,container,false);
        // Must run after the inflate, since every findViewById in setview reads from rootView.
        setview();
        return rootView;
    }

    private void setview() {
        try {
            // A missing font asset throws here, and the catch below then skips the rest of the
            // setup, including the contact load.
            Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "BEBAS__.ttf");
            txt_no_contacts = rootView.findViewById(R.id.dial_txt_no_contacts);

            txt_no_contacts.setVisibility(View.GONE);
            contacts_listview = rootView.findViewById(R.id.dial_contacts_listview);
            et_input_text = rootView.findViewById(R.id.add_contact_et_name);
            et_input_text.setTypeface(type);
            // Decoded before FillContacts because the background task gives this bitmap to every
            // contact without a usable photo; moving it after the load could leave those contacts
            // with a null image.
            user_image = BitmapFactory.decodeResource(getResources(), R.drawable.user);
            FillContacts();
            et_input_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke rebuilds the match list and a new adapter from scratch, with
                    // no delay between keystrokes.
                    getSearchContacts(String.valueOf(s));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            contacts_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The position indexes whichever list the current adapter shows; the full list
                    // is sorted by name in the handler, so taps pick from that sorted order.
                    ContactsClass picked = is_all_contacts_list ? array_contacts.get(position) : array_contacts_search.get(position);
                    ConformCallDialog(picked.contact_name, picked.contact_phone_no);
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Matching is a case-insensitive substring test of the trimmed contact name against the
     * untrimmed search text. Typing "an" keeps "Anna" and "Dan", while " an" with a leading space
     * keeps only names such as "Mary Ann" that have a space before "an".
     */
    private void getSearchContacts(String text_search_text) {
        try {
            // The same list object is cleared and refilled on each call, so
            // MyApplication.array_contacts_search and the search adapter see the current matches.
            array_contacts_search.clear();
            if (text_search_text.length() > 0) {
                // If the background load has not delivered yet, array_contacts is still the empty
                // initial list and nothing matches.
                for (int i = 0; i < array_contacts.size(); i++) {
                    if (array_contacts.get(i).contact_name.trim().toLowerCase().contains(text_search_text.toLowerCase())) {
                        array_contacts_search.add(array_contacts.get(i));
                    }
                }
            } else {
                array_contacts_search.clear();
            }

            Log.e("article search data size: ", Integer.toString(array_contacts_search.size()));
            MyApplication.array_contacts_search = array_contacts_search;
            // An empty query and a query with no matches are handled alike: both go back to the
            // full list through a fresh ContactAdapter, so "no matches" looks the same as "no
            // filter".
            if (array_contacts_search.size() > 0) {
                is_all_contacts_list = false;
                contact_search_adapter = new ContactSearchingAdapter(getActivity(), R.layout.dial_contacts_row1, array_contacts_search);
                contacts_listview.setAdapter(contact_search_adapter);
            } else {
                Log.e(TAG, "Blank Edittext...");
                is_all_contacts_list = true;
                contacts_adapter = new ContactAdapter(getActivity(), R.layout.dial_contacts_row1, array_contacts);
                contacts_listview.setAdapter(contacts_adapter);
            }
        }
        catch (Exception e) {
            Log.e("updateGridViewWithSearchData ", e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * Each call starts a new task; its result reaches the UI only through data_handler, not
     * through onPostExecute.
     */
    private void FillContacts() {
        get_contacts_task = new GetContactsTask();
        get_contacts_task.execute();
    }



    /**
     * Made with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment, which is the main thread; the background task posts here to get its
     * list back onto the UI.
     */
    private Handler data_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "All Download Succeeed...");
                    // The loaded list is handed over here, on this thread, so a list an adapter
                    // shows is never changed from the background thread.
                    array_contacts = (ArrayList<ContactsClass>) msg.obj;
                    if (array_contacts.size() > 0) {
                        // Sorting in place also reorders the list that
                        // MyApplication.array_contacts points to, because the task stored that
                        // same object there.
                        Collections.sort(array_contacts, new Comparator<ContactsClass>() {
                            @Override
                            public int compare(ContactsClass first_contact, ContactsClass next_contact) {
                                // compareTo is case-sensitive, so names starting with an
                                // upper-case letter sort before lower-case ones: "Zoe" comes
                                // before "adam". The name is never null here, because the task
                                // turns a null name into "".
                                return first_contact.contact_name.compareTo(next_contact.contact_name);
                            }
                        });
                        is_all_contacts_list = true;
                        txt_no_contacts.setVisibility(View.GONE);
                        contacts_adapter = new ContactAdapter(getActivity(), R.layout.dial_contacts_row1, array_contacts);
                        contacts_listview.setAdapter(contacts_adapter);
                    } else {
                        // Only the empty-list label is shown; the adapter is left as it was.
                        txt_no_contacts.setVisibility(View.VISIBLE);
                    }
                    break;

                // The task only posts 0, so 99 and any other code fall through without effect.
                case 99:
                    break;

                default:
                    break;
            }

        }
    };


    /**
     * Only doInBackground does any work. The String parameter and result are unused, and the list
     * is handed back through data_handler rather than through onPostExecute.
     */
    public class GetContactsTask extends AsyncTask<String,Void, String> {
        // Taken on the UI thread when the task is made, since getActivity() is null once the
        // fragment is detached.
        Activity activity = getActivity();

        @Override
        protected void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            Bitmap img;
            ArrayList<ContactsClass> loaded_contacts = new ArrayList<ContactsClass>();
            // The query reads phone rows rather than contacts, so a contact with two numbers
            // appears twice, once per number. The null projection fetches every column.
            contacts = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            while (contacts.moveToNext()) {
                String strContactId = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                String strContactName = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String strContactNo = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String image_uri = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

                // A contact with a photo gets its own full-size bitmap in memory, while contacts
                // without a photo share the single user_image object.
                if (image_uri != null) {
                    try {
                        img = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.parse(image_uri));
                    }
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                        img = null;
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        img = null;
                    }
                }
                else {
                    img = user_image;
                }

                // Covers a getBitmap failure with either caught exception, so each entry ends with
                // an image unless user_image itself is null.
                if (img == null) {
                    try {
                        img = user_image;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // contacts and contacts_data are fields written on this background thread; each
                // pass of the loop replaces contacts_data with a new object before adding it.
                contacts_data = new ContactsClass();
                contacts_data.contact_id = strContactId.trim();
                // A phone with no display name gets an empty name.
                contacts_data.contact_name = strContactName == null ? "" : strContactName.trim();
                contacts_data.contact_phone_no = strContactNo.trim();
                contacts_data.contact_image = img;
                loaded_contacts.add(contacts_data);
            }
            contacts.close();
            // Stored before the message is sent, so MyApplication.array_contacts can be read
            // unsorted until the handler sorts this same list.
            MyApplication.array_contacts = loaded_contacts;
            // Message 0 tells the handler to take the list, sort it and show it.
            data_handler.sendMessage(data_handler.obtainMessage(0, loaded_contacts));
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
        }
    }






    /**
     * Builds a fresh dialog on each tap and overwrites the conform_dialog fields with it; the
     * button listeners dismiss the dialog through the field, not through a local variable.
     */
    public void ConformCallDialog(String person,final String phone_number) {
        conform_dialog = new Dialog(getActivity());
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dial_dialog_conform);
        conform_dialog_btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        conform_dialog_btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        conform_dialog_txt_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        conform_dialog_txt_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);

        conform_dialog_header = "Call";
        conform_dialog_message = "Are you sure you want to call " + person + " ?";

        conform_dialog_txt_header.setText(conform_dialog_header);
        conform_dialog_txt_message.setText(conform_dialog_message);

        conform_dialog_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission, and a refusal
                    // or other failure is caught, with the dialog closed either way. Uri.encode
                    // escapes characters such as spaces and '#', so the number reaches the dialer
                    // as one tel: value.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(phone_number))));
                    conform_dialog.dismiss();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    conform_dialog.dismiss();
                }
            }
        });
        conform_dialog_btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }
}
