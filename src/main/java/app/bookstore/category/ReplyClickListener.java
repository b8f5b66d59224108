/*
 * Click handler for the comment bottom bar; it opens the reply window titled with the top comment
 * author's nickname, then sends an analytics event.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.resources.ResourceIds;
import app.bookstore.util.LoginChecker;

class ReplyClickListener implements View.OnClickListener {

  final CommentListFragment owner;

  ReplyClickListener(CommentListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // The login check runs only after topComment is loaded, so no redirect happens before then;
    // commentId fills both id arguments of showReplyWindow.
    if (owner.topComment != null && LoginChecker.checkLoginOrRedirect(owner.getActivity())) {
      R.string stringIds = ResourceIds.stringIds;
      owner.presenter.showReplyWindow(String.format(APP.getString(stringIds.comment_reply_window_title), owner.topComment.mUserNick), owner.commentId, owner.commentId, null, 0);
      BEvent.gaEvent("mycomment", "mycomment_reply", null, null);
    }
  }
}
