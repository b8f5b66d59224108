/*
 * Click handler for the book list footer's retry text. It calls onRetry on the footer holder's
 * listener and does nothing until onBindViewHolder has set that listener.
 */
package store.ui;

import android.view.View;

class LoginClickListener implements View.OnClickListener  {

    final BookListAdapter.FooterViewHolder holder;
    final BookListAdapter adapter;

    LoginClickListener(BookListAdapter.FooterViewHolder holder, BookListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onRetry();
        }
    }
}
