/*
 * Builds the end-of-book or end-of-chapter panel and hides it again on a rightward swipe or the
 * back key. show() inflates the layout once, sends clicks to ReadMoreClickListener and sends
 * touches to ReadMoreTouchListener, which feeds the gesture detector. The panel never attaches
 * itself: ReadMoreCallback receives the root view in onShow/onHide and decides where it lives.
 */
package com.torbedor.iReader.read.ui;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.read.R;

public final class ReadMoreBookView {
	private ViewGroup rootView;
	private TextView titleView;
	private Button goodBookButton;
	private TextView moreBookView;
	private TextView shareView;
	private LayoutInflater inflater;
	/**
	 * Set by every show() and cleared only by hide(); while it is true, further show() calls skip
	 * the entry animation and onShow.
	 */
	private boolean shown = false;
	BaseBook book;
	/**
	 * True for book-end wording: the title and primary button change and the more-books link is
	 * hidden. The two-argument constructor defaults it to true.
	 */
	boolean bookEndMode;
	private BackKeyListener backKeyListener;

	private View.OnTouchListener touchListener = new ReadMoreTouchListener(this);
	/**
	 * Package-visible so ReadMoreTouchListener can feed it touches; show() replaces it on each
	 * call.
	 */
	ReadMoreGestureDetector gestureDetector;

	private View.OnClickListener clickListener = new ReadMoreClickListener(this);

	public ReadMoreBookView(LayoutInflater inflater, BaseBook book) {
		this.inflater = inflater;
		this.book = book;
		bookEndMode = true;
	}

	public ReadMoreBookView(LayoutInflater inflater, BaseBook book, boolean bookEndMode) {
		this.inflater = inflater;
		this.book = book;
		this.bookEndMode = bookEndMode;
	}

	public void show() {
		// Inflation and listener wiring happen only on the first call; later calls reuse the same
		// views.
		if (rootView == null) {// 没有view
			rootView = (ViewGroup) inflater.inflate(
					R.layout.read_more_book, null);

			titleView = (TextView) rootView
					.findViewById(R.id.cui_s_id);
			goodBookButton = (Button) rootView
					.findViewById(R.id.more_good_book_id);// 更新书架
			moreBookView = (TextView) rootView
					.findViewById(R.id.more_book);// 更多书籍
			shareView = (TextView) rootView.findViewById(R.id.weixin_share);// 微信分享
			moreBookView.setOnClickListener(clickListener);
			shareView.setOnClickListener(clickListener);
			moreBookView.setOnClickListener(clickListener);
			goodBookButton.setOnClickListener(clickListener);
			rootView.setOnTouchListener(touchListener);
		}
		gestureDetector = new ReadMoreGestureDetector(new SwipeGestureListener());
		backKeyListener = new BackKeyListener();
		rootView.setOnKeyListener(backKeyListener);
		// The chapter-end title is set first and overwritten below in book-end mode.
		titleView.setText(APP.getString(R.string.read_book_end_chap));
		if (bookEndMode) {
			goodBookButton.setText(R.string.more_book_other_read);
			moreBookView.setVisibility(View.GONE);
			titleView.setText(APP.getString(R.string.read_book_end));
		}

		// With no callback, nothing is animated or attached, but shown still becomes true.
		if ((!shown) && (callback != null)) {
			rootView.setAnimation(AnimationUtils.loadAnimation(rootView.getContext(),
					R.anim.push_left_in));
			callback.onShow(rootView);
		}
		shown = true;
	}

	public interface ReadMoreCallback {

		public void onHide(ViewGroup popView);

		public void onShow(ViewGroup popView);

		public void onMoreClick();
	}

	class ReadMoreGestureDetector extends GestureDetector {

		public ReadMoreGestureDetector(OnGestureListener listener) {
			super(listener);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return super.onTouchEvent(event);
		}
	}

	private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

		public SwipeGestureListener() {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {// 向右

			try {
				// Hides on a rightward drag of more than 50 px with less than 50 px of vertical
				// drift. For example, (10,100) to (80,120) hides the panel, while (10,100) to
				// (80,170) does not.
				if (e1.getX() < e2.getX() && Math.abs(e2.getX() - e1.getX()) > 50.0F
						&& Math.abs(e2.getY() - e1.getY()) < 50.0F) {
					hide();

				}
			} catch (Exception e) {

			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	public void hide() {
		// If the root's animation has started, hide() returns without clearing shown or calling
		// onHide.
		Animation anim = rootView.getAnimation();
		if ((anim != null) && anim.hasStarted())
			return;
		shown = false;
		if (callback != null)
			callback.onHide(rootView);
	}

	private class BackKeyListener implements View.OnKeyListener {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				hide();
			}
			// Returns true for every key delivered here, not only back, so those keys go no
			// further.
			return true;
		}

	}

	ReadMoreCallback callback;

	public void setCallback(ReadMoreCallback c) {
		callback = c;
	}

	/**
	 * Returns null until the first show() creates the listener.
	 */
	public View.OnKeyListener getKeyListener() {
		return backKeyListener;
	}
}
