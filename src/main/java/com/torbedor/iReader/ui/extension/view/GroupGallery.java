/*
 * Shows a Gallery under a title. Both come from the read_group_gallery layout, inflated into this
 * vertical layout, and the title is colored from the current theme. Touches on the gallery are
 * routed through gestureDetector by a touch listener, installed in init and again in
 * setItemListeners. Only the constructors that end in init build the child views; the one-argument
 * constructor leaves gallery and titleView null.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 画廊（包含标题）
 */
public class GroupGallery extends ThemeLinearLayout {
	public TextView titleView;
	public LayoutInflater inflater;
	public Gallery gallery;

	public AdapterView.OnItemClickListener itemClickListener;
	public AdapterView.OnItemLongClickListener itemLongClickListener;
	/**
	 * Swallows exceptions thrown during gesture handling and reports the event as consumed. init
	 * replaces this detector with a TouchGestureDetector, which catches nothing.
	 */
	public GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener()) {
		/*
		 * 吞掉手势处理中的异常
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			try {
				return super.onTouchEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
		}
	};

	/**
	 * Goes through the two-argument constructor so init runs before the spacing is applied to the
	 * gallery.
	 */
	public GroupGallery(Context context, int spaceWidth) {
		this(context, null);
		setSpaceWid(spaceWidth);
	}

	/**
	 * Skips init, so gallery and titleView stay null. setAdapter and setTitle then do nothing,
	 * while the other setters use gallery directly.
	 */
	public GroupGallery(Context context) {
		super(context);
	}

	public GroupGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.read_group_gallery, this, true);

		setOrientation(LinearLayout.VERTICAL);

		titleView = (TextView) findViewById(R.id.box_subject);
		// The value text of the inflated header is hidden; only the subject title is used.
		findViewById(R.id.box_subject_value).setVisibility(View.GONE);

		gallery = (Gallery) this.findViewById(R.id.group_gallery_id);

		gestureDetector = new TouchGestureDetector(new GestureDetector.SimpleOnGestureListener());
		// When the detector reports an event as handled, the Gallery's own onTouchEvent is skipped
		// for that event.
		gallery.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return gestureDetector.onTouchEvent(arg1);
			}
		});
		titleView.setTextColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
	}

	/**
	 * set Adapter
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		if (adapter == null || gallery == null) {
			return;
		}

		gallery.setAdapter(adapter);
		// Asks the newly attached adapter to refresh so the gallery draws its current data.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置画廊背景
	 * @param resId
	 */
	public void setGalleryBg(int resId) {
		gallery.setBackgroundResource(resId);
	}

	public void setSelection(int pos) {
		gallery.setSelection(pos);
	}

	/**
	 * 设置gallery item space 距离
	 * @param spaceWidth
	 */
	public void setSpaceWid(int spaceWidth) {
		gallery.setSpacing(spaceWidth);
	}

	/**
	 * 设置画廊标题
	 * @param title
	 */
	public void setTitle(String title) {
		// Forces the title visible; with a null titleView the call does nothing.
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
	}

	/**
	 * 设置画廊标题
	 * @param resId
	 */
	public void setTitle(int resId) {
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(resId);
		}
	}

	public void setItemListeners(AdapterView.OnItemClickListener itemListener, AdapterView.OnItemLongClickListener longClickListener) {
		this.itemClickListener = itemListener;
		this.itemLongClickListener = longClickListener;

		gallery.setOnItemClickListener(itemClickListener);
		gallery.setOnItemLongClickListener(itemLongClickListener);
		// Installs the same detector-based touch listener as init, replacing any touch listener
		// set on the gallery since then.
		gallery.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return gestureDetector.onTouchEvent(arg1);
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Claims every touch that reaches this layout itself, so none passes up to its parent.
		return true;
	}

	/**
	 * Passes every event on unchanged and adds no exception handling.
	 */
	public class TouchGestureDetector extends GestureDetector {

		public TouchGestureDetector(OnGestureListener onGestureListener) {
			super(onGestureListener);

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return super.onTouchEvent(event);
		}

	}
}
