/*
 * Shows one comment at the top with its replies paged below, and lets the user reply, like or
 * delete it. Paging goes through requestPage and onResponse. Every response parses the comment
 * again into comment, rebinds the header and totalCount, and appends the replies to the
 * CommentAdapter. replyState, set by resetReplyTarget, replyTo and resetCommentInput, keeps the
 * compose box's parent id pointed at either the comment or one reply. Like and delete call
 * BookListRequest and update the header and deleteFlag, which finish sends back with the reply and
 * like totals.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.net.HttpChannel;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;

import cd.BookListHelper;
import cd.BookListRequest;
import com.torbedor.iReader.online.ui.booklist.detail.BooklistParser;
import com.torbedor.iReader.online.ui.booklist.detail.DetailListAdapter;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.detail.AbsActivityDetailLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import navigation.BookListNavigator;

import util.BitmapUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 回复详情界面
 */
public class ActivityCommentDetail extends AbsActivityDetailLoadMore {
    /**
     * Tracks what the next post answers: the comment itself (TYPE_COMMENT) or one reply
     * (TYPE_REPLY), plus that reply's list index. Because it is an inner class, reset reads the
     * activity's commentId, so it must not run before onCreate sets that field.
     */
    public class ReplyState {
        public static final int TYPE_COMMENT = 1;

        public static final int TYPE_REPLY = 2;

        /** 评论或回复的id */
        public String replyTargetId;

        /** 当前回复的类型 */
        public int replyType = TYPE_COMMENT;

        /** 被回复人在列表中的位置 */
        public int replyIndex;

        /**
         * Points back at the comment; replyIndex 0 here is only a default, not a real row.
         */
        public void reset() {
            replyTargetId = commentId;
            replyType = TYPE_COMMENT;
            replyIndex = 0;
        }
    }

    /**
     * Key names of the reply detail's JSON fields.
     */
    public class DetailKeys {
        public static final String CMNT_ID_KEY = "cmnt_id";

        public static final String NICK_NAME_KEY = "nick_name";

        public static final String BOOK_ID_KEY = "book_id";

        public static final String BOOK_NAME_KEY = "book_name";

        public static final String AUTHOR_KEY = "author";
    }

    /**
     * Written into bookListId after a successful delete and passed to the compose box.
     */
    public static final String STATUS_INVALIDATE = "invalidate";

    public TextView fromBooklistView;

    public TextView nameView;

    public TextView timeView;

    public TextView contentView;

    /**
     * Shows the reply total; tapping it makes the next post a reply to the comment.
     */
    public TextView commentCountView;

    public TextView likeCountView;

    public CircleImageView avatarView;

    /**
     * Id of the comment shown at the top; it is the parent for replies and the id used to load,
     * like and reset.
     */
    public String commentId;

    /**
     * Created in onCreate after super.onCreate; the click handlers that use it run only on later
     * user action.
     */
    public ReplyState replyState;

    public ViewReplenishContainer replenishContainer;

    public String bookListName;

    public String canAdd;

    public LinearLayout headLayout;

    public LinearLayout headTopLayout;

    /**
     * Parsed again from each response; it is null until the first page arrives, and finish, like
     * and long press all check for that.
     */
    public CommentBean comment;

    /**
     * Overwritten in onCreate by the isShowTitle extra, which may be null; only "true", in any
     * case, shows the source book list line.
     */
    public String showTitle = "false";

    public TextView defaultView;

    /**
     * The comment list screen checks this string with "true".equals; it becomes "true" only after
     * a successful delete.
     */
    public String deleteFlag = "false";

