/*
 * Click handler bound to one comment row. It asks the adapter's listener to confirm deleting that
 * comment, passing the comment's id and the row position captured at bind time.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;

class CommentClickListener2 implements View.OnClickListener {

            final CommentListAdapter adapter;

            final CommentBean comment;

            final int position;

            CommentClickListener2(CommentListAdapter adapter, CommentBean comment, int position) {
                this.adapter = adapter;
                this.comment = comment;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                adapter.listener.confirmDeleteComment(comment.mId, position);
            }
        }
