/*
 * Handles taps on history or suggestion rows. It reads the keyword from the row's tag, puts it in
 * the input with the cursor at the end, and starts a search.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.booklist.model.FilterOption;

class BookListChannelSearchTagItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityBookListChannelSearch searchActivity;

    BookListChannelSearchTagItemClickListener(ActivityBookListChannelSearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String keyword = (String) view.getTag();
        // Rows whose tag is null or empty are ignored.
        if (!TextUtils.isEmpty(keyword)) {
            // By default the type is 0 and the source is "lishici". When the list shows the
            // suggestion controller and the row's item is a FilterOption, its kind and the source
            // "houxuanci" are used instead.
            int type = 0;
            searchActivity.searchSource = "lishici";
            if (searchActivity.suggestList.getAdapter() == searchActivity.controller) {
                Object item = searchActivity.controller.getItem(position);
                if (item instanceof FilterOption) {
                    type = ((FilterOption)item).kind;
                    searchActivity.searchSource = "houxuanci";
                }
            }
            searchActivity.inputView.setText(keyword);
            searchActivity.inputView.setSelection(keyword.length());
            searchActivity.doSearch((String) view.getTag(), type);
        }
    }
}
