/*
 * After the order view's hide animation ends, posts a task that removes controller.windowView from
 * the decor view and ends the order box page tracking.
 */
package app.fee2;

import android.view.animation.Animation;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;

class OrderHideListener implements Animation.AnimationListener {
    final DraviNo controller;

    OrderHideListener(DraviNo controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        APP.postRunnable(() -> removeOrderView());
    }

    private void removeOrderView() {
        // The view is checked and then cleared, so a second run does nothing and the page end is
        // logged once.
        if (controller.windowView != null && controller.windowView.getParent() != null) {
            controller.decorView.removeView(controller.windowView);
            controller.windowView = null;
            BEvent.umOnPageEnd("store_bookdetails_order_box");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
