/*
 * Retries a failed load from the footer row. The adapter's listener is told to retry, then the
 * footer swaps its network-error view for the progress view.
 */
package store.ui;

import android.view.View;

import com.torbedor.read.R;

class RetryClickListener2 implements View.OnClickListener {

        final LoadMoreAdapter adapter;

        final RecyclerHolder holder;

        RetryClickListener2(LoadMoreAdapter adapter, RecyclerHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            adapter.listener.onRetry();
            holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
            holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
        }
    }
