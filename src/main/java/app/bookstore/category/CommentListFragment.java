/*
 * Shows one comment topic with its replies. onCreateView reads the topic, channel and comment ids
 * from the arguments, sets up a CommentPresenter and starts loading the detail. Scrolling asks the
 * presenter for further pages. Presenter results come back through showCommentTypes and
 * showReplyResult, which post ShowCommentsTask or AddReplyTask to the application handler so that
 * adapter changes run there. The bottom bar opens the reply window through ReplyClickListener once
 * topComment is known.
 */
package app.bookstore.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.comment.CommentPresenter;
import app.resources.ResourceIds;

import java.util.List;

public class CommentListFragment extends BookDetailCommentFragment {

  /**
   * Set by ShowCommentsTask from the first item of a non-append batch; until then it is null, and
   * the reply bar click does nothing.
   */
  CommentBean topComment;
  String commentId;
  private LinearLayout bottomLayout;
  private ViewStub bottomLayoutStub;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Arguments are required: a fragment created without them fails here on the first getString.
    Bundle arguments = getArguments();
    topicId = arguments.getString("topicId");
    String channel = arguments.getString("channel");
    commentId = arguments.getString("commentId");
    presenter = new CommentPresenter(this, topicId);
    presenter.setChannel(channel);
    presenter.setCommentId(commentId);
    presenter.setStatus(1);
    R.layout layoutIds = ResourceIds.layoutIds;
    contentView = inflater.inflate(layoutIds.book_detail_comment_list, null);
    initViews(contentView);
    // The source is shown for every channel except "book", including a missing (null) channel.
    adapter.setShowSource(!"book".equals(channel));
    presenter.reset();
    presenter.loadCommentDetail();
    return attachGuesture(contentView);
  }


  @Override
  protected void initViews(View contentView) {
    super.initViews(contentView);
    R.string stringIds = ResourceIds.stringIds;
    titleBar.setTitleTextRes(stringIds.read_comment);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
    // The 48dp bottom margin keeps the last list rows clear of the bottom reply bar inflated
    // below.
    params.bottomMargin = Util.dipToPixel2(APP.getAppContext(), 48);
    listView.setLayoutParams(params);
    R.id viewIds = ResourceIds.viewIds;
    bottomLayoutStub = (ViewStub) contentView.findViewById(viewIds.comment_bottom_layout);
    // ViewStub.inflate can be called only once, so initViews must run a single time for each
    // content view.
    bottomLayout = (LinearLayout) bottomLayoutStub.inflate();
    bottomLayout.setOnClickListener(new ReplyClickListener(this));
  }

  @Override
  protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (presenter != null) {
      presenter.onScrolledLoadDetail(firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  @Override
  public void showCommentTypes(final boolean canReply, final boolean refresh, final List<CommentTypeBean> types) {
    IreaderApplication.getInstance().getHandler().post(new ShowCommentsTask(this, refresh, types, canReply));
  }

  @Override
  public void showReplyResult(CommentReplyBean reply, int positionInFragmentManager) {
    IreaderApplication.getInstance().getHandler().post(new AddReplyTask(this, reply));
  }
}
