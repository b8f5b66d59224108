package comment;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

/**
 * Told how loading, adding and deleting comments of a book went.
 */
public interface CommentListener {

    void onLoadStarted();

    void onCommentsLoaded(boolean init, boolean first, List<CommentTypeBean> list);

    void onMoreRepliesLoaded(int statCode, CommentMoreReplyBean moreReply, List<CommentTypeBean> list);

    void onLoadComplete(int statCode);

    void onLoadError(int statCode);

    void onCommentAdded(CommentBean bean);

    void onReplyAdded(CommentReplyBean bean, int type);

    void onDeleteSuccess(String commentId, int type);

    void onDeleteFailure(String commentId, int type);
}
