/*
 * A ListView that draws a pinned label across its top edge showing the bookName of the first
 * visible row's item. The label is pushed upward as the first row flagged with flags == 1 scrolls
 * in beneath it. Every child row's tag must be an AlreBex. dispatchDraw reads these tags, sizes
 * the label from the flagged row, and paints the inflated label view after the list's own
 * children. Touches inside the label's hit rectangle are forwarded to it. Once
 * setListenerLabelCall has run, a tap whose y is below labelHeight reports onLabelClick, as long
 * as the adapter has items. sortType is only stored and returned.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

import bean.AlreBex;
import label.OnLabelClickListener;

public class AlreBexListView extends ListView {

	public AlreBexListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public AlreBexListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AlreBexListView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
		labelText = (TextView) labelView.findViewById(R.id.file_list_label_text);
	}

	public LayoutInflater inflater = null;
	public View labelView;
	public TextView labelText;
	public AlreBex headerItem;
	/**
	 * Label bounds in list coordinates, recomputed on every draw from the padding offsets, the
	 * width and labelHeight.
	 */
	public int labelTop, labelBottom, labelLeft, labelRight;
	/**
	 * Zero or negative, this is the vertical shift applied to the canvas before the label is
	 * painted.
	 */
	public int labelOffsetY;
	public int stickyOffset;
	/**
	 * Starts at -1 and keeps its last measured value on frames where no flagged row is visible.
	 */
	public int labelHeight = -1;
	public OnLabelClickListener clickListener;
	
	public int sortType;
	
	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}


	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildCount() <= 0)
			return;

		try {
			int firstVisiblePosition = getFirstVisiblePosition();
			View stickerView = null;
			// Every child's tag must be an AlreBex. A null or other tag throws, the catch
			// below logs it, and no label is drawn this frame.
			headerItem = (AlreBex) getChildAt(0).getTag();
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				AlreBex book = (AlreBex) child.getTag();
				// The first flagged child sets the label height. For example, a 60 px row with a 1
				// px divider gives 60 + 1*2 = 62.
				if (book.flags == 1) {
					labelHeight = child.getMeasuredHeight() + getDividerHeight() * 2;
					stickerView = child;
					break;
				}
			}

			labelLeft = getLeftPaddingOffset();
			labelTop = getTopPaddingOffset();
			labelRight = this.getWidth() - this.getRightPaddingOffset();
			labelBottom = labelTop + labelHeight;
			labelOffsetY = 0;
			stickyOffset = 0;

			if (stickerView != null) {
				// Continuing the example, a flagged row whose top is at 40 gives stickyOffset 39.
				// Since that lies between 0 and 62, labelOffsetY becomes 39 - 62 = -23, and the
				// label is drawn 23 px higher, as if pushed by the row.
				stickyOffset = stickerView.getTop() - getDividerHeight();
			}
			if (stickyOffset > 0 && stickyOffset < labelHeight) {
				labelOffsetY = stickyOffset - labelHeight;
			}
			// The text comes from the first child's item, not from the flagged row.
			if (headerItem != null) {
				labelText.setText(headerItem.bookName);
			}
			// At the very top of the list, with the flagged row still below the edge, that row is
			// visible itself, so no pinned label is drawn.
			if (firstVisiblePosition == 0 && stickyOffset > 0) {

			} else {
				labelView.measure(View.MeasureSpec.makeMeasureSpec(labelRight - labelLeft, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(labelHeight, View.MeasureSpec.EXACTLY));
				labelView.layout(labelLeft, labelTop, labelRight, labelBottom);
				canvas.save();
				canvas.translate(0, labelOffsetY);
				labelView.draw(canvas);
				canvas.restore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The gesture detector exists only after this call. Before it, touches forwarded to labelView
	 * reach no listener.
	 */
	public void setListenerLabelCall(OnLabelClickListener call){
		this.clickListener = call;
		gestureDetector = new LabelGestureDetector(new TapListener());
		labelView.setClickable(true);
		labelView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				// Returning true keeps the detector receiving the whole gesture, so taps can be
				// recognised.
				return true;
			}
		});
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	public LabelGestureDetector gestureDetector;
	public Rect hitRect = new Rect();

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean back = false;
		try{
			// The list handles every event first. An event inside the label's hit rect is then
			// also sent to labelView and reported as consumed. Until dispatchDraw lays the label
			// out, its hit rect is empty and nothing is forwarded.
			back = super.dispatchTouchEvent(ev);
			labelView.getHitRect(hitRect);
			if(hitRect.contains((int)ev.getX(), (int)ev.getY())){
				labelView.dispatchTouchEvent(ev);
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return back;
	}


	public class LabelGestureDetector extends GestureDetector {

		public LabelGestureDetector(OnGestureListener gl) {
			super(gl);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return super.onTouchEvent(ev);
		}
	}

	public class TapListener extends GestureDetector.SimpleOnGestureListener {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.view.GestureDetector.SimpleOnGestureListener#onSingleTapConfirmed
		 * (android.view.MotionEvent)
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent arg0) {
			return super.onSingleTapConfirmed(arg0);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.view.GestureDetector.SimpleOnGestureListener#onSingleTapUp(android
		 * .view.MotionEvent)
		 */
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Adapter adapter = getAdapter();
			// The event still carries the list's coordinates, so a tap counts only when its y is
			// above labelHeight, a listener is set, and the adapter is non-empty. Otherwise the
			// default result is returned.
			if(e.getY() < labelHeight && clickListener != null && adapter != null && adapter.getCount() > 0)
			{
				clickListener.onLabelClick();
				return true;
			}
			
			return super.onSingleTapUp(e);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view
		 * .MotionEvent, android.view.MotionEvent, float, float)
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

	}
	
}
