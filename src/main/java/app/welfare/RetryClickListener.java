/*
 * Click handler for the error view's retry action; it reloads the fragment's current activityId
 * through the presenter.
 */
package app.welfare;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GiftDetailFragment owner;

    RetryClickListener(GiftDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.presenter.loadMission(owner.activityId);
    }
}
