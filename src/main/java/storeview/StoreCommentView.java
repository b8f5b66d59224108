/*
 * Display contract for store comments: a reply result tied to a list position, and the list of
 * store comment types.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

import java.util.List;

public interface StoreCommentView {
    void showReply(CommentReplyBean commentReplyBean, int pos);

    void showStoreCommentTypes(List<StoreCommentTypeBean> typeBeans);
}
