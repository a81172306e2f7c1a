/*
 * A dial pad screen: twelve key cells append their character to txt_input_text, the delete image
 * trims it, and the floating button places a direct call to the typed number. Each text change
 * runs getSearchContacts, which filters MyApplication.array_contacts by phone-number substring and
 * shows either the matches in contacts_listview or the add-to-contacts row. GetContactsTask,
 * started from setview, fills that shared list on a background thread, so searches made before it
 * finishes use whatever list MyApplication.array_contacts referred to earlier. Tapping a match
 * opens ConformCallDialog, whose yes button places the call. The key cells, the delete image and
 * the call button play a click from a SoundPool that setview creates and onDestroyView releases.
 */
package pnumber.tracker.appcompany.contacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class CallDialFragment extends Fragment {
    /**
     * Used only by the call button's error log.
     */
    String TAG = "CallDialActivity ::";
    public static Activity call_dial_activity;
    /**
     * The twelve key cells take the clicks. The txt_number_* views below are found in setview but
     * get no listeners here.
     */
    RelativeLayout rel_number_1, rel_number_2, rel_number_3, rel_number_4,
            rel_number_5, rel_number_6, rel_number_7, rel_number_8,
            rel_number_9, rel_number_star, rel_number_0, rel_number_hash;

    TextView txt_number_1, txt_number_2, txt_number_3, txt_number_4,
            txt_number_5, txt_number_6, txt_number_7, txt_number_8,
            txt_number_9, txt_number_star, txt_number_0, txt_number_hash;

    /**
     * Static, so the layout found by the latest setview is reachable through the class without an
     * instance.
     */
    public static RelativeLayout rel_dial_pad_layout;
    EditText txt_input_text;
    ListView contacts_listview;
    ImageView img_delete_no;
    RelativeLayout rel_add_to_contacts, rel_contacts_list_layout;
    ImageView img_add_to_contact;
    TextView lbl_add_to_contact;
    LinearLayout btn_floating_call;
    /**
     * Cursor of the latest contact query, which GetContactsTask opens and closes on its worker
     * thread.
     */
    Cursor contacts;
    ContactsClass contacts_data;
    /**
     * Replaced on the UI thread by GetContactsTask's list and then sorted by name. Once loading
     * finishes it is the same instance as MyApplication.array_contacts, which is the list the
     * search reads.
     */
    ArrayList<ContactsClass> array_contacts = new ArrayList<ContactsClass>();
    /**
     * Current search matches. getSearchContacts clears and refills this one instance, publishes it
     * as MyApplication.array_contacts_search and hands it to each new ContactSearchingAdapter, so
     * list positions index straight into it.
     */
    ArrayList<ContactsClass> array_contacts_search = new ArrayList<ContactsClass>();
    /**
     * Default picture, decoded once in setview and given to every contact that has no photo or
     * whose photo fails to load. All such contacts share this one Bitmap.
     */
    Bitmap user_image;
    GetContactsTask get_contacts_task;
    ContactAdapter contacts_adapter;
    ContactSearchingAdapter contact_search_adapter;
    /**
     * Latest confirmation dialog. Its own buttons dismiss it through this field.
     */
    Dialog conform_dialog;
    String conform_dialog_header, conform_dialog_message;
    TextView conform_dialog_txt_header, conform_dialog_txt_message;
    Button conform_dialog_btn_no, conform_dialog_btn_yes;
    String selected_contact_no,selected_contact_name;
    /**
     * Sample id returned by sound_pool.load. It only has meaning for the pool that loaded it, so
     * every place that builds a new pool loads the sample again and stores the new id.
     */
    private int soundID;
    /**
     * is_button_sound starts true and the load listener only ever sets it true again. Only the
     * call button checks it.
     */
    boolean is_bg_custom = false, is_button_sound = true;
    SoundPool sound_pool;
    /**
     * Scratch copy of the field text, taken at the start of each key handler before the append.
     */
    String phonenumber;
    AudioManager audioManager;
    int counter;
    int[] soundIds;
    String custom_bg_path;
    Bitmap custom_bg;
    String static_bg_value;
    View rootView;
    ViewGroup myContainer;
    LayoutInflater myInflater;

    /**
     * Media-stream level, its maximum and their ratio, which is used as the click gain. setview
     * computes them once per view, not on each click.
     */
    float actVolume, maxVolume, volume;

    public CallDialFragment() {
        // Required empty public constructor
    }

    /**
     * Hides the soft keyboard if any activity view holds focus. It then inflates dialpad_view
     * without attaching it, because the fragment manager adds the returned view to container, and
     * wires that view in setview.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.dialpad_view, container, false);
        setview();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view makes a pool of its own in setview, so this one is released with its view.
        if (sound_pool != null) {
            sound_pool.release();
            sound_pool = null;
        }
    }

    /**
     * Finds every view, starts the contact load, prepares the click sound and sets all listeners,
     * in that order.
     */
    private void setview() {
        try {
            // The asset font is applied to the add-to-contacts label and to the input field.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "BEBAS__.ttf");

            rel_dial_pad_layout = rootView.findViewById(R.id.dial_pad_layout);
            rel_add_to_contacts = rootView.findViewById(R.id.dial_pad_add_to_contact_layout);
            img_add_to_contact = rootView.findViewById(R.id.dial_pad_add_to_contacts);
            lbl_add_to_contact = rootView.findViewById(R.id.dial_pad_lbl_add_to_contact);
            lbl_add_to_contact.setTypeface(font);

            rel_contacts_list_layout = rootView.findViewById(R.id.dial_pad_list_layout);
            contacts_listview = rootView.findViewById(R.id.dial_pad_contacts_listview);

            // Start state for an empty field: the add-to-contacts row shows and the match list is
            // hidden. getSearchContacts flips these two as matches come and go.
            rel_add_to_contacts.setVisibility(View.VISIBLE);
            contacts_listview.setVisibility(View.GONE);

            txt_input_text = rootView.findViewById(R.id.dial_pad_inputtext);
            txt_input_text.setTypeface(font);

            img_delete_no = rootView.findViewById(R.id.dial_pad_delete);

            rel_number_1 = rootView.findViewById(R.id.dial_pad_rel_no_1);
            rel_number_2 = rootView.findViewById(R.id.dial_pad_rel_no_2);
            rel_number_3 = rootView.findViewById(R.id.dial_pad_rel_no_3);
            rel_number_4 = rootView.findViewById(R.id.dial_pad_rel_no_4);
            rel_number_5 = rootView.findViewById(R.id.dial_pad_rel_no_5);
            rel_number_6 = rootView.findViewById(R.id.dial_pad_rel_no_6);
            rel_number_7 = rootView.findViewById(R.id.dial_pad_rel_no_7);
            rel_number_8 = rootView.findViewById(R.id.dial_pad_rel_no_8);
            rel_number_9 = rootView.findViewById(R.id.dial_pad_rel_no_9);
            rel_number_star = rootView.findViewById(R.id.dial_pad_rel_no_star);
            rel_number_0 = rootView.findViewById(R.id.dial_pad_rel_no_0);
            rel_number_hash = rootView.findViewById(R.id.dial_pad_rel_no_hash);

            txt_number_1 = rootView.findViewById(R.id.dial_pad_txt_no_1);
            txt_number_2 = rootView.findViewById(R.id.dial_pad_txt_no_2);
            txt_number_3 = rootView.findViewById(R.id.dial_pad_txt_no_3);
            txt_number_4 = rootView.findViewById(R.id.dial_pad_txt_no_4);
            txt_number_5 = rootView.findViewById(R.id.dial_pad_txt_no_5);
            txt_number_6 = rootView.findViewById(R.id.dial_pad_txt_no_6);
            txt_number_7 = rootView.findViewById(R.id.dial_pad_txt_no_7);
            txt_number_8 = rootView.findViewById(R.id.dial_pad_txt_no_8);
            txt_number_9 = rootView.findViewById(R.id.dial_pad_txt_no_9);
            txt_number_star = rootView.findViewById(R.id.dial_pad_txt_no_star);
            txt_number_0 = rootView.findViewById(R.id.dial_pad_txt_no_0);
            txt_number_hash = rootView.findViewById(R.id.dial_pad_txt_no_hash);

            btn_floating_call = rootView.findViewById(R.id.dial_floating_btn_call);

            user_image = BitmapFactory.decodeResource(getResources(), R.drawable.user);

            // Contacts are read on a background thread. array_contacts and
            // MyApplication.array_contacts are set only when that task finishes, not by the time
            // this line returns.
            get_contacts_task = new GetContactsTask();
            // execute runs doInBackground on a worker thread and onPostExecute back on the UI
            // thread. Each setview starts a new task with a fresh list.
            get_contacts_task.execute();

            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            actVolume = (float) audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = (float) audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Example: media volume 7 of a maximum of 15 gives 7 / 15 ≈ 0.47, which lies in the
            // 0.0 to 1.0 range that SoundPool.play expects.
            volume = actVolume / maxVolume;

            // While this activity is in front, the hardware volume keys change the music stream,
            // which is the same stream the click plays on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            counter = 0;
            // At most 10 streams play at once, all on the music stream. The last argument is the
            // sample-rate quality, where 0 is the default.
            sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            // load returns the id at once while decoding goes on in the background. onLoadComplete
            // reports when it is done.
            soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);

            // Sets is_button_sound on every completion, whatever status reports.
            sound_pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId,
                                           int status) {

                    is_button_sound = true;
                }
            });

            // Key 1. Every key handler takes the same steps: append the key's character, centre
            // the text, move the cursor to the end, then play the click. For example "55" becomes
            // "551" with the cursor at 3. setText fires the TextWatcher, so each press also reruns
            // the contact search.
            rel_number_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    // The empty branch gives the same text as appending to "", so both branches
                    // end with the old text plus the key.
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("1");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "1");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    // Moves the cursor after the last character, for example to index 3 for "551".
                    txt_input_text.setSelection(txt_input_text.getText().length());

                    // Plays the click at volume on both channels, with priority 1, no loop (0) and
                    // normal rate (1f). A null pool, such as the one onDestroyView leaves, is
                    // rebuilt and the sample reloaded before playing.
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Key 2, same steps as key 1.
            rel_number_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("2");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "2");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Key 3, same steps as key 1.
            rel_number_3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("3");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "3");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Key 4, same steps as key 1.
            rel_number_4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("4");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "4");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Key 5, same steps as key 1.
            rel_number_5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("5");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "5");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }

                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Key 6, same steps as key 1.
            rel_number_6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("6");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "6");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Key 7, same steps as key 1.
            rel_number_7.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("7");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "7");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Key 8, same steps as key 1.
            rel_number_8.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("8");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "8");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }

                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Key 9, same steps as key 1.
            rel_number_9.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("9");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "9");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Star key. Uri.encode leaves '*' as it is when the number is later sent in a call.
            rel_number_star.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("*");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "*");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Key 0. A leading 0 is kept as typed, so "" becomes "0".
            rel_number_0.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("0");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "0");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Hash key. When calling, Uri.encode turns '#' into "%23", so "*123#" is dialed
            // through "tel:*123%23" and '#' does not start a URI fragment.
            rel_number_hash.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    phonenumber = txt_input_text.getText().toString();
                    if (txt_input_text.getText().length() == 0) {
                        txt_input_text.setText("#");
                        txt_input_text.setGravity(Gravity.CENTER);
                    } else {
                        txt_input_text.setText(phonenumber + "#");
                        txt_input_text.setGravity(Gravity.CENTER);
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());
                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }

                }
            });

            // Removes the last character, for example "551" becomes "55". On an empty field
            // nothing changes but the click still plays. The new text also reruns the search.
            img_delete_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (txt_input_text.getText().length() != 0) {
                        txt_input_text.setText(txt_input_text.getText()
                                .toString().substring(0,
                                        txt_input_text.getText().length() - 1));
                    }
                    txt_input_text.setSelection(txt_input_text.getText().length());

                    if (sound_pool != null) {
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    } else {
                        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC,
                                0);
                        soundID = sound_pool.load(getActivity(), R.raw.buttonclick, 1);
                        sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                    }
                }
            });

            // Clears the whole field without a click. Returning false leaves the long press
            // unconsumed, so the ordinary click can still follow on release. That click then finds
            // the field empty and only plays the sound.
            img_delete_no.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    txt_input_text.setText("");
                    return false;
                }
            });

            // Places the call at once rather than opening the dialer, so it needs the CALL_PHONE
            // permission. Without it startActivity throws, the catch logs the error and the typed
            // number is kept.
            btn_floating_call.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (txt_input_text.getText().length() == 0) {
                        // An empty field gets only this toast, and the click sound still plays
                        // after it.
                        Toast.makeText(getActivity(), "Plese enter number!",
                                Toast.LENGTH_SHORT).show();
                    } else {

                        try {
                            // Uri.encode escapes everything except letters, digits and -_.!~*'(),
                            // so for example '+' becomes "%2B" and a space becomes "%20" inside
                            // the tel: URI.
                            Intent callIntent = new Intent(
                                    Intent.ACTION_CALL,
                                    Uri.parse("tel:"
                                            + Uri.encode(txt_input_text.getText().toString())));
                            startActivity(callIntent);
                            // The field is cleared only when the call activity started without an
                            // exception. Clearing it also reruns the search with an empty key.
                            txt_input_text.setText("");
                            txt_input_text.setSelection(txt_input_text.getText().length());
                        } catch (Exception e) {
                            Log.e(TAG, "error: " + e.getMessage(), e);
                        }
                    }

                    if (is_button_sound) {
                        if (sound_pool != null) {
                            sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                        } else {
                            sound_pool = new SoundPool(10,
                                    AudioManager.STREAM_MUSIC, 0);
                            soundID = sound_pool.load(getActivity(),
                                    R.raw.buttonclick, 1);
                            sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                        }
                    }

                }
            });

            // The insert intent carries the typed number, trimmed and kept in
            // MyApplication.add_contact_no, as the Insert.PHONE extra the contact editor reads.
            rel_add_to_contacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.add_contact_no = txt_input_text.getText().toString().trim();
                    Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, MyApplication.add_contact_no);
                    startActivity(intent);
                }
            });

            // Fires on every change of the field: key presses, delete, long-press clear and the
            // clear after a call.
            txt_input_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // s is the whole new text, not just the changed part, so the search always
                    // uses the full number typed so far.
                    getSearchContacts(String.valueOf(s));
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // position indexes array_contacts_search, the same list the current
            // ContactSearchingAdapter shows, so the tapped row maps to the contact at that index.
            contacts_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Name and number are trimmed again here. The name only fills the dialog text,
                    // and the number is what gets called.
                    selected_contact_name = array_contacts_search.get(position).contact_name.trim();
                    selected_contact_no = array_contacts_search.get(position).contact_phone_no.trim();
                    ConformCallDialog(selected_contact_name, selected_contact_no);
                }
            });
        } catch (Exception e){
            // Only prints the trace. Views wired before the failing step keep their listeners, and
            // the later ones get none.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the match list from MyApplication.array_contacts. A contact matches when its
     * trimmed, lower-cased phone number contains the lower-cased key. Matching uses the stored
     * text, so formatting counts: key "5550" finds "5550100" but not "555 0100". A contact with
     * several numbers can match once for each number.
     */
    private void getSearchContacts(String search_key) {
        try {
            // Cleared in place rather than replaced, because this same instance is shared with
            // MyApplication and with the current adapter.
            array_contacts_search.clear();
            // An empty key, for example after delete removes the last digit, leaves no matches and
            // so brings back the add-to-contacts row.
            if (search_key.length() > 0) {
                // Reads the shared list by index on the UI thread. Match order follows that list,
                // which is in name order once onPostExecute has sorted it.
                for (int i = 0; i < MyApplication.array_contacts.size(); i++) {
                    if (MyApplication.array_contacts.get(i).contact_phone_no.trim().toLowerCase()
                            .contains(search_key.toLowerCase())) {
                        array_contacts_search.add(MyApplication.array_contacts.get(i));
                    }
                }
            } else {
                array_contacts_search.clear();
            }

            Log.e("article search data size: ", Integer.toString(array_contacts_search.size()));
            MyApplication.array_contacts_search = array_contacts_search;
            // With matches, the list replaces the add-to-contacts row. A new adapter is built on
            // every text change rather than notifying the old one.
            if (array_contacts_search.size() > 0) {
                rel_add_to_contacts.setVisibility(View.GONE);
                contacts_listview.setVisibility(View.VISIBLE);
                contact_search_adapter = new ContactSearchingAdapter(getActivity(),
                        R.layout.dial_contacts_row1, array_contacts_search);
                contacts_listview.setAdapter(contact_search_adapter);
            } else {
                // With no matches, the add-to-contacts row returns so the typed number can be
                // saved.
                rel_add_to_contacts.setVisibility(View.VISIBLE);
                contacts_listview.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("updateGridViewWithSearchData ", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Loads every phone row from the contacts provider into a list of its own. The provider
     * returns one row per phone number, so a contact with two numbers appears twice. When done, the
     * loaded list is published as MyApplication.array_contacts, and onPostExecute makes it
     * array_contacts on the UI thread and sorts it. No adapter is refreshed from here.
     */
    public class GetContactsTask extends AsyncTask<String, Void, String> {
        // Taken on the UI thread when the task is made, since getActivity() is null once the
        // fragment is detached.
        Activity activity = getActivity();
        // A new list for each run, so running the task again does not duplicate entries, and no
        // list the UI thread reads is changed from the background thread.
        ArrayList<ContactsClass> loaded_contacts = new ArrayList<ContactsClass>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread and touches no views. It gets the content resolver from the
         * activity captured when the task was made.
         */
        @Override
        public String doInBackground(String... strings) {

            // A null projection, selection and sort order returns every column of every phone row,
            // in the provider's default order.
            contacts = activity.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    null, null, null);

            // Each row becomes one ContactsClass. Column indexes are looked up again for every
            // row.
            while (contacts.moveToNext()) {
                // Phone._ID is the id of this phone data row in the provider.
                String contactId = contacts
                        .getString(contacts
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                String name = contacts
                        .getString(contacts
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // This local hides the fragment's phonenumber field, so the dial handlers' scratch
                // value is not touched from this thread.
                String phonenumber = contacts
                        .getString(contacts
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String imageUri = contacts
                        .getString(contacts
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                // Photo choice: the full bitmap behind PHOTO_URI when there is one and it loads,
                // otherwise user_image. A failed load leaves bmp null, and the check below handles
                // that.
                Bitmap bmp = null;
                if (imageUri != null) {
                    try {
                        // Decodes the whole image on this thread for each contact with a photo, so
                        // loading time grows with the number of photos.
                        bmp = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),Uri.parse(imageUri));
                    } catch (FileNotFoundException e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    bmp = user_image;
                }

                // Covers both a load that threw and getBitmap returning null.
                if (bmp == null) {
                    bmp = user_image;
                }

                // contacts_data is a fragment field that gets a new object for every row. The list
                // keeps each of those objects.
                contacts_data = new ContactsClass();
                // Values are stored trimmed. The search and the list click trim them again. A
                // phone with no display name gets an empty name.
                contacts_data.contact_id = contactId.trim();
                contacts_data.contact_name = name == null ? "" : name.trim();
                contacts_data.contact_phone_no = phonenumber.trim();
                contacts_data.contact_image = bmp;
                loaded_contacts.add(contacts_data);
            }
            contacts.close();
            // This publishes the same instance that becomes array_contacts, not a copy.
            MyApplication.array_contacts = loaded_contacts;
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread. Up to this point array_contacts still holds the list it had
            // before this run.
            array_contacts = loaded_contacts;
            // Orders by contact_name using String.compareTo. This is case-sensitive, so for
            // example "Zed" sorts before "adam". Names are non-null here because GetContactsTask
            // stores each name trimmed, or empty when there is none.
            if(array_contacts.size() > 0) {
                Collections.sort(array_contacts, new Comparator<ContactsClass>() {
                    public int compare(ContactsClass one, ContactsClass other) {
                        return one.contact_name.compareTo(other.contact_name);
                    }
                });
            }
        }
    }

    /**
     * Builds a new untitled dialog on each call and sets its header to "Call" and its message to
     * the name, for example "Are you sure you want to call Ann ?". Yes calls phone_number and no
     * only dismisses. phone_number is final so the yes listener can capture it.
     */
    public void ConformCallDialog(String name, final String phone_number){
        conform_dialog=new Dialog(getActivity());
        // Has to come before setContentView, because requesting a window feature after the content
        // is set throws.
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dial_dialog_conform);

        conform_dialog_btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        conform_dialog_btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        conform_dialog_txt_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        conform_dialog_txt_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);

        conform_dialog_header = "Call";
        conform_dialog_message = "Are you sure you want to call " + name + " ?";
        conform_dialog_txt_header.setText(conform_dialog_header);
        conform_dialog_txt_message.setText(conform_dialog_message);

        conform_dialog_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_CALL needs the CALL_PHONE permission. The dialog is dismissed whether
                    // starting the call succeeds or throws.
                    getActivity().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(phone_number))));
                    conform_dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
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
