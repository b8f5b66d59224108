/*
 * Likes the comment captured when a reply row was bound. The count rises by one, liking is
 * disabled on both the model and the view, and the new count is shown in the normal text color
 * with the like animation. The listener then records the like. Unlike the topic-row handler, it
 * reads no view tag and sends no analytics event.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.read.R;

class ReplyLikeClickListener implements View.OnClickListener {

        final CommentListAdapter adapter;

        final CommentBean comment;

        final CommentListAdapter.CommentHolder holder;

        ReplyLikeClickListener(CommentListAdapter adapter, CommentBean comment, CommentListAdapter.CommentHolder holder) {
            this.adapter = adapter;
            this.comment = comment;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            comment.mAgree = comment.mAgree + 1;
            comment.mIsCanAgree = false;
            holder.agreeView.setClickable(false);
            holder.zan.setText(String.valueOf(comment.mAgree));
            holder.zan.setTextColor(APP.getResources().getColor(R.color.md_text_color));
            holder.agreeView.startAgree();
            adapter.listener.likeComment(comment.mId);
        }
    }
