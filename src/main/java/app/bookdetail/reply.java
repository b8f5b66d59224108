/*
 * Presenter for a topic's comment screens. It builds GET URLs for the comment list, the hot
 * comments, one comment's detail and a comment's further replies, and it posts new comments,
 * replies, likes and deletes. JSON responses are parsed into CommentTypeBean rows and passed to
 * the attached CommentView. loadComments and loadCommentDetail share the paging state in page,
 * hasMore and loading: beginLoad sets loading, and the parse code clears it and advances page only
 * when rows came back. loadHotComments stores its rows in topItems, which parseCommentList puts in
 * front of the first page and then clears, so hot comments have to arrive before the first list
 * page is parsed.
 */
package app.bookdetail;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import com.torbedor.net.HttpChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringUtil;

/**
 * One presenter instance serves one topic. The input windows for comments and replies are opened
 * and closed through the view's WindowControl, keyed by a fixed window id for each kind.
 */
public class reply extends BasePresenter {

    /**
     * Page numbers start at 1. page is compared with this value to tell a fresh first page from an
     * appended one.
     */
    public static final int FIRST_PAGE = 1;

    /**
     * Callback for every result. detach sets it to null, so each network callback checks
     * isViewAttached before using it.
     */
    public ui.CommentView view;
    public String topicId;
    /**
     * Set by beginLoad and cleared by the response handlers. onLoadMoreComments and
     * onLoadMoreDetail read it so that a scroll cannot start a second request for the same page.
     */
    public boolean loading = false;
    /**
     * Set from the server's page information after each list or detail page. It also turns false
     * when a page comes back empty or cannot be parsed.
     */
    public boolean hasMore = true;
    /**
     * Next page to request. It only goes up after a page that produced at least one row.
     */
    public int page = FIRST_PAGE;
    public int pageSize = 10;
    /**
     * Upper bound on the replies shown inline under each comment in parseCommentItems. Any further
     * replies are reached through a "more" row.
     */
    public int replyLimit = 5;
    /**
     * Sent as user_names only when sortType is SORT_USER and this value is non-empty.
     */
    public String userNames;
    /**
     * When non-empty, it is added to every request as channel and switches the analytics labels.
     * In parseComments, the value "book" also selects topicType 0.
     */
    public String channel;
    public int sortType = SORT_DEFAULT;
    /**
     * Root comment whose detail and replies loadCommentDetail fetches. It must be set through
     * setCommentId first.
     */
    public String commentId;
    public int mode = 0;
    /**
     * Hot comment rows waiting to be placed on top of the first list page, or shown alone when all
     * comments are not loaded.
     */
    public ArrayList<CommentTypeBean> topItems;
    /**
     * Chooses between the "all_comment_*" and "detail_comment_*" analytics labels for likes and
     * replies.
     */
    public boolean allComments = true;

    public static final int SORT_DEFAULT = 1;
    public static final int SORT_HOT = 2;
    public static final int SORT_USER = 3;

    /**
     * Event codes that the HTTP listeners receive. Any other code falls through both switch
     * statements and is ignored.
     */
    public static final int EVENT_ERROR = 0;
    public static final int HOT_PAGE_SIZE = 5;
    public static final int EVENT_DATA = 5;

    /**
     * The view is also passed to the base presenter as a BookStoreFragmentBase. Any CommentView
     * given here must therefore be that fragment type, or the cast throws ClassCastException.
     */
    public reply(ui.CommentView view, String topicId) {
        super((BookStoreFragmentBase) view);
        this.view = view;
        this.topicId = topicId;
    }

