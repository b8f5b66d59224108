/*
 * On retry, resets the chapter list to its loading state before calling onRetry, and does nothing
 * without a listener.
 */
package store.ui;

import android.view.View;

class RetryClickListener4 implements View.OnClickListener {
    final ChapterListAdapter adapter;

    RetryClickListener4(ChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.setLoadError(false);
            adapter.listener.onRetry();
        }
    }
}
