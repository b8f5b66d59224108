/*
 * Keeps the comment rows of a book detail list in step with comment load, add, reply and delete
 * results. Each result is posted to the application handler and dropped if the fragment has gone.
 * Rows are then inserted, refreshed or flagged in the adapter's item list, with matching notify
 * calls. Row types used: 6 is the comment title, 7 a comment, 8 a reply, 9 an mType 2 entry and 10
 * the all-comments or no-comments label; type 5 also serves as an insertion anchor. Loaded
 * comments that arrive before the title row exists are held in pendingComments.
 */
package ui;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailDescAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import comment.CommentListener;

public class BookDetailCommentListener implements CommentListener {
    /**
     * onCommentAdded stops inserting once more than this many type 7 rows exist.
     */
    public static final int MAX_COMMENT_COUNT = 5;         // 最大添加评论数量
    public BookDetailDescAdapter adapter;     // 书详情信息
    public CommonFragmentBase fragment;                    // 书详情Fra
    /**
     * Comments loaded before the title row existed. Set only by applyComments and read through
     * getPendingComments.
     */
    public List<CommentTypeBean> pendingComments;     // 评论信息数组

    public BookDetailCommentListener(BookDetailDescAdapter adapter, CommonFragmentBase fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    /**
     * The type 6 title row marks the comment section as ready. Without it the list is only stored,
     * and a later call replaces what was stored.
     */
    private void applyComments(List<CommentTypeBean> data) {
        // 评论标题尚未添加时先缓存评论
        boolean initialized = adapter.findItemByType(6) != null;
        if (!initialized) {
            this.pendingComments = data;
        } else {
            renderComments(data);
        }
    }

    public List<CommentTypeBean> getPendingComments() {
        return pendingComments;
    }

    @Override
    public void onMoreRepliesLoaded(int statCode, CommentMoreReplyBean commentMoreReplyBean, List<CommentTypeBean> list) {

    }

    @Override
    public void onCommentsLoaded(boolean init, boolean first, List<CommentTypeBean> list) {
        // Adapter changes run on the handler's thread in posted order. The fragment check runs at
        // that point because the fragment may be destroyed by the time the post runs.
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentUnavailable()) return;
            applyComments(list);
        });
    }

    @Override
    public void onLoadComplete(int statCode) {

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onCommentAdded(CommentBean bean) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentUnavailable()) return;
            if (bean == null) return;

            // 统计数组中目前有多少条评论信息
            int count = 0;
            // Only type 7 rows count toward the cap checked next, so replies do not use it up.
            // With exactly five the new comment is still added; with six it is dropped.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItems().get(i).type == 7) {
                    count++;
                }
            }

            // 不能超过新增数目上限
            if (count > MAX_COMMENT_COUNT) return;


            // 定位开始添加评论的位置
            int startIndex = -1;
            // Scans from the end for the last comment-area row (7, 8, 9) or the title or anchor
            // row (6, 5) and inserts right after it. With no such row, nothing is added.
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                if (adapter.getItems().get(i).type == 7
                        || adapter.getItems().get(i).type == 8
                        || adapter.getItems().get(i).type == 9) {
                    startIndex = i + 1;
                    break;

                } else if (adapter.getItems().get(i).type == 6
                        || adapter.getItems().get(i).type == 5) {
                    startIndex = i + 1;
                    break;
                }
            }
            if (startIndex < 0) return;


            // 如果没有评论，则添加评论标题
            if (count == 0) {
                // For the first comment, the title goes at startIndex and the type 10 label right
                // after it. The new comment is then inserted at the label's index, pushing the
                // label down. Example: an anchor at 3 gives the title at 4, the comment at 5 and
                // the label at 6.
                if (adapter.findItemByType(6) == null) {
                    BookDescTypeBean commentLabel = new BookDescTypeBean();
                    commentLabel.type = 6;
                    adapter.getItems().add(startIndex, commentLabel);
                    adapter.notifyItemInserted(startIndex);
                    startIndex += 1;

                    // 初始化全部评论
                    BookDescTypeBean commentAll = adapter.findItemByType(10);
                    if (commentAll != null) {
                        // An existing label is switched to the all-comments text, since
                        // renderComments may have set the no-comments text.
                        commentAll.data = APP.getString(R.string.book_detail_all_comment);

                        int index = adapter.indexOf(commentAll);
                        adapter.notifyItemChanged(index);

                    } else {
                        commentAll = new BookDescTypeBean();
                        commentAll.type = 10;
                        commentAll.data = APP.getString(R.string.book_detail_all_comment);

                        adapter.getItems().add(startIndex, commentAll);
                        adapter.notifyItemInserted(startIndex);
                    }
                }
            }

            // 添加新增的评论item
            BookDescTypeBean commentBean = new BookDescTypeBean();
            // Because the row is type 7, each added comment also counts toward the cap on the next
            // add.
            commentBean.type = 7;
            commentBean.data = CommentTypeBean.create(bean);
            adapter.getItems().add(startIndex, commentBean);
            adapter.notifyItemInserted(startIndex);

            // 通知fragment新增了评论
            if (fragment instanceof BookDetailFragment) {
                ((BookDetailFragment) fragment).appendComment(bean);
            }
        });

    }

    @Override
    public void onLoadError(int statCode) {

    }

    @Override
    public void onReplyAdded(CommentReplyBean bean, int type) {
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentUnavailable()) return;
            if (bean == null || TextUtils.isEmpty(bean.parentCommentId)) return;

            try {
                // Each type 7 row whose comment id equals parentCommentId gets the reply inserted
                // directly below it, so the newest reply comes first. The inserted row is type 8,
                // so the loop passes over it. An exception, such as row data of another class, is
                // printed and ends the pass.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    BookDescTypeBean descTypeBean = adapter.getItems().get(i);
                    if (descTypeBean.type == 7) {
                        CommentBean commentBean = ((CommentTypeBean) descTypeBean.data).mCommentBean;
                        if (bean.parentCommentId.equals(commentBean.mId)) {

                            BookDescTypeBean commentReplyBean = new BookDescTypeBean();
                            commentReplyBean.type = 8;
                            commentReplyBean.data = CommentTypeBean.create(bean);

                            int pos = adapter.indexOf(descTypeBean);

                            adapter.getItems().add(pos + 1, commentReplyBean);
                            adapter.notifyItemInserted(pos + 1);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDeleteSuccess(final String commentId, int type) {
        // The progress dialog and toast are handled on the calling thread before the post, even if
        // the fragment is gone.
        APP.hideProgressDialog();

        APP.showToast(R.string.comment_delete_success);

        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isFragmentUnavailable() || TextUtils.isEmpty(commentId)) return;

            try {
                // Rows are not removed. The first type 7 or 8 row whose comment id (mType 0) or
                // reply id (mType 1) matches is flagged deleted, and only that position is
                // refreshed.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    BookDescTypeBean bookDesc = adapter.getItems().get(i);
                    if (bookDesc.type == 7
                            || bookDesc.type == 8) {
                        CommentTypeBean typeBean = (CommentTypeBean) bookDesc.data;
                        if (typeBean.mType == 0) {
                            if (commentId.equals(typeBean.mCommentBean.mId)) {
                                typeBean.mCommentBean.mIsBookDetailDeleted = true;
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        } else if (typeBean.mType == 1) {
                            if (commentId.equals(typeBean.mCommentReplyBean.id)) {
                                typeBean.mCommentReplyBean.mIsBookDetailDeleted = true;
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDeleteFailure(String s, int i) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    /**
     * Maps each bean's mType to a row type (0 → 7, 1 → 8, 2 → 9) and appends all rows with
     * addItems. A null or empty list instead removes the title row and sets the no-comments text.
     * In both cases the type 10 label is updated in place, or appended at the end if absent.
     */
    public void renderComments(List<CommentTypeBean> beans) {
        String tipsStr;

        if (beans != null && beans.size() > 0) {

            List<BookDescTypeBean> datas = new ArrayList<>();
            BookDescTypeBean data;
            for (CommentTypeBean bean : beans) {
                data = new BookDescTypeBean();
                data.data = bean;
                switch (bean.mType) {
                    case 0:
                        data.type = 7;
                        break;
                    case 2:
                        data.type = 9;
                        break;
                    case 1:
                        data.type = 8;
                        break;

                }
                datas.add(data);
            }
            adapter.addItems(datas);
            tipsStr = APP.getString(R.string.book_detail_all_comment);

        } else {
            adapter.removeByType(6);
            tipsStr = APP.getString(R.string.book_detail_no_comment);
        }

        BookDescTypeBean hotCommentLabel = adapter.findItemByType(10);
        if (hotCommentLabel != null) {
            hotCommentLabel.data = tipsStr;

            int pos = adapter.indexOf(hotCommentLabel);

            adapter.notifyItemChanged(pos);

        } else {
            hotCommentLabel = new BookDescTypeBean();
            hotCommentLabel.type = 10;
            hotCommentLabel.data = tipsStr;
            adapter.addItem(hotCommentLabel);
        }
    }

    /**
     * fragment是否不可用
     */
    private boolean isFragmentUnavailable() {
        // Checked at the start of every posted block.
        return fragment == null || fragment.isDestroyed();
    }
}
