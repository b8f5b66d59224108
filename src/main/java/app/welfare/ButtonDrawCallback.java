/*
 * Receives the presenter's claim result for the gift-pack button and posts a ButtonStateUpdater to
 * the fragment's handler, so the button is redrawn from that handler's queue.
 */
package app.welfare;

import android.widget.TextView;

import app.welfare2.GiftClaimPresenter;

class ButtonDrawCallback implements GiftClaimPresenter.GiftClaimListener {
    final ButtonClickListener owner;

    ButtonDrawCallback(ButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClaimed(TextView button) {
        owner.owner.handler.post(new ButtonStateUpdater(this));
    }
}
