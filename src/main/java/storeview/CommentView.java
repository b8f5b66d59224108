/*
 * Display contract for book comments: the reply count, the comment, comment types for a first load
 * or a load-more with a success flag, and more replies for the item at pos. The reply and like
 * outcomes each carry an int key on both the success and the error callback.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

public interface CommentView {
    /**
     * 显示评论上部信息*回复 标签下的数量*
     */
    void showCommentCount(int total);

    /**
     * 显示更多回复...
     */
    void showMoreReplies(int pos, CommentMoreReplyBean data, List<CommentTypeBean> result);

    /**
     * 回复列表内容
     */
    void showComment(CommentBean data);

    /**
     * 显示回复结果
     */
    void showReplyResult(CommentReplyBean data, int key);

    void showReplyError(String errorMessage, int key);

    /**
     * 展现书评分类列表数据
     */
    void showCommentTypes(boolean isLoadMore, boolean isSuccess, List<CommentTypeBean> modelList);

    void showLikeResult(int key);

    void showLikeError(String errorMessage, int key);

    void showDataError();
}
