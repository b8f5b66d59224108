/*
 * Abstract adapter for a fast-index strip of 28 labels: a first multi-character group label, A to
 * Z, and "#". Subclasses supply getLabelPosition, which maps a label to a position in their list
 * and returns a negative value when the label has no entry. getView uses that result to style each
 * label as available or unavailable.
 */
package com.torbedor.iReader.local.fileindex;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public abstract class LabelIndexAdapter extends BaseAdapter {

	protected String[] labels = { "文件夹", "A", "B", "C", "D", "E", "F", "G", "H", 
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", 
			"V", "W", "X", "Y", "Z", "#" };

	private Context context;
	public LabelIndexAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public abstract int getLabelPosition(String keyWord);
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView txt;
		// A reused view must have come from this adapter, because its tag is set to the TextView
		// itself at the end of this method.
		if (convertView == null) {
			txt = new TextView(context);
			convertView = txt;
		} else {
			txt = (TextView) convertView.getTag();
		}
		String label = labels[position];
		// The longer first label is drawn at size 15 so it fits the same cell as the single
		// characters at size 25.
		if(label.equals(labels[0])){
			txt.setTextSize(15);
		} else {
			txt.setTextSize(25);
		}
		txt.setText(label);
		txt.setGravity(Gravity.CENTER);
		// The background and gray text color are reset on every call, so a recycled view does not
		// keep the styling of its previous label.
		convertView.setBackgroundResource(R.drawable.local_fast_item_s);
		txt.setTextColor(0xFFB8B8B8);
		
		// A negative position marks a label with no entries. It gets the disabled background and
		// keeps the gray text, while labels with entries switch to white text.
		if(getLabelPosition(label) < 0){
			convertView.setClickable(true);
			convertView.setBackgroundResource(R.color.color_dialog_fast_enabled_no);
		} else {
			txt.setClickable(false);
			txt.setTextColor(APP.getResources().getColor(R.color.public_white));
		}
		txt.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		
		// Every cell is sized to 60 dp high and 50 dp wide, converted to pixels for the current
		// screen density.
		txt.setHeight(Util.dipToPixel(context, 60));
		txt.setWidth(Util.dipToPixel(context, 50));
		convertView.setTag(txt);

		return convertView;
	}

}