    /**
     * Marks a load as started, then checks connectivity. A network type of -1 reports a failure
     * for the current page, clears the flag and returns false so the caller skips the request.
     * Otherwise loading stays true until the response handler clears it.
     */
    private boolean beginLoad() {
        loading = true;
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            view.onLoadFailed(page);
            loading = false;
            return false;
        } else {
            view.onLoadStart();
            return true;
        }
    }

    public void loadComments() {
        if (!beginLoad()) {
            return;
        }

        // Example: with topicId "42", page 2 and pageSize 10, this yields
        // "...topic_id=42&page=2&size=10", and sort and channel parameters may be added after it.
        String url = "https://api.bookstore.example/store/comment/list?need_reply=1&topic_id=" + topicId + "&page=" + page + "&size=" + pageSize;
        // SORT_HOT asks the server for hot ordering, SORT_USER filters by user names when some are
        // set, and SORT_DEFAULT adds nothing.
        if (sortType == SORT_HOT) {
            url = url + "&order=hot";
        } else if (sortType == SORT_USER) {
            if (!TextUtils.isEmpty(userNames)) {
                url = url + "&user_names=" + userNames;
            }
        }
        if (!TextUtils.isEmpty(channel)) {
            url = url + "&channel=" + channel;
        }

        // Response events come back through this listener. Only the error and data codes are
        // handled.
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int event, Object obj) {
                switch (event) {
                    case EVENT_ERROR:
                        if (!isViewAttached())
                            return;
                        // Clearing the flag on failure lets the next scroll to the end try the
                        // same page again, because page was not advanced.
                        loading = false;
                        view.onLoadFailed(page);
                        break;

                    case EVENT_DATA:
                        if (!isViewAttached())
                            return;

                        if (obj == null) {
                            return;
                        }
                        String data = (String) obj;
                        // parseCommentList clears loading itself on every path it finishes.
                        parseCommentList(data);
                        break;
                }
            }
        });

    }

    public boolean isLoading() {
        return loading;
    }

    public String getTopicId() {
        // Returns the literal text "null" for a null or empty id, so string concatenation by
        // callers still gets a fixed value.
        return TextUtils.isEmpty(topicId) ? "null" : topicId;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Starts paging again from page 1 and allows more loads, for example before reloading after a
     * sort change. It leaves loading and topItems unchanged.
     */
    public void resetPage() {
        this.page = FIRST_PAGE;
        hasMore = true;
    }

    public void openCommentWindow() {
        // An empty event name means no analytics events are sent from the window.
        showCommentWindow("");
    }

    /**
     * Loads one comment with a page of its replies. It uses the same page, pageSize and loading
     * fields as loadComments, so only one of these two lists should be paged on a given presenter.
     */
    public void loadCommentDetail() {
        if (!beginLoad()) {
            return;
        }

        String url = "https://api.bookstore.example/store/comment/detail?comment_id=" + commentId + "&need_reply=1" +
                "&topic_id=" + topicId + "&page=" + page + "&size=" + pageSize;
        if (!TextUtils.isEmpty(channel)) {
            url = url + "&channel=" + channel;
        }

        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int event, Object obj) {
                switch (event) {
                    case EVENT_ERROR:
                        if (!isViewAttached())
                            return;
                        loading = false;
                        // Detail failures are reported with position 0, not with a row position.
                        view.onRepliesLoadFailed(0);
                        break;

                    case EVENT_DATA:
                        if (!isViewAttached())
                            return;

                        String data = (String) obj;
                        // parseComments neither clears loading nor catches a missing payload by
                        // itself, so the flag is cleared here after it returns.
                        parseComments(commentId, data);
                        loading = false;
                        break;
                }
            }
        });
    }

    /**
     * Creates the view's WindowControl on first use. It returns early when the comment window is
     * already showing, so repeated taps do not stack windows.
     */
    public void showCommentWindow(final String eventName) {
        if (getView().windowControl == null) {
            getView().windowControl = new WindowControl(getActivity());
        }
        BookDetailCommentOnWindow lw = new BookDetailCommentOnWindow(getContext());
        if (!TextUtils.isEmpty(channel)) {
            lw.setCommentType(3);
        }
        // The window is not closed when the user sends. onCommentSent closes it only after the
        // server accepts the comment, so on failure the text is still there.
        lw.setSendCommentListener(new BookDetailCommentOnWindow.SendCommentListener() {
            @Override
            public void onSend(String content, int vote) {
                sendComment(content, vote);
                if (StringUtil.isNotNullString(eventName)) {
                    BEvent.firebaseEvent(eventName, "all_comment_send");
                }
            }

            @Override
            public void dismiss() {
                // The view may have detached while the window was open.
                if (getView() == null)
                    return;
                if (getView().windowControl != null)
                    if (getView().windowControl.isShowing(900000012))
                        getView().windowControl.dissmiss(900000012);
            }
        });
        if (getView().windowControl.isShowing(900000012))
            return;
        getView().windowControl.show(900000012, lw);

        // This analytics event is only recorded on the book detail page, meaning no channel is
        // set.
        if (TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_comment_" + topicId, null);
        }
        if (StringUtil.isNotNullString(eventName)) {
            BEvent.firebaseEvent(eventName, "all_send_comment");
        }
    }

    /**
     * Turns one list page into rows. Example: page 1 with page_count 3 gives hasMore true, the
     * rows are delivered and page becomes 2. On page 3 with page_count 3, hasMore becomes false.
     * When the page object is absent, hasMore keeps its previous value.
     */
    private void parseCommentList(String response) {
        JSONObject data = null;
        try {
            JSONObject result = new JSONObject(response);
            data = result.optJSONObject("body");
            if (data == null) {
                loading = false;
                view.onLoadFailed(page);
                return;
            }

            // parseCommentItems throws when the body has no data array. The catch below then
            // reports the page as failed.
            ArrayList<CommentTypeBean> items = parseCommentItems(data);
            JSONObject pageObj = data.optJSONObject("page");
            if (pageObj != null) {
                int pageCount = pageObj.optInt("page_count");
                // Compares with the page just requested, because page has not been advanced yet at
                // this point.
                if (pageCount > page) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
            // hot comments fetched beforehand go on top of the first page
            if (page == FIRST_PAGE) {
                if (topItems != null) {
                    items.addAll(0, topItems);
                    topItems = null;
                }
            }
            // An empty result stops further paging even if page_count says otherwise.
            if (items.size() == 0) {
                hasMore = false;
            }
            // The second argument is true for every page after the first, which asks the view to
            // append rather than replace.
            view.onCommentsLoaded(hasMore, page != FIRST_PAGE, items);
            if (items.size() > 0)
                page++;
            // loading is cleared here on success. If parsing throws or there is no body, it is
            // cleared as well and the view is told the page failed.
            loading = false;

        } catch (Exception e) {
            loading = false;
            view.onLoadFailed(page);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Sends the like and does not check the response, so the view must update its like count
     * itself. The analytics event is recorded whether or not the request succeeds.
     */
    public void likeComment(final String commentId) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("comment_id", commentId);
        data.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel)) {
            data.put("channel", channel);
        }
        // The liked comment is also sent as its own root comment.
        data.put("root_comment_id", commentId);

        RequestUtil.onPostData("https://api.bookstore.example/store/comment/like", data, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object obj) {
            }
        });
        BEvent.firebaseEvent("comment_click", allComments ? "all_comment_like" : "detail_comment_like", commentId);

    }

    public void setReplyLimit(int replyLimit) {
        this.replyLimit = replyLimit;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The vote is sent as a decimal string. The progress dialog shown here is hidden on the error
     * path or in onCommentSent.
     */
    private void sendComment(String content, final int vote) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("topic_id", topicId);
        data.put("content", content);
        data.put("vote", String.valueOf(vote));
        if (!TextUtils.isEmpty(channel)) {
            data.put("channel", channel);
        }

        APP.showProgressDialog(APP.getString(R.string.book_comment_sending));
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/add", data, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object obj) {
                switch (event) {
                    case EVENT_ERROR:
                        if (!isViewAttached())
                            return;
                        APP.hideProgressDialog();
                        APP.showToast(APP.getString(R.string.book_comment_send_error));
                        break;

                    case EVENT_DATA:
                        if (!isViewAttached())
                            return;
                        onCommentSent(obj, vote);
                        break;
                }
            }
        });
        // The publish analytics event is recorded at send time, only when a channel is set.
        // Book-detail success is recorded separately in onCommentSent.
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_publishmaincomm_" + topicId, null);
        }
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Scroll hook for the detail list. Example: first visible 5 with 5 visible rows out of 10
     * total reaches the end and loads the next page, but only when more pages exist and no load is
     * running.
     */
    public void onLoadMoreDetail(int firstVisibleItem, int visibleCount, int totalCount) {
        if (firstVisibleItem + visibleCount >= totalCount) {
            if (hasMore && !loading) {
                loadCommentDetail();
            }
        }
    }

    /**
     * Asks the server to delete a comment. Success is only a response with code 0. Any other code,
     * a parse error or a request error is reported through onCommentDeleteFailed with the same id
     * and position.
     */
    private void deleteComment(final String commentId, final int position) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("comment_id", commentId);
        data.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel)) {
            data.put("channel", channel);
        }

        APP.showProgressDialog(APP.getString(R.string.comment_deleting_progress));
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/delete", data, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object obj) {
                switch (event) {
                    case EVENT_ERROR:
                        if (!isViewAttached())
                            return;
                        view.onCommentDeleteFailed(commentId, position);
                        break;

                    case EVENT_DATA:
                        if (!isViewAttached())
                            return;
                        String data = (String) obj;
                        try {
                            JSONObject j = new JSONObject(data);
                            if (j.optInt("code") == 0) {
                                view.onCommentDeleted(commentId, position);
                                // Returning here skips the failure report below.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.onCommentDeleteFailed(commentId, position);
                        break;
                }
            }
        });
        // The delete analytics event is recorded when the request is sent, not when it succeeds,
        // with a different label for book detail and for channel pages.
        if (TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_del_comment", "bookdetail_del_comment_" + topicId, null);

        } else {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_delete_" + topicId, null);
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    /**
     * Same end-of-list check as onLoadMoreDetail, but it pages the comment list through
     * loadComments.
     */
    public void onLoadMoreComments(int firstVisibleItem, int visibleCount, int totalCount) {
        if (firstVisibleItem + visibleCount >= totalCount) {
            if (hasMore && !loading) {
                loadComments();
            }
        }
    }

    /**
     * Deletes only after confirmation. The dialog listener passes the choice in oldV, and only a
     * Boolean true triggers deleteComment.
     */
    public void showDeleteConfirm(final String commentId, final int position) {
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.local_item_delete),
                APP.getString(R.string.comment_confirm_delete_tip),
                R.array.alert_btn_d, new Listener_CompoundChange() {
                    @Override
                    public void onCompoundChangeListener(View target, CharSequence op, int n, final Object oldV) {
                        if (oldV instanceof Boolean) {
                            if ((boolean) (Boolean) oldV) {
                                deleteComment(commentId, position);
                            }
                        }
                    }
                });
    }

    /**
     * Posts a reply under the root comment rootId to the comment parentId. replyToBean and
     * position are passed on to onReplySent, which uses them to build the new row and to place it
     * in the view.
     */
    private void sendReply(String content, final String rootId, final String parentId, final CommentReplyBean replyToBean, final int position) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("topic_id", topicId);
        data.put("content", content);
        data.put("comment_id", parentId);
        data.put("root_comment_id", rootId);
        if (!TextUtils.isEmpty(channel)) {
            data.put("channel", channel);
        }
        APP.showProgressDialog(APP.getString(R.string.book_comment_sending));
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/add", data, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object obj) {
                switch (event) {
                    case EVENT_ERROR:
                        if (!isViewAttached())
                            return;
                        APP.hideProgressDialog();
                        APP.showToast(APP.getString(R.string.book_comment_send_error));
                        break;

                    case EVENT_DATA:
                        if (!isViewAttached())
                            return;
                        onReplySent(parentId, replyToBean, obj, position);
                        break;
                }
            }
        });
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_replyadditionalcomm_" + topicId, null);

        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_reply_" + topicId, null);
        }
    }

    /**
     * Fetches page 1 of up to 5 hot comments. With loadAllComments true, loadComments follows both
     * on success and on error, so the main list still loads when the hot request fails. With
     * false, the view receives only the hot rows, or null after an error, with hasMore false.
     */
    public void loadHotComments(final boolean loadAllComments) {
        if (!beginLoad()) {
            return;
        }

        // The hot request sends its own fixed page and size and does not change the presenter's
        // page or pageSize.
        String url = "https://api.bookstore.example/store/comment/list?need_reply=1&type=hot&topic_id=" + topicId + "&page=" + 1 + "&size=" + 5;
        if (!TextUtils.isEmpty(channel)) {
            url = url + "&channel=" + channel;
        }

        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int event, Object obj) {
                switch (event) {
                    case EVENT_ERROR:
                        if (!isViewAttached())
                            return;

                        if (loadAllComments) {
                            loadComments();
                        } else {
                            view.onCommentsLoaded(false, false, null);
                        }
                        break;

                    case EVENT_DATA:
                        if (!isViewAttached())
                            return;
                        String data = (String) obj;
                        // parseHotComments must run before loadComments, because the first list
                        // page takes its top rows from topItems.
                        parseHotComments(loadAllComments, data);
                        if (loadAllComments) {
                            loadComments();
                        } else {
                            view.onCommentsLoaded(false, false, topItems);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Loads one page of replies for the root comment rootId. It uses its own page and size
     * arguments and neither beginLoad nor the loading flag, so it runs independently of list
     * paging. position tells the view which row requested the replies.
     */
    public void loadCommentInfo(final String rootId, final int page, final int pageSize, final int position) {
        String url = "https://api.bookstore.example/store/comment/info?need_reply=1&comment_id=" + rootId + "&page=" + page + "&size=" + pageSize;
        if (!TextUtils.isEmpty(channel)) {
            url = url + "&channel=" + channel;
        }

        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int event, Object obj) {
                switch (event) {
                    case EVENT_ERROR:
                        if (!isViewAttached())
                            return;
                        view.onRepliesLoadFailed(position);
                        break;

                    case EVENT_DATA:
                        if (!isViewAttached())
                            return;
                        String data = (String) obj;
                        parseReplies(rootId, position, data);
                        break;
                }
            }
        });
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "channel_more_comment_" + topicId, null);

        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_more_comment", "bookdetail_more_comment_" + topicId, null);
        }
    }

    /**
     * Opens the reply input window with the given title, creating the WindowControl if needed.
     * Like showCommentWindow, it does nothing when its window is already showing. The window stays
     * open until onReplySent succeeds.
     */
    public void showReplyWindow(String title, final String rootId, final String parentId, final CommentReplyBean replyToBean, final int position) {
        if (getView().windowControl == null) {
            getView().windowControl = new WindowControl(getActivity());
        }
        BookDetailCommentOnWindow lw = new BookDetailCommentOnWindow(getContext());
        lw.setCommentType(2);
        lw.setCommentTitle(title);
        lw.setSendCommentListener(new BookDetailCommentOnWindow.SendCommentListener() {
            @Override
            public void onSend(String content, int vote) {
                sendReply(content, rootId, parentId, replyToBean, position);
            }

            @Override
            public void dismiss() {
                if (getView() == null)
                    return;
                WindowControl wlControl = getView().windowControl;
                if (wlControl != null) {
                    if (wlControl.isShowing(900000014)) {
                        wlControl.dissmiss(900000014);
                    }
                }
            }
        });
        if (getView().windowControl.isShowing(900000014)) {
            return;
        }
        getView().windowControl.show(900000014, lw);
        // The analytics label carries the id of the comment being replied to.
        BEvent.firebaseEvent("comment_click", allComments ? "all_comment_reply" : "detail_comment_reply", parentId);
    }

    /**
     * Handles the server's answer to a new comment. With code 0, it builds a CommentBean from the
     * response body with zero likes and replies, the vote that was sent and the avatar of the
     * current account, then closes the window and adds the comment on the main handler. With any
     * other code, a missing body or a parse error, it falls through to the toast at the end.
     */
    private void onCommentSent(Object obj, int vote) {
        APP.hideProgressDialog();
        try {
            String data = (String) obj;
            JSONObject json = new JSONObject(data);
            if (json.optInt("code") == 0) {
                final JSONObject body = json.optJSONObject("body");

                CommentBean commentBean = new CommentBean();
                commentBean.mId = body.optString("id");
                commentBean.mCreateTime = body.optString("create_time");
                commentBean.mUserName = body.optString("user_name");
                commentBean.mUserNick = body.optString("user_nick");
                commentBean.mContent = body.optString("content");
                commentBean.mIsCanAgree = true;
                commentBean.mAgree = 0;
                commentBean.mReplyAll = 0;
                commentBean.mReply = 0;
                commentBean.mVote = vote;
                commentBean.mUserAvatar = Account.getInstance().getUserAvatar();

                APP.showToast(APP.getString(R.string.book_comment_send_succ));
                final CommentBean finalCommentBean = commentBean;
                // The view is checked again inside the runnable because it may have detached or
                // become unavailable before the posted task runs.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null || getView().isUnavailable())
                            return;
                        if (getView().windowControl == null) {
                            getView().windowControl = new WindowControl(getActivity());
                        }
                        if (getView().windowControl
                                .isShowing(900000012)) {
                            getView().windowControl.dissmiss(900000012);
                        }
                        view.onCommentAdded(finalCommentBean);
                    }
                });
                BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment_suc", "bookdetail_comment_suc_" + topicId, null);
                return;
            }
        } catch (Exception e) {

        }
        APP.showToast(APP.getString(R.string.book_comment_sending));
    }

    /**
     * Handles the server's answer to a reply. With code 0, it builds a CommentReplyBean and adds
     * it to the view at position. Other codes and parse errors end at the toast below.
     */
    private void onReplySent(final String parentId, final CommentReplyBean replyToBean, final Object obj, final int position) {
        APP.hideProgressDialog();
        try {
            String data = (String) obj;
            JSONObject json = new JSONObject(data);
            if (json.optInt("code") == 0) {
                JSONObject body = json.optJSONObject("body");

                final CommentReplyBean replyBean = new CommentReplyBean();
                replyBean.id = body.optString("id");
                replyBean.createTime = body.optString("create_time");
                replyBean.userName = body.optString("user_name");
                replyBean.nickName = body.optString("user_nick");
                replyBean.content = body.optString("content");
                replyBean.parentId = parentId;
                // When replying to an existing reply, the new reply takes that reply's parentId
                // and records whose reply it answers. Otherwise parentId itself becomes the parent
                // comment id.
                if (replyToBean != null) {
                    replyBean.parentCommentId = replyToBean.parentId;
                    replyBean.repliedNickName = replyToBean.nickName;
                    replyBean.repliedUserName = replyToBean.userName;
                } else {
                    replyBean.parentCommentId = parentId;
                }

                APP.showToast(APP.getString(R.string.book_comment_send_succ));
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null || getView().isUnavailable())
                            return;
                        if (getView().windowControl == null) {
                            getView().windowControl = new WindowControl(getActivity());
                        }
                        if (getView().windowControl.isShowing(900000014)) {
                            getView().windowControl.dissmiss(900000014);
                        }
                        view.onReplyAdded(replyBean, position);
                    }
                });
                return;
            }
        } catch (Exception e) {

        }
        APP.showToast(APP.getString(R.string.book_comment_sending));
    }

    /**
     * Stores the parsed hot rows in topItems whether or not all comments will be loaded. A missing
     * body or a parse error leaves topItems as it was.
     */
    private void parseHotComments(boolean loadAllComments, String response) {
        JSONObject data = null;
        try {
            JSONObject result = new JSONObject(response);
            data = result.optJSONObject("body");
            if (data == null) {
                return;
            }
            ArrayList<CommentTypeBean> hotItems = parseCommentItems(data);
            this.topItems = hotItems;
            // wrap the hot comments with section titles
            if (loadAllComments && hotItems.size() != 0) {
                topItems.add(0, CommentTypeBean.create(3));
                topItems.add(CommentTypeBean.create(4));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Parses one detail page. Page 1 starts with a head row: the topic with the comment attached,
     * or the comment alone when there is no topic. Reply rows follow, each tagged with rootId.
     * Example: current_page 1 of page_count 3 sets hasMore true.
     */
    private void parseComments(String rootId, String response) {
        List<CommentTypeBean> data = null;
        try {
            JSONObject result = new JSONObject(response);
            if (result.optInt("code") == 0) {
                JSONObject body = result.optJSONObject("body");
                if (body != null) {
                    JSONObject commentsObj = body.optJSONObject("comments");
                    if (commentsObj != null) {
                        data = new ArrayList<CommentTypeBean>();
                        if (page == 1) {
                            CommentBean commentBean = CommentBean.parse(commentsObj.optJSONObject("info"));
                            CommentTopicBean topicBean = CommentTopicBean.parse(body.optJSONObject("topic"));
                            if (topicBean != null) {
                                topicBean.mCommentBean = commentBean;
                                // topicType is 0 for the "book" channel and 1 for every other
                                // channel, including none.
                                if ("book".equals(channel)) {
                                    topicBean.topicType = 0;
                                } else {
                                    topicBean.topicType = 1;
                                }
                                data.add(CommentTypeBean.create(topicBean));
                            } else {
                                data.add(CommentTypeBean.create(commentBean));
                            }
                        }
                        JSONArray replyArray = commentsObj.optJSONArray("reply_list");
                        if (replyArray != null) {
                            for (int i = 0; i < replyArray.length(); i++) {
                                CommentReplyBean bean = CommentReplyBean.parse(replyArray.getJSONObject(i));
                                if (bean != null) {
                                    bean.parentCommentId = rootId;
                                    data.add(CommentTypeBean.createTopicReply(bean));
                                }
                            }
                        }

                        JSONObject pageObj = commentsObj.optJSONObject("page");
                        if (pageObj != null) {
                            int currentPage = pageObj.optInt("current_page");
                            int pageCount = pageObj.optInt("page_count");
                            if (currentPage < pageCount) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-zero code or a missing body or comments object leaves data null. Paging then
        // stops, and the view receives null.
        if (data == null) {
            hasMore = false;
        }
        view.onCommentsLoaded(hasMore, page != FIRST_PAGE, data);
        // As in parseCommentList, the page only advances when rows were produced.
        if (data != null && data.size() > 0)
            page++;
    }

    /**
     * Parses one page of further replies for a comment. Each reply is tagged with rootId. The
     * returned CommentMoreReplyBean points at the next page, for example current_page 2 gives page
     * 3, and keeps page_count so the view can tell whether more remain.
     */
    private void parseReplies(String rootId, int position, String response) {
        List<CommentTypeBean> data = null;
        CommentMoreReplyBean more = null;
        try {
            JSONObject result = new JSONObject(response);
            if (result.optInt("code") == 0) {
                JSONObject body = result.optJSONObject("body");
                JSONArray replyArray = body.optJSONArray("reply_list");
                data = new ArrayList<CommentTypeBean>();
                for (int i = 0; i < replyArray.length(); i++) {
                    CommentReplyBean bean = CommentReplyBean.parse(replyArray.getJSONObject(i));
                    // A reply that fails to parse throws here, which ends the loop. more then
                    // stays null.
                    bean.parentCommentId = rootId;
                    data.add(CommentTypeBean.create(bean));
                }

                JSONObject pageObj = body.optJSONObject("page");
                int currentPage = pageObj.optInt("current_page");
                int pageCount = pageObj.optInt("page_count");
                more = new CommentMoreReplyBean();
                more.page = currentPage + 1;
                more.pageCount = pageCount;
                more.isLoadingMore = false;
            }
        } catch (Exception e) {
        }
        // partial results are still handed to the view on a parse error
        view.onMoreRepliesLoaded(position, more, data);
    }

    /**
     * Turns the body's data array into flat rows. Each comment row is followed by at most
     * replyLimit reply rows and, when reply_all is larger than what is shown, one "more" row. It
     * throws when the data array is absent, and callers treat that as a failed parse.
     */
    private ArrayList<CommentTypeBean> parseCommentItems(JSONObject data) throws Exception {
        ArrayList<CommentTypeBean> list = new ArrayList<CommentTypeBean>();
        JSONArray array = data.optJSONArray("data");

        for (int i = 0; i < array.length(); i++) {
            JSONObject j = array.optJSONObject(i);
            CommentBean bean = new CommentBean();
            bean.mContent = j.optString("content");
            bean.mId = j.optString("id");
            bean.mAgree = j.optInt("agree");
            bean.mReplyAll = j.optInt("reply_all");
            bean.mVote = j.optInt("vote");
            bean.mReply = j.optInt("reply");
            bean.mCreateTime = j.optString("create_time");
            bean.mStatus = j.optString("status");
            JSONObject userObj = j.optJSONObject("user");
            if (userObj != null) {
                bean.mUserNick = userObj.optString("nick");
                bean.mUserAvatar = userObj.optString("avatar");
                bean.mUserName = userObj.optString("name");
                bean.mIsVip = userObj.optBoolean("is_vip", false);
            }
            list.add(CommentTypeBean.create(bean));

            JSONArray replyArray = j.optJSONArray("reply_list");
            if (replyArray != null) {
                // Example: with replyLimit 5 and a reply_list of 8 entries, 5 replies are shown.
                // With 3 entries, all 3 are shown.
                int showCount = replyArray.length() > replyLimit ? replyLimit : replyArray.length();
                for (int k = 0; k < showCount; k++) {
                    CommentReplyBean replyBean = CommentReplyBean.parse(replyArray.getJSONObject(k));
                    replyBean.parentCommentId = bean.mId;
                    list.add(CommentTypeBean.create(replyBean));
                }

                // more replies exist than are shown inline
                if (showCount > 0 && showCount < bean.mReplyAll) {
                    CommentMoreReplyBean more = new CommentMoreReplyBean();
                    // The next request uses page 2 with a page size equal to the shown count, so
                    // with 5 shown, page 2 covers the sixth to tenth replies.
                    more.page = 2;
                    more.pageSize = showCount;
                    more.parentId = bean.mId;
                    list.add(CommentTypeBean.create(more));
                }
            }
        }

        return list;
    }

    /**
     * Clears the view after the base presenter detaches. Requests still in flight are not
     * cancelled, so their callbacks rely on the isViewAttached checks.
     */
    @Override
    public void detach() {
        super.detach();
        view = null;
    }
}
