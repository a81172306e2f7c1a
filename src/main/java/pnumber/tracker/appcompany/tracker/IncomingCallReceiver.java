/*
 * Reacts to a phone-state broadcast by looking up the caller and showing a floating panel with the
 * caller's name, operator and region. onReceive opens the SQLite adapter, cleans the incoming
 * number and fetches the contact name. getCallDetails then builds the panel and picks a prefix of
 * the number. SearchProcess queries the adapter with that prefix and fills the panel, and
 * showToast keeps the panel on screen with a timer. These steps share state only through instance
 * fields, so they must run in this order within one onReceive call, and the adapter is closed in
 * onReceive's finally block once the chain returns.
 */
package pnumber.tracker.appcompany.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.blocker.MyApplication;
import pnumber.tracker.appcompany.tracker.sqlite.SQLiteAdapter;

public class IncomingCallReceiver extends BroadcastReceiver {
	String final_mobile_no, contact_no, mobile_no, contact_name;
	boolean incoming_calls,outgoing_calls;
	boolean is_call_from_pak,is_number_block;
	LayoutInflater toast_layout_inflater;
	SQLiteAdapter sqlite_adapter;
	Context mContext;
	/**
	 * Static, so the typeface loaded by the most recent broadcast is shared by every instance; it
	 * is loaded from assets again on each call.
	 */
	public static Typeface font_type;

	RelativeLayout custom_toast_main_layout;
	TextView txt_contact_name, txt_operator_name, txt_state_name, txt_country_name, txt_toast_message;
	public Toast custom_toast;
	View toast_layout;
	LinearLayout lin_toast_layout;
	int mono, icon_value, toast_show_time = 3000;
	String operator_name = "", state_name = "", notification_position_value;

