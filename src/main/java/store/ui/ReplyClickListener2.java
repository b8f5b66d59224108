/*
 * Asks the adapter's listener to confirm deleting one reply, passing the reply's id and the row
 * position captured when the row was bound.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;

class ReplyClickListener2 implements View.OnClickListener {

        final CommentListAdapter adapter;

        final CommentReplyBean reply;

        final int position;

        ReplyClickListener2(CommentListAdapter adapter, CommentReplyBean reply, int position) {
            this.adapter = adapter;
            this.reply = reply;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.listener.confirmDeleteComment(reply.id, position);
        }
    }
