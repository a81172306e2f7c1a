/*
 * Adapts a country list to isd_row views, showing either the full list or the latest filter
 * result. getFilter returns one lazily made Filter. Its performFiltering scans the full list, and
 * publishResults swaps in the result and refreshes the view. getCount, getItem and getView all
 * read the same shown list.
 */
package pnumber.tracker.appcompany.isd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import pnumber.tracker.appcompany.R;

/**
 * Shows the countries with their dialing codes. Its filter keeps the countries whose name or code
 * contains the typed text, ignoring case; empty text keeps them all.
 */
public class CustomerAdapter extends BaseAdapter implements Filterable {

	private final Context context;
	private final ArrayList<Customer> customers;
	/**
	 * Starts as the full list itself and is replaced, never edited, by each filter result;
	 * customers is not changed here.
	 */
	private ArrayList<Customer> shown;
	// One filter for the adapter, so a newer query cancels an older one still running.
	private Filter filter;

	public CustomerAdapter(Context context, ArrayList<Customer> customers) {
		this.context = context;
		this.customers = customers;
		this.shown = customers;
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Customer getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions within the shown list, so the same country can get a different id
		// after filtering.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and both text views are set every time, so no stale values
		// remain.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.isd_row, parent, false);
		}
		Customer customer = getItem(position);
		((TextView) convertView.findViewById(R.id.isd_country)).setText(customer.getCountry());
		((TextView) convertView.findViewById(R.id.isd_code)).setText(customer.getCode());
		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (filter != null) {
			return filter;
		}
		filter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Lower-casing with Locale.ROOT keeps matching independent of the device language.
				// A null query becomes empty, and every name contains the empty string, so all
				// countries match. For example, "IN" becomes "in" and matches both India and
				// Argentina.
				String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
				ArrayList<Customer> found = new ArrayList<>();
				for (Customer customer : customers) {
					if (customer.getCountry().toLowerCase(Locale.ROOT).contains(typed)
							|| customer.getCode().contains(typed)) {
						found.add(customer);
					}
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// publishResults runs on the main thread after filtering, so shown is only swapped
				// there.
				shown = (ArrayList<Customer>) results.values;
				notifyDataSetChanged();
			}
		};
		return filter;
	}
}