	ArrayList<MobileNoFinderData> array_search;
	String search_no;
	Thread thread;
	CountDownTimer toast_timer;
	String latitude, longitude;


	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			mContext = context;
			// Both settings are read on every broadcast, so a change made in the settings takes
			// effect from the next call.
			incoming_calls = SettingActivity.getIncomingCallNotify(MyApplication.incoming_call_notify_key, mContext);
			notification_position_value = SettingActivity.getNotificationPosition(MyApplication.notification_position_key, mContext);
			sqlite_adapter = new SQLiteAdapter(mContext);
			// The adapter must be open before SearchProcess queries it; the finally block below
			// closes it after the whole chain has run.
			sqlite_adapter.openToRead();
			contact_name = "";
			// A missing incoming_number extra leaves this null, so trim throws and the catch below
			// ends the broadcast with no panel. Star and hash characters are stripped so they
			// cannot disturb the prefix checks or the contact lookup.
			mobile_no = intent.getStringExtra("incoming_number");
			mobile_no = mobile_no.trim();
			if (mobile_no.contains("*") || mobile_no.contains("#")) {
				mobile_no = mobile_no.replace("*", "");
				mobile_no = mobile_no.replace("#", "");
			}
			contact_no = intent.getStringExtra("incoming_number");
			contact_no = contact_no.trim();
			if (contact_no.contains("*") || contact_no.contains("#")) {
				contact_no = contact_no.replace("*", "");
				contact_no = contact_no.replace("#", "");
			}
			Uri lookupUri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(mobile_no));
			// The number is already part of the lookup URI, so no selection is needed
			Cursor cursor = mContext.getContentResolver().query(lookupUri,
					new String[]{ContactsContract.Contacts.DISPLAY_NAME},
					null, null, null);
			// Only the first matching contact's display name is taken. With no match, contact_name
			// stays empty and getCallDetails later shows Unknown.
			if (cursor.moveToFirst())
				contact_name = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

			cursor.close();
			contact_no = contact_no.replaceAll("\\s+", "");
			if (contact_no.contains("+91")) {
				contact_no = contact_no.substring(3, 13);
			} else if (contact_no.contains("+1")) {
				contact_no = contact_no.substring(2, 12);
			} else if (contact_no.contains("+001")) {
				contact_no = contact_no.substring(4, 14);
			} else if (contact_no.contains("+92")) {
				contact_no = contact_no.substring(3, 13);
			} else if (contact_no.substring(0, 2).contains("91")) {
				contact_no = contact_no.substring(2, 12);
			} else if (contact_no.substring(0, 2).contains("92")) {
				contact_no = contact_no.substring(2, 12);
			} else if (contact_no.substring(0, 1).contains("1")) {
				contact_no = contact_no.substring(1, 11);
			} else if (contact_no.substring(0, 3).contains("001")) {
				contact_no = contact_no.substring(3, 13);
			} else if (contact_no.substring(0, 1).contains("0")) {
				contact_no = contact_no.substring(1, 11);
			} else if (contact_no.substring(0, 1).contains("+")) {
				contact_no = contact_no.substring(1, 11);
			} else {
				contact_no = contact_no.substring(0, 10);
			}
			final_mobile_no = "";
			if (mobile_no.length() >= 10)
				final_mobile_no = mobile_no.substring(mobile_no.length() - 10);

			getCallDetails();

		} catch (Exception e) {

			// Any failure in the chain ends here, including an out-of-range substring on a short
			// number, and contact_name is reset to empty.
			e.printStackTrace();

			contact_name = "";
		} finally {
			sqlite_adapter.close();
		}
	}

	private void getCallDetails() {
		font_type = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-MEDIUM.TTF");

		toast_layout_inflater = LayoutInflater.from(mContext);
		toast_layout = toast_layout_inflater.inflate(R.layout.customtoast, null);
		// The panel starts hidden. SearchProcess makes it visible only when the lookup finds both
		// an operator and a region.
		toast_layout.setVisibility(View.GONE);

		custom_toast_main_layout = toast_layout
				.findViewById(R.id.custom_toast_layout);
		txt_contact_name = toast_layout
				.findViewById(R.id.toast_txt_contact_name);
		txt_operator_name = toast_layout
				.findViewById(R.id.toast_txt_operator_name);
		txt_state_name = toast_layout
				.findViewById(R.id.toast_txt_state_name);
		txt_country_name = toast_layout
				.findViewById(R.id.toast_txt_country_name);

		txt_contact_name.setVisibility(View.GONE);
		txt_contact_name.setTypeface(font_type);
		txt_operator_name.setTypeface(font_type);
		txt_state_name.setTypeface(font_type);
		txt_country_name.setTypeface(font_type);

		custom_toast = new Toast(mContext);

		// Close cancels the toast that is currently showing and the timer that would show it again.
		LinearLayout llClose = toast_layout.findViewById(R.id.ll_close);
		llClose.setOnClickListener(view -> {
			toast_timer.cancel();
			custom_toast.cancel();
		});

		// Position setting 0 pins the panel to the top, 1 to the vertical centre and 2 to the
		// bottom, each stretched to full width. Any other value keeps the Toast's default gravity.
		if (notification_position_value.equals("0")) {
			custom_toast
					.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);

		} else if (notification_position_value.equals("1")) {
			custom_toast
					.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);

		}
		
		if (notification_position_value.equals("2")) {
			custom_toast
					.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		}
		custom_toast.setView(toast_layout);

		// Both branches make the name visible; an empty name from the contact lookup becomes
		// Unknown.
		if (contact_name.length() > 0) {
			txt_contact_name.setVisibility(View.VISIBLE);
			txt_contact_name.setText(contact_name);
		} else {
			txt_contact_name.setVisibility(View.VISIBLE);
			contact_name = "Unknown";
			txt_contact_name.setText(contact_name);
		}

		// Picks the digits after the country prefix, which are then used to query the number
		// table. Plus-prefixed forms are checked first, then bare leading digits. Order matters
		// because contains matches anywhere, and the leading-0 check would also catch 001 if it
		// came first. Example: +919876543210 matches the first branch and gives search_no 9876,
		// while 03001234567 falls through to the leading-zero branch and gives 3001.
		if (mobile_no.contains("+91")) {
			is_call_from_pak = false;
			search_no = mobile_no.substring(3, 7);

		} else if (mobile_no.contains("+1")) {
			is_call_from_pak = false;
			search_no = mobile_no.substring(2, 5);

		} else if (mobile_no.contains("+001")) {
			is_call_from_pak = false;
			search_no = mobile_no.substring(4, 7);
		} else if (mobile_no.contains("+92")) {
			is_call_from_pak = true;
			search_no = mobile_no.substring(3, 6);
		} else if (mobile_no.substring(0, 2).contains("91")) {
			is_call_from_pak = false;
			search_no = mobile_no.substring(2, 6);
		} else if (mobile_no.substring(0, 2).contains("92")) {
			is_call_from_pak = true;
			search_no = mobile_no.substring(2, 5);
		} else if (mobile_no.substring(0, 1).contains("1")) {
			is_call_from_pak = false;
			search_no = mobile_no.substring(1, 4);
		} else if (mobile_no.substring(0, 3).contains("001")) {
			is_call_from_pak = false;
			search_no = mobile_no.substring(3, 6);
		} else if (mobile_no.substring(0, 1).contains("0")) {
			is_call_from_pak = false;
			search_no = mobile_no.substring(1, 5);
		} else if (mobile_no.substring(0, 1).contains("+")) {
			is_call_from_pak = false;
			search_no = mobile_no.substring(1, 5);
		} else {
			// With no recognised prefix the first four digits are used. A number shorter than the
			// slice makes substring throw, and the catch in onReceive handles it.
			search_no = mobile_no.substring(0, 4);
		}
		SearchProcess();
	}
	
	private void SearchProcess() {
		try{
			operator_name = "";
			state_name = "";

			// The cast assumes the adapter returns an ArrayList. A null or empty result leaves
			// operator and region empty and leads to the not-found branch.
			array_search = (ArrayList<MobileNoFinderData>) sqlite_adapter.getSearchNumberDetails(search_no);

			if (array_search != null && array_search.size() > 0) {
				// Each row overwrites the fields, so when several rows match, the last row's
				// values are the ones displayed.
				for (int i = 0; i < array_search.size(); i++) {

					mono = array_search.get(i).mobile_no;
					operator_name = array_search.get(i).operator_name.trim();
					state_name = array_search.get(i).state_name.trim();
					icon_value = array_search.get(i).icon_value;
					latitude = array_search.get(i).latitude.trim();
					longitude = array_search.get(i).longitude.trim();
				}
			}

			// The panel is shown only when both operator and region are non-empty; otherwise the
			// not-found message is used.
			if (operator_name.length() > 0 && state_name.length() > 0) {
				toast_layout.setVisibility(View.VISIBLE);
				is_call_from_pak = true;
				// search_no is reused here for the first two characters of the cleaned number. The
				// values 30 through 35 replace the database's operator and region with fixed
				// labels; for example, 3001234567 gives 30. Numbers starting with a plus or a
				// country code match none of these and keep the database values.
				search_no = (mobile_no.substring(0, 2)).trim();
				if (search_no.equals("30")) {
					operator_name = "Mobilink";
					state_name = "Pakistan";
				} else if (search_no.equals("31")) {
					operator_name = "ZONG";
					state_name = "Pakistan";
				} else if (search_no.equals("32")) {
					operator_name = "Warid";
					state_name = "Pakistan";
				} else if (search_no.equals("33")) {
					operator_name = "Ufone";
					state_name = "Pakistan";
				} else if (search_no.equals("34")) {
					operator_name = "Telenor";
					state_name = "Pakistan";
				} else if (search_no.equals("35")) {
					operator_name = "SCOM";
					state_name = "Pakistan";
				}

				txt_operator_name.setText(operator_name);

				txt_state_name.setText(state_name);

				// The panel is shown only when incoming-call notification is enabled and
				// is_number_block is false; the blocked case only writes a log line.
				if (incoming_calls) {
					if (is_number_block) {
						Log.e("Call Block receiver :", "Call not blocked...");
					} else {
						showToast();
					}
				}

			}
			else
			{
				// When nothing is found, the panel is hidden and, if notifications are on, a plain
				// short Toast is shown instead.
				toast_layout.setVisibility(View.GONE);
				if (incoming_calls)
					Toast.makeText(mContext, "Phone number not found", Toast.LENGTH_SHORT).show();
			}

		}catch (Exception e) {
			e.printStackTrace();
		}		
	}

	private void showToast() {
		try {
			// The timer runs 3000 ms with ticks every 2000 ms. It is kept in toast_timer so the
			// Close button can cancel it, and any exception from starting it is ignored.
			toast_timer = new ToastCountDownTimer(toast_show_time, 2000).start();
		} catch (Exception e) {
		}
	}
	
	// Re-shows the custom toast on every tick to keep it visible longer
	class ToastCountDownTimer extends CountDownTimer {

		ToastCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (null != custom_toast)
				custom_toast.show();
		}

		@Override
		public void onFinish() {
			// Showing once more at the end lets the Toast's own display time carry the panel past
			// the timer's end.
			if (null != custom_toast)
				custom_toast.show();
		}
	}
}
