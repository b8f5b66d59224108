/*
 * After the order cover's animation ends, posts a task that detaches the controller's feeContainer
 * from its current parent. It also ends the order box page tracking, the same page name
 * OrderHideListener closes.
 */
package app.fee2;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;

class OrderCoverRemoveListener implements Animation.AnimationListener {
    final DraviNo controller;

    OrderCoverRemoveListener(DraviNo controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        APP.postRunnable(() -> removeOrderCover());
    }

    private void removeOrderCover() {
        ViewGroup parent = (ViewGroup) controller.feeContainer.getParent();
        parent.removeView(controller.feeContainer);
        BEvent.umOnPageEnd("store_bookdetails_order_box");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
