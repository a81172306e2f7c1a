/*
 * Shows one row per call from a call log cursor, each with the call's date and time, its duration
 * in words and an icon for its type. getView moves the shared cursor to the row's position before
 * reading it, so the cursor must stay open while the list is shown. Rows reuse recycled views, so
 * each branch must rewrite everything it shows.
 */
package pnumber.tracker.appcompany.contacts.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.contacts.DateOrTimeString;

/**
 * this class is for creating call detail 
 *
 */
public class CallLogDetailAdapter extends BaseAdapter {
	/**
	 * Call log rows, read by position; a null cursor gives an empty list.
	 */
	Cursor cursor;
	Context mContext;


	public CallLogDetailAdapter(Context context, Cursor cursor ) {
		this.mContext = context;
		this.cursor = cursor;
	}


	public int getCount() {
		if (cursor != null) {
			return cursor.getCount();
		} else
			return 0;

	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Types follow CallLog.Calls: 1 incoming, 2 outgoing, 3 missed. Any other type, such as
	 * rejected or blocked, shows its date and duration with no icon.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as it is, so every branch below must set each field it shows,
		// or the previous call's values stay on screen.
		View view = convertView;

		try {
			if (convertView == null) {
				LayoutInflater li = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = li.inflate(R.layout.dial_each_call_log_detail, null);
			}
		} catch (Exception e) {
		}
		// All columns below come from this row; DATE, TYPE and DURATION are read as strings and
		// parsed, so a non-numeric value throws NumberFormatException.
		cursor.moveToPosition(position);
		long dateTime = Long.parseLong(cursor.getString(cursor
				.getColumnIndex(CallLog.Calls.DATE)));
		int type = Integer.parseInt(cursor.getString(cursor
				.getColumnIndex(CallLog.Calls.TYPE)));
		long callDuration = Long.parseLong(cursor.getString(cursor
				.getColumnIndex(CallLog.Calls.DURATION)));

		// Duration is in seconds and split into parts: 3725 gives 1 hour, 2 minutes and 5 seconds,
		// shown as "1 Hour 2 Min 5 Sec". A zero part is left out, so 60 gives just "1 Min ".
		long duration_hours = callDuration / 3600;
		long duration_minute = (callDuration % 3600) / 60;
		long duration_seconds = (callDuration % 3600) % 60;

		TextView textViewDateAndTime = view
				.findViewById(R.id.textViewCallLogDetailDateAndTime);
		TextView textViewDuration = view
				.findViewById(R.id.textViewCallLogDetailDuration);
		ImageView imageViewCallType = view
				.findViewById(R.id.imageViewCallLogDetailCallType);

		String duration = "";

		if (duration_hours > 0) {
			duration = duration_hours + " Hour ";
		}

		if (duration_minute > 0) {
			duration += duration_minute + " Min ";
		}

		if (duration_seconds > 0) {
			duration += duration_seconds + " Sec";
		}
		// "0:0" marks a zero-length call. Every branch below but the missed one shows it as
		// "Cancelled".
		if(duration.equalsIgnoreCase("")){
			duration="0:0";
		}

		// Each branch writes the same date and time text; only the duration text and the icon
		// differ.
		if (type == CallLog.Calls.INCOMING_TYPE) {
			textViewDateAndTime.setText(" " + DateOrTimeString.getDateWithMonthName(dateTime)+" "+ DateOrTimeString.getTimeString(dateTime));
			if(duration.equals("0:0"))
				duration="Cancelled";
			textViewDuration.setText(duration);
			imageViewCallType.setImageResource(R.drawable.insmall);
		}

		if (type == CallLog.Calls.OUTGOING_TYPE) {
			textViewDateAndTime.setText(" " + DateOrTimeString.getDateWithMonthName(dateTime)+" "+ DateOrTimeString.getTimeString(dateTime));
			if(duration.equals("0:0"))
				duration="Cancelled";
			textViewDuration.setText(duration);
			imageViewCallType.setImageResource(R.drawable.outsmall);
		}

		if (type == CallLog.Calls.MISSED_TYPE) {
			textViewDateAndTime.setText(" " + DateOrTimeString.getDateWithMonthName(dateTime)+" "+ DateOrTimeString.getTimeString(dateTime));
			textViewDuration.setText("Missed");
			imageViewCallType.setImageResource(R.drawable.miscallsmall);
		}

		if (type != CallLog.Calls.INCOMING_TYPE && type != CallLog.Calls.OUTGOING_TYPE && type != CallLog.Calls.MISSED_TYPE) {
			textViewDateAndTime.setText(" " + DateOrTimeString.getDateWithMonthName(dateTime)+" "+ DateOrTimeString.getTimeString(dateTime));
			if(duration.equals("0:0"))
				duration="Cancelled";
			textViewDuration.setText(duration);
			// The icon is cleared because a recycled row could still show the icon of the call it
			// held before.
			imageViewCallType.setImageDrawable(null);
		}
		return view;
	}

}
