/*
 * Callbacks delivering the list of comment types, and a loaded reply together with the position of
 * that reply.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

import java.util.List;

public interface CommentCallback {
    /**
     * 类型列表数据
     */
    void showCommentTypes(List<StoreCommentTypeBean> Bean);

    void onReplyLoaded(CommentReplyBean bean, int replyPosition);
}
