/*
 * A row pairing a label (child 0) with a CheckBox (child 1), both inflated from
 * plugin_view_check_box_line. setup, reached through the text setters that take a click flag or
 * are named clickable, attaches the check listener. When click is true, it also makes a tap
 * anywhere on the row flip the box. Each check change is then passed to a BoxCheckListener along
 * with this row.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;

@SuppressWarnings("unused")
public class Line_CheckBox extends ABSPluginView {
	public TextView textView;
	public CheckBox checkBox;
	public BoxCheckListener listener;
	/**
	 * Flipping the box fires checkedListener, provided setup has attached it.
	 */
	public OnClickListener toggleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			checkBox.setChecked(!checkBox.isChecked());
		}
	};
	/**
	 * Attached to the CheckBox itself, so it also fires for changes made by setChecked, not just
	 * for taps.
	 */
	public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (listener != null) {
				listener.onStateChanged(Line_CheckBox.this, isChecked);
			}
		}
	};

	public Line_CheckBox(Context context) {
		this(context, null);
	}

	public Line_CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void init(Context context, AttributeSet attrs, int defStyle) {
		// Inflating with attachToRoot true adds the label and box as this view's first two
		// children, which is what the getChildAt(0) and getChildAt(1) lookups rely on.
		LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_check_box_line, this, true);
		super.init(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
		textView = (TextView) getChildAt(0);
		checkBox = (CheckBox) getChildAt(1);

		textView = (TextView) this.getChildAt(0);
		if (mSubjectColor != 0) {
			textView.setTextColor(mSubjectColor);
		}
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		a.recycle();
	}

	public void setText(String subject) {
		textView.setText(subject);
	}

	public void setIconPaddingRight(int padding) {
		textView.setCompoundDrawablePadding(padding);
	}

	public void setIcon(int drawableId) {

	}

	/**
	 * CompoundButton fires its listener only when the state actually changes, so setting the
	 * current value again reports nothing.
	 */
	public void setChecked(boolean value) {
		checkBox.setChecked(value);
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}

	public void setTextId(int textId, boolean click) {
		setup(click);
		textView.setText(textId);
	}

	public void setTextIdClickable(int textId) {
		setupClickable();
		textView.setText(textId);
	}

	/**
	 * Unlike setTextId(int), this also attaches the listener and row-click toggling.
	 */
	public void setText(int textId) {
		setTextIdClickable(textId);
	}

	public void setText(String text, boolean click) {
		setup(click);
		textView.setText(text);
	}

	public void setTextId(int title) {
		textView.setText(title);
	}

	public void setTextClickable(String text) {
		setupClickable();
		textView.setText(text);
	}

	public void setCheckBackground(int id) {
	}

	public void setListenerCheck(BoxCheckListener l) {
		listener = l;
	}

	/**
	 * A colour of 0 leaves the label's current colour unchanged.
	 */
	@Override
	public void setSubjectColor(int color) {
		super.setSubjectColor(color);
		if (mSubjectColor != 0) {
			textView.setTextColor(mSubjectColor);
		}
	}


	private void setupClickable() {
		setup(true);
	}

	/**
	 * The check listener is attached only here. Until setTextId(int, boolean), setText(String,
	 * boolean), setText(int) or a clickable variant runs, changes reach no listener; setText(String) and
	 * setTextId(int) alone never attach it. Row clicks toggle the box only when click is true.
	 */
	private void setup(boolean click) {
		if (mBackgroundId != 0) {
			this.setBackgroundResource(mBackgroundId);
		}
		checkBox.setOnCheckedChangeListener(checkedListener);
		if (click) {
			setOnClickListener(toggleListener);
		}
	}
}
