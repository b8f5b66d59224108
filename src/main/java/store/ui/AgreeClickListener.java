/*
 * Handles a click on a comment's like control in the book detail list. It disables further clicks,
 * shows mAgree plus one in md_text_color, starts the like animation, and asks bookDetailListener,
 * if set, to like comment mId. The bean's mAgree is not changed here, so only the displayed text
 * carries the new count.
 */
package store.ui;

import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.read.R;

class AgreeClickListener implements View.OnClickListener {
    final BookDetailAdapter owner;
    final AgreeView agreeView;
    final TextView countView;
    final CommentBean comment;

    AgreeClickListener(BookDetailAdapter owner, AgreeView agreeView, TextView countView, CommentBean comment) {
        this.owner = owner;
        this.agreeView = agreeView;
        this.countView = countView;
        this.comment = comment;
    }

    @Override
    public void onClick(View itemView) {
        agreeView.setClickable(false);
        countView.setText(String.valueOf(comment.mAgree + 1));
        countView.setTextColor(APP.getResources().getColor(R.color.md_text_color));
        agreeView.startAgree();
        if(owner.bookDetailListener != null) {
            owner.bookDetailListener.likeComment(comment.mId);
        }
    }
}
