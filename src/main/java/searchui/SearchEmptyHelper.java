package searchui;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * The search result page's empty state: when a search finds nothing, the tip under the recommend
 * grid offers a feedback link (search_result_goto_feedback head + clickable tail) that opens
 * FeedbackDialog with the searched word as the book name.
 */
public class SearchEmptyHelper {

    public Activity activity;
    public IPlatform platform;
    public TextView tipView;
    public RecommendView recommendView;

    public SearchEmptyHelper(Activity activity, IPlatform platform, TextView tipView) {
        this.activity = activity;
        this.platform = platform;
        this.tipView = tipView;
        recommendView = new RecommendView();
    }

    /**
     * Shows the feedback tip when the result is empty, hides it otherwise.
     */
    public void showEmpty(boolean empty) {
        tipView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * The feedback link on the tip view; the keyword is the book name the dialog starts with.
     */
    public class RecommendView {
        public String keyword;

        RecommendView() {
            String head = activity.getString(R.string.search_result_goto_feedback_head);
            String tail = activity.getString(R.string.search_result_goto_feedback_tail);
            SpannableStringBuilder content = new SpannableStringBuilder(head + tail);
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showFeedbackDialog();
                }
            }, head.length(), head.length() + tail.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipView.setText(content);
            tipView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        private void showFeedbackDialog() {
            final FeedbackDialog dialog = new FeedbackDialog(activity);
            dialog.setBookName(keyword);
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wanted book goes to the host's statistics, the plugin's report channel.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("book_name", dialog.getBookName());
                    map.put("author_name", dialog.getAuthorName());
                    platform.event("search_feedback", map);
                }
            });
            dialog.show();
        }
    }
}
