/*
 * Binds a list of ContactsClass records to the same contact row layout used for the full contact
 * list, showing only the name, number and photo, with no click handling. A view holder stored in
 * each row's tag keeps the three views, so recycled rows skip the lookups. The list passed in is
 * kept by reference, not copied.
 */
package pnumber.tracker.appcompany.contacts.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pnumber.tracker.appcompany.R;
import pnumber.tracker.appcompany.contacts.classes.ContactsClass;

public class ContactSearchingAdapter extends BaseAdapter {

	private ArrayList<ContactsClass> array_class = new ArrayList<ContactsClass>();
	public LayoutInflater mInflater;
	private ContactsClass class_data;
	private Context context;

	public ContactSearchingAdapter(Context context, int resource,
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
	 * Filled once per inflated row and reused through the row's tag.
	 */
	public class ViewHolder {
		public TextView txt_contact_name;
		public TextView txt_contact_phone_no;
		public ImageView img_user;

	}

	

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			// The font is applied only when the row is inflated; recycled rows already carry it.
			Typeface typeface=Typeface.createFromAsset(context.getAssets(), "BEBAS__.ttf");
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.dial_contacts_row1,
					null);

			holder.txt_contact_name = convertView
					.findViewById(R.id.contact_row_txt_name);
			holder.txt_contact_phone_no = convertView
					.findViewById(R.id.contact_row_txt_phone_no);
			holder.txt_contact_name.setTypeface(typeface);
			holder.txt_contact_phone_no.setTypeface(typeface);

			holder.img_user = convertView
					.findViewById(R.id.contact_row_user_image);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rewritten on each call, so it holds only the last bound record.
		class_data = getItem(position);

		// Values are trimmed, so a name or number made only of spaces counts as empty below and
		// clears the text.
		String contact_name = class_data.contact_name.trim();
		String contact_phone_no = class_data.contact_phone_no.trim();

		Bitmap user_image = class_data.contact_image;

		// Text is parsed as HTML. An empty name or number clears the row's text, so a recycled row
		// keeps none of the previous contact's.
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

		// Set on each bind, so a recycled row does not keep the previous contact's photo; a null
		// bitmap leaves the image empty.
		holder.img_user.setImageBitmap(user_image);
		
		return convertView;
	}
}
