/*
 * Concrete bottom pop-up that inflates a layout holding a title bar, a close icon and an embedded
 * web view, and slides in and out vertically over a duration picked by its size setting. setSize
 * drives both the animation length and the web view height. Touch handling uses an optional mask
 * rectangle from setMaskArea, together with the dismissByTouchMask and penetrateMask flags, to
 * decide whether a touch outside the rectangle is swallowed, closes the window, or closes it and
 * still reaches the children. Closing is reported only through closeListener; this class never
 * calls dismiss itself.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;


public class CommonWindow extends AbsCommonWindow {
	public RelativeLayout titleBar;
	public ImageView closeIcon;
	public TextView titleText;
	public WindowWebView webView;
	public LayoutInflater inflater;
	public boolean showMask = true;
	public boolean penetrateMask;
	public boolean dismissByTouchMask;
	public boolean showTitleBar = true;
	public boolean showCloseBtn = true;
	public int size;
	public Rect maskRect;
	public int tagId;

	public CommonWindow(Context context) {
		super(context);
	}

	public CommonWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Requires initView to have found closeIcon and titleText first; the empty title handler makes
	 * title taps get consumed there.
	 */
	private void initListeners() {
		closeIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (closeListener != null) {
					closeListener.onCloseIconClick();
				}
			}
		});
		titleText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	public Animation createShowAnimation() {
		// Y runs from 1 to 0 parent heights, so the window starts one full parent height below its
		// place and slides up.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
		long dura;
		// size 1 gives 500 ms, size 2 gives 400 ms, and 0, 3 or any other value gives 300 ms;
		// createDismissAnimation uses the same table.
		if (size == 1) {
			dura = 500L;
		} else if (size == 2) {
			dura = 400L;
		} else {
			dura = 300L;
		}
		translateAnimation.setDuration(dura);
		return translateAnimation;
	}

	@Override
	public void initView(Context context) {
		// Clickable so the window itself consumes taps that its children leave unhandled.
		setClickable(true);
		// This local inflater is separate from the public inflater field, which initView does not
		// set.
		LayoutInflater inflater = (LayoutInflater) (context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// Attaching to this returns this view as the root, so the lookups below search the newly
		// inflated children.
		View rootView = inflater.inflate(R.layout.common_window, this, true);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.rl_window_title);
		closeIcon = (ImageView) rootView.findViewById(R.id.iv_window_close);
		titleText = (TextView) rootView.findViewById(R.id.tv_window_title);
		webView = (WindowWebView) rootView.findViewById(R.id.window_webview);
		initListeners();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only touches outside maskRect are filtered; with no mask set, every touch goes straight
		// to normal dispatch.
		if (null != maskRect && !maskRect.contains((int) ev.getX(), (int) ev.getY())) {
			// Without touch-to-dismiss, outside touches are consumed and dropped.
			if (!dismissByTouchMask) {
				return true;
			}
			// Penetrating mask: showAnimation is cleared and stays cleared, so a later dismiss()
			// skips the animation and calls onDismiss directly; the close listener fires and the
			// event still falls through to super.
			if (penetrateMask) {
				showAnimation = false;
				if (closeListener != null) {
					closeListener.onCloseIconClick();
				}
			} else if (!penetrateMask && dismissByTouchMask) {
				// Non-penetrating mask: the same close handling, but the event is consumed here.
				showAnimation = false;
				if (closeListener != null) {
					closeListener.onCloseIconClick();
				}
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public boolean getIsDismissByTouchMask() {
		return dismissByTouchMask;
	}

	public boolean getIsPenetrateMask() {
		return penetrateMask;
	}

	public boolean getIsShowMask() {
		return showMask;
	}

	public int getTagId() {
		return tagId;
	}

	public WindowWebView getWebView() {
		return webView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so it never reaches the superclass handling while this
		// view receives key events.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public Animation createDismissAnimation() {
		// Mirror of the show animation: Y runs from 0 to 1 parent heights, sliding the window down
		// out of view.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
		long dura;
		if (size == 1) {
			dura = 500L;
		} else if (size == 2) {
			dura = 400L;
		} else {
			dura = 300L;
		}
		translateAnimation.setDuration(dura);
		return translateAnimation;
	}

	public void setDismissByTouchMask(boolean value) {
		dismissByTouchMask = value;
	}

	public void setIClickCloseIconListener(BookCityCloseListener closeListener) {
		this.closeListener = closeListener;
	}

	/**
	 * The rectangle spans the full display width, from the adjusted top down to the display
	 * height. For example, a top of 900 with the title bar shown and the dimension resolving to
	 * 120 px gives a top edge of 780.
	 */
	public void setMaskArea(int top) {
		maskRect = new Rect();
		if (showTitleBar) {
			top -= (int) (APP.getResources().getDimension(R.dimen.default_public_top_hei));
		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_BOTTOM, -1);
		maskRect.set(0, top, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Registration acts as a mode check. With touch-to-dismiss and no penetration, the close
		// listener fires at once and the listener is dropped. Without touch-to-dismiss, the
		// listener is also dropped. Only when both flags are set is it registered.
		if (dismissByTouchMask && !penetrateMask) {
			if (closeListener != null) {
				closeListener.onCloseIconClick();
			}
			return;
		} else if (!dismissByTouchMask) {
			return;
		}
		super.setOnClickListener(listener);
	}

	public void setPenetrateMask(boolean value) {
		penetrateMask = value;
	}

	/**
	 * INVISIBLE rather than GONE keeps the icon's space in the layout; closeIcon must already
	 * exist from initView.
	 */
	public void setShowCloseBtn(boolean showCloseBtn) {
		this.showCloseBtn = showCloseBtn;
		if (!showCloseBtn) {
			closeIcon.setVisibility(View.INVISIBLE);
		} else {
			closeIcon.setVisibility(View.VISIBLE);
		}
	}

	public void setShowMask(boolean value) {
		showMask = value;
	}

	/**
	 * The flag also decides whether setMaskArea subtracts the title bar height, so set it before
	 * calling setMaskArea.
	 */
	public void setShowTitleBar(boolean showTitleBar) {
		this.showTitleBar = showTitleBar;
		if (showTitleBar) {
			titleBar.setVisibility(View.VISIBLE);
		} else {
			titleBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Needs webView from initView; the stored size is read later by both animation factories.
	 */
	public void setSize(int size) {
		this.size = size;
		webView.setSize(size);
	}

	public void setTagId(int id) {
		tagId = id;
	}

	/**
	 * When showTitle is false, the existing text is left as is, not cleared.
	 */
	public void setTitle(boolean showTitle, String text) {
		if (showTitle) {
			titleText.setText(text);
		}
	}
}
