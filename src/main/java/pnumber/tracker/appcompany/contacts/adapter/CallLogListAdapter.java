/*
 * Lists call log entries from a cursor, one row per call, with a date header, the contact's name,
 * number and photo, the time, and a location or provider found from the number. Each getView
 * inflates a fresh row and moves the shared cursor: first to the row and, for rows after the
 * first, to the one above to compare days, and then back. The static contactList starts as one
 * "Unsaved" entry per call and gets a row's number inserted the first time a position beyond any
 * drawn before is shown. getContactsDetails runs a contact lookup for each row to fetch its photo.
 */
package pnumber.tracker.appcompany.contacts.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.contacts.DateOrTimeString;
import pnumber.tracker.appcompany.contacts.ServiceAndLocationFinder;

/*
 * this class is adapter of call logs history or call log list
 * 
 */

public class CallLogListAdapter extends BaseAdapter {
	private Context mContext;

	Cursor cursor;
	LayoutInflater inflater;

	int previosDate;
	int prevPos;

	/**
	 * Belongs to the class rather than an instance; each new adapter replaces it with a fresh
	 * list.
	 */
	public static ArrayList<String> contactList;

	/**
	 * Highest position whose number has been recorded in contactList; starting at -1 lets position
	 * 0 be recorded first.
	 */
	int lastPos = -1;

	public CallLogListAdapter(Context context, Cursor cursor) {
		contactList = new ArrayList<>();
		this.mContext = context;
		this.cursor = cursor;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// One "Unsaved" placeholder per call, so the list starts with as many entries as the
		// cursor has rows.
		for (int i = 0; i < cursor.getCount(); i++) {
			contactList.add("Unsaved");
		}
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

	public View getView(int position, View convertView, ViewGroup parent) {
		Typeface typeface=Typeface.createFromAsset(mContext.getAssets(), "BEBAS__.ttf");
		cursor.moveToPosition(position);
		long dateTime = Long.parseLong(cursor.getString(cursor
				.getColumnIndex(CallLog.Calls.DATE)));

		View currentDayViews;
		
		try {
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and convertView is not reused, so no field needs
			// clearing from an earlier row. If inflating fails, the recycled view is returned
			// unchanged.
			currentDayViews = li.inflate(R.layout.dial_each_call_log1, null);
		} catch (Exception e) {
			return convertView;
		}

		try {
			// The first row always shows a date header. It reads "Today" or "Yesterday" by
			// comparing year and day-of-year with the current date, or otherwise shows the full
			// date.
			if (position == 0) {
				final TextView textViewDateHeader = currentDayViews
						.findViewById(R.id.textViewDateHeader);
				textViewDateHeader.setTypeface(typeface);
				textViewDateHeader
				.setVisibility(View.VISIBLE);
				GregorianCalendar today = new GregorianCalendar();
				// Year times 1000 plus day of year gives one integer per calendar day, because day
				// of year never exceeds 366. For example, 5 March 2024 gives 2024065.
				int todays = today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR);
				// Stepping back through the calendar handles the change of year, so on 1 January
				// 2024 yesterday's key is 2023365.
				today.add(Calendar.DATE, -1);
				int yesterdays = today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR);
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTimeInMillis(dateTime);
				int currentDay = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
				
				if (todays == currentDay) {
					textViewDateHeader.setText("Today");
				} else {
					if (currentDay == yesterdays) {
						textViewDateHeader.setText("Yesterday");
					} else {
						textViewDateHeader.setText(DateOrTimeString
								.getDateWithMonthName(dateTime));
					}
				}
				textViewDateHeader.setTypeface(typeface);
				prevPos = position;
			} else {
				final TextView textViewDateHeader = currentDayViews
						.findViewById(R.id.textViewDateHeader);
				textViewDateHeader.setVisibility(View.GONE);
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTimeInMillis(dateTime);
				int currentDay = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
				
				// compare with the day of the previous row to decide whether a header is shown
				cursor.moveToPosition(position - 1);
				long previousDateTime = Long.parseLong(cursor.getString(cursor
						.getColumnIndex(CallLog.Calls.DATE)));
				cal = new GregorianCalendar();
				cal.setTimeInMillis(previousDateTime);
				previosDate = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);

				// Later rows show a header only when their date differs from the row above.
				if (currentDay != previosDate) {
					textViewDateHeader
							.setVisibility(View.VISIBLE);
					textViewDateHeader.setText(DateOrTimeString
							.getDateWithMonthName(dateTime));
					textViewDateHeader.setTypeface(typeface);
				}
				prevPos = position; 
			}

			// The comparison above left the cursor on the previous row, so it is moved back.
			// Without this, the name, number and type would come from the row above.
			cursor.moveToPosition(position);

