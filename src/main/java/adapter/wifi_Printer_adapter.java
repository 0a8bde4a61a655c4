/*
 * Shows Wi-Fi entries in a list, one row per WifiGetterSetter, with the SSID as the heading and
 * the BSSID beneath it. Rows are inflated only when no view is offered for reuse, and a ViewHolder
 * kept as the view tag saves repeated lookups. The adapter holds the caller's list itself rather
 * than a copy, so getCount and getItem always reflect that list's current contents.
 */
package adapter;

import GetterSetter.WifiGetterSetter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetor.R;

import java.util.ArrayList;

public class wifi_Printer_adapter extends BaseAdapter {
	private Context context;
	private ArrayList<WifiGetterSetter> list;

	public wifi_Printer_adapter(Context context, ArrayList<WifiGetterSetter> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView ssid, bssid;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout rowView = null;
		ViewHolder holder;
		// Throws IndexOutOfBoundsException if position lies outside the list.
		WifiGetterSetter network = list.get(position);
		if (convertView == null) {
			rowView = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.wifi_list, null);
			holder = new ViewHolder();
			holder.ssid = (TextView) rowView.findViewById(R.id.headingTest);
			holder.bssid = (TextView) rowView
					.findViewById(R.id.subjectText);

			rowView.setTag(holder);

		} else {
			rowView = (RelativeLayout) convertView;
			holder = (ViewHolder) rowView.getTag();
		}

		// Both texts are set on every bind, because a recycled row still shows the previous item's
		// values.
		holder.bssid.setText(network.getBSSID());
		holder.ssid.setText(network.getSSID());

		if (position % 2 == 1) {
			rowView.setBackgroundColor(Color.TRANSPARENT);
		} else {
			rowView.setBackgroundColor(Color.TRANSPARENT);
		}

		return rowView;
	}
}
