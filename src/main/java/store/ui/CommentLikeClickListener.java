/*
 * Handles a tap on a topic row's like control. The comment is read from the clicked view's tag,
 * its like count is raised by one and further liking is turned off. The holder's count text and
 * color are then updated and its like animation started. Finally the listener is told to record
 * the like, and an analytics event is sent with the comment id and topic id.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.read.R;

class CommentLikeClickListener implements View.OnClickListener {

        final CommentListAdapter adapter;

        final CommentListAdapter.TopicHolder holder;

        CommentLikeClickListener(CommentListAdapter adapter, CommentListAdapter.TopicHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            CommentBean commentBean = (CommentBean) v.getTag();
            commentBean.mAgree = commentBean.mAgree + 1;
            commentBean.mIsCanAgree = false;
            holder.agreeView.setClickable(false);
            holder.zan.setText(String.valueOf(commentBean.mAgree));
            holder.zan.setTextColor(APP.getResources().getColor(R.color.md_text_color));
            holder.agreeView.startAgree();
            adapter.listener.likeComment(commentBean.mId);
            BEvent.umEvent("book_detail_operation",
                    UmengParams.buildParams("operation", "click_all_comment_like",
                            "comment_id", commentBean.mId, "book_id", adapter.listener.getTopicId()));
        }
    }
