/*
 * Click handler on the footer's error view that asks the listener to retry and swaps the error
 * view for the progress view at once. It doesn't change the footer's mLoadStatus, which stays -1
 * until the adapter is told the result, so a rebind before then shows the error view again.
 */
package store.ui;

import android.view.View;

import com.torbedor.read.R;

class RetryClickListener3 implements View.OnClickListener {
    final BaseFooterAdapter adapter;
    final RecyclerHolder holder;

    RetryClickListener3(BaseFooterAdapter adapter, RecyclerHolder holder) {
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
