/*
 * Click handler for the sort button that logs an analytics event and then forwards the click to
 * the wrapped listener, which in StoryPageFragment is the sort-tag toggle.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class RankButtonClickListener implements View.OnClickListener {
    final StoryPageFragment page;
    final View.OnClickListener listener;

    RankButtonClickListener(StoryPageFragment page, View.OnClickListener listener) {
        this.page = page;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        BEvent.gaEvent("ChatStory", "rank_button", null, null);
        listener.onClick(v);
    }
}
