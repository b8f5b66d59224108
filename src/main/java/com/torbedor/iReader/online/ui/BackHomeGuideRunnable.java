/*
 * Shows a one-time full-screen guide overlay that points at the top-right corner of the container
 * and tells the user how to return home. The overlay is built once and stored in the manager's
 * popup field, so later runs only show it again. It is skipped when the manager's listener reports
 * busy. Each time it is shown, the "online_home" preference and the manager's homeGuideShown flag
 * are set, and OnlineCoverManager.loadPreferences reads that preference back.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.guide.FrameAnimPopupWindow;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class BackHomeGuideRunnable implements Runnable {

    /**
     * Kept as a field so GuideCloseClickListener can reach manager.popup through this runnable and
     * dismiss the overlay.
     */
    final OnlineCoverManager manager;
    
    BackHomeGuideRunnable(OnlineCoverManager manager) {
        this.manager = manager;
    }
    

    @Override
    public void run() {
        // The view tree is built only when no popup exists yet; later runs reuse the stored popup
        // and skip straight to the busy check.
        if (manager.popup == null) {
            TextView guideTxt = new TextView(manager.context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            FrameLayout parent = new FrameLayout(manager.context);
            // The parent fills the window and has a translucent black background, which dims
            // everything behind the guide.
            parent.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8c000000")));
            parent.setLayoutParams(params);
            android.widget.FrameLayout.LayoutParams params2 = new android.widget.FrameLayout.LayoutParams(
                Util.dipToPixel(manager.context, 195),
                Util.dipToPixel(manager.context, 64));
            params2.gravity = Gravity.RIGHT | Gravity.TOP;
            int[] containerLocation = new int[2];
            // Every vertical margin below is measured from the container's top edge on screen, so
            // the guide lines up with the container even when it does not start at y = 0.
            manager.container.getLocationOnScreen(containerLocation);
            params2.rightMargin = Util.dipToPixel(manager.context, 28);
            // Example: with the container top at 100 px on screen and a density of 2, the prompt's
            // top margin is 100 + 80 = 180 px.
            params2.topMargin = containerLocation[1] + Util.dipToPixel(manager.context, 40);
            guideTxt.setLayoutParams(params2);
            guideTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            guideTxt.setTextColor(Color.WHITE);
            guideTxt.setBackgroundResource(R.drawable.online_back_home_guide_bg);
            guideTxt.setGravity(Gravity.CENTER);
            parent.addView(guideTxt);
            ImageView downArrow = new ImageView(manager.context);
            android.widget.FrameLayout.LayoutParams params3 = new android.widget.FrameLayout.LayoutParams(
                Util.dipToPixel(manager.context, 50),
                Util.dipToPixel(manager.context, 50));
            params3.gravity = Gravity.RIGHT | Gravity.TOP;
            params3.topMargin = containerLocation[1];
            // The arrow sits twice its own width from the right edge. At a density of 2 that is
            // 100 * 2 = 200 px.
            params3.rightMargin = Util.dipToPixel(manager.context, 50) * 2;
            downArrow.setLayoutParams(params3);
            downArrow.setScaleType(ImageView.ScaleType.FIT_XY);
            // A null context, a context that is not an Activity, or an Activity with no parent
            // Activity gets the home icon and home-page prompt. An Activity hosted inside a parent
            // Activity gets the bookshelf icon and prompt instead.
            if (manager.context == null || !(manager.context instanceof Activity)
                || ((Activity) manager.context).getParent() == null) {
                downArrow.setImageResource(R.drawable.online_home);
                guideTxt.setText(Html.fromHtml("点击回到<font color='#e8554d'>书城首页</font>"));
            } else {
                downArrow.setImageResource(R.drawable.online_bookshelf);
                guideTxt.setText(Html.fromHtml("点击回到<font color='#e8554d'>书架</font>"));
            }
            parent.addView(downArrow);
            TextView closeTxt = new TextView(manager.context);
            android.widget.FrameLayout.LayoutParams params4 = new android.widget.FrameLayout.LayoutParams(
                Util.dipToPixel(manager.context, 75),
                Util.dipToPixel(manager.context, 38));
            params4.gravity = Gravity.RIGHT | Gravity.TOP;
            params4.rightMargin = Util.dipToPixel(manager.context, 87);
            params4.topMargin = containerLocation[1] + Util.dipToPixel(manager.context, 122);
            closeTxt.setText(R.string.online_home_guide_close);
            closeTxt.setTextColor(0xff999999);
            closeTxt.setLayoutParams(params4);
            closeTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            closeTxt.setGravity(Gravity.CENTER);
            closeTxt.setBackgroundResource(R.drawable.img_online_guide_btn_bg_selector);
            // The close button dismisses the stored popup through GuideCloseClickListener.
            closeTxt.setOnClickListener(new GuideCloseClickListener(this));
            parent.addView(closeTxt);
            manager.popup = new FrameAnimPopupWindow(parent);
            // The popup is focusable and touchable with no background drawable, so the overlay's
            // own dimmed background is the only backdrop.
            manager.popup.setFocusable(true);
            manager.popup.setTouchable(true);
            manager.popup.setBackgroundDrawable(null);
        }
        // When the listener is busy, the popup may already have been built but it is not shown,
        // and neither the preference nor the flag is set, so a later run can try again.
        if (manager.listener != null && manager.listener.isBusy()) return;
        manager.popup.showAtLocation(manager.container, Gravity.CENTER, 0, 0);
        // Saving the flag makes loadPreferences report the guide as shown on later sessions.
        SPHelperTemp.getInstance().setBoolean("online_home", true);
        manager.homeGuideShown = true;
    }

}
