/*
 * Shows the device call log newest first and lets the user act on an entry. onCreateView queries
 * CallLog.Calls into a cursor that CallLogListAdapter displays. A tap opens ShowCallLogsDetail for
 * the entry's number, and a long press opens a small dialog to call or text it. Both handlers find
 * the number by list position in the adapter's static contactList.
 */
package pnumber.tracker.appcompany.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.contacts.adapter.CallLogListAdapter;

public class FragmentCallLogs extends Fragment {

    ViewGroup myContainer;
    LayoutInflater myInflater;
    View rootView;
    LinearLayout layoutCallLogs, layoutResultTracker;

    /**
     * Sort clause for the call log query: the newest call comes first, ordered by the call's date
     * column.
     */
    final String sortOrder = "DATE DESC";
    ListView  listViewCallLogs;

    CallLogListAdapter callLogListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        myContainer = container;
        myInflater = inflater;

        rootView = inflater.inflate(R.layout.dial_show_call_logs, container, false);

        layoutCallLogs = rootView.findViewById(R.id.layoutCallLogs);
        listViewCallLogs = rootView.findViewById(R.id.listCallLogs);

        // The query runs on the main thread each time the view is created, and the adapter
        // receives the resulting cursor directly.
        Cursor managedCursor = getActivity().getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, null, null, sortOrder);

        callLogListAdapter = new CallLogListAdapter(getActivity(), managedCursor);
        listViewCallLogs.setAdapter(callLogListAdapter);

        registerForContextMenu(listViewCallLogs);

        listViewCallLogs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {

                // The position is used as an index into CallLogListAdapter.contactList, so that
                // list must hold one number per row in the cursor's order, or the wrong number is
                // opened.
                final String MobileNumber = CallLogListAdapter.contactList.get(position);

                Intent intent = new Intent(getActivity(), ShowCallLogsDetail.class);
                intent.putExtra("CONTACTNUMBER", MobileNumber);
                // The detail screen receives a single space as the name, so only the number
                // identifies the entry.
                intent.putExtra("CONTACTNAME", " ");
                getActivity().startActivity(intent);
            }
        });

        listViewCallLogs.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {

                final Dialog dialog = new Dialog(getActivity());
                // The font is loaded from assets again on every long press.
                Typeface type = Typeface.createFromAsset(getActivity().getAssets(),"BEBAS__.ttf");

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_custom_video_main);
                // A transparent ColorDrawable draws nothing, so only the layout's own background is
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);

                // FLAG_TRANSLUCENT_STATUS lets the dialog window draw under a translucent status
                // bar.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                LinearLayout lin_call = dialog.findViewById(R.id.lin_call);
                LinearLayout lin_sms = dialog.findViewById(R.id.lin_sms);

                TextView txt_title = dialog.findViewById(R.id.txt_titles);
                TextView txt_call = dialog.findViewById(R.id.txt_calls);
                TextView txt_message = dialog.findViewById(R.id.txt_messages);

                txt_call.setTypeface(type);
                txt_message.setTypeface(type);
                txt_title.setTypeface(type);

                lin_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is read at click time, using the position captured when the
                        // long press happened.
                        final String MobileNumber = CallLogListAdapter.contactList.get(position);
                        try {
                            // A failed call, for example when the permission is missing, is only
                            // logged; the dialog closes either way.
                            getActivity().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(MobileNumber))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });

                lin_sms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String MobileNumber = CallLogListAdapter.contactList.get(position);
                        Intent sms_intent = new Intent(Intent.ACTION_SENDTO);
                        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
                        // number, without sending anything.
                        sms_intent.setData(Uri.parse("smsto:" + Uri.encode(MobileNumber)));
                        startActivity(sms_intent);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true marks the long press as handled, so no normal item click follows
                // it.
                return true;
            }
        });
        return rootView;
    }
}
