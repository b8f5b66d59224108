/*
 * Darkens views in night mode by laying a translucent black mask from createNightView over them.
 * addNightView puts one mask on a window's decor view and fades it in. applyNightOverlay waits for
 * the next layout of a single view, then finds or creates a mask sized and placed to cover it.
 * That mask is found again by its NIGHT_VIEW_TAG plus an R.id.night_view_id tag pointing back at
 * the covered view. Both entry points do nothing unless the host reports night mode.
 */
package ge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.torbedor.iReader.ui.extension.view.DecorBottomView;
import com.torbedor.read.R;
import app.host.HostBridgeFacade;

public class NightModeHelper {
	public static final String NIGHT_SNACKBAR_KEY = "night_mode_snackbar_key";
	public static final String NIGHT_FL_TAG = "night_mode_fl_tag";
	public static final String NIGHT_VIEW_TAG = "night_mode_view_tag";
	public static final String IS_ADDING = "isAdding";
	public static final String IS_REMOVING = "isRemoving";
	/**
	 * ARGB value: black at alpha 0x88, which is 136 of 255, about 53% opaque.
	 */
	public static final int NIGHT_MASK_COLOR = 0x88000000;
	public static final int FLAG_TWO = 2;

	public static void addNightView(View decorView) {
		if (!HostBridgeFacade.isNightMode()) {
			return;
		}
		if (!(decorView instanceof ViewGroup)) {
			return;
		}

		final ViewGroup decor = (ViewGroup) decorView;
		// Stored under its own tag key, so the decor's plain tag is left as it was.
		decor.setTag(R.id.decor_view_night_view_key, IS_ADDING);

		View nightView;
		// The fixed view ID keeps repeat calls from stacking masks; a decor that already holds one
		// gets no second mask.
		if (decor.findViewById(R.id.night_view_id) == null) {
			nightView = createNightView(HostBridgeFacade.getCurrentContext());
			if (nightView != null) {
				nightView.setId(R.id.night_view_id);
				decor.addView(nightView);
				startFadeIn(nightView);
			}
		}
	}

	public static void startFadeIn(View view) {
		Animation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(300);
		view.startAnimation(alphaAnimation);
	}

	public static void applyNightOverlay(final View book) {
		if (book == null || book.getParent() == null) {
			return;
		}
		if (!(book.getParent() instanceof ViewGroup)) {
			return;
		}
		if (!HostBridgeFacade.isNightMode()) {
			return;
		}
		ViewTreeObserver vto = book.getViewTreeObserver();
		// Deferred so the view's width, height, left and top are final. The listener removes
		// itself, so each call adjusts the mask once.
		vto.addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						book.getViewTreeObserver().removeOnGlobalLayoutListener(this);

						ViewGroup parent = (ViewGroup) book.getParent();

						// find night mask
						View mask = null;
						for (int i = 0; i < parent.getChildCount(); i++) {
							View child = parent.getChildAt(i);
							// A mask belongs to this view only if its night_view_id tag is this
							// exact instance; children of tagged wrapper FrameLayouts are searched
							// one level deep.
							if (NIGHT_VIEW_TAG.equals(child.getTag()) && child.getTag(R.id.night_view_id) == book) {
								mask = child;
								break;
							} else if (NIGHT_FL_TAG.equals(child.getTag())) {
								ViewGroup fl = (ViewGroup) child;
								for (int j = 0; j < fl.getChildCount(); j++) {
									View viewJ = fl.getChildAt(j);
									if (NIGHT_VIEW_TAG.equals(viewJ.getTag()) && viewJ.getTag(R.id.night_view_id) == book) {
										mask = viewJ;
										break;
									}
								}
							}
						}
						if (mask == null) {
							mask = createNightView(HostBridgeFacade.getCurrentContext());
							mask.setTag(R.id.night_view_id, book);
							FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(book.getWidth(), book.getHeight());
							lp.leftMargin = book.getLeft();
							lp.topMargin = book.getTop();

							// In a FrameLayout the mask uses the view's left and top as margins,
							// and being added later it draws on top. Any other parent is
							// rearranged: the view moves into a new tagged FrameLayout, appended
							// at the end of the parent, with the mask at 0,0 above it.
							if (parent instanceof FrameLayout) {
								parent.addView(mask, lp);
							} else {
								parent.removeView(book);

								FrameLayout fl = new FrameLayout(HostBridgeFacade.getCurrentContext());
								fl.setTag(NIGHT_FL_TAG);
								fl.addView(book);
								lp.leftMargin = 0;
								lp.topMargin = 0;
								fl.addView(mask, lp);

								parent.addView(fl);
							}
						} else {
							// Masks added by this method carry FrameLayout.LayoutParams, which
							// this cast relies on; they are updated to the view's current size and
							// position.
							FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mask.getLayoutParams();
							lp.width = book.getWidth();
							lp.height = book.getHeight();
							lp.leftMargin = book.getLeft();
							lp.topMargin = book.getTop();
							mask.setLayoutParams(lp);
						}
					}
				});
	}

	/**
	 * A null context falls back to the application context; null is returned only when neither
	 * exists.
	 */
	public static View createNightView(Context context) {
		if (context == null) {
			context = HostBridgeFacade.getAppContext();
		}
		if (context == null) {
			return null;
		}
		DecorBottomView bv = new DecorBottomView(context);
		bv.setTag(NIGHT_VIEW_TAG);
		bv.setBackgroundColor(NIGHT_MASK_COLOR);
		return bv;
	}
}
