/*
 * Feeds a list view with SMS rows, each showing the sender address, the message text and a
 * checkbox whose state is written back into the row's SMSGetterSetter. getView reuses inflated
 * rows through a ViewHolder stored as the view tag. The checkbox tag is re-pointed at the item
 * being bound on every call, so the click listener, created once per inflated row, updates
 * whichever item the recycled row shows now.
 */
package adapter;

import GetterSetter.SMSGetterSetter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetor.R;

import java.util.ArrayList;

public class SMSAdapter extends BaseAdapter {
	public Context context;
	String setsize;
	public ArrayList<SMSGetterSetter> list;
	String url;

	public SMSAdapter(Context context, ArrayList<SMSGetterSetter> list) {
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
		TextView headingText, subject;
		CheckBox checkBox;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RelativeLayout rowView = null;
		final ViewHolder holder;
		if (convertView == null) {

			rowView = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.row, null);

			holder = new ViewHolder();
			holder.subject = (TextView) rowView.findViewById(R.id.text1);
			holder.headingText = (TextView) rowView.findViewById(R.id.text2);
			holder.checkBox = (CheckBox) rowView.findViewById(R.id.check);

			// Keeping the holder as the tag lets recycled rows skip the findViewById lookups.
			rowView.setTag(holder);

			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String name = "";
					CheckBox cb = (CheckBox) v;
					SMSGetterSetter sms = (SMSGetterSetter) cb.getTag();
					name = name + " " + sms.getMessage();
					Log.e("Check", "Check-----" + name);

					// Selection is stored in the data item rather than the view, so it survives
					// row recycling; getView restores it from the item on each bind.
					sms.setSelected(cb.isChecked());
				}
			});

		} else {
			rowView = (RelativeLayout) convertView;
			holder = (ViewHolder) rowView.getTag();
		}

		SMSGetterSetter sms = list.get(position);

		holder.headingText.setText(sms.getAddress());
		holder.subject.setText(sms.getMessage());
		// The checked state is set before the tag moves to the new item. setChecked does not fire
		// an OnClickListener, so the item the row showed before is left unchanged.
		holder.checkBox.setChecked(sms.isSelected());
		holder.checkBox.setTag(sms);
		return rowView;
	}
}
