/*
 * Full-screen share popup that fades in over a parent view and fades out before it closes. show
 * builds and displays it. initViews inflates the layout and sends the taps on each option and on
 * the background to onClick. onClick starts the fade-out, then maps the tapped view to a ShareEnum
 * for the registered listener. Closing runs from dismiss to ShareWindowDismissListener at the end
 * of the animation, then to ShareWindowDismissTask on the app handler, which calls
 * dismissImmediately.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.UIListenerShare;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.guide.GuidePopupWindow;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ShareWindow extends GuidePopupWindow implements View.OnClickListener {

	/**
	 * Fade length in milliseconds, used by both the fade-in and the fade-out.
	 */
	private static final int ANIM_DURATION = 180;

	private LinearLayout fbShareLayout;
	private LinearLayout gpShareLayout;
	private LinearLayout wxShareLayout;
	private LinearLayout lineShareLayout;
	private LinearLayout inviteShareLayout;
	private LinearLayout lineMoreLayout;

	public ShareWindow(int width, int height) {
		super(width, height);
	}

	public static ShareWindow show(View parent) {
		ShareWindow window = new ShareWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Views are inflated before showAtLocation, because the fade-in below animates the content
		// view.
		window.initViews();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setFocusable(true);
		window.setOutsideTouchable(false);
		// Anchored top-right, with a y offset of the status bar height so the window starts below
		// it.
		window.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0, Util.getStatusBarHeight(APP.getCurrActivity()));
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(ANIM_DURATION);
		window.getContentView().startAnimation(anim);
		return window;
	}

	/**
	 * Overrides the immediate close. The window stays open for the ANIM_DURATION fade, and the end
	 * listener performs the real dismissal.
	 */
	@Override
	public void dismiss() {
		// Stops a fade-in that may still be running before the fade-out starts.
		getContentView().clearAnimation();
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(ANIM_DURATION);
		anim.setAnimationListener(new ShareWindowDismissListener(this));
		getContentView().startAnimation(anim);
	}

	private void initViews() {
		LayoutInflater l = LayoutInflater.from(APP.getCurrActivity());
		View root = l.inflate(R.layout.share_window_layout, null);
		// On Lollipop and later, the root gets a 4 dp right margin and a top margin of 4 dp plus
		// IMenu.MENU_HEAD_HEI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			LinearLayout rootView = (LinearLayout) root.findViewById(R.id.root_view);
			ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) rootView.getLayoutParams();
			params.setMargins(0, Util.dipToPixel(APP.getAppContext(), 4) + IMenu.MENU_HEAD_HEI, Util.dipToPixel(APP.getAppContext(), 4), 0);
			rootView.setLayoutParams(params);
		}

		setContentView(root);
		fbShareLayout = (LinearLayout) root.findViewById(R.id.fb_share_layout);
		gpShareLayout = (LinearLayout) root.findViewById(R.id.gp_share_layout);
		wxShareLayout = (LinearLayout) root.findViewById(R.id.wx_share_layout);
		lineShareLayout = (LinearLayout) root.findViewById(R.id.line_share_layout);
		inviteShareLayout = (LinearLayout) root.findViewById(R.id.invite_share_layout);
		lineMoreLayout = (LinearLayout) root.findViewById(R.id.line_more_layout);
		// Taps on the outer root also reach onClick, where no option id matches, so they only
		// close the window.
		root.findViewById(R.id.share_window_root).setOnClickListener(this);
		Util.setContentDesc(inviteShareLayout, "SHARE_SMS/MAIL_ICON");
		fbShareLayout.setOnClickListener(this);
		gpShareLayout.setOnClickListener(this);
		wxShareLayout.setOnClickListener(this);
		lineShareLayout.setOnClickListener(this);
		inviteShareLayout.setOnClickListener(this);
		lineMoreLayout.setOnClickListener(this);
	}

	/**
	 * May stay null, in which case onClick only closes the window.
	 */
	private UIListenerShare shareListener;

	public void setShareListener(UIListenerShare listener) {
		this.shareListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Runs for every tap, before the listener check, so any tap closes the window.
		this.dismiss();
		if (shareListener == null)
			return;
		if (v.getId() == R.id.fb_share_layout) {
			shareListener.onUIShare(ShareEnum.FB);
		} else if (v.getId() == R.id.gp_share_layout) {
			shareListener.onUIShare(ShareEnum.GPLUS);
		} else if (v.getId() == R.id.wx_share_layout) {
			shareListener.onUIShare(ShareEnum.WEIXIN);
		} else if (v.getId() == R.id.line_share_layout) {
			shareListener.onUIShare(ShareEnum.LINE);
		} else if (v.getId() == R.id.line_more_layout) {
			shareListener.onUIShare(ShareEnum.OTHER);
		} else if (v.getId() == R.id.invite_share_layout) {
			shareListener.onUIShare(ShareEnum.INVITE);
		}

	}

	// Closes the window at once, without the fade-out animation.
	void dismissImmediately() {
		super.dismiss();
	}

}
