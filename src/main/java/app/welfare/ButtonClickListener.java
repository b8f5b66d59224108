/*
 * Click handler for the single claim button of the gift-pack layout. It asks the fragment's
 * presenter to claim with the activity's buttonText and jumpUrl, and passes a ButtonDrawCallback
 * that later marks this button as taken.
 */
package app.welfare;

import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.active.bean.ActiveDetailBean;

class ButtonClickListener implements View.OnClickListener {
    final GiftDetailFragment owner;
    final ActiveDetailBean activity;
    final TextView button;

    ButtonClickListener(GiftDetailFragment owner, ActiveDetailBean activity, TextView button) {
        this.owner = owner;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        owner.presenter.claimGift(activity.buttonText, activity.jumpUrl, button, new ButtonDrawCallback(this));
    }
}
