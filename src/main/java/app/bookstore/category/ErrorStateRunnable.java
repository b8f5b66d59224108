/*
 * Switches a story list between its error view and its list, always stopping the refresh spinner
 * first. When showError is false, it shows the error view and hides the list, inflating the view
 * from a stub only once and caching it on the page. When showError is true, it shows the list and
 * asks the list adapter to show its footer load error.
 */
package app.bookstore.category;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class ErrorStateRunnable implements Runnable {
    final BaseStoryListFragment page;
    final boolean showError;

    ErrorStateRunnable(BaseStoryListFragment page, boolean showError) {
        this.page = page;
        this.showError = showError;
    }

    @Override
    public void run() {
        page.refreshLayout.setRefreshing(false);
        if (!showError) {
            // Inflating, styling and wiring the retry tap happen once; later calls only toggle
            // visibility, because errorView stays set on the page.
            if (page.errorView == null) {
                ViewStub stub = (ViewStub) page.findViewSafe(R.id.store_loading_error);
                page.errorView = stub.inflate();
                final TextView tvString = (TextView) page.errorView.findViewById(R.id.online_error_btn_retry);
                String errorString = APP.getString(R.string.cartoon_chapter_load_error);
                SpannableStringBuilder styledError = new SpannableStringBuilder(errorString);
                ForegroundColorSpan span = new ForegroundColorSpan(APP.getAppContext().getResources()
                        .getColor(R.color.md_text_color));
                // Colors the text after the first full-width comma. If there is no such comma,
                // indexOf gives -1, so index is 0 and the whole string is colored.
                int index = errorString.indexOf('，') + 1;
                tvString.setTextColor(APP.getAppContext().getResources().getColor(R.color.cartoon_bookmark_page));
                styledError.setSpan(span, index, errorString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvString.setText(styledError);
                tvString.setOnClickListener(new RetryClickListener7(ErrorStateRunnable.this));
            }
            page.errorView.setVisibility(View.VISIBLE);
            page.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            page.recyclerView.setVisibility(View.VISIBLE);
            page.getListAdapter().showLoadError();
        }
    }
}
