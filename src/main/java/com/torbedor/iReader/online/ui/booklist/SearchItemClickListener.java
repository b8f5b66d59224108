/*
 * Toggles a search result's selection when it is tapped. It reads the summary at the tapped
 * position and builds an id and an excerpt from it. The activity's onBookChosen gets the first
 * chance to handle the tap. Otherwise the selection for that id is flipped, an event is logged,
 * and the item's add and delete views are swapped.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import app.booklist.model.BookListDetail;
import app.booklist.model.BookListSummary;
import app.booklist.model.IsbnBookInfo;
import com.torbedor.read.R;

import java.util.HashMap;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final BookListSearchBookFrameLayout frame;

    SearchItemClickListener(BookListSearchBookFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Positions at or past the adapter's item count are ignored.
        if (position >= frame.resultList.getAdapter().getCount()) {
            return;
        }

        View addView = itemView.findViewById(R.id.book_list__book_item_view__add);
        View deleteView = itemView.findViewById(R.id.book_list__book_item_view__delete);

        BookListSummary summary = (BookListSummary) frame.resultList.getAdapter().getItem(position);
        if (summary == null) {
            return;
        }

        String title = summary.title;
        // By default the id is the summary's numeric id as text, for example 42 becomes "42".
        String id1 = Integer.toString(summary.id);
        String excerpt = "";
        // BookListDetail is checked first, so a summary of that type keeps its numeric id and only
        // adds its description.
        if (summary instanceof BookListDetail) {
            excerpt = ((BookListDetail) summary).description;
        } else if (summary instanceof IsbnBookInfo) {
            // For example, isbn 9780 gives the id "ISBN:9780", which keeps ISBN ids apart from
            // numeric ids in the activity's selection.
            id1 = "ISBN:" + ((IsbnBookInfo) summary).isbn;
            excerpt = ((IsbnBookInfo) summary).description;
        }

        // A true return means the activity handled the tap itself, so the selection and the item's
        // views stay unchanged.
        if (frame.activity.onBookChosen(title, id1, excerpt, summary.coverUrl)) {
            return;
        }

        if (frame.activity.isSelected(id1)) {
            HashMap<String, String> properties = new HashMap<String, String>();
            // tg is "0" when a selected book is being removed.
            properties.put("tg", "0");
            properties.put("page", "1");

            BEvent.event("bookPlus_search", properties);

            frame.activity.removeSelectedBook(id1);

            // The clicked row's views are changed directly, without notifying the adapter.
            addView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);

        } else {
            HashMap<String, String> properties = new HashMap<String, String>();
            // tg is "1" when a book is being added.
            properties.put("tg", "1");
            properties.put("page", "1");

            BEvent.event("bookPlus_search", properties);

            frame.activity.selectBook(id1);

            addView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
        }
    }
}
