/*
 * Runs a search from a tapped suggestion. The keyword comes from the item view's tag. The kind
 * comes from the adapter item when it is a FilterOption, and is 0 otherwise. The input is filled
 * with the keyword before doSearch runs.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.booklist.model.FilterOption;

class SuggestItemClickListener implements AdapterView.OnItemClickListener {
    final BookListSearchBookFrameLayout frame;

    SuggestItemClickListener(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        String keyword = (String) itemView.getTag();
        // Rows with a null or empty tag do nothing.
        if (!TextUtils.isEmpty(keyword)) {
            int kind = 0;
            Object item = frame.suggestAdapter.getItem(position);
            if (item instanceof FilterOption) {
                kind = ((FilterOption) item).kind;
            }

            frame.inputView.setText(keyword);
            // Puts the cursor after the last character, for example at position 4 for "java".
            frame.inputView.setSelection(keyword.length());

            BookListSearchBookFrameLayout.doSearch(frame, (String) itemView.getTag(), kind);
        }
    }
}
