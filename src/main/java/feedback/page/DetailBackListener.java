/*
 * Makes the title bar's back icon leave the detail page through goBack, the same path the hardware
 * back key takes in BaseFeedbackFragment.
 */
package feedback.page;

import android.view.View;

class DetailBackListener implements View.OnClickListener {

    final FeedbackDetailFragment feedbackDetailFragment;

    DetailBackListener(FeedbackDetailFragment fragment) {
        this.feedbackDetailFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        feedbackDetailFragment.goBack();
    }
}
