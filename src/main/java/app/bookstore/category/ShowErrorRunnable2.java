/*
 * Shows a load failure; showCommentCount posts it. Error type 1 fills the full-page error view
 * with a tappable retry message and the error image. Any other type sets the adapter's loading
 * status to 2 and shows a network-error toast.
 */
package app.bookstore.category;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.torbedor.iReader.app.APP;

import app.resources.ResourceIds;

class ShowErrorRunnable2 implements Runnable{
    final BookDetailCommentFragment fragment;
    final int errorType;
    ShowErrorRunnable2(BookDetailCommentFragment fragment, int errorType){
        this.fragment = fragment;
        this.errorType = errorType;
    }
    @Override
    public void run() {
        if (fragment.isHostFinishing()) return;
        if (errorType == 1) {
            fragment.errorContainer.setVisibility(View.VISIBLE);
            // The container's own click listener is cleared, so only the text view retries,
            // through the fragment's retryClickListener.
            fragment.errorContainer.setOnClickListener(null);
            String showText = APP.getString(ResourceIds.stringIds.cartoon_chapter_load_error);
            SpannableStringBuilder sb = new SpannableStringBuilder(showText);
            int color = fragment.getResources().getColor(ResourceIds.colorIds.md_text_color);
            // When the text has no full-width comma, indexOf returns -1 and the span starts at 0,
            // colouring the whole message.
            ForegroundColorSpan fcs = new ForegroundColorSpan(color);
            // colour the part after the full-width comma
            sb.setSpan(fcs, showText.indexOf('，') + 1, showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.errorTextView.setText(sb);
            fragment.errorTextView.setOnClickListener(fragment.retryClickListener);
            fragment.errorImageView.setVisibility(View.VISIBLE);
        } else {
            fragment.adapter.setLoadingStatus(2);
            APP.showToast(ResourceIds.stringIds.net_error_toast);
        }
    }
}
