/*
 * Deletes one search history entry, reloads the activity's history list and refreshes the adapter.
 * The clear control is shown only while entries remain.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import app.booklist.BookListRepository;

class BookListChannelSearchHistoryDeleteListener implements View.OnClickListener {

    final ActivityBookListChannelSearch.HistoryAdapter adapter;

    BookListChannelSearchHistoryDeleteListener(ActivityBookListChannelSearch.HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the entry index as an Integer. A null tag makes the
        // unboxing throw.
        int pos = (Integer) v.getTag();
        BookListRepository.getInstance().removeSearchHistory(pos);
        adapter.searchActivity.history = BookListRepository.getInstance().getSearchHistory();
        if (adapter.searchActivity.history.size() > 0) {
            adapter.searchActivity.clearHistoryView.setVisibility(View.VISIBLE);
        } else {
            adapter.searchActivity.clearHistoryView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
