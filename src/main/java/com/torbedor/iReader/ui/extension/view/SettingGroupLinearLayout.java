/*
 * Settings group layout that takes its background from a theme attribute and can insert a title
 * row ahead of its children. setGroupTitle inflates a title layout, styles its text view and adds
 * the inflated root at index 0.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SettingGroupLinearLayout extends LinearLayout {
	
	public int backgroundRes;
	
	public SettingGroupLinearLayout(Context context) {
		this(context, null);
	}
	
	public SettingGroupLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}
	
	private void initAttributes(Context context, AttributeSet attrs) {
	    // Background comes from index 3 of the themeBackGround styleable, with 0 when the
	    // attribute is absent.
	    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);
	    backgroundRes = ta.getResourceId(3,0);
	    setBackgroundResource(backgroundRes);
	    ta.recycle();
	}
	
	public void setGroupTitle(int resId) {
		// A title is added only when the group already has a child, so an empty group gets none;
		// each call inserts another title.
		if (getChildAt(0) != null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.setting_default_title_text, null);
			TextView title = (TextView) view.findViewById(R.id.defualt_text);
			// The same params, with 8 dp top and bottom margins, go to the text view and to the
			// inflated root added at index 0.
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
			lp.topMargin = Util.dipToPixel2(getContext(), 8);
			lp.bottomMargin = Util.dipToPixel2(getContext(), 8);
			title.setLayoutParams(lp);
			title.setText(resId);
			title.setGravity(Gravity.CENTER_VERTICAL);

			// Only a 16 dp left inset; the other sides are zero.
			int leftPadding = Util.dipToPixel2(getContext(), 16);
			int topPadding = 0;
			int rightPadding = 0;
			int bottomPadding = 0;
			title.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

			addView(view, 0, lp);
			requestLayout();
		}
	}

}