    @Override
    public void setLayout() {
        setContentView(R.layout.booklist_comment_detail);
        // Tints the window's first child; any failure is swallowed so binding still runs.
        try {
            ViewGroup content = (ViewGroup) getWindow().getDecorView();
            content.getChildAt(0).setBackgroundColor(
                    getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable e) {
        }
        bindViews();
    }

    @Override
    public void finish() {
        // A result is sent only once a comment has loaded; the list screen matches the row by
        // comment.mId and reads commentCount as the reply total and doLike as the like total.
        if (comment != null) {
            Intent intent = new Intent();
            intent.putExtra("commentCount", comment.mReplyAll);
            intent.putExtra("doLike", comment.mAgree);
            intent.putExtra("commentId", comment.mId);
            intent.putExtra("isDelete", deleteFlag);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /** 绑定控件 */
    private void bindViews() {
        // The default avatar shows until the network image arrives, and stays if loading fails.
        avatarView = (CircleImageView) findViewById(R.id.comment_avatar_iv);
        avatarView.setImageResource(R.drawable.profile_default_avatar);
        nameView = (TextView) findViewById(R.id.comment_name_tv);
        timeView = (TextView) findViewById(R.id.comment_time_tv);
        contentView = (TextView) findViewById(R.id.comment_content_tv);
        commentCountView = (TextView) findViewById(R.id.comment_num_tv);
        likeCountView = (TextView) findViewById(R.id.comment_like_num_tv);
        fromBooklistView = (TextView) findViewById(R.id.from_booklist_name_tv);
        // emptyFooter comes from the base class; a successful delete shows it.
        emptyFooter = findViewById(R.id.booklist_channel_no_net);
        defaultView = (TextView) findViewById(R.id.default_tv);
        // 添加头部
        headLayout = (LinearLayout) findViewById(R.id.comment_detail_head_ll);
        headTopLayout = (LinearLayout) findViewById(R.id.comment_detail_head_top_ll);
        replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
        // Uses bookListId and bookListName, which onCreate reads before super.onCreate.
        replenishContainer.setBookList(bookListId,bookListName);
        // 判断是否可以发布评论
        if ("yes".equalsIgnoreCase(canAdd)) {
            replenishContainer.setReplenishVisibility(View.VISIBLE);
        } else {
            replenishContainer.setReplenishVisibility(View.GONE);
        }
        headLayout.setBackgroundColor(APP.getResources().getColor(
                R.color.book_list__general__fcfcfc));
    }

    @Override
    public void setScrollListener() {
        // The listeners go on views found in bindViews, so those views must be bound first.
        super.setScrollListener();

        // 点击评论数，回复该评论
        commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetReplyTarget();
            }
        });

        // Tapping the comment's top row also makes the next post a reply to the comment.
        headTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetReplyTarget();
            }
        });

        likeCountView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BookListRequest request = new BookListRequest();
                // Likes the shown comment; the header count rises only after the server reply says
                // OK.
                request.likeAddition(bookListId, commentId, new OnHttpEventListener() {
                    
                    @Override
                    public void onHttpEvent(HttpChannel channel, int event, Object obj) {
                        // Only event 5 is handled, with obj read as the JSON reply text; all other
                        // events are ignored.
                        switch (event) {
                            case 5:
                                if (obj != null) {
                                    String result = (String) obj;
                                    try {
                                        JSONObject root = new JSONObject(result);
                                        String msg = root.getString("msg");
                                        if ("OK".equalsIgnoreCase(msg)) {
                                            APP.showToast(APP
                                                    .getString(R.string.booklist_detail_do_like_sucess));
                                            // Posted to likeCountView so the count changes on the
                                            // main thread; for example, mAgree 4 becomes 5, and
                                            // finish then returns 5 as doLike.
                                            likeCountView.post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (comment != null) {
                                                        comment.mAgree = comment.mAgree + 1;
                                                        likeCountView.setText(comment.mAgree + "");
                                                    }
                                                }
                                            });
                                        } else {
                                            // Among non-OK replies, only code 31201 shows the
                                            // already-liked message; other codes show nothing.
                                            if (root.getString("code").equalsIgnoreCase("31201")) {
                                                APP.showToast(APP
                                                        .getString(R.string.booklist_detail_has_do_like));
                                            }

                                        }
                                    } catch (Exception e) {
                                        // Any parse failure also shows the already-liked message.
                                        APP.showToast(APP
                                                .getString(R.string.booklist_detail_has_do_like));
                                    }

                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        });

        // 长按删除评论
        headTopLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Before the first response there is no comment to act on; returning true still
                // consumes the press.
                if (comment == null) {
                    return true;
                }
                // The menu opens only when BookListHelper.isSameNonEmpty accepts the comment's
                // user name and the signed-in account name.
                if (BookListHelper.isSameNonEmpty(comment.mUserName,
                        Account.getInstance().getUserName())) {
                    showCommentMenu(comment);
                }
                return true;
            }

        });
    }

    /**
     * Makes the next post a reply to the top comment again; the input text, hint and replyIndex
     * are left as they are.
     */
    private void resetReplyTarget() {
        replenishContainer.focusCommentEdit();
        replyState.replyTargetId = commentId;
        replenishContainer.setParentId(commentId);
        replyState.replyType = ReplyState.TYPE_COMMENT;
    }

    @Override
    public DetailListAdapter createAdapter() {
        // parseData casts adapter to CommentAdapter, so this must keep returning a CommentAdapter.
        adapter = new CommentAdapter(this, null, "", bookListId);
        return adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 passes the intent to the compose box to attach a book; every result
        // also goes to the base class.
        if (resultCode == 1) {
            replenishContainer.addBookFromIntent(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Extras are read before super.onCreate, so they are already set if the base setup runs
        // setLayout and bindViews.
        commentId = intent.getStringExtra("commentId");
        bookListName = intent.getStringExtra("bookListName");
        bookListId = intent.getStringExtra("bookListId");
        canAdd = intent.getStringExtra("canAdd");
        showTitle = intent.getStringExtra("isShowTitle");
        super.onCreate(savedInstanceState);
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_comment));
        replyState = new ReplyState();
        // Until the user picks a reply, posts go to the top comment.
        replyState.replyTargetId = commentId;
        replenishContainer.setParentId(commentId);
        replenishContainer.setISumbitListener(new ViewReplenishContainer.ReplenishListener() {
            @Override
            public void onSubmitSuccess(JSONObject jsonObject, int submitFlags, JSONArray bookArray) {
                // the sent reply is shown under its comment: the replies are loaded again
                resetCommentInput();
                adapter.items = null;
                // Clearing items and resetting pageIndex and hasMore makes requestNextPage fetch
                // page 1 again, and that response rebinds the header with the new reply total.
                pageIndex = 1;
                hasMore = true;
                requestNextPage(ActivityCommentDetail.this);
            }

            @Override
            public void onSubmitFailed() {
            }
        });
    }

    private void resetCommentInput() {
        // Returns the target to the comment, clears the text and restores the plain comment hint
        // that replyTo replaced.
        replyState.reset();
        replenishContainer.setEtvText("");
        replenishContainer.setEditHit(APP.getString(R.string.booklist_detail_input_comment));

    }

    @Override
    public void requestPage(int pageIndex, OnHttpEventListener listener) {

        BookListRequest request = new BookListRequest();
        // Pages through the replies of commentId; unlike the comment list, no book list id is
        // sent.
        request.requestCommentReplies(commentId, pageIndex, listener);
    }

    @Override
    public void onResponse(Object result) {
        if (result != null) {
            String json = (String) result;
            try {
                JSONObject root = new JSONObject(json);
                
                // A missing msg key or any other parse error lands in the catch, and the response
                // is dropped.
                String msg = root.getString("msg");
                if ("OK".equalsIgnoreCase(msg)) {
                    JSONObject body = root.optJSONObject("body");

                    // Each page carries the comment again, so the header and totalCount are
                    // refreshed every time from its reply total.
                    comment = CommentBean.parse(body
                            .optJSONObject("cmnt"));
                    if (comment != null) {
                        totalCount = comment.mReplyAll;
                        bindComment(comment);
                    } else {
                        // Without the comment, the reply list is not read at all.
                        return;
                    }

                    JSONArray replyList = body.optJSONArray("reply_list");
                    
                    if (replyList != null) {
                     // An empty reply_list stops paging; a null one changes nothing.
                     if (replyList.length() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onNoMoreData();
                            }
                        });
                     } else {
                         // The parser reads the whole body and returns the comment with its
                         // replies; the adapter gets it as the selected comment before the replies
                         // are added.
                         CommentItem reply = BooklistParser.parseReplyComment(body);
                         ArrayList<CommentItem> replyies = reply.replies;
                         ((CommentAdapter) adapter).setSelectedComment(reply);
                         if (replyies != null) {
                             addItems(replyies);
                             onPageLoaded(replyies.size());
                         }
                      }
                    }
                }
            } catch (Exception e) {
                
            }
        }

    };

    /** 主线程中显示评论内容 */
    private void bindComment(final CommentBean comment) {
        // Called from onResponse, so every header view write is moved to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (comment != null) {
                    // 是否显示来源书单
                    if ("true".equalsIgnoreCase(showTitle)) {
                        fromBooklistView.setVisibility(View.VISIBLE);
                        fromBooklistView.setText(
                                APP.getString(R.string.booklist_detail_from) + ":"
                                        + bookListName);
                        fromBooklistView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                BookListNavigator.openBookListDetail(ActivityCommentDetail.this, bookListId);
                            }
                        });
                    }
                    nameView.setText(comment.mUserNick);
                    timeView.setText(BookListHelper.formatDate(comment.mCreateTime));
                    contentView.setText(comment.mContent);
                    // 设置评论的点赞数及总的回复数目
                    commentCountView.setText(comment.mReplyAll + "");
                    likeCountView.setText(comment.mAgree + "");
                    // 加载头像
                    String imageUrl = comment.mUserAvatar;
                    // The cache file name is the image directory followed by the avatar URL
                    // itself.
                    String fileName = PATH.getImageSaveDir() + imageUrl;
                    VolleyLoader.getInstance().get(imageUrl, fileName,
                            new ImageListener() {

                                @Override
                                public void onErrorResponse(ErrorVolley error) {

                                }

                                @Override
                                public void onResponse(ImageContainer container, boolean isImmediate) {
                                    // A recycled bitmap, or one cached under another file name, is
                                    // ignored, so the avatar shown so far stays.
                                    if (!BitmapUtil.isRecycled(container.bitmap)
                                            && container.cacheKey.equals(fileName)) {
                                        avatarView.setImageBitmap(container.bitmap);
                                    }
                                }
                            });
                }
            }
        });

    }

    /** 回复 */
    public void replyTo(CommentItem reply, int index) {
        // Switches the target from the comment to one reply and keeps its index in replyIndex; the
        // hint becomes the reply string, a space, then that reply's author.
        replyState.replyTargetId = reply.commentId;
        replyState.replyType = ReplyState.TYPE_REPLY;
        replyState.replyIndex = index;
        replenishContainer.setParentId(reply.commentId);
        replenishContainer.setEditHit(APP
                .getString(R.string.booklist_detail_comment_reply)
                + " " + reply.author);
        replenishContainer.focusCommentEdit();
    }

    public void showCommentMenu(final CommentBean comment) {
        final ZYContextMenu menu = new ZYContextMenu(this);
        menu.build(IMenu.initAliquotMenuBookListComment(), 19,
                new ListenerSlideText() {
                    @Override
                    public void onSlideClick(View view) {
                        Aliquot item = (Aliquot) view.getTag();
                        menu.dismiss();
                        // Only the item with id 1 acts, by deleting; any other item just closes
                        // the menu.
                        switch (item.mAliquotId) {
                            case 1: {
                                // 删除
                                deleteComment(comment);
                                break;
                            }
                        }
                    }

                });
        menu.show();
    }

    public void deleteComment(final CommentBean comment) {
        BookListRequest request = new BookListRequest();
        // Deletes the shown comment from the book list; the outcome arrives on the listener
        // callback.
        request.deleteComment(bookListId, comment.mId,
                new OnHttpEventListener() {

                    @Override
                    public void onHttpEvent(HttpChannel channel, int event, Object obj) {
                        switch (event) {
                            // Event 0 counts as failure and event 5 carries the reply text; other
                            // events are ignored.
                            case 0:
                                APP.showToast(APP
                                        .getString(R.string.booklist_detail_delete_fail));
                                break;
                            case 5:
                                if (obj != null) {
                                    try {
                                        JSONObject responseObject = new JSONObject(
                                                (String) obj);
                                        // Server code 0 means the comment was deleted; any other
                                        // code shows the server's msg.
                                        if (responseObject.getInt("code") == 0) {
                                            APP.showToast(APP
                                                    .getString(R.string.booklist_detail_delete_sucess));
                                            // Set before the UI work, so finish reports the
                                            // deletion even if the screen is left at once.
                                            deleteFlag = "true";
                                            // The teardown runs on the handler from
                                            // APP.getCurrHandler. It marks the book list invalid,
                                            // empties the header and the list, shows the empty
                                            // footer with the no-comment text, and hands the
                                            // invalid id to the compose box.
                                            APP.getCurrHandler().post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    bookListId = STATUS_INVALIDATE;
                                                    bookListName = "";
                                                    headLayout.removeAllViews();
                                                    listView.setAdapter(null);
                                                    listView.setVisibility(View.GONE);
                                                    defaultView.setText(
                                                            APP.getString(R.string.booklist_detail_has_no_comment));
                                                    emptyFooter.setVisibility(View.VISIBLE);
                                                    replenishContainer.setBookList(
                                                            bookListId,
                                                            bookListName);
                                                }
                                            });
                                        } else {
                                            APP.showToast(responseObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        APP.showToast(APP
                                                .getString(R.string.booklist_detail_delete_fail));
                                    }
                                } else {
                                    // A null reply body also counts as a failed delete.
                                    APP.showToast(APP
                                            .getString(R.string.booklist_detail_delete_fail));
                                }
                                break;
                            default:
                                break;
                        }

                    }

                });
    }

    /** 修改评论数目 */
    public void decrementCommentCount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (comment != null) {
                    // Clamps at zero: 3 becomes 2, while 0 stays 0; totalCount is not changed
                    // here.
                    comment.mReplyAll = (comment.mReplyAll - 1) < 0 ? 0
                            : comment.mReplyAll - 1;
                    commentCountView.setText(comment.mReplyAll + "");
                }
            }
        });
    }
}
