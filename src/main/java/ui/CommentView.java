package ui;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

/**
 * The page that shows the comments a app.bookdetail.reply presenter loads, sends and deletes.
 * position is the row of the comment that a reply or delete result belongs to.
 */
public interface CommentView {

    /**
     * 开始加载（请求发出前）
     */
    void onLoadStart();

    /**
     * 加载失败（含无网络），page 为当前页
     */
    void onLoadFailed(int page);

    /**
     * 评论列表数据，isAppend 为 true 时追加到已有评论之后
     */
    void onCommentsLoaded(boolean hasMore, boolean isAppend, List<CommentTypeBean> comments);

    /**
     * 更多回复加载完成
     */
    void onMoreRepliesLoaded(int position, CommentMoreReplyBean more, List<CommentTypeBean> replies);

    /**
     * 更多回复加载失败
     */
    void onRepliesLoadFailed(int position);

    void onCommentAdded(CommentBean bean);

    void onReplyAdded(CommentReplyBean bean, int position);

    void onCommentDeleted(String commentId, int position);

    void onCommentDeleteFailed(String commentId, int position);
}
