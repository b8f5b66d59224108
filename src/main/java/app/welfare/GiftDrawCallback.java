/*
 * Receives the presenter's claim result for one per-day row and switches that row's button to got
 * with the drawn background.
 */
package app.welfare;

import android.widget.TextView;

import app.welfare2.GiftClaimPresenter;
import com.torbedor.read.R;

class GiftDrawCallback implements GiftClaimPresenter.GiftClaimListener {
    final GiftClickListener owner;

    GiftDrawCallback(GiftClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClaimed(TextView button) {
        // A null activity means the fragment is detached. The resource lookup needs the activity,
        // so the button is left unchanged.
        if (owner.owner.getActivity() == null) {
            return;
        }
        // Removing the listener stops the same row from being claimed a second time.
        owner.button.setOnClickListener(null);
        owner.button.setBackgroundDrawable(owner.owner.getActivity().getResources().getDrawable(R.drawable.welfare_is_draw));
        owner.button.setText(R.string.got);

    }
}
