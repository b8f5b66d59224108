/*
 * Callbacks for a comment detail screen: the current page, click counts, a per-uid comment count,
 * a single comment, a reply with its position, and further replies with a total count and type
 * list. It also receives comment actions by parent id, comment type lists with two flags, and an
 * empty-data notice.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

public interface CommentDetailView {
    /**
     * @param currPage 当前页码
     */
    void showPage(int currPage);

    void showCount(int clickType);

    void setCommentCount(String uid, int count);

    void onComment(CommentBean banner1);

    void onReply(CommentReplyBean typeBean, int replyPosition);

    void onMoreReplies(int totalCount, CommentMoreReplyBean uid, List<CommentTypeBean> leasedBeans);

    void onCommentAction(String parentId, int clickNotify);

    void onCommentTypes(boolean  detailed, boolean leftover, List<CommentTypeBean> commentTypeBean);

    /**
     * 数据为空回调
     */
    void onDataEmpty();
}