			TextView textViewName = currentDayViews
					.findViewById(R.id.textViewName);
			textViewName.setTypeface(typeface);
			TextView textViewNumber = currentDayViews
					.findViewById(R.id.textViewNumber);
			textViewNumber.setTypeface(typeface);
			TextView textViewTime = currentDayViews
					.findViewById(R.id.textViewTimeLogs);
			textViewTime.setTypeface(typeface);
			TextView textViewCallLocation = currentDayViews
					.findViewById(R.id.textViewLocationLogs);
			ImageView imageViewCallType = currentDayViews
					.findViewById(R.id.imageViewCAllType);
			ImageView serviceProv = currentDayViews
					.findViewById(R.id.imageViewServiceProvider);

			TextView textViewService = currentDayViews
					.findViewById(R.id.txtServiceProvider);


			String name = cursor.getString(cursor
					.getColumnIndex(CallLog.Calls.CACHED_NAME));
			String number = cursor.getString(cursor
					.getColumnIndex(CallLog.Calls.NUMBER));
			int type = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex(CallLog.Calls.TYPE)));
			Long.parseLong(cursor.getString(cursor
					.getColumnIndex(CallLog.Calls.DURATION)));

			// Runs a contacts query each time a row is drawn.
			Bitmap photo = getContactsDetails(number);

			// Positions are recorded only when they grow past lastPos, so scrolling back up adds
			// nothing. add(position, ...) inserts rather than replaces, moving later placeholders
			// one place down.
			if(position > lastPos){
				contactList.add(position,number);
				lastPos = position;
			}

			if (name == null) {
				name = "Unsaved";
			}

			String timeForDetail = DateOrTimeString
					.getDateWithMonthName(dateTime)+" \n " +DateOrTimeString.getTimeString(dateTime);
			
			ServiceAndLocationFinder serviceAndLocationFinder = new ServiceAndLocationFinder();

			String trimmedlocation = "";

			// A number the finder recognises gets its location and subscriber text. Otherwise the
			// row shows a landline location followed by "Landline", or "Unknown Location".
			if (serviceAndLocationFinder.find(number)) {

				trimmedlocation = serviceAndLocationFinder.trimmedLocation;
				textViewService.setText(serviceAndLocationFinder.getSubsciber());
			}

			else {

				if (serviceAndLocationFinder.isLAndLineNumber(number)) {
					trimmedlocation = serviceAndLocationFinder.landLineLocation + " " + "Landline";
				} else {
					trimmedlocation = "Unknown Location";
				}

				// The toll-free check runs only when the finder did not recognise the number, and
				// it overrides the landline or unknown text. For example, "18001234567" starts
				// with 1800 and shows "Toll Free Number".
				if (number.length() >= 4) {
					String prefix = number.trim().substring(0, 4);

					if (prefix.equals("1800")) {
						trimmedlocation = "Toll Free Number";
					}
				}
			}
			
			textViewName.setText(name);
			textViewNumber.setText(number);
			serviceProv.setImageBitmap(photo);
			textViewTime.setText(timeForDetail);
			textViewCallLocation.setText(trimmedlocation);


			// Types other than incoming, outgoing and missed leave the icon as the freshly
			// inflated layout defines it.
			if (type == CallLog.Calls.INCOMING_TYPE) {
				imageViewCallType.setImageResource(R.drawable.insmall);
			}

			if (type == CallLog.Calls.OUTGOING_TYPE) {
				imageViewCallType.setImageResource(R.drawable.outsmall);
			}
			if (type == CallLog.Calls.MISSED_TYPE) {
				imageViewCallType.setImageResource(R.drawable.miscallsmall);
			}

		} catch (Exception e) {
		}

		return currentDayViews;
	}
	
	String remove(String a){
		int len = a.length();
		String b = "";
		if(a.charAt(0) == '+'){
			for(int i = 3; i < len; i++){
				b += a.charAt(i);
			}
		}
		else{
			for(int i = 1; i < len; i++)
				b += a.charAt(i);
		}
		
		return b;
	}
	
	/**
	 * Starts from the bundled user image and looks the number up in the contacts. For each match
	 * with a photo URI the photo is loaded, so the last such match wins, and a failed load keeps
	 * the image loaded before it.
	 */
	public Bitmap getContactsDetails(String phoneNumber) {
		Bitmap photo = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.user);

		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		Cursor c = mContext.getContentResolver().query(
				uri,
				null, null, null, null);

		while (c.moveToNext()) {

			String uriPrev = c.getString(c
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

			if (uriPrev != null) {

				try {
					photo = MediaStore.Images.Media
							.getBitmap(mContext.getContentResolver(),
									Uri.parse(uriPrev));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

		}
		// The lookup cursor is closed once all matches have been read.
		c.close();

		return photo;

	}

}
