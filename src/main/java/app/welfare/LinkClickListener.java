/*
 * Click handler for the gift-pack link button, which is shown while the activity is not complete.
 * It opens the activity's startTime value through UrlRouter, with null as the second argument.
 */
package app.welfare;

import android.view.View;

import com.torbedor.iReader.active.bean.ActiveDetailBean;
import com.torbedor.iReader.online.UrlRouter;

class LinkClickListener implements View.OnClickListener {
    final GiftDetailFragment owner;
    final ActiveDetailBean activity;

    LinkClickListener(GiftDetailFragment owner, ActiveDetailBean activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UrlRouter.openUrl(activity.startTime, null);
    }
}
