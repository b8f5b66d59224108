/*
 * Click handler for one claimable row of the per-day list. It claims through the presenter with
 * the activity's buttonText and that row's giftId, and passes a GiftDrawCallback that marks this
 * row's button as got.
 */
package app.welfare;

import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.active.bean.ActiveDetailBean;
import com.torbedor.iReader.active.bean.ActiveTaskBean;

class GiftClickListener implements View.OnClickListener {
    final GiftDetailFragment owner;
    final ActiveDetailBean activity;
    final ActiveTaskBean gift;
    final TextView button;

    GiftClickListener(GiftDetailFragment owner, ActiveDetailBean activity, ActiveTaskBean gift, TextView button) {
        this.owner = owner;
        this.activity = activity;
        this.gift = gift;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        owner.presenter.claimGift(activity.buttonText, gift.giftId, button, new GiftDrawCallback(this));
    }
}
