/*
 * Lists the comments on one book list page by page, and lets the user post new ones when allowed.
 * The base class drives paging through requestPage and onResponse. Each response sets totalCount
 * from the server count and appends parsed ReplyItem rows to adapter2. Posting a comment through
 * replenishContainer clears the rows and reloads from page 1. When the reply detail screen
 * returns, the matching row is updated or removed by comment id, and finish hands totalCount back
 * to the caller as commentCount.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;


import cd.BookListRequest;
import com.torbedor.iReader.online.ui.booklist.detail.BooklistParser;
import com.torbedor.iReader.online.ui.booklist.detail.DetailListAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.booklist.detail.AbsActivityDetailLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityComment extends AbsActivityDetailLoadMore {
    /**
     * Key names of a comment's JSON fields.
     */
    public class CommentKeys {
        public static final String AGREE_KEY = "agree";

        public static final String AVATAR_KEY = "avatar";

        public static final String CONTENT_KEY = "content";

        public static final String ID_KEY = "id";

        public static final String TIME_KEY = "time";

        public static final String PARENT_KEY = "parent";

        public static final String ADDITION_BOOKS_KEY = "addition_books";

        public static final String REPLY_KEY = "reply";

        public static final String REPLY_ALL_KEY = "reply_all";

        public static final String TITLE_KEY = "title";

        public static final String USER_NAME_KEY = "user_name";

        public static final String USER_NICK_KEY = "user_nick";
    }

    /**
     * Book list name from the launching intent; it is passed to the adapter and to the compose
     * box.
     */
    public String bookListName;

    /**
     * Raw intent flag; only the text "yes", in any case, shows the compose box.
     */
    public String canAdd;

    public ViewReplenishContainer replenishContainer;

    /**
     * Kept with its concrete type so onActivityResult and onSubmitSuccess can reach getItems and
     * items; createAdapter sets it.
     */
    public CommentAdapter2 adapter2;

    /** 书单评论数目为0时的默认显示 */
    public ViewCenterDrawableTV emptyView;

    @Override
    public void setLayout() {
        setContentView(R.layout.booklist_comment);
        // Tints the window's first child; any failure here is swallowed so the layout still loads.
        try {
            ViewGroup content = (ViewGroup) getWindow().getDecorView();
            content.getChildAt(0).setBackgroundColor(
                    getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable e) {
        }

        replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
        emptyView = (ViewCenterDrawableTV) findViewById(R.id.comment_default_tv);
        // 判断是否可以发布评论
        if ("yes".equalsIgnoreCase(canAdd)) {
            // canAdd is read in onCreate before super.onCreate; a null or any other value hides
            // the compose box.
            replenishContainer.setReplenishVisibility(View.VISIBLE);
        } else {
            replenishContainer.setReplenishVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // Returns the current comment total so the caller can refresh its count, for example after
        // two deletions here.
        Intent intent = new Intent();
        intent.putExtra("commentCount", totalCount);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void setScrollListener() {
        super.setScrollListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code of 1 hands the intent to the compose box to attach a book, whatever the
        // request code.
        if (resultCode == 1) {
            replenishContainer.addBookFromIntent(data);
        }

        // 从回复详情返回
        if (requestCode == 65540) {
            if (data != null) {
                if (data != null) {
                    String commentId = data.getStringExtra("commentId");
                    String isDeleteFlag = data.getStringExtra("isDelete");
                    ArrayList<ReplyItem> commentList = adapter2.getItems();
                    // Linear search by id; an id that is not found leaves position at -1 and
                    // nothing changes.
                    int position = -1;
                    if (commentList != null) {
                        for (int i = 0; i < commentList.size(); i++) {
                            if (commentId.equals(commentList.get(i).commentId)) {
                                position = i;
                                break;
                            }
                        }
                        if (-1 != position) {
                            // 删除标志
                            if ("true".equals(isDeleteFlag)) {
                                // The total drops with the row so updateEmptyState can switch to
                                // the empty view when the last comment goes, for example when
                                // totalCount goes from 1 to 0.
                                totalCount--;
                                commentList.remove(position);
                            } else {
                                ReplyItem comment = commentList.get(position);
                                // The detail screen sends its reply total as commentCount and its
                                // like total as doLike, so a return of 5 and 3 sets replyCount 5
                                // and likeCount 3.
                                int count = data.getIntExtra("commentCount", 0);
                                int doLikeFlag = data.getIntExtra("doLike", 0);
                                // update view value
                                comment.likeCount = doLikeFlag;
                                comment.replyCount = count;
                            }
                            if (adapter2 != null) {
                                adapter2.notifyDataSetChanged();
                            }

                            updateEmptyState();
                        }

                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Extras are read before super.onCreate, so they are already set if the base setup calls
        // setLayout or createAdapter.
        bookListId = intent.getStringExtra("bookListId");
        bookListName = intent.getStringExtra("bookListName");
        canAdd = intent.getStringExtra("canAdd");
        super.onCreate(savedInstanceState);
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_comment));
        replenishContainer.setBookList(bookListId, bookListName);
        replenishContainer.setISumbitListener(new ViewReplenishContainer.ReplenishListener() {
            @Override
            public void onSubmitSuccess(JSONObject jsonObject, int submitFlags, JSONArray bookArray) {
                // the sent comment comes first on the list's first page, loaded again
                adapter2.items = null;
                // Setting items to null drops the old rows, and resetting pageIndex and hasMore
                // makes requestNextPage fetch page 1 again instead of the next page.
                pageIndex = 1;
                hasMore = true;
                requestNextPage(ActivityComment.this);
            }

            @Override
            public void onSubmitFailed() {
            }
        });
    }

    /**
     * Lowers the total when a comment is removed, and shows the empty view once the total reaches
     * zero.
     */
    public void onCommentDeleted() {
        totalCount--;
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Only switches to the empty state; nothing here shows the list again if the count rises.
        if (totalCount <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            onNoMoreData();
        }
    }

    @Override
    public DetailListAdapter createAdapter() {
        // Starts with null items; rows come from addItems in onResponse.
        adapter2 = new CommentAdapter2(this, null, bookListId, bookListName, canAdd);
        return adapter2;
    }

    @Override
    public void requestPage(int pageIndex, OnHttpEventListener listener) {
        // Fetches one page of comments for bookListId; the listener comes from the base class.
        BookListRequest request = new BookListRequest();
        request.requestComments(bookListId, pageIndex, listener);
    }

    @Override
    public void onResponse(Object result) {
        if (result != null) {
            String json = (String) result;

            try {
                // A missing msg key throws, and the catch below drops the whole response, as it
                // does for any other parse error.
                JSONObject root = new JSONObject(json);
                final JSONArray commentsInfoJsonArray = new JSONArray();

                String msg = root.getString("msg");
                // 判断返回数据状态值
                if ("OK".equalsIgnoreCase(msg)) {
                    // totalCount is overwritten by the server count on every page, not only the
                    // first.
                    JSONObject bodyJsonObject = root.optJSONObject("body");
                    // 评论总条数
                    totalCount = bodyJsonObject.optInt("count");
                    // 添加评论信息列表
                    JSONArray mCommentsJsonArray = bodyJsonObject.optJSONArray("list");

                    // A null list changes nothing; an empty one switches to the empty view and
                    // stops paging.
                    if (mCommentsJsonArray != null) {
                        if (mCommentsJsonArray.length() == 0) {
                            // View changes go through runOnUiThread, so they run on the main
                            // thread whichever thread delivers the response.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                    onNoMoreData();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                            });
                            // 解析评论数据
                            ArrayList<ReplyItem> comments = BooklistParser
                                    .parseComments(mCommentsJsonArray);
                            // onPageLoaded is told how many rows this page added.
                            if (comments != null) {
                                addItems(comments);
                                onPageLoaded(comments.size());
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

    }

}
