/*
 * Starts fragment id 7 through BookStoreFragmentManager, with the topic placed under
 * MoreListFragment's keyword key. A null or empty topic becomes "" and any other topic is trimmed,
 * so the keyword is non-null.
 */
package store.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

import app.bookstore.category.MoreListFragment;

class OpenTopicListener implements View.OnClickListener {
    final BookDetailAdapter owner;
    final String topic;

    OpenTopicListener(BookDetailAdapter owner, String topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(MoreListFragment.KEYWORD_KEY, TextUtils.isEmpty(topic) ? "" : topic.trim());
        BookStoreFragmentManager.getInstance().startFragment(7, bundle);
    }
}
