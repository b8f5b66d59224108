/*
 * Clears the stored search history and reloads the activity's history list from the repository. It
 * then refreshes the adapter and shows or hides the clear control based on what remains.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import app.booklist.BookListRepository;

class BookListChannelSearchHistoryClearListener implements View.OnClickListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchHistoryClearListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        BookListRepository.getInstance().clearSearchHistory();
        searchActivity.history = BookListRepository.getInstance().getSearchHistory();
        searchActivity.historyAdapter.notifyDataSetChanged();
        // The clear event is logged only when the reloaded history is empty, meaning the clear
        // removed every entry.
        if (searchActivity.history.size() > 0) {
            searchActivity.clearHistoryView.setVisibility(View.VISIBLE);
        } else {
            searchActivity.clearHistoryView.setVisibility(View.GONE);
            BEvent.event("bklist_historyClear");
        }
    }
}
