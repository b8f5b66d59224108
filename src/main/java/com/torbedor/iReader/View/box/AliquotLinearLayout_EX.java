/*
 * Builds a row of equal-weight CompoundButton_EX items, one per non-null AliquotData, and keeps
 * their checked and enabled state in step with that data. The per-item methods find a button by
 * casting each child and matching the id of the AliquotData in its tag. So setItems must run
 * first, and the bar must hold only those buttons. Tags point at the list's own objects, so
 * checkItem and updateItem also change items. Level changes arrive through LevelObserver.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

import java.util.List;

import dialog.AliquotData;

import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;

import observer.LevelObserver;

/**
 * Equal-width bar where each child is a CompoundButton_EX tagged with its AliquotData; the lookup
 * methods cast children on that basis.
 */
public class AliquotLinearLayout_EX extends ThemeLinearLayout implements LevelObserver {
	public ViewDataListener listener;
	public List<AliquotData> items = null;
	public float textSize;

	/**
	 * Only reports the click; the checked state changes only when the caller calls checkItem.
	 */
	public View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (listener != null)
				listener.onViewDataChanged(v, (AliquotData) v.getTag());
		}
	};

	public AliquotLinearLayout_EX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AliquotLinearLayout_EX(Context context) {
		super(context);
	}

	public void setListener_Module(ViewDataListener listener) {
		this.listener = listener;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * Appends to existing children. Top and bottom margins always get the paddingGroupTop
	 * dimension, and hasMargin adds it on the left and right as well.
	 */
	public void setItems(List<AliquotData> items, int barBackgroundID, boolean hasMargin) {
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
				LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				LP.weight = 1;
				int margin = (int) getResources().getDimension(R.dimen.paddingGroupTop);
				LP.topMargin = margin;
				LP.bottomMargin = margin;
				if (hasMargin) {
					LP.leftMargin = margin;
					LP.rightMargin = margin;
				}
				LP.gravity = Gravity.CENTER;
				Context context = getContext();

				AliquotData bve = null;
				for (int i = 0; i < size; ++i) {
					bve = this.items.get(i);
					if (bve != null) {
						CompoundButton_EX item = new CompoundButton_EX(context);
						item.setGravity(Gravity.CENTER);
						if (bve.text != null && !bve.text.equals("")) {
							if (textSize == 0)
								textSize = getResources().getDimension(R.dimen.font_size_medium);
							item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
							item.setTextColor(getResources().getColor(R.color.color_font_box_Subject));
							item.setSingleLine();
							// Long labels are cut in the middle with an ellipsis.
							item.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
						}

						item.setOnClickListener(itemClickListener);

						bindItem(bve, item);
						addView(item, LP);
					}
				}
			}
		}
	}

	/**
	 * Here the background comes from backgroundId when it is nonzero. With both height and iconId
	 * nonzero, height 17 sets the icon as the button drawable, and other heights go to
	 * setCompoundDrawable. A null or empty text keeps the previous label.
	 */
	private void bindItem(AliquotData bve, CompoundButton_EX v) {
		if (bve.backgroundId != 0)
			v.setBackgroundResourceId(bve.backgroundId);
		v.setChecked(bve.checked);
		v.setTag(bve);
		if (bve.text != null && !bve.text.equals(""))
			v.setText(bve.text);

		if (bve.height != 0 && bve.iconId != 0) {
			if (bve.height == 17)
				v.setButtonDrawable(bve.iconId);
			else
				v.setCompoundDrawable(bve.height, bve.iconId);
		}
	}

	/**
	 * Single selection: only items whose id equals command end up checked, and the result is
	 * stored back into their AliquotData.
	 */
	public void checkItem(int command) {
		int count = getChildCount();
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			icv = (CompoundButton_EX) getChildAt(i);
			AliquotData bve = (AliquotData) icv.getTag();
			bve.checked = bve.id == command;
			icv.setChecked(bve.checked);
		}
	}

	/**
	 * GONE removes the first matching button from layout, so the remaining weighted items spread
	 * over its width.
	 */
	public void hideItem(int command) {
		int count = getChildCount();
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			icv = (CompoundButton_EX) getChildAt(i);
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

		// A level above 0 enables levelLimited items, and 0 or less disables them. A non-Integer
		// argument throws ClassCastException.
		int level = (Integer) obj;
		int count = getChildCount();
		boolean enable = level <= 0;

		CompoundButton icv = null;
		for (int i = 0; i < count; ++i) {
			icv = (CompoundButton_EX) getChildAt(i);
			if (((AliquotData) icv.getTag()).levelLimited) {
				if (!enable)
					icv.setEnabled(true);
				else
					icv.setEnabled(false);
			}

		}
	}

	/**
	 * First matching id only; unknown ids are ignored.
	 */
	public void disableItem(int command) {
		int count = getChildCount();
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			icv = (CompoundButton_EX) getChildAt(i);
			if (((AliquotData) icv.getTag()).id == command) {
				if (icv.isEnabled())
					icv.setEnabled(false);
				break;
			}
		}
	}

	public void enableItem(int command) {
		int count = getChildCount();
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			icv = (CompoundButton_EX) getChildAt(i);
			if (((AliquotData) icv.getTag()).id == command) {
				if (!icv.isEnabled())
					icv.setEnabled(true);
				break;
			}
		}
	}

	/**
	 * Searches the AliquotData list rather than the views, so it finds items regardless of their
	 * visibility.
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
	 * Copies text and backgroundId into the first matching tagged data and rebinds, which
	 * reapplies the background here. An empty text leaves the old label shown.
	 */
	public void updateItem(AliquotData bve) {
		int count = getChildCount();
		CompoundButton_EX icv = null;
		for (int i = 0; i < count; ++i) {
			icv = (CompoundButton_EX) getChildAt(i);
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
