/*
 * Runnable that turns a MoreListFragment's loading overlay into an error state. It hides the
 * progress indicator, shows an error image and a two-colour message, and attaches a
 * RetryClickListener holding this task to the message text. It does nothing once the host is
 * finishing.
 */
package app.bookstore.category;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class ShowErrorTask implements Runnable {

    final MoreListFragment owner;

    ShowErrorTask(MoreListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isHostFinishing()) {
            return;
        }
        owner.loadingProgress.setVisibility(View.GONE);
        owner.loadingImage.setVisibility(View.VISIBLE);
        // Wrap-content sizing lets the error drawable keep its own dimensions instead of any size
        // previously given to the view.
        owner.loadingImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        owner.loadingImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        owner.loadingImage.setImageResource(R.drawable.online_error);
        String str = APP.getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(owner.getResources().getColor(R.color.md_text_color));
        // colour the text after the full-width comma
        final int mDownLoadTxtSize = str.indexOf('\uff0c') + 1;
        // This base colour covers the text up to and including the comma; the span overrides it
        // from the next character to the end.
        owner.loadingText.setTextColor(owner.getResources().getColor(R.color.cartoon_bookmark_page));
        style.setSpan(redSpan, mDownLoadTxtSize, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        owner.loadingText.setText(style);
        owner.loadingText.setVisibility(View.VISIBLE);
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.loadingText.setOnClickListener(new RetryClickListener(this));
    }
}
