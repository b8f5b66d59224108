/*
 * Shows the swipe-back gesture guide as a centered popup over the manager's container. The popup
 * is inflated once and stored in manager.guideWindow. Tapping its content dismisses it through
 * GestureBackGuideDismissListener. Each time it is shown, the "online_gesture_back" preference and
 * the manager's gestureBackGuideShown flag are set.
 */
package com.torbedor.iReader.online.ui;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.guide.FrameAnimPopupWindow;
import com.torbedor.read.R;

class GestureBackGuideRunnable implements Runnable {

    final OnlineCoverManager manager;
    
    GestureBackGuideRunnable(OnlineCoverManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The window is built only once. Later runs reuse it, and the text and click listener stay
        // as they were first set.
        if (manager.guideWindow == null) {
            View contentView = View.inflate(manager.context,
                R.layout.online_gesture_back_guide, null);
            manager.guideWindow = new FrameAnimPopupWindow(contentView);
            ((TextView) contentView.findViewById(R.id.online_gesture_back_guide_text))
            .setText(Html.fromHtml("<font color='#e8554d'>右</font>滑返回上一页"));
            contentView.setOnClickListener(new GestureBackGuideDismissListener(this));
        }
        // While the listener is busy, nothing is shown or recorded, so a later run can show the
        // guide.
        if (manager.listener != null && manager.listener.isBusy()) return;
        manager.guideWindow.showAtLocation(manager.container,
            Gravity.CENTER, 0, 0);
        // This preference is what OnlineCoverManager.loadPreferences reads to restore
        // gestureBackGuideShown.
        SPHelperTemp.getInstance().setBoolean("online_gesture_back", true);
        manager.gestureBackGuideShown = true;
    }

}
