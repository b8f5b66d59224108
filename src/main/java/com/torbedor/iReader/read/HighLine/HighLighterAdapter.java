/*
 * Feeds a list of BookHighLight entries into list rows, showing each entry's summary and remark.
 * Each row is inflated once, and its text views are cached in a ViewHolder kept as the view's tag
 * so recycled rows skip the lookups. bind removes one entry and reload drops the whole list, after
 * which getCount reports zero rows.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HighLighterAdapter extends ChapterBaseAdapter {

	private ArrayList<BookHighLight> highLighters;

	public HighLighterAdapter(Context context,
			ArrayList<BookHighLight> highLighters) {
		// Type code 3 tells this highlight list apart from the other ChapterBaseAdapter lists;
		// ReadMarkAdapter uses 2.
		mType = 3;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.highLighters = highLighters;
	}

	@Override
	public int getCount() {
		// A null list, as left by reload, counts as zero rows.
		return highLighters == null ? 0 : highLighters.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null, and getView then leaves that row's text as it
		// was.
		return (highLighters != null && highLighters.size() > position) ? highLighters
				.get(position) : null;
	}

	@Override
	public void bind(Object object) {
		// Removes by equality, so getCount shrinks by one only if the object is in the list.
		highLighters.remove(object);
	}

	@Override
	public void reload() {
		highLighters = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.pop_read_high_lighter_item, null);
			TextView content = (TextView) convertView
					.findViewById(R.id.item_content_id);
			TextView note = (TextView) convertView
					.findViewById(R.id.read_note);
			TextView tView = (TextView) convertView
					.findViewById(R.id.item_content_p_id);
			// The label is set only when the row is inflated, since recycled rows already carry
			// it.
			tView.setText(convertView.getResources().getString(
					R.string.read_bz)
					+ " :");
			holder = new ViewHolder();
			holder.content = content;
			holder.note = note;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BookHighLight item = (BookHighLight) getItem(position);
		if (item != null) {
			holder.content.setText(item.summary);
			holder.note.setText(item.remark);
		}
		// Re-storing the same holder on a recycled view keeps the tag in step with the cached text
		// views.
		convertView.setTag(holder);
		return convertView;
	}

	class ViewHolder {
		TextView content;
		TextView note;
	}
}
