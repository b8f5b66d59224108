/*
 * Opens the item that a comment topic refers to. Topic type 0 opens the book detail page, and any
 * other type opens a chat story. Both paths pass the row's cover image view along and log an
 * analytics event tagged with the topic id.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;

import app.bookstore.util.ChatStoryHelper;

class TopicClickListener implements View.OnClickListener {

        final CommentListAdapter adapter;

        final CommentTopicBean topic;

        final CommentListAdapter.TopicHolder holder;

        TopicClickListener(CommentListAdapter adapter, CommentTopicBean topic, CommentListAdapter.TopicHolder holder) {
            this.adapter = adapter;
            this.topic = topic;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (topic.topicType == 0) {
                BookStoreFragmentManager.getInstance().openBookDetail(topic.id, topic.cover,
                        topic.name, topic.author, topic.isKrForbid, holder.coverImage);
                // The label is "id_" followed by the topic id, for example id_42.
                BEvent.gaEvent("mycomment", "mycomment_book_link", "id_" + topic.id,
                        null);
            } else {
                // The chat story screen takes a StoryCoverItemBean, so the topic's id, name,
                // author, description and cover URL are copied into a new one.
                StoryCoverItemBean storyCoverItemBean = new StoryCoverItemBean();
                storyCoverItemBean.setId(topic.id);
                storyCoverItemBean.setName(topic.name);
                storyCoverItemBean.setAuthor(topic.author);
                storyCoverItemBean.setDes(topic.desc);
                storyCoverItemBean.setNormalImageUrl(topic.cover);
                ChatStoryHelper.openChatStory(storyCoverItemBean, holder.coverImage,
                        "MsgComment");
                BEvent.gaEvent("mycomment", "mycomment_chat_link", "id_" + topic.id, null);
            }
        }
    }
