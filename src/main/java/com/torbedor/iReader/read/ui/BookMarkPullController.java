/*
 * Drives the reading page's vertical pull gestures: pulling down past one threshold toggles the
 * page's bookmark, and pulling up past a larger one closes the reader. onPullMove shifts the page
 * with damping and updates the hint strips, arrow and mark icons. onPullRelease or onPullCancel
 * then animates everything back to zero. Work that follows an animation runs through listener
 * classes, which post runnables to the activity handler and reach this object's package-private
 * fields. Each method first checks that the activity is present and not finishing.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ReadCloseAnimView;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

import java.util.ArrayList;

public class BookMarkPullController {

	/**
	 * Pixel sizes fixed once in the static block. An upward pull beyond PULL_BACK_THRESHOLD closes
	 * the reader; a downward pull beyond BOOKMARK_THRESHOLD arms the bookmark toggle.
	 */
	public static final float PULL_BACK_THRESHOLD;
	public static final float ARROW_OFFSET;
	public static final float HALF_RANGE;
	public static final int BOOKMARK_THRESHOLD;
	public static final float MID_POINT;
	public static final int ANIMATION_DURATION = 150;

	private View markLayout;
	private View markArrow;
	/**
	 * Shown, with mark1View hidden, when the page will have a bookmark after release: it has one
	 * and the pull is short, or it has none and the pull is past BOOKMARK_THRESHOLD.
	 */
	View mark2View;
	private View mark1View;
	private View backLayout;
	private TextView backText;
	Activity_BookBrowser_TXT activity;
	private BookView bookView;
	private TextView markText;
	private ReadCloseAnimView closeAnimView;
	private Animation rotateUpAnim;
	private Animation rotateDownAnim;
	HighLighter highLighter;
	core core;
	BaseBook bookManager;

	public BookMarkPullController(Activity_BookBrowser_TXT activity, BookView bookView, HighLighter highLighter, core core, BaseBook bookManager) {
		this.activity = activity;
		this.bookView = bookView;
		this.highLighter = highLighter;
		this.core = core;
		this.bookManager = bookManager;
		initViews();
	}

	private void initViews() {
		if (activity != null && !activity.isFinishing()) {
			markArrow = activity.findViewById(R.id.read_mark_arrow);
			markLayout = activity.findViewById(R.id.read_mark_ll);
			mark1View = activity.findViewById(R.id.read_mark1);
			mark2View = activity.findViewById(R.id.read_mark2);
			markText = activity.findViewById(R.id.read_mark_text);
			backLayout = activity.findViewById(R.id.read_back_bookshelf_ll);
			backText = activity.findViewById(R.id.read_back_bookshelf_text);
			closeAnimView = (ReadCloseAnimView) activity.findViewById(R.id.read_back_anim_view);
			// The arrow turns between 0 and 180 degrees around a pivot given in pixels;
			// setFillAfter keeps the final angle once the 200 ms run ends.
			rotateUpAnim = new RotateAnimation(0.0f, 180.0f, Util.dipToPixel(activity, 3.75f), Util.dipToPixel(activity, 5.25f));
			rotateDownAnim = new RotateAnimation(180.0f, 0.0f, Util.dipToPixel(activity, 3.75f), Util.dipToPixel(activity, 5.25f));
			rotateUpAnim.setDuration(200L);
			rotateUpAnim.setFillAfter(true);
			rotateDownAnim.setDuration(200L);
			rotateDownAnim.setFillAfter(true);
		}
	}

	/**
	 * startY is not read; deltaY is the finger movement since the previous call, positive
	 * downward.
	 */
	public void onPullMove(int startY, int deltaY) {
		if (activity != null && !activity.isFinishing()) {
			int offsetY = (int) bookView.getTranslationY();
			// Damping: inside the thresholds the page follows half the finger movement, beyond
			// them a quarter. With deltaY 40 the page moves 20 or 10 px; integer division drops
			// remainders, so deltaY 3 moves it 1 or 0 px.
			if (offsetY > BOOKMARK_THRESHOLD || offsetY < (-PULL_BACK_THRESHOLD)) {
				bookView.setTranslationY((offsetY + deltaY / 4));
			} else {
				bookView.setTranslationY((offsetY + deltaY / 2));
			}
			int currentOffsetY = (int) bookView.getTranslationY();
			boolean currPageIsHasBookMark = highLighter.currPageIsHasBookMark();
			// The animating flag makes this block run only on the first downward frame of a pull,
			// choosing the mark icon for the page's current state and redrawing the page.
			if (currentOffsetY > 0 && highLighter != null && !highLighter.getBookMarkAniming()) {
				highLighter.setBookMarkAniming(true);
				if (currPageIsHasBookMark) {
					mark2View.setVisibility(View.VISIBLE);
				} else {
					mark2View.setVisibility(View.INVISIBLE);
				}
				core.onRefreshPage(false);
			}
			// The text comparisons let each branch act only when the hint changes, so the arrow
			// turns once per threshold crossing, not on every move; past the threshold the strip
			// is pinned at BOOKMARK_THRESHOLD.
			if (currentOffsetY > BOOKMARK_THRESHOLD) {
				if (!currPageIsHasBookMark && !APP.getString(R.string.book_release_add_bookmark).equals(markText.getText().toString())) {
					markText.setText(APP.getString(R.string.book_release_add_bookmark));
					markArrow.startAnimation(rotateUpAnim);
					markLayout.setTranslationY(BOOKMARK_THRESHOLD);
					mark2View.setVisibility(View.VISIBLE);
					mark1View.setVisibility(View.INVISIBLE);
				}
				if (currPageIsHasBookMark && !APP.getString(R.string.book_release_remove_bookmark).equals(markText.getText().toString())) {
					markText.setText(APP.getString(R.string.book_release_remove_bookmark));
					markArrow.startAnimation(rotateUpAnim);
					markLayout.setTranslationY(BOOKMARK_THRESHOLD);
					mark1View.setVisibility(View.VISIBLE);
					mark2View.setVisibility(View.INVISIBLE);
				}
			} else if (currentOffsetY > 0 && currentOffsetY <= BOOKMARK_THRESHOLD) {
				if (!currPageIsHasBookMark && !APP.getString(R.string.book_pull_down_add_bookmark).equals(markText.getText().toString())) {
					markText.setText(APP.getString(R.string.book_pull_down_add_bookmark));
					markArrow.startAnimation(rotateDownAnim);
					mark2View.setVisibility(View.INVISIBLE);
					mark1View.setVisibility(View.VISIBLE);
				}
				if (currPageIsHasBookMark && !APP.getString(R.string.book_pull_down_remove_bookmark).equals(markText.getText().toString())) {
					markText.setText(APP.getString(R.string.book_pull_down_remove_bookmark));
					markArrow.startAnimation(rotateDownAnim);
					mark1View.setVisibility(View.INVISIBLE);
					mark2View.setVisibility(View.VISIBLE);
				}
				int offsetMarkY = (int) markLayout.getTranslationY();
				markLayout.setTranslationY((offsetMarkY + deltaY / 2));
			}
			float offset = currentOffsetY;
			if (offset < (-PULL_BACK_THRESHOLD)) {
				if (!APP.getString(R.string.book_release_back).equals(backText.getText().toString())) {
					backText.setText(APP.getString(R.string.book_release_back));
					closeAnimView.setRate(1.0f);
					backLayout.setTranslationY(-PULL_BACK_THRESHOLD);
				}
			} else if (currentOffsetY < 0 && offset >= (-PULL_BACK_THRESHOLD)) {
				if (!APP.getString(R.string.book_pull_up_back).equals(backText.getText().toString())) {
					backText.setText(APP.getString(R.string.book_pull_up_back));
				}
				float offsetBackY = backLayout.getTranslationY();
				// The close icon rate stays 0 until the strip passes MID_POINT, then rises
				// linearly. At 1 px per dip, MID_POINT is 36.65 and HALF_RANGE is 23.35, so a
				// strip at -48 gives (48-36.65)/23.35 ≈ 0.49, and -60 gives 1.
				if (Math.abs(offsetBackY) > MID_POINT) {
					closeAnimView.setRate((Math.abs(offsetBackY) - MID_POINT) / HALF_RANGE);
				} else {
					closeAnimView.setRate(0.0f);
				}
				backLayout.setTranslationY((offsetBackY + deltaY / 2));
			}
		}
	}

	/**
	 * Resets an upward or a downward pull without closing the reader or toggling a bookmark.
	 */
	public void onPullCancel() {
		if (activity != null && !activity.isFinishing()) {
			float offsetY = bookView.getTranslationY();
			// An offset of exactly 0 changes nothing; only the upward case attaches a listener,
			// which redraws the page and later hides mark2View.
			if (offsetY < 0) {
				if (highLighter.getBookMarkAniming()) {
					highLighter.setBookMarkAniming(false);
				}
				AnimationHelper.translateViewY(bookView, offsetY, 0.0F, ANIMATION_DURATION, false, null);
				AnimationHelper.translateViewY(backLayout, backLayout.getTranslationY(), 0.0F, ANIMATION_DURATION, false, new ResetPullAnimListener(this));
			} else if (offsetY > 0) {
				if (highLighter.getBookMarkAniming()) {
					highLighter.setBookMarkAniming(false);
				}
				AnimationHelper.translateViewY(bookView, offsetY, 0.0F, ANIMATION_DURATION, false, null);
				AnimationHelper.translateViewY(markLayout, markLayout.getTranslationY(), 0.0F, ANIMATION_DURATION, false, null);
			}
		}
	}

	public void onPullRelease(int startY) {
		if (activity != null && !activity.isFinishing()) {
			float offsetY = bookView.getTranslationY();
			// A release past the close threshold finishes the activity through the handler without
			// animating back.
			if (offsetY < -PULL_BACK_THRESHOLD) {
				activity.mHandler.post(new FinishActivityRunnable(this));
				return;
			}
			if (offsetY < 0.0f) {
				if (highLighter.getBookMarkAniming()) {
					highLighter.setBookMarkAniming(false);
				}
				AnimationHelper.translateViewY(bookView, offsetY, 0.0F, ANIMATION_DURATION, false, null);
				AnimationHelper.translateViewY(backLayout, backLayout.getTranslationY(), 0.0F, ANIMATION_DURATION, false, new PullBackAnimListener(this));
				return;
			}
			// Downward pulls and a zero offset end up here. The offset is read before the reset
			// animation, so the toggle decision uses where the finger let go.
			AnimationHelper.translateViewY(bookView, offsetY, 0.0F, ANIMATION_DURATION, false, null);
			AnimationHelper.translateViewY(markLayout, markLayout.getTranslationY(), 0.0F, ANIMATION_DURATION, false, new BookMarkAnimListener(this, offsetY));
		}
	}

	/**
	 * Passes a bookmark to cloud sync: it joins the book's file key with the bookmark summary and
	 * hands the one-element list to addDrawNotes. ToggleBookMarkRunnable calls it after
	 * saveReadState succeeds.
	 */
	void saveBookMark(ReadState bookMark) {
		if (activity != null && !activity.isFinishing()) {
			// Books with mType 3 or 4 are skipped, as are books whose file key is empty.
			if (bookManager.getBookItem().mType == 3 || bookManager.getBookItem().mType == 4) {
				return;
			}
			String bookPathByBookID = ea.CloudSyncUtil.fileKeyOf(bookManager.getBookItem());
			if (util.StringUtils.isEmpty(bookPathByBookID)) {
				return;
			}
			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.add(ea.CloudSyncUtil.joinKey2(bookPathByBookID, bookMark.summary));
			ea.CloudSyncManager.getInstance().addDrawNotes(1, bookPathByBookID, arrayList);
		}
	}

	static {
		// Runs at class load, so APP.getAppContext() must already return a context. MID_POINT lies
		// halfway between ARROW_OFFSET and PULL_BACK_THRESHOLD; HALF_RANGE is its distance to
		// either end.
		PULL_BACK_THRESHOLD = Util.dipToPixel3(APP.getAppContext(), 60.0f);
		ARROW_OFFSET = Util.dipToPixel3(APP.getAppContext(), 13.3f);
		HALF_RANGE = (PULL_BACK_THRESHOLD - ARROW_OFFSET) / 2.0F;
		MID_POINT = ARROW_OFFSET + HALF_RANGE;
		BOOKMARK_THRESHOLD = Util.dipToPixel(APP.getAppContext(), 30);
	}
}
