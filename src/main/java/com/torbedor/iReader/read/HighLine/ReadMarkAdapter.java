/*
 * Shows saved reading positions (ReadState) as list rows with note text, last-update date and
 * progress percentage. Inflated rows are reused through a ViewHolder stored as the view's tag.
 * bind removes one entry and reload drops the list, after which the adapter reports no rows.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ReadMarkAdapter extends ChapterBaseAdapter {

	private ArrayList<ReadState> items;

	public ReadMarkAdapter(Context context, ArrayList<ReadState> items) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// Type code 2 tells this list apart from HighLighterAdapter, which uses 3.
		mType = 2;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null, and getView then leaves that row unchanged.
		return (items != null && items.size() > position) ? items.get(position)
				: null;
	}

	@Override
	public void bind(Object object) {
		// Removes by equality; the next getCount reflects the smaller list.
		items.remove(object);
	}

	@Override
	public void reload() {
		items = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.pop_read_mark_item, null);
			TextView content = (TextView) convertView
					.findViewById(R.id.item_content_id);
			TextView date = (TextView) convertView
					.findViewById(R.id.item_content_date_id);
			TextView percent = (TextView) convertView
					.findViewById(R.id.item_content_p_id);
			holder = new ViewHolder();
			holder.content = content;
			holder.date = date;
			holder.percent = percent;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReadState item = (ReadState) getItem(position);
		if (item != null) {
			// The shared Util date object is reset to this entry's update time before each format,
			// so every row shows its own time.
			Util.mDate.setTime(item.updateTime);
			String date = Util.mDateFormatter.format(Util.mDate);
			holder.content.setText(item.note);
			holder.date.setText(date);
			// Progress is a fraction: 0.4567 times 100 prints as "45.67%", with %% giving the
			// literal percent sign.
			holder.percent.setText(String.format("%.2f%%",
					item.progress * 100.00f));
		}
		// The same holder goes back on a recycled view, so later getTag calls find it.
		convertView.setTag(holder);
		return convertView;
	}

	class ViewHolder {
		TextView content;
		TextView date;
		TextView percent;
	}
}
