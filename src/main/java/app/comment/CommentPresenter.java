/*
 * Drives a comment screen: it builds GET URLs for the hot list, the paged list and a single
 * comment's detail, posts like, delete, add and reply requests, parses the JSON replies into
 * CommentTypeBean rows and passes them to the CommentView. The paged list and the detail page
 * share page, hasMore and loading: scroll callbacks ask for the next page only while more remain
 * and nothing is loading, and a non-empty result moves page on by one. Each request gets a small
 * static listener that holds the presenter and checks isViewAttached before it touches the view,
 * because detachView nulls commentView and host. Hot comments loaded with a header are kept in
 * commentItems and merged at the top of the first regular page. Sending a comment or reply shows a
 * progress dialog, and on success posts a runnable to the application handler that closes the
 * input window and adds the new row.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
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
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;
import app.resources.ResourceIds;
import storeview.CommentView;
import app.bookstore.category.BaseStoreBackFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter {

    /**
     * Default for replyPreviewCount, the number of reply rows shown under each comment in a list
     * page.
     */
    private static final int DEFAULT_PAGE_SIZE = 5;
    public static final int DEFAULT_PAGE = 1;
    /**
     * The hot list always asks for page DEFAULT_PAGE at this size, so it never pages.
     */
    public static final int HOT_PAGE_SIZE = 5;
    /**
     * Sort codes read by loadComments: only SORT_HOT and SORT_BY_USER change the URL, and any
     * other value adds no sort parameter.
     */
    public static final int SORT_DEFAULT = 1;
    public static final int SORT_HOT = 2;
    public static final int SORT_BY_USER = 3;
    public static final int SORT_NONE = 0;

    /**
     * Sent with every request, and appended to most analytics labels.
     */
    String topicId;
    /**
     * Comment whose detail and replies loadCommentDetail fetches; set it with setCommentId before
     * the first detail load.
     */
    String commentId;
    CommentView commentView;
    /**
     * Hot rows from parseHotComments, kept until the first regular page prepends them and clears
     * this field; without a header they go straight to the view.
     */
    ArrayList<CommentTypeBean> commentItems;
    /**
     * Set by checkNetwork and cleared after a page is shown or the request fails, so the scroll
     * callbacks cannot start overlapping page requests.
     */
    boolean loading = false;
    /**
     * Cleared when the server's page_count says the last page was read or a page comes back empty;
     * reset() sets it again.
     */
    private boolean hasMore = true;
    /**
     * Next page to request for both the list and the detail page; moved on by one only after a
     * non-empty page is shown.
     */
    int page = DEFAULT_PAGE;
    private int pageSize = 10;
    private int replyPreviewCount = DEFAULT_PAGE_SIZE;
    private int sortType = SORT_DEFAULT;
    private int status = 0;
    /**
     * When non-empty it is added as a channel parameter and picks the channel analytics names; in
     * parseDetail the value "book" picks topicType 0.
     */
    private String channel;
    /**
     * Only sent when sortType is SORT_BY_USER.
     */
    private String userNames;
    /**
     * All comments of the topic (true) or one comment's replies (false, set by the single-comment
     * page); names the like and reply click events.
     */
    public boolean allComments = true;

    /**
     * The fragment showing the comments: a BaseStoreBackFragment (also held as the base view) or a
     * book store page (CommonFragmentBase), which has its own windowControl.
     */
    private Fragment host;

    /**
     * The cast to Fragment throws ClassCastException for a view that is not a fragment; no request
     * is made until a load method is called.
     */
    public CommentPresenter(CommentView view, String topicId) {
        // The view must be a fragment; only a BaseStoreBackFragment is the base's view.
        if (view instanceof BaseStoreBackFragment) attachView((BaseStoreBackFragment) view);
        host = (Fragment) view;
        commentView = view;
        this.topicId = topicId;
    }

    /**
     * Gives the literal text "null" for a null or empty topicId, so callers always get non-empty
     * text.
     */
    public String getTopicId() {
        return TextUtils.isEmpty(topicId) ? "null" : topicId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setReplyPreviewCount(int replyPreviewCount) {
        this.replyPreviewCount = replyPreviewCount;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    /**
     * Loads when the last visible row reaches the end: first 10 with 5 visible of 15 rows gives 15
     * >= 15 and loads, while 4 visible gives 14 and waits.
     */
    public void onScrolledLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (hasMore && !loading) {
                loadComments();
            }
        }
    }

    /**
     * Same end-of-list test as onScrolledLoadMore, but it pages the single-comment detail instead.
     */
    public void onScrolledLoadDetail(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (hasMore && !loading) {
                loadCommentDetail();
            }
        }
    }

    /**
     * Leaves loading and commentItems alone; call a load method afterwards to fetch page 1 again,
     * which shows the rows as a fresh list rather than appending.
     */
    public void reset() {
        page = DEFAULT_PAGE;
        hasMore = true;
    }

    /**
     * The liked id is sent as both comment_id and root_comment_id; the analytics name depends on
     * whether channel is set and on allComments.
     */
    public void likeComment(String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        params.put("root_comment_id", commentId);
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/like", params, new CommentLikeListener(this));
        if (TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_like", null, null);
        } else
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "channel_comment_like_" + topicId, null);
        BEvent.firebaseEvent("comment_click", allComments ? "all_comment_like" : "detail_comment_like", commentId);
    }

    static class CommentLikeListener implements OnHttpEventListener {
        final CommentPresenter presenter;

        CommentLikeListener(CommentPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onHttpEvent(HttpChannel source, int msgType, Object resp) {
        }
    }

    /**
     * Shows a confirm dialog on the current activity; deleteComment runs only when the dialog
     * reports a confirm.
     */
    public void confirmDeleteComment(String commentId, int position) {

        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(ResourceIds.stringIds.local_item_delete), APP.getString(ResourceIds.stringIds.comment_confirm_delete_tip), ResourceIds.arrayIds.alert_btn_d, new DeleteConfirmListener(this, commentId, position));
    }

    static class DeleteConfirmListener implements Listener_CompoundChange {
        final CommentPresenter presenter;
        final String commentId;
        final int position;

        DeleteConfirmListener(CommentPresenter presenter, String commentId, int position) {
            this.presenter = presenter;
            this.commentId = commentId;
            this.position = position;
        }

        @Override
        public void onCompoundChangeListener(View v, CharSequence text, int type, Object extre) {
            // Only a Boolean true in extre deletes; false, null or any other value closes the
            // dialog without a request.
            if (extre instanceof Boolean && ((Boolean) extre) == true) {
                presenter.deleteComment(commentId, position);
            }
        }
    }

    /**
     * The progress dialog is shown before the post; position is handed to the listener so the view
     * can find the row once the reply arrives.
     */
    final void deleteComment(String commentId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        APP.showProgressDialog(APP.getString(ResourceIds.stringIds.comment_deleting_progress));
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/delete", params, new CommentDeleteListener(this, commentId, position));
        if (!TextUtils.isEmpty(channel))
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_delete_" + topicId, null);
        else
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_del_comment", "bookdetail_del_comment_" + topicId, null);
    }

    static class CommentDeleteListener implements OnHttpEventListener {
        final CommentPresenter presenter;
        final String commentId;
        final int position;

        CommentDeleteListener(CommentPresenter presenter, String commentId, int position) {
            this.presenter = presenter;
            this.commentId = commentId;
            this.position = position;
        }

        @Override
        public void onHttpEvent(HttpChannel source, int msgType, Object resp) {
            // msgType 5 delivers the response text as a String and it is parsed as JSON; 0 is
            // handled without reading resp.
            switch (msgType) {
                case 5:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    String request = (String) resp;
                    try {
                        JSONObject object = new JSONObject(request);
                        // optInt gives 0 when the key is missing, so a body without "code" takes
                        // the same branch as code 0.
                        int code = object.optInt("code");
                        if (code == 0) {
                            presenter.commentView.showReplyError(commentId, position);
                            return;
                        }
                    } catch (Exception e) {
                        // A body that is not JSON falls through to the same view call as a
                        // non-zero code.
                        e.printStackTrace();
                    }

                    presenter.commentView.showLikeError(commentId, position);
                    break;
                case 0:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    presenter.commentView.showLikeError(commentId, position);
                    break;
            }
        }
    }

    /**
     * With hasHeader the regular list is loaded after the hot list, whether the hot request
     * succeeds or fails; without it the hot list is the whole result.
     */
    public void loadHotComments(final boolean hasHeader) {
        if (!checkNetwork()) return;
        // Example: topicId 42 gives ...&topic_id=42&page=1&size=5, plus &channel=book when channel
        // is "book".
        String url = "https://api.bookstore.example/store/comment/list?need_reply=1&type=hot&topic_id=" + topicId
                + "&page=" + DEFAULT_PAGE
                + "&size=" + HOT_PAGE_SIZE;
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new CommentListCacheListener(this, hasHeader));
    }

    /**
     * Uses the current page, so after reset() it asks for page 1 and later calls continue from
     * where the last successful page left off.
     */
    public void loadComments() {

        if (!checkNetwork()) return;
        String url = "https://api.bookstore.example/store/comment/list?need_reply=1&topic_id=" + topicId
                + "&page=" + page
                + "&size=" + pageSize;
        // SORT_BY_USER with empty userNames adds nothing, so the request is the same as the
        // default sort.
        if (sortType == SORT_HOT) {
            url += "&order=hot";
        } else if (sortType == SORT_BY_USER && !TextUtils.isEmpty(userNames)) {
            url += "&user_names=" + userNames;
        }
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new CacheEventListener(this));
    }

    /**
     * loading is set before the test, so a scroll callback during the request does nothing; when
     * getNetType returns -1 the flag is cleared again and false stops the caller.
     */
    private boolean checkNetwork() {
        loading = true;
        // -1: no network connection
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            commentView.showCommentCount(page);
            loading = false;
            return false;
        } else {
            commentView.showDataError();
            return true;
        }
    }

    static class CommentListCacheListener implements OnHttpsEventCacheListener {
        final CommentPresenter presenter;
        final boolean hasHeader;

        CommentListCacheListener(CommentPresenter presenter, boolean hasHeader) {
            this.presenter = presenter;
            this.hasHeader = hasHeader;
        }

        @Override
        public void onHttpEvent(boolean isCache, int msgType, Object resp) {
            switch (msgType) {
                case 5:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    String request = (String) resp;
                    // Fills commentItems; in header mode the loadComments call that follows merges
                    // those rows into its first page.
                    presenter.parseHotComments(hasHeader, request);
                    if (hasHeader) {
                        presenter.loadComments();
                    } else
                        presenter.commentView.showCommentTypes(false, false, presenter.commentItems);
                    break;
                case 0:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    // The hot request failed, but in header mode the regular list is still loaded,
                    // and commentItems keeps whatever it held before.
                    if (hasHeader) {
                        presenter.loadComments();
                    } else
                        presenter.commentView.showCommentTypes(false, false, null);
                    break;
            }
        }
    }

    /**
     * Replaces commentItems with the parsed rows; a body without "body" leaves it unchanged, and a
     * parse exception is swallowed, leaving the earlier value.
     */
    private void parseHotComments(boolean hasHeader, String request) {
        try {
            JSONObject object = new JSONObject(request);
            JSONObject body = object.optJSONObject("body");
            if (body == null) {
                return;
            }
            commentItems = parseCommentList(body);
            // Wraps only a non-empty list: one hot comment with two replies becomes [type 3,
            // comment, reply, reply, type 4].
            if (hasHeader && commentItems != null && commentItems.size() != 0) {
                commentItems.add(0, CommentTypeBean.create(3));
                commentItems.add(CommentTypeBean.create(4));
            }
        } catch (Exception e) {
        }
    }

    final static class CacheEventListener implements OnHttpsEventCacheListener {
        final CommentPresenter presenter;

        CacheEventListener(CommentPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onHttpEvent(boolean isCache, int msgType, Object resp) {
            switch (msgType) {
                case 5:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    String request = (String) resp;
                    presenter.parseComments(request);
                    break;
                case 0:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    presenter.loading = false;
                    // hasMore is passed as it stands; the second argument is true when rows would
                    // be appended to an existing page.
                    presenter.commentView.showCommentTypes(presenter.hasMore, presenter.page != DEFAULT_PAGE, null);
                    break;
            }
        }
    }

    /**
     * Turns one page into rows, updates hasMore, merges pending hot rows on the first page, shows
     * the result and moves page on when rows arrived.
     */
    final void parseComments(String request) {
        try {
            JSONObject object = new JSONObject(request);
            JSONObject body = object.optJSONObject("body");
            if (body == null) {
                return;
            }
            ArrayList<CommentTypeBean> commentTypeBeans = parseCommentList(body);
            JSONObject pageObject = body.optJSONObject("page");
            if (pageObject != null) {
                // Example: page_count 3 on page 1 keeps hasMore true, while on page 3 it becomes
                // false; a body without "page" leaves hasMore unchanged.
                if (pageObject.optInt("page_count") > page) {
                    hasMore = true;
                } else hasMore = false;
            }
            // The hot rows are merged once, before the first page's own rows, and the field is
            // cleared so a later page 1 does not repeat them unless the hot list is loaded again.
            if (page == DEFAULT_PAGE && commentItems != null && commentTypeBeans != null) {
                commentTypeBeans.addAll(0, commentItems);
                commentItems = null;
            }
            // An empty page ends paging even when page_count said more were left.
            if (commentTypeBeans == null || commentTypeBeans.size() == 0) {
                hasMore = false;
            }
            // The append flag is worked out before page is moved on, so page 1 replaces the list
            // and later pages add to it.
            commentView.showCommentTypes(hasMore, page != DEFAULT_PAGE, commentTypeBeans);
            if (commentTypeBeans != null && commentTypeBeans.size() > 0) {
                page++;
            }
            // loading is cleared here on a successful parse, and by CacheEventListener when the
            // request fails with code 0. If parsing throws, loading stays true. In that case
            // onScrolledLoadMore will not request again until something else resets it.
            loading = false;
        } catch (Exception e) {
        }
    }

    /**
     * Flattens each comment into a comment row, then up to replyPreviewCount reply rows, then a
     * more-replies row when some replies are hidden; a missing "data" array makes array null and
     * length() throws, which the callers catch.
     */
    private ArrayList<CommentTypeBean> parseCommentList(JSONObject object) throws Exception {
        ArrayList<CommentTypeBean> commentTypeBeans = new ArrayList<>();
        JSONArray array = object.optJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            CommentBean commentBean = new CommentBean();
            commentBean.mContent = jsonObject.optString("content");
            commentBean.mId = jsonObject.optString("id");
            commentBean.mAgree = jsonObject.optInt("agree");
            commentBean.mReplyAll = jsonObject.optInt("reply_all");
            commentBean.mVote = jsonObject.optInt("vote");
            commentBean.mReply = jsonObject.optInt("reply");
            commentBean.mCreateTime = jsonObject.optString("create_time");
            commentBean.mStatus = jsonObject.optString("status");

            JSONObject userObject = jsonObject.optJSONObject("user");
            if (userObject != null) {
                commentBean.mUserNick = userObject.optString("nick");
                commentBean.mUserAvatar = userObject.optString("avatar");
                commentBean.mUserName = userObject.optString("name");
                commentBean.mIsVip = userObject.optBoolean("is_vip", false);
            }
            commentTypeBeans.add(CommentTypeBean.create(commentBean));

            JSONArray replyArray = jsonObject.optJSONArray("reply_list");
            if (replyArray == null) continue;
            // The smaller of the reply count and the preview limit: 7 replies with a limit of 5
            // gives 5.
            int previewNum = replyArray.length() > replyPreviewCount ? replyPreviewCount : replyArray.length();
            for (int j = 0; j < previewNum; j++) {
                CommentReplyBean replyBean = null;
                replyBean = CommentReplyBean.parse(replyArray.getJSONObject(j));
                replyBean.parentCommentId = commentBean.mId;
                commentTypeBeans.add(CommentTypeBean.create(replyBean));
            }
            // Example: reply_all 12 with 5 shown adds a row asking for page 2 at size 5, which is
            // replies 6 to 10; when no previews are shown, no row is added even if reply_all is
            // above 0.
            if (previewNum > 0 && previewNum < commentBean.mReplyAll) {
                CommentMoreReplyBean moreReplyBean = new CommentMoreReplyBean();
                moreReplyBean.page = DEFAULT_PAGE + 1;
                moreReplyBean.pageSize = previewNum;
                moreReplyBean.parentId = commentBean.mId;
                commentTypeBeans.add(CommentTypeBean.create(moreReplyBean));
            }

        }

        return commentTypeBeans;
    }

    /**
     * Fetches another page of one comment's replies; it does not go through checkNetwork or the
     * loading flag, and pos tells the view which row to expand.
     */
    public void loadMoreReplies(String commentId, int page, int pageSize, int pos) {
        String url = "https://api.bookstore.example/store/comment/info?need_reply=1&comment_id=" + commentId
                + "&page=" + page
                + "&size=" + pageSize;
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new PageCacheListener(this, pos, commentId));
        if (!TextUtils.isEmpty(channel))
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "channel_more_comment_" + topicId, null);
        else
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_more_comment", "bookdetail_more_comment_" + topicId, null);
    }

    /**
     * On failure the view gets null for both the paging bean and the rows at the same position.
     */
    static class PageCacheListener implements OnHttpsEventCacheListener {
        final CommentPresenter presenter;
        final int position;
        final String commentId;

        PageCacheListener(CommentPresenter presenter, int position, String commentId) {
            this.presenter = presenter;
            this.position = position;
            this.commentId = commentId;
        }

        @Override
        public void onHttpEvent(boolean isCache, int msgType, Object resp) {
            switch (msgType) {
                case 5:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    String request = (String) resp;
                    presenter.parseMoreReplies(commentId, position, request);
                    break;
                case 0:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    presenter.commentView.showMoreReplies(position, null, null);
                    break;
            }
        }
    }

    /**
     * Only code 0 builds rows and a paging bean; any other code leaves both null. An exception
     * part-way can leave some rows with a null bean, and the view is called once in every case.
     */
    private void parseMoreReplies(String commentId, int position, String request) {
        List<CommentTypeBean> commentBeans = null;
        CommentMoreReplyBean moreRepliesBean = null;
        try {
            JSONObject object = new JSONObject(request);
            int code = object.optInt("code");
            if (code == 0) {
                JSONObject body = object.optJSONObject("body");
                JSONArray array = body.optJSONArray("reply_list");
                commentBeans = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    CommentReplyBean replyBean = CommentReplyBean.parse(array.getJSONObject(i));
                    replyBean.parentCommentId = commentId;
                    if (replyBean != null) {
                        commentBeans.add(CommentTypeBean.create(replyBean));
                    }
                }
                JSONObject pageJson = body.optJSONObject("page");
                // Example: current_page 2 of page_count 3 makes the next request page 3.
                int curPage = pageJson.optInt("current_page");
                int pageCount = pageJson.optInt("page_count");
                moreRepliesBean = new CommentMoreReplyBean();
                try {
                    moreRepliesBean.page = curPage + 1;
                    moreRepliesBean.pageCount = pageCount;
                    moreRepliesBean.isLoadingMore = false;
                } catch (Exception ex) {
                }
            }
        } catch (Exception e) {
        }

        commentView.showMoreReplies(position, moreRepliesBean, commentBeans);

    }

    /**
     * Shares page with the list path, so call reset() before the first detail load if the list has
     * already moved page on.
     */
    public void loadCommentDetail() {
        if (!checkNetwork()) return;
        String url = "https://api.bookstore.example/store/comment/detail?comment_id=" + commentId
                + "&need_reply=1&topic_id=" + topicId
                + "&page=" + page
                + "&size=" + pageSize;
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new ReloadCacheListener(this));
    }

    /**
     * A failed detail request clears loading and shows no rows with no more pages, but hasMore
     * itself keeps its old value.
     */
    static class ReloadCacheListener implements OnHttpsEventCacheListener {
        final CommentPresenter presenter;

        ReloadCacheListener(CommentPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onHttpEvent(boolean isCache, int msgType, Object resp) {
            switch (msgType) {
                case 5:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    String request = (String) resp;
                    presenter.parseDetail(presenter.commentId, request);
                    break;
                case 0:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    presenter.loading = false;
                    presenter.commentView.showCommentTypes(false, false, null);
                    break;
            }
        }
    }

    /**
     * Page 1 starts with a header row, which is the topic carrying the comment when a topic parses
     * and the plain comment otherwise; every page then adds topic-reply rows. Unlike
     * parseComments, the view call and the loading reset run even after a parse exception.
     */
    private void parseDetail(String commentId, String request) {
        List<CommentTypeBean> commentBeans = null;
        try {
            JSONObject object = new JSONObject(request);
            int code = object.optInt("code");
            if (code == 0) {
                JSONObject body = object.optJSONObject("body");
                JSONObject commentJson = body.optJSONObject("comments");
                commentBeans = new ArrayList<>();
                if (page == DEFAULT_PAGE) {
                    CommentBean commentBean = CommentBean.parse(commentJson.optJSONObject("info"));

                    CommentTopicBean topic = CommentTopicBean.parse(body.optJSONObject("topic"));
                    if (topic != null) {
                        topic.mCommentBean = commentBean;
                        // Only the exact channel "book" gives topicType 0; null and every other
                        // channel give 1.
                        if ("book".equals(channel)) {
                            topic.topicType = 0;
                        } else {
                            topic.topicType = 1;
                        }
                        commentBeans.add(CommentTypeBean.create(topic));
                    } else commentBeans.add(CommentTypeBean.create(commentBean));
                }
                JSONArray array = commentJson.optJSONArray("reply_list");
                for (int i = 0; i < array.length(); i++) {
                    CommentReplyBean replyBean = CommentReplyBean.parse(array.getJSONObject(i));
                    replyBean.parentCommentId = commentId;
                    if (replyBean != null) {
                        commentBeans.add(CommentTypeBean.createTopicReply(replyBean));
                    }
                }
                JSONObject pageJson = commentJson.optJSONObject("page");
                int curPage = pageJson.optInt("current_page");
                int pageCount = pageJson.optInt("page_count");
                // Example: current_page 1 of page_count 1 sets hasMore false; a non-zero code or
                // an exception leaves it as before.
                hasMore = curPage < pageCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        commentView.showCommentTypes(hasMore, page != DEFAULT_PAGE, commentBeans);
        if (commentBeans != null && commentBeans.size() > 0) {
            page++;
        }
        loading = false;
    }

    /**
     * The window is built first, but if window 900000012 is already showing the method returns
     * without replacing it; CommentAddedRunnable closes that same id.
     */
    public void showCommentWindow() {
        BookDetailCommentOnWindow commentOnWin = new BookDetailCommentOnWindow(getContext());
        if (!TextUtils.isEmpty(channel)) {
            commentOnWin.setCommentType(3);
        }
        commentOnWin.setSendCommentListener(new CommentWindowListener(this));
        if (getWindowControl().isShowing(900000012)) {
            return;
        }
        getWindowControl().show(900000012, commentOnWin);
        if (TextUtils.isEmpty(channel))
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_comment_" + topicId, null);
    }

    static class CommentWindowListener implements BookDetailCommentOnWindow.SendCommentListener {
        final CommentPresenter presenter;

        CommentWindowListener(CommentPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * The window's tag is sent as the comment's vote.
         */
        @Override
        public void onSend(String content, int tag) {
            if (!presenter.isViewAttached()) return;
            presenter.sendComment(content, tag);
        }

        @Override
        public void dismiss() {
        }
    }

    /**
     * The vote is sent as its decimal text; the progress dialog stays up until a listener hides
     * it.
     */
    final void sendComment(String content, int vote) {
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", topicId);
        params.put("content", content);
        params.put("vote", String.valueOf(vote));
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        APP.showProgressDialog(APP.getString(ResourceIds.stringIds.book_comment_sending));
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/add", params, new CommentSendListener(this, vote));
        if (!TextUtils.isEmpty(channel))
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_publishmaincomm_" + topicId, null);
    }

    static class CommentSendListener implements OnHttpEventListener {
        final CommentPresenter presenter;
        final int vote;

        CommentSendListener(CommentPresenter presenter, int vote) {
            this.presenter = presenter;
            this.vote = vote;
        }

        @Override
        public void onHttpEvent(HttpChannel source, int msgType, Object resp) {
            switch (msgType) {
                case 5:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    presenter.handleSendCommentResponse(resp, vote);
                    break;
                case 0:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    APP.hideProgressDialog();
                    APP.showToast(APP.getString(ResourceIds.stringIds.book_comment_send_error));
                    break;
            }
        }
    }

    /**
     * Builds the new comment from the response fields, fills in the counts and the avatar locally,
     * and posts the view update rather than calling the view directly.
     */
    private void handleSendCommentResponse(Object resp, int vote) {
        APP.hideProgressDialog();
        try {
            String request = (String) resp;
            JSONObject object = new JSONObject(request);
            int code = object.optInt("code");
            if (code == 0) {
                JSONObject body = object.optJSONObject("body");
                CommentBean commentBean = new CommentBean();
                commentBean.mId = body.optString("id");
                commentBean.mCreateTime = body.optString("create_time");
                commentBean.mUserName = body.optString("user_name");
                commentBean.mUserNick = body.optString("user_nick");
                commentBean.mContent = body.optString("content");
                // A new comment starts with no likes or replies and can be liked.
                commentBean.mIsCanAgree = true;
                commentBean.mAgree = 0;
                commentBean.mReplyAll = 0;
                commentBean.mReply = 0;
                commentBean.mVote = vote;
                commentBean.mUserAvatar = Account.getInstance().getUserAvatar();
                APP.showToast(APP.getString(ResourceIds.stringIds.book_comment_send_succ));
                // Window dismissal and the new row run later on the handler's thread, which is why
                // the runnable checks host again.
                IreaderApplication.getInstance().getHandler().post(new CommentAddedRunnable(this, commentBean));
                BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment_suc", "bookdetail_comment_suc_" + topicId, null);
                return;
            }
        } catch (Exception e) {
        }

        APP.showToast(APP.getString(ResourceIds.stringIds.book_comment_sending));
    }

    static class CommentAddedRunnable implements Runnable {
        final CommentPresenter presenter;
        final CommentBean comment;

        CommentAddedRunnable(CommentPresenter presenter, CommentBean comment) {
            this.presenter = presenter;
            this.comment = comment;
        }

        @Override
        public void run() {
            // host is null after detachView, and a detached fragment has no window to close, so
            // the update is dropped.
            if (presenter.host == null || presenter.host.isDetached()) {
                return;
            }
            if (presenter.getWindowControl().isShowing(900000012)) {
                presenter.getWindowControl().dissmiss(900000012);
            }
            presenter.commentView.showComment(comment);
        }
    }


    /**
     * Opens the reply input (type 2) under window id 900000014; if that window is already showing
     * nothing changes, and the analytics event is sent only when the window opens.
     */
    public void showReplyWindow(String title, String parentCommentId, String replyId, CommentReplyBean repliedBean, int pos) {
        BookDetailCommentOnWindow commentOnWin = new BookDetailCommentOnWindow(getContext());
        commentOnWin.setCommentType(2);
        commentOnWin.setCommentTitle(title);
        commentOnWin.setSendCommentListener(new ReplyWindowListener(this, parentCommentId, replyId, repliedBean, pos));
        if (getWindowControl().isShowing(900000014)) {
            return;
        }
        getWindowControl().show(900000014, commentOnWin);
        BEvent.firebaseEvent("comment_click", allComments ? "all_comment_reply" : "detail_comment_reply", parentCommentId);
    }

    static class ReplyWindowListener implements BookDetailCommentOnWindow.SendCommentListener {
        final CommentPresenter presenter;
        final String parentCommentId;
        final String replyId;
        final CommentReplyBean repliedBean;
        final int pos;

        ReplyWindowListener(CommentPresenter presenter, String parentCommentId, String replyId, CommentReplyBean repliedBean, int pos) {
            this.presenter = presenter;
            this.parentCommentId = parentCommentId;
            this.replyId = replyId;
            this.repliedBean = repliedBean;
            this.pos = pos;
        }

        @Override
        public void onSend(String content, int tag) {
            if (!presenter.isViewAttached()) return;
            presenter.sendReply(content, parentCommentId, replyId, repliedBean, pos);
        }

        @Override
        public void dismiss() {
        }
    }

    /**
     * comment_id is the item being answered and root_comment_id is the top-level comment it sits
     * under.
     */
    final void sendReply(String content, String parentId, String replyId, CommentReplyBean replyBean, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", topicId);
        params.put("content", content);
        params.put("comment_id", replyId);
        params.put("root_comment_id", parentId);
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        APP.showProgressDialog(APP.getString(ResourceIds.stringIds.book_comment_sending));
        RequestUtil.onPostData("https://api.bookstore.example/store/comment/add", params, new ReplySendListener(this, replyId, replyBean, position));
        if (!TextUtils.isEmpty(channel))
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_replyadditionalcomm_" + topicId, null);
        else
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_reply_" + topicId, null);
    }

    static class ReplySendListener implements OnHttpEventListener {
        final String commentId;
        final CommentReplyBean reply;
        final int index;
        final CommentPresenter presenter;

        ReplySendListener(CommentPresenter presenter, String commentId, CommentReplyBean reply, int index) {
            this.presenter = presenter;
            this.commentId = commentId;
            this.reply = reply;
            this.index = index;
        }

        @Override
        public void onHttpEvent(HttpChannel source, int msgType, Object resp) {
            switch (msgType) {
                case 5:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    presenter.handleSendReplyResponse(commentId, reply, resp, index);
                    break;
                case 0:
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    APP.hideProgressDialog();
                    APP.showToast(APP.getString(ResourceIds.stringIds.book_comment_send_error));
                    break;
            }
        }
    }

    /**
     * parentId is the replyId given to sendReply; when answering a reply, the new row takes that
     * reply's parent and names, and otherwise its parentCommentId is parentId itself.
     */
    private void handleSendReplyResponse(String parentId, CommentReplyBean repliedReply, Object resp, int position) {
        APP.hideProgressDialog();
        try {
            String request = (String) resp;
            JSONObject object = new JSONObject(request);
            int code = object.optInt("code");
            if (code == 0) {
                JSONObject body = object.optJSONObject("body");
                CommentReplyBean replyBean = new CommentReplyBean();
                replyBean.id = body.optString("id");
                replyBean.createTime = body.optString("create_time");
                replyBean.userName = body.optString("user_name");
                replyBean.nickName = body.optString("user_nick");
                replyBean.content = body.optString("content");
                replyBean.parentId = parentId;
                if (repliedReply != null) {
                    replyBean.parentCommentId = repliedReply.parentId;
                    replyBean.repliedNickName = repliedReply.nickName;
                    replyBean.repliedUserName = repliedReply.userName;
                } else replyBean.parentCommentId = replyBean.parentId;
                APP.showToast(APP.getString(ResourceIds.stringIds.book_comment_send_succ));
                IreaderApplication.getInstance().getHandler().post(new ReplyAddedRunnable(this, replyBean, position));
                return;
            }
        } catch (Exception e) {
        }
        APP.showToast(APP.getString(ResourceIds.stringIds.book_comment_sending));
    }

    /**
     * Closes window 900000014 and inserts the reply at index, unless the host fragment is gone.
     */
    static class ReplyAddedRunnable implements Runnable {
        final CommentPresenter presenter;
        final CommentReplyBean reply;
        final int index;

        ReplyAddedRunnable(CommentPresenter presenter, CommentReplyBean reply, int index) {
            this.presenter = presenter;
            this.reply = reply;
            this.index = index;
        }

        @Override
        public void run() {
            if (presenter.host == null || presenter.host.isDetached()) {
                return;
            }
            if (presenter.getWindowControl().isShowing(900000014)) {
                presenter.getWindowControl().dissmiss(900000014);
            }
            presenter.commentView.showReplyResult(reply, index);
        }
    }

    @Override
    public void detachView() {
        // The view reference is cleared after the base detach. Callbacks check isViewAttached()
        // before using commentView, and the runnables check host.
        super.detachView();
        // Once host is null, isViewAttached returns false and getActivity and getContext throw
        // NullPointerException, so nothing may call them after detaching.
        commentView = null;
        host = null;
    }

    @Override
    public Activity getActivity() {
        return host.getActivity();
    }

    @Override
    public Context getContext() {
        return host.getContext();
    }

    @Override
    public boolean isViewAttached() {
        // Attached means the host exists, is added to its activity and still has that activity.
        return host != null && host.isAdded() && host.getActivity() != null;
    }

    /**
     * The host fragment's window control, created on first use.
     */
    private WindowControl getWindowControl() {
        // A book store page keeps its own window control after initWindowControl; for other hosts
        // the base view's control is created once from the activity and then reused.
        if (host instanceof CommonFragmentBase) {
            ((CommonFragmentBase) host).initWindowControl();
            return ((CommonFragmentBase) host).windowControl;
        }
        if (getView().windowControl == null) {
            getView().windowControl = new WindowControl(getActivity());
        }
        return getView().windowControl;
    }
}
