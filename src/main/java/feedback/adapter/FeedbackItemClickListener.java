/*
 * Opens the detail page for a tapped history row. It reads the FeedbackItemBean that
 * bindItemViewHolder put in the view's tag and passes that bean's fb_id to a new
 * FeedbackDetailFragment, shown in feedback_root_layout.
 */
package feedback.adapter;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.read.R;

import feedback.page.FeedbackDetailFragment;

class FeedbackItemClickListener implements View.OnClickListener {

    final FeedbackHistoryAdapter feedbackHistoryAdapter;

    FeedbackItemClickListener(FeedbackHistoryAdapter adapter) {
        this.feedbackHistoryAdapter = adapter;
    }

    @Override
    public void onClick(View view) {
        FeedbackItemBean historyItem = (FeedbackItemBean) view.getTag();
        Bundle bundle = new Bundle();
        // The key must stay "fb_id", because that is the key FeedbackDetailFragment.onCreate
        // reads.
        bundle.putInt("fb_id", historyItem.fb_id);
        FeedbackDetailFragment fragment = new FeedbackDetailFragment();
        BookStoreFragmentManager.getInstance().showFragment(R.id.feedback_root_layout, fragment, bundle);
    }
}
