/*
 * Builds a row of equal-weight items from a list of AliquotData, each a CompoundButton_EX inside
 * its own LinearLayout wrapper, and keeps the buttons' checked and enabled state in step with that
 * data. setItems must run before the per-item methods. Those methods find a button by walking the
 * wrappers and matching the id of the AliquotData held in its tag. The tag holds the list's own
 * objects, so checkItem and updateItem also change the entries in items. Level changes arrive
 * through LevelObserver and toggle the items marked levelLimited.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

import java.util.List;

import dialog.AliquotData;

import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;

import observer.LevelObserver;

/**
 * Equal-width bar where each item is a button wrapped in its own LinearLayout. Child i's first
 * child is always the button tagged with its AliquotData, and the lookup methods rely on that shape.
 */
public class AliquotGroupLinearLayout_EX extends ThemeLinearLayout implements LevelObserver {
	public ViewDataListener listener;
	public List<AliquotData> items = null;
	public float textSize;

	/**
	 * Clicks reach the wrapper, so v is the LinearLayout. Nothing happens, not even the check
	 * update, until a listener is set.
	 */
	public View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (listener != null) {
				checkItem(((AliquotData) v.getTag()).id);
				listener.onViewDataChanged(v, (AliquotData) v.getTag());
			}
		}
	};

	public AliquotGroupLinearLayout_EX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AliquotGroupLinearLayout_EX(Context context) {
		super(context);
	}

	public void setListener_Module(ViewDataListener listener) {
		this.listener = listener;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * Views are appended to any existing children. Null entries in the list get no view, so child
	 * index and list index can differ.
	 */
	public void setItems(List<AliquotData> items, int barBackgroundID) {
		if (barBackgroundID != 0) {
			setBackgroundID(barBackgroundID);
		}
		this.items = items;
		// 设置横向布局
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		if (this.items != null) {
			int size = this.items.size();
			if (size > 0) {
				// One params object is shared by every wrapper; with weight 1 each takes an equal
				// share of the row, so four items each get a quarter.
				LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				LP.weight = 1;
				LP.gravity = Gravity.CENTER;

				Context context = getContext();

				AliquotData bve = null;
				LinearLayout.LayoutParams LP2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				LP2.gravity = Gravity.CENTER;
				LinearLayout ll = null;
				for (int i = 0; i < size; ++i) {
					bve = this.items.get(i);
					if (bve != null) {
						ll = new LinearLayout(getContext());

						CompoundButton_EX item = new CompoundButton_EX(context);
						item.setGravity(Gravity.CENTER);
						if (bve.text != null && !bve.text.equals("")) {
							// The size is resolved once from the dimension resource and stored, so
							// later items and later setItems calls reuse it. The value is in
							// pixels, matching COMPLEX_UNIT_PX below.
							if (textSize == 0)
								textSize = getResources().getDimension(R.dimen.font_size_medium);
							item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
							item.setTextColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
							item.setSingleLine();
						}
						bindItem(bve, item);

						// The click handler sits on the wrapper, whose tag is the same AliquotData as
						// the button's.
						ll.setOnClickListener(itemClickListener);

						if (bve.backgroundId != 0)
							ll.setBackgroundResource(bve.backgroundId);

						ll.setTag(bve);
						ll.setGravity(Gravity.CENTER);
						ll.setLayoutParams(LP2);
						ll.addView(item);
						addView(ll, LP);
					}
				}
			}
		}
	}

	/**
	 * Writes the data's checked state, tag and text onto the button; a null or empty text leaves
	 * any previous text in place. An icon is applied only when height and iconId are both nonzero.
	 * Height 17 makes the icon the background, preferring the themed drawable; any other height is
	 * passed to setCompoundDrawable.
	 */
	private void bindItem(AliquotData bve, CompoundButton_EX v) {
		v.setChecked(bve.checked);
		v.setTag(bve);
		if (bve.text != null && !bve.text.equals("")) {
			v.setText(bve.text);
		}

		if (bve.height != 0 && bve.iconId != 0) {
			v.setBackgroundResource(bve.iconId);
			if (bve.height == 17) {
				Drawable bg = APP.mITheme.theme(bve.iconId);
				if (bg != null)
					v.setBackgroundDrawable(bg);
				else
					v.setBackgroundResource(bve.iconId);
			} else
				v.setCompoundDrawable(bve.height, bve.iconId);
		}
	}

	/**
	 * Single selection: every item whose id equals command is checked and all others are
	 * unchecked, so an id matching nothing clears the whole bar. The check state is also written
	 * into the AliquotData.
	 */
	public void checkItem(int command) {
		int count = getChildCount();
		LinearLayout l = null;
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			l = (LinearLayout) getChildAt(i);
			icv = (CompoundButton_EX) l.getChildAt(0);
			AliquotData bve = (AliquotData) icv.getTag();
			bve.checked = bve.id == command;
			icv.setChecked(bve.checked);
		}
	}

	/**
	 * Only the first match is hidden, and only the button. Its wrapper stays in the row and keeps
	 * its share of the width.
	 */
	public void hideItem(int command) {
		int count = getChildCount();
		LinearLayout l = null;
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			l = (LinearLayout) getChildAt(i);
			icv = (CompoundButton_EX) l.getChildAt(0);
			if (((AliquotData) icv.getTag()).id == command) {
				icv.setVisibility(GONE);
				break;
			}
		}
	}

	// 级别大于 0 时启用受级别限制的条目，否则禁用
	@Override
	public synchronized void onLevelChanged(Object obj) {
		if (obj == null)
			return;

		// A non-Integer argument throws ClassCastException here. For example, level 3 gives enable
		// false, so limited items become enabled, while level 0 disables them. Items without
		// levelLimited are left untouched.
		int level = (Integer) obj;
		int count = getChildCount();
		boolean enable = level <= 0;

		LinearLayout l = null;
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			l = (LinearLayout) getChildAt(i);
			icv = (CompoundButton_EX) l.getChildAt(0);

			if (((AliquotData) icv.getTag()).levelLimited) {
				if (!enable)
					icv.setEnabled(true);
				else
					icv.setEnabled(false);
			}

		}
	}

	/**
	 * Acts on the first matching id only; an unknown id does nothing.
	 */
	public void disableItem(int command) {
		int count = getChildCount();
		LinearLayout l = null;
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			l = (LinearLayout) getChildAt(i);
			icv = (CompoundButton_EX) l.getChildAt(0);
			if (((AliquotData) icv.getTag()).id == command) {
				if (icv.isEnabled())
					icv.setEnabled(false);
				break;
			}
		}
	}

	/**
	 * Works like disableItem: the first matching id only, and unknown ids are ignored.
	 */
	public void enableItem(int command) {
		int count = getChildCount();
		LinearLayout l = null;
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			l = (LinearLayout) getChildAt(i);
			icv = (CompoundButton_EX) l.getChildAt(0);
			if (((AliquotData) icv.getTag()).id == command) {
				if (!icv.isEnabled())
					icv.setEnabled(true);
				break;
			}
		}
	}

	/**
	 * Searches the AliquotData list, not the child views, so it also finds items that were
	 * null-skipped or hidden.
	 */
	public AliquotData findItem(int command) {
		int size = 0;
		if (items != null)
			size = items.size();

		AliquotData bve = null;
		for (int i = 0; i < size; ++i) {
			bve = items.get(i);
			if (bve != null && command == bve.id)
				return bve;
		}

		return null;
	}

	/**
	 * Copies only text and backgroundId into the tagged data of the first item with the same id,
	 * then rebinds. bindItem here does not read backgroundId, so the new value is stored but not
	 * drawn, and an empty text keeps the old label.
	 */
	public void updateItem(AliquotData bve) {
		int count = getChildCount();
		LinearLayout l = null;
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			l = (LinearLayout) getChildAt(i);
			icv = (CompoundButton_EX) l.getChildAt(0);
			AliquotData bve2 = (AliquotData) icv.getTag();
			if (bve2.id == bve.id) {
				bve2.id = bve.id;
				bve2.text = bve.text;
				bve2.backgroundId = bve.backgroundId;

				this.bindItem(bve2, icv);
				break;
			}
		}
	}
}
