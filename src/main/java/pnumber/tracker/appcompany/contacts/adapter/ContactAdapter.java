/*
 * Binds a list of ContactsClass records to contact rows, using a view holder kept in each row's
 * tag. getView fills in the name, number and photo of the record at the position and attaches two
 * click handlers. Tapping the text area starts a phone call to the number. Tapping the info image
 * puts the photo in Util.savebitmap and opens UserInfo with the name and number as extras. The
 * list passed in is kept by reference, not copied.
 */
package pnumber.tracker.appcompany.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.Util;
import pnumber.tracker.appcompany.contacts.UserInfo;
import pnumber.tracker.appcompany.contacts.classes.ContactsClass;

public class ContactAdapter extends BaseAdapter {

	private ArrayList<ContactsClass> array_class = new ArrayList<ContactsClass>();
	public LayoutInflater mInflater;
	/**
	 * Overwritten by each getView; the click handlers capture final locals instead, so they keep
	 * the contact of the row they were bound for.
	 */
	private ContactsClass class_data;
	private Context context;

	public ContactAdapter(Context context, int resource,
			ArrayList<ContactsClass> data) {
		try {
			this.context = context;
			array_class = data;

			mInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getCount() {
		return array_class.size();
	}

	public ContactsClass getItem(int position) {
		return array_class.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds a row's views, so they are found once when the row is inflated and reused when it is
	 * recycled.
	 */
	public class ViewHolder {
		public TextView txt_contact_name;
		public TextView txt_contact_phone_no;
		public CircleImageView img_user;
		public CircleImageView img_user_info;
		public LinearLayout layout;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			// The font is set only when a row is created; recycled rows keep it.
			Typeface typeface=Typeface.createFromAsset(context.getAssets(), "BEBAS__.ttf");
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.dial_contacts_row1,
					null);

			holder.txt_contact_name = convertView
					.findViewById(R.id.contact_row_txt_name);
			holder.txt_contact_name.setTypeface(typeface);
			

			holder.txt_contact_phone_no = convertView
					.findViewById(R.id.contact_row_txt_phone_no);
			holder.txt_contact_phone_no.setTypeface(typeface);

			holder.img_user = convertView
					.findViewById(R.id.contact_row_user_image);

			holder.img_user_info = convertView
					.findViewById(R.id.contact_row_user_info);

			holder.layout = convertView
					.findViewById(R.id.contact_row_text_layout);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		class_data = getItem(position);

		
		// Values are trimmed, so text made only of spaces counts as empty below.
		final String contact_name = class_data.contact_name.trim();
		final String contact_phone_no =class_data.contact_phone_no.trim();

		final Bitmap user_image = class_data.contact_image;

		

		// Name and number are parsed as HTML. An empty value clears the TextView, so a recycled
		// row keeps none of the previous contact's text.
		if (holder.txt_contact_name != null && contact_name != null
				&& contact_name.trim().length() > 0) {
			holder.txt_contact_name
					.setText(Html.fromHtml(contact_name));
		} else if (holder.txt_contact_name != null) {
			holder.txt_contact_name.setText("");
		}

		if (holder.txt_contact_phone_no != null
				&& contact_phone_no != null
				&& contact_phone_no.trim().length() > 0) {
			holder.txt_contact_phone_no
					.setText(Html.fromHtml(contact_phone_no));
		} else if (holder.txt_contact_phone_no != null) {
			holder.txt_contact_phone_no.setText("");
		}

		// Set on every bind, so a recycled row shows this contact's photo, or none if the bitmap
		// is null.
		holder.img_user.setImageBitmap(user_image);

		// A new listener replaces the old one on each bind, so the call goes to this row's number.
		// ACTION_CALL dials at once and needs the call permission; a refusal is caught and
		// printed.
		holder.layout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				try {
					context.startActivity(new Intent(
							Intent.ACTION_CALL, Uri
									.parse("tel:" + Uri.encode(contact_phone_no))));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		holder.img_user_info.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				String name=contact_name;
				String number=contact_phone_no;
				// The photo is handed over through this static field, set before the activity
				// starts; only the name and number travel as the extras "name1" and "number1".
				Util.savebitmap = user_image;
				
				try{
					
					Intent intent = new Intent(context, UserInfo.class);
					intent.putExtra("name1",name);
					intent.putExtra("number1",number);
				    
					context.startActivity(intent);

				}catch(Exception e){
					e.printStackTrace();
				}

			}
		});
		return convertView;
	}
}
