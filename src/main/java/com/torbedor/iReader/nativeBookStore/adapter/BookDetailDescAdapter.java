/*
 * Builds the scrolling book detail page as one RecyclerView whose rows are BookDescTypeBean
 * entries held in mItems, where each entry's type is both its view type and its sort key.
 * onCreateViewHolder builds each row's view tree in code, or inflates a layout, and wires its
 * clicks to the detail and comment presenters. onBindViewHolder then copies the entry's data into
 * that tree, and for most row types it does this only the first time a view is bound. Callers grow
 * and shrink the list through addItems, insertItemSorted and removeByType, which keep rows in
 * ascending type order and send the matching insert or remove notifications. Comment, reply and
 * volume rows are bound by helper methods that load avatars and covers asynchronously and drop any
 * result whose key no longer matches the view.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.ItemSpaceDecor;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DescriptionTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.GuessLikeView;
import com.torbedor.iReader.nativeBookStore.ui.view.RelativeBookItem;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView;
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import bookdetail.BookDetailPresenter;
import app.comment.CommentPresenter;

import comment.view.CommentViewCreator;

import app.bookstore.util.LoginChecker;

import util.BitmapUtil;

import app.reader.dialog.BlurBitmapLoader;

/**
 * Keeps no per-row state apart from mItems; binding decisions read tags, child counts and current
 * text from the views themselves.
 */
public class BookDetailDescAdapter extends RecyclerView.Adapter<BookDetailDescAdapter.ViewHolder> {

    //Header
    public static final int TYPE_HEADER = 0;
    //书籍预览图
    public static final int TYPE_COVER_LIST = 1;
    //书籍简介
    public static final int TYPE_DESCRIPTION = 2;
    //书籍标签
    public static final int TYPE_TAGS = 3;
    //显示目录
    public static final int TYPE_SHOW_CATALOG = 4;
    //评论分割栏
    public static final int TYPE_COMMENT_SECTION = 5;
    //热评头
    public static final int TYPE_HOT_COMMENT_HEADER = 6;
    //热评内容
    public static final int TYPE_INTRO_MORE = 7;
    //热评的回复
    public static final int TYPE_COMMENT_REPLY = 8;
    //评论更多回复按钮
    public static final int TYPE_MORE_REPLY = 9;
    //所有评论
    public static final int TYPE_ALL_COMMENT = 10;
    //间隔栏
    public static final int TYPE_SPACER = 11;
    //猜你喜欢
    public static final int TYPE_GUESS_LIKE = 12;


    /**
     * The volume strip, book info title and info rows continue the numbering. Because addItems and
     * insertItemSorted place rows by these numbers, the value given to a new type decides where
     * its rows land on the page.
     */
    public static final int TYPE_VOLUMES = 13;
    public static final int TYPE_BOOK_INFO_TITLE = 14;

    /**
     * ROW_3 is 15 and ROW_2 is 16, so in a type-ordered list a ROW_3 entry sits above a ROW_2
     * entry. The numeric value, not the name suffix, sets the order, and ROW_6 at 19 always sorts
     * last.
     */
    public static final int TYPE_INFO_ROW_3 = 15;
    public static final int TYPE_INFO_ROW_2 = 16;
    public static final int TYPE_INFO_ROW_4 = 17;
    public static final int TYPE_INFO_ROW_5 = 18;
    public static final int TYPE_INFO_ROW_6 = 19;

    /**
     * Supplies the activity passed to login checks and the context used when inflating the
     * more-reply row and building volume items.
     */
    public BookDetailFragment fragment;
    public CommentPresenter commentPresenter;
    /**
     * Pixel sizes computed once from the app context when the adapter is constructed: 16dp for the
     * right inset of a reply's divider and 15dp of bottom padding after the last reply of a group.
     * Both are read by bindReplyView.
     */
    public int linePaddingRight = Util.dipToPixel(APP.getAppContext(), 16);
    public int replyPaddingBottom = Util.dipToPixel(APP.getAppContext(), 15);
    /**
     * Rows kept in ascending type order. getItems returns this same list, so any change made
     * through it skips the adapter notifications.
     */
    public List<BookDescTypeBean> mItems = new ArrayList<>();
    public BookDetailPresenter detailPresenter;

    /**
     * Stores the three collaborators as given. Several click handlers test the presenters for
     * null, but the more-reply, reply and delete clicks call them directly, so those presenters
     * must be set before such rows are shown.
     */
    public BookDetailDescAdapter(BookDetailFragment fragment, CommentPresenter commentPresenter, BookDetailPresenter detailPresenter) {
        this.fragment = fragment;
        this.commentPresenter = commentPresenter;
        this.detailPresenter = detailPresenter;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type doubles as the RecyclerView view type, so each TYPE_ constant maps to
        // the single view shape built for it in onCreateViewHolder.
        return mItems.get(position).type;
    }

    /**
     * Appends at the end with no type check and no notification, so the caller must keep the type
     * order itself and tell the adapter about the change.
     */
    public void addItem(BookDescTypeBean item) {
        mItems.add(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        System.currentTimeMillis();
        View item = null;
        switch (viewType) {
            case TYPE_HEADER:
                item = new FrameLayout(context);
                // The header is an empty fixed-height frame of 337dp, plus IMenu.MENU_HEAD_HEI on
                // KitKat and later. Nothing is bound into it.
                int height = Util.dipToPixel(context, 337);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    height += IMenu.MENU_HEAD_HEI;
                }
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height));
                break;
            case TYPE_COVER_LIST:
                // Horizontal strip of preview pictures. Its height is set both in the layout
                // params and through setHeight, and its adapter is attached on the first bind.
                StoreHorRecycleView horRecycleView = new StoreHorRecycleView(context);
                item = horRecycleView;
                int itemHeight = Util.dipToPixel(context, 142);
                horRecycleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        itemHeight));
                horRecycleView.setHeight(itemHeight);
                horRecycleView.setPadding(0, Util.dipToPixel(context, 10), 0, 0);
                horRecycleView.setLayoutManager(new ExceptionLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                horRecycleView.addItemDecoration(new ItemSpaceDecor());
                break;
            case TYPE_DESCRIPTION:
                item = new DescriptionTextView(context);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                final int padding = Util.dipToPixel(context, 16);
                item.setPadding(padding, padding, padding, Util.dipToPixel(context, 10));
                item.setBackgroundResource(R.drawable.online_btn_bg_selector);
                // Tapping the description toggles its expanded state. The text itself is set only
                // once, in onBindViewHolder.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DescriptionTextView) v).toggleExpanded();
                    }
                });
                break;
            case TYPE_TAGS:
                ZYHorizontalScrollView tags = new ZYHorizontalScrollView(context);
                tags.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tags.setHorizontalScrollBarEnabled(false);
                tags.setVerticalScrollBarEnabled(false);
                tags.setPadding(Util.dipToPixel(context, 16), 0, Util.dipToPixel(context, 16), 0);

                // The tag row's only child. onBindViewHolder reaches it through getChildAt(0), so
                // nothing may be added to the scroll view before it.
                LinearLayout tagsBox = new LinearLayout(context);
                tagsBox.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tagsBox.setOrientation(LinearLayout.HORIZONTAL);
                tagsBox.setPadding(0, Util.dipToPixel(context, 5), 0, Util.dipToPixel(context, 5));
                tags.addView(tagsBox);
                item = tags;
                break;
            case TYPE_SHOW_CATALOG:
                TextView showCatalogTxt = new TextView(context);
                item = showCatalogTxt;
                final int height2 = Util.dipToPixel(context, 50);
                showCatalogTxt.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height2));
                showCatalogTxt.setGravity(Gravity.CENTER);
                showCatalogTxt.setTextColor(Color.parseColor("#222222"));
                showCatalogTxt.setTextSize(13);
                showCatalogTxt.setBackgroundResource(R.drawable.online_btn_bg_selector);
                // The catalog button's text comes from the entry data on first bind. A tap is
                // ignored while detailPresenter is null.
                showCatalogTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailPresenter != null) {
                            detailPresenter.showCatalog();
                        }
                    }
                });
                break;
            case TYPE_COMMENT_SECTION:
                // A 1-pixel grey divider; TYPE_SPACER builds the same view.
                item = new View(context);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                item.setBackgroundColor(Color.parseColor("#eeeeee"));
                break;
            case TYPE_HOT_COMMENT_HEADER:
                LinearLayout hotComment = new LinearLayout(context);
                item = hotComment;
                hotComment.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                int _10_dp = Util.dipToPixel(context, 16);
                // The row has 16dp of left and top padding, 10dp at the bottom and none on the
                // right, so the comment button's own 10dp right margin sets the gap to the edge.
                hotComment.setPadding(_10_dp, _10_dp, 0, Util.dipToPixel(context, 10));
                hotComment.setOrientation(LinearLayout.HORIZONTAL);
                hotComment.setGravity(Gravity.CENTER_VERTICAL);

                TextView head = new TextView(context);
                LinearLayout.LayoutParams headLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Weight 1 lets the title take all the spare width, which pushes the comment
                // button to the right end.
                headLP.weight = 1;
                head.setLayoutParams(headLP);
                head.setTextSize(15);
                head.setTextColor(Color.parseColor("#222222"));
                head.setText(R.string.book_detail_hot_comment);
                hotComment.addView(head);

                TextView comment = new TextView(context);
                LinearLayout.LayoutParams commentLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                commentLP.rightMargin = Util.dipToPixel(context, 10);
                comment.setLayoutParams(commentLP);
                int _3_dp = Util.dipToPixel(context, 3);
                int _6_dp = Util.dipToPixel(context, 6);
                comment.setPadding(_6_dp, _3_dp, _6_dp, _3_dp);
                comment.setTextColor(Color.parseColor("#999999"));
                comment.setTextSize(12);
                comment.setText(R.string.book_detail_comment);
                comment.setBackgroundResource(R.drawable.online_btn_bg_selector);
                hotComment.addView(comment);
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the comment window only when a presenter is set and the login
                        // check passes; otherwise the tap does nothing here.
                        if (commentPresenter != null && LoginChecker.checkLoginOrRedirect(fragment.getActivity())) {
                            commentPresenter.showCommentWindow();
                        }
                    }
                });
                break;
            case TYPE_INTRO_MORE:
                CommentViewCreator factory = new CommentViewCreator();
                // The comment row layout comes from CommentViewCreator and is cast to
                // BottomLineLinearLayout. bindCommentView later finds its parts by id.
                BottomLineLinearLayout introView = (BottomLineLinearLayout) factory.createView(context);
                item = introView;
                introView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_COMMENT_REPLY:
                // The inflated reply layout. bindReplyView finds its parts by id, including the
                // inner root layout that draws the divider.
                item = View.inflate(context, R.layout.book_detail_comment_reply_item, null);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_MORE_REPLY:
                item = View.inflate(fragment.getContext(), R.layout.comment_more_reply_item, null);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                item.findViewById(R.id.more_reply_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment to open is read from the button's tag, which
                        // onBindViewHolder sets to the nearest earlier mType 0 comment. The tag is
                        // null if the backward search found none.
                        CommentBean data = (CommentBean) v.getTag();
                        detailPresenter.openCommentDetail(data);
                    }
                });
                break;
            case TYPE_ALL_COMMENT:
                TextView allComment = new TextView(context);
                item = allComment;
                final int height3 = Util.dipToPixel(context, 50);
                allComment.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height3));
                allComment.setGravity(Gravity.CENTER);
                allComment.setTextSize(13);
                allComment.setTextColor(Color.parseColor("#222222"));
                allComment.setText(R.string.book_detail_all_comment);
                allComment.setBackgroundResource(R.drawable.online_btn_bg_selector);
                allComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detailPresenter != null) {
                            detailPresenter.openComments();
                        }
                    }
                });
                break;
            case TYPE_SPACER:
                item = new View(context);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                item.setBackgroundColor(Color.parseColor("#eeeeee"));
                break;
            case TYPE_GUESS_LIKE:
                // Children are added in a fixed order: the title at index 0, the GuessLikeView at
                // 1 and the next button at 2. onBindViewHolder reads them by these indexes.
                BottomLineLinearLayout guessLikeRoot = new BottomLineLinearLayout(context);
                item = guessLikeRoot;
                guessLikeRoot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                guessLikeRoot.setOrientation(LinearLayout.VERTICAL);
                guessLikeRoot.setLineEnable(true);
                guessLikeRoot.setLineColor(Color.parseColor("#eeeeee"));
                guessLikeRoot.setLineHeight(1);
                {
                    TextView guessLike = new TextView(context);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    int _16_dp = Util.dipToPixel(context, 16);
                    llp.bottomMargin = _16_dp;
                    llp.topMargin = _16_dp;
                    llp.leftMargin = _16_dp;
                    guessLike.setLayoutParams(llp);
                    guessLike.setTextSize(15);
                    guessLike.setTextColor(Color.parseColor("#222222"));
                    guessLike.setText(R.string.book_detail_related);
                    guessLikeRoot.addView(guessLike);
                }
                // Declared final so the next button's click listener can capture it and animate
                // it.
                final GuessLikeView guessLike = new GuessLikeView(context);
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int _8_dp = Util.dipToPixel(context, 8);
                    layoutParams.bottomMargin = _8_dp;
                    layoutParams.rightMargin = _8_dp;
                    layoutParams.leftMargin = _8_dp;
                    guessLike.setLayoutParams(layoutParams);
                }
                guessLikeRoot.addView(guessLike);
                {
                    TextView guessLikeTxt = new TextView(context);
                    guessLikeTxt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 50)));
                    guessLikeTxt.setBackgroundResource(R.drawable.online_btn_bg_selector);
                    guessLikeTxt.setGravity(Gravity.CENTER);
                    guessLikeTxt.setTextColor(Color.parseColor("#222222"));
                    guessLikeTxt.setTextSize(13);
                    guessLikeTxt.setText(R.string.book_detail_guess_like_next);
                    guessLikeRoot.addView(guessLikeTxt);
                    guessLikeTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //当前的猜你喜欢
                            guessLike.playSlideAnimation();

                            // After the slide animation starts, the tap is recorded as an
                            // analytics event.
                            BEvent.gaEvent("NativeStoreActivity", "bookdetail_maylike",
                                    "bookdetail_maylike_change", null);
                        }
                    });
                }
                break;
            case TYPE_VOLUMES:
                // Children are added in a fixed order: the title at index 0 and a horizontal
                // scroll view at 1, whose only child is the LinearLayout that bindVolumes fills.
                // onBindViewHolder walks exactly this path.
                BottomLineLinearLayout root = new BottomLineLinearLayout(context);
                item = root;
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                root.setLineEnable(true);
                root.setLineColor(Color.parseColor("#eeeeee"));
                root.setLineHeight(1);
                root.setOrientation(LinearLayout.VERTICAL);
                {
                    TextView volumeTxt = new TextView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int value = Util.dipToPixel(context, 16);
                    lp.bottomMargin = value;
                    lp.topMargin = value;
                    lp.leftMargin = value;
                    volumeTxt.setLayoutParams(lp);
                    volumeTxt.setTextColor(Color.parseColor("#222222"));
                    volumeTxt.setTextSize(15);
                    volumeTxt.setText(R.string.kr_book_volumes_list_title);
                    root.addView(volumeTxt);
                }
                {
                    ZYHorizontalScrollView horizontalScrollView = new ZYHorizontalScrollView(context);
                    horizontalScrollView.setHorizontalScrollBarEnabled(false);
                    horizontalScrollView.setVerticalScrollBarEnabled(false);
                    // Fixed strip height of 155dp, with an 8dp gap below.
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 155));
                    llp.bottomMargin = Util.dipToPixel(context, 8);
                    horizontalScrollView.setLayoutParams(llp);
                    root.addView(horizontalScrollView);
                    {
                        LinearLayout horLayout = new LinearLayout(context);
                        // Wrap-content width lets the row grow wider than the screen, which is
                        // what allows the scroll view to scroll.
                        horLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        horLayout.setOrientation(LinearLayout.HORIZONTAL);
                        horizontalScrollView.addView(horLayout);
                    }
                }
                break;
            case TYPE_BOOK_INFO_TITLE:
                // A static section title; its binding does nothing.
                TextView titleTxt = new TextView(context);
                item = titleTxt;
                titleTxt.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int paddingLeft = Util.dipToPixel(context, 16);
                titleTxt.setPadding(paddingLeft, paddingLeft, 0, Util.dipToPixel(context, 8));
                titleTxt.setGravity(Gravity.CENTER_VERTICAL);
                titleTxt.setTextColor(Color.parseColor("#222222"));
                titleTxt.setTextSize(15);
                titleTxt.setText(R.string.book_detail_bookinfo);
                break;
            case TYPE_INFO_ROW_3:
                // The five info row types build the same grey 14sp text with 16dp of left padding
                // and 7dp of top padding. Only ROW_6 adds 60dp of bottom padding, which leaves
                // space below the last row on the page.
                TextView row = new TextView(context);
                item = row;
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                row.setGravity(Gravity.CENTER);
                row.setTextColor(Color.parseColor("#999999"));
                row.setTextSize(14);
                break;
            case TYPE_INFO_ROW_4:
                TextView row1 = new TextView(context);
                item = row1;
                row1.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row1.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                row1.setGravity(Gravity.CENTER);
                row1.setTextColor(Color.parseColor("#999999"));
                row1.setTextSize(14);
                break;
            case TYPE_INFO_ROW_5:
                TextView row2 = new TextView(context);
                item = row2;
                row2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row2.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                row2.setGravity(Gravity.CENTER);
                row2.setTextColor(Color.parseColor("#999999"));
                row2.setTextSize(14);
                break;
            case TYPE_INFO_ROW_6:
                TextView row3 = new TextView(context);
                item = row3;
                row3.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row3.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, Util.dipToPixel(context, 60));
                row3.setGravity(Gravity.CENTER);
                row3.setTextColor(Color.parseColor("#999999"));
                row3.setTextSize(14);
                break;
            case TYPE_INFO_ROW_2:
                TextView row4 = new TextView(context);
                item = row4;
                row4.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row4.setPadding(Util.dipToPixel(context, 16), Util.dipToPixel(context, 7), 0, 0);
                row4.setGravity(Gravity.CENTER);
                row4.setTextColor(Color.parseColor("#999999"));
                row4.setTextSize(14);
                break;
        }
        // Every view type used in mItems needs a case above; otherwise item stays null and the
        // ViewHolder constructor rejects the null view.
        return new ViewHolder(item);
    }

    /**
     * A plain holder. All per-row lookups go through itemView, using child indexes or view ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Removes every row whose type equals the given type and notifies each removal. After a
     * removal the next row shifts down into index i, so i is stepped back to examine that row
     * too.
     */
    public void removeByType(int type) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).type == type) {
                mItems.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    /**
     * Scans from the top and returns the first row with the type, or null when no row matches.
     */
    public BookDescTypeBean findItemByType(int type) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).type == type) {
                return mItems.get(i);
            }
        }
        return null;
    }

    /**
     * Inserts a pre-ordered batch as one block at the position its first type belongs. A null or
     * empty batch is ignored.
     */
    public void addItems(List<BookDescTypeBean> typeBeanList) {
        if (null == typeBeanList || typeBeanList.size() == 0) {
            return;
        }
        // Only the first bean's type is used as the key. The batch is not sorted or checked here,
        // so its own order is kept as given.
        BookDescTypeBean mLightTypeBean = typeBeanList.get(0);
        for (int i = 0; i < mItems.size(); i++) {
            // Example: row types [0, 2, 5] and a batch whose first type is 3. At i = 2 the row's
            // type 5 is greater than 3, so the batch goes in at index 2 and the types read [0, 2,
            // 3, ..., 5].
            if (mItems.get(i).type > mLightTypeBean.type) {
                mItems.addAll(i, typeBeanList);
                notifyItemRangeInserted(i, typeBeanList.size());
                return;
            }
        }
        // Reached only when no row has a higher type. The batch is appended only if the list is
        // non-empty and its last type is strictly lower. An empty list, or a last row with the
        // same type, drops the batch without any notification.
        int count = mItems.size();
        if (count > 0 && mItems.get(count - 1).type < mLightTypeBean.type) {
            mItems.addAll(typeBeanList);
            notifyItemRangeInserted(count, typeBeanList.size());
        }
    }

    /**
     * Compares by reference, so a bean that is equal but a different object is not found and -1 is
     * returned.
     */
    public int indexOf(BookDescTypeBean item) {
        for (int i = 0; i < mItems.size(); i++) {
            if (item == mItems.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks from the last row back toward index 0 and inserts the item just after the first row
     * whose type is lower, so the list stays ordered by type. An empty list gets nothing inserted.
     */
    public void insertItemSorted(BookDescTypeBean item) {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            // A row of the same type already present ends the walk with nothing inserted, so this
            // path never adds a second row of one type. If every row has a higher type, the loop
            // runs out and nothing is inserted either. Example: types [0, 2, 12] and an item of
            // type 5: i = 2 is skipped, and at i = 1 type 2 is lower, so the item goes in at index
            // 2.
            if (mItems.get(i).type == item.type) {
                break;
            } else if (mItems.get(i).type < item.type) {
                int pos = i + 1;
                mItems.add(pos, item);
                notifyItemInserted(pos);
                break;
            }
        }
    }

    public List<BookDescTypeBean> getItems() {
        return mItems;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each case casts this data to the class its rows are built with, so an entry whose data
        // has the wrong class throws ClassCastException during binding.
        Object data = mItems.get(position).data;
        System.currentTimeMillis();
        switch (getItemViewType(position)) {
            case TYPE_COVER_LIST:
                StoreHorRecycleView recycleView = (StoreHorRecycleView) holder.itemView;
                // The adapter is created only when the strip has none, so a rebound strip keeps
                // its earlier adapter and pictures.
                if (recycleView.getAdapter() == null) {
                    BookDetailBean book = (BookDetailBean) mItems.get(position).data;
                    recycleView.setAdapter(new BookDetailCartoonPicAdapter(this.fragment, book.mPreviews));
                }
                break;
            case TYPE_DESCRIPTION:
                DescriptionTextView txtView = (DescriptionTextView) holder.itemView;
                // Text is set only while the view is empty, so rebinding keeps both its content
                // and its expanded state.
                if (txtView.isTextEmpty()) {
                    txtView.setText((String) mItems.get(position).data);
                }
                break;
            case TYPE_TAGS:
                LinearLayout layout = (LinearLayout) ((ViewGroup) holder.itemView).getChildAt(0);
                final String[] tags = (String[]) (mItems.get(position).data);
                // Tag views are rebuilt only when their count differs from the tag array. For
                // example, three tags and three existing child views leave the row untouched,
                // while four tags trigger a full rebuild. A null array leaves the row as it is.
                if (tags != null && layout.getChildCount() != tags.length) {
                    layout.removeAllViews();
                    final int p1 = Util.dipToPixel(APP.getAppContext(), 10);
                    final int p2 = Util.dipToPixel(APP.getAppContext(), 5);
                    final int margin = Util.dipToPixel(APP.getAppContext(), 8);
                    final int textColor = APP.getAppContext().getResources().getColor(R.color.book_detail_text_999999);
                    for (final String tag : tags) {
                        // Tag views are created with the app context, not with the row's context.
                        TextView tagTxt = new TextView(APP.getAppContext());
                        tagTxt.setTextSize(12);
                        tagTxt.setTextColor(textColor);
                        tagTxt.setPadding(p1, p2, p1, p2);
                        tagTxt.setBackgroundResource(R.drawable.book_detail_tag_bg);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = margin;

                        tagTxt.setText(tag);
                        tagTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // A null or empty tag searches with an empty keyword; any other
                                // tag is trimmed before it is passed on.
                                bundle.putString(MoreListFragment.KEY_KEYWORD, TextUtils.isEmpty(tag) ? "" : tag.trim());
                                BookStoreFragmentManager.getInstance().startFragment(7, bundle);
                            }
                        });
                        layout.addView(tagTxt, params);
                    }
                }
                break;
            case TYPE_SHOW_CATALOG:
                // A null entry leaves the row as it is; the return ends the bind just as the break
                // would.
                if (data == null) {
                    return;
                }
                TextView catalogTxt = (TextView) holder.itemView;
                if (TextUtils.isEmpty(catalogTxt.getText().toString())) {
                    catalogTxt.setText((String) data);
                }
                break;
            case TYPE_HOT_COMMENT_HEADER:
                break;
            case TYPE_INTRO_MORE:
                BottomLineLinearLayout mIntro = (BottomLineLinearLayout) holder.itemView;
                if (data == null) {
                    return;
                }
                CommentTypeBean itemData = (CommentTypeBean) data;
                CommentTypeBean introNextData = null;
                // If the next row holds a comment bean, bindCommentView uses it to decide whether
                // to draw a bottom divider. The last row, or a neighbour holding other data,
                // passes null.
                if (position + 1 < mItems.size() && (mItems.get(position + 1).data instanceof CommentTypeBean)) {
                    introNextData = (CommentTypeBean) mItems.get(position + 1).data;
                }
                bindCommentView(mIntro, itemData, introNextData);
                break;
            case TYPE_COMMENT_REPLY:
                BottomLineLinearLayout replyLineLayout = (BottomLineLinearLayout) holder.itemView;
                if (data == null) {
                    return;
                }
                CommentTypeBean replyItemData = (CommentTypeBean) data;
                CommentTypeBean replyNextData = null;
                // If the next row holds a comment bean, bindReplyView uses it to choose the
                // reply's divider inset and bottom padding.
                if (position + 1 < mItems.size() && (mItems.get(position + 1).data instanceof CommentTypeBean)) {
                    replyNextData = (CommentTypeBean) mItems.get(position + 1).data;
                }
                bindReplyView(replyLineLayout, replyItemData, replyNextData);
                break;
            case TYPE_MORE_REPLY:
                if (data == null) {
                    return;
                }
                CommentBean commentBean = null;
                // Walks backward over consecutive comment rows and stops at the first mType 0
                // entry, or at the first row holding other data. Example: rows 2 to 5 are a
                // comment of mType 0, two replies and this button at 5. The walk checks 4 and 3,
                // then takes row 2's mCommentBean.
                for (int i = position - 1; i >= 0; i--) {
                    Object prevData = mItems.get(i).data;
                    if (prevData instanceof CommentTypeBean) {
                        CommentTypeBean prevComment = (CommentTypeBean) prevData;
                        if (prevComment.mType == 0) {
                            commentBean = prevComment.mCommentBean;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                holder.itemView.findViewById(R.id.more_reply_text).setTag(commentBean);
                break;
            case TYPE_ALL_COMMENT:
                TextView allComment = (TextView) holder.itemView;
                if (data == null) {
                    return;
                }
                String txt = (String) data;
                // Only a changed string is applied. The colour is grey when the text equals the
                // no-comment string and the other colour in every other case.
                if (!txt.equals(allComment.getText().toString())) {
                    allComment.setText(txt);
                    if (txt.equals(APP.getString(R.string.book_detail_no_comment))) {
                        allComment.setTextColor(APP.getResources().getColor(R.color.book_detail_text_999999));
                    } else {
                        allComment.setTextColor(APP.getResources().getColor(R.color.read_setting_toplayout));
                    }
                }
                break;
            case TYPE_GUESS_LIKE:
                if (data == null) {
                    return;
                }
                ArrayList<BookDetailBean> books = (ArrayList<BookDetailBean>) data;
                View moreView = ((ViewGroup) holder.itemView).getChildAt(2);
                GuessLikeView guessLikeView = (GuessLikeView) ((ViewGroup) holder.itemView).getChildAt(1);
                // Fills the view only while it has no books. The next button is hidden for three
                // or fewer books, so 3 books give GONE and 4 give VISIBLE.
                if (guessLikeView.getData() == null || guessLikeView.getData().size() == 0) {
                    if (books.size() <= 3) {
                        moreView.setVisibility(View.GONE);
                    } else {
                        moreView.setVisibility(View.VISIBLE);
                    }
                    guessLikeView.setData(books);
                }
                break;
            case TYPE_VOLUMES:
                if (data == null) {
                    return;
                }
                BookKrVolumesBean bookKrVolumesBean = (BookKrVolumesBean) data;
                ViewGroup horizontalScrollView = (ViewGroup) ((ViewGroup) holder.itemView).getChildAt(1);
                LinearLayout horLayout = (LinearLayout) horizontalScrollView.getChildAt(0);
                // Volumes are built only into an empty strip, so a filled strip is kept on rebind.
                if (horLayout.getChildCount() == 0) {
                    bindVolumes(horLayout, bookKrVolumesBean.bookVolumesList);
                }
                break;
            case TYPE_BOOK_INFO_TITLE:
                break;
            case TYPE_INFO_ROW_3:
            case TYPE_INFO_ROW_2:
            case TYPE_INFO_ROW_4:
            case TYPE_INFO_ROW_5:
            case TYPE_INFO_ROW_6:
                if (data == null) {
                    return;
                }
                TextView infoRowTxt = (TextView) holder.itemView;
                // Info row text is filled once and kept on later binds.
                if (TextUtils.isEmpty(infoRowTxt.getText().toString())) {
                    infoRowTxt.setText((String) data);
                }
                break;
            case TYPE_COMMENT_SECTION:
                break;
            // Header, spacer, section divider, hot-comment header and info title rows carry no
            // data, so their bind does nothing.
            case TYPE_HEADER:
            case TYPE_SPACER:
                break;
        }
    }

    private void bindCommentView(BottomLineLinearLayout mIntro, CommentTypeBean itemData, CommentTypeBean introNextData) {
        final CommentBean data = itemData.mCommentBean;
        TextView textView;
        // The deleted marker is applied before the identity check below, so a bean flagged as
        // deleted after its first bind still shows the deleted text and hides its delete button
        // when rebound.
        if (data.mIsBookDetailDeleted) {//详情页包含的结果
            textView = (TextView) mIntro.findViewById(R.id.comment_text);
            textView.setText(R.string.comment_is_deleted_text);
            mIntro.findViewById(R.id.comment_delete).setVisibility(View.GONE);
        }
        // When the tag is this same bean object, the remaining fields and listeners are already in
        // place. Only a new bean rewires the listeners and reloads the avatar.
        if (mIntro.getTag() == itemData) {
            return;
        }
        mIntro.setTag(itemData);

        // The divider is switched on only when the next row is an mType 0 entry.
        if (introNextData != null && introNextData.mType == 0) {
            mIntro.setLineEnable(true);
        }

        final VipAvatarCircleImageView commentIcon = (VipAvatarCircleImageView) mIntro.findViewById(R.id.comment_icon);
        final TextView commentUserName = (TextView) mIntro.findViewById(R.id.comment_user_name);
        final TextView commentStatus = (TextView) mIntro.findViewById(R.id.comment_status);
        final TextView commentTxt = (TextView) mIntro.findViewById(R.id.comment_text);
        final TextView commentZan = (TextView) mIntro.findViewById(R.id.comment_zan);
        final RatingBar commentRatingBar = (RatingBar) mIntro.findViewById(R.id.comment_ratingbar);
        final TextView commentDelete = (TextView) mIntro.findViewById(R.id.comment_delete);
        final AgreeView agreeView = (AgreeView) mIntro.findViewById(R.id.comment_agreeview);
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap blocks further agree taps on this view and shows mAgree + 1 at once,
                // before likeComment runs; for example, 41 agrees shows 42 immediately. The bean's
                // count itself is not changed.
                agreeView.setClickable(false);
                commentZan.setText(String.valueOf(data.mAgree + 1));
                commentZan.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                agreeView.startAgree();
                if (commentPresenter != null) {
                    commentPresenter.likeComment(data.mId);
                }
            }
        });

        textView = (TextView) mIntro.findViewById(R.id.comment_reply_text);
        textView.setText(String.valueOf(data.mReplyAll));
        LinearLayout commentReplyLayout = (LinearLayout) mIntro.findViewById(R.id.comment_reply);
        commentReplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the login check passes, opens the reply window titled with the commenter's
                // nick. The comment id is passed for both id arguments, followed by null and -1.
                if (LoginChecker.checkLoginOrRedirect(fragment.getActivity())) {
                    commentPresenter.showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), data.mUserNick), data.mId,
                            data.mId, null, -1);
                }
            }
        });

        // Delete is offered only for a comment that is not flagged as deleted and was written by
        // the signed-in account, matched by user name. A null user name never matches.
        if (!data.mIsBookDetailDeleted && !data.isDeleted() && data.mUserName != null && data.mUserName.equals(Account.getInstance().getUserName())) {
            commentDelete.setVisibility(View.VISIBLE);
            commentDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentPresenter.confirmDeleteComment(data.mId, -1);
                }
            });
        } else {
            commentDelete.setVisibility(View.GONE);
        }
        // The nick is preferred; a null or empty nick falls back to the user name.
        commentUserName.setText((TextUtils.isEmpty(data.mUserNick) ? data.mUserName : data.mUserNick));
        commentStatus.setText(Util.getMD(data.mCreateTime));
        // Either deleted flag replaces the content with the deleted text.
        commentTxt.setText((data.mIsBookDetailDeleted || data.isDeleted())
                ? APP.getString(R.string.comment_is_deleted_text) : data.mContent);
        commentZan.setText(String.valueOf(data.mAgree));
        commentRatingBar.setRating(data.mVote);

        commentIcon.setVip(data.mIsVip);
        if (!TextUtils.isEmpty(data.mUserAvatar)) {
            // The cache key is derived from the avatar URL. The response is applied only when the
            // bitmap is valid and its cacheKey equals this key, so a result meant for another
            // avatar is ignored. A load error leaves the icon unchanged.
            final String volleyLoaderKey = FileDownloadConfig.getDownloadFullIconPathHashCode(data.mUserAvatar);
            VolleyLoader.getInstance().get(data.mUserAvatar, volleyLoaderKey,
                    new ImageListener() {
                        @Override
                        public void onResponse(ImageContainer bookCoverPicContainer, boolean b) {
                            if (!BitmapUtil.isInvalid(bookCoverPicContainer.bitmap)) {
                                if (bookCoverPicContainer.cacheKey.equals(volleyLoaderKey)) {
                                    commentIcon.setImageBitmap(bookCoverPicContainer.bitmap);
                                    commentIcon.invalidate();
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(ErrorVolley arg0) {
                        }
                    });
        }
    }

    private void bindReplyView(View mIntro, CommentTypeBean itemData, CommentTypeBean replyNextData) {
        final CommentReplyBean data = itemData.mCommentReplyBean;
        // As in bindCommentView, the deleted text is written before the identity check, so a bean
        // flagged later still updates. The wording depends on whether the reply answers the
        // comment itself or another reply.
        if (data.mIsBookDetailDeleted) {//详情页包含的结果
            ((TextView) mIntro.findViewById(R.id.reply_content_text)).setText(Html.fromHtml(
                    (data.parentId == null || data.parentId.equals(data.parentCommentId)) ? String.format(APP.getString(R.string.comment_reply_name), data.nickName
                            , APP.getString(R.string.comment_is_deleted_text)) :
                            String.format(APP.getString(R.string.comment_reply_other_name), data.nickName
                                    , data.repliedNickName, APP.getString(R.string.comment_is_deleted_text)
                            )));
            mIntro.findViewById(R.id.comment_reply_delete).setVisibility(View.GONE);
        }
        if (mIntro.getTag() == itemData) {
            return;
        }
        mIntro.setTag(itemData);

        // The divider and padding are set on the inner root layout found by id, not on the row
        // view that the holder wraps.
        BottomLineLinearLayout line = (BottomLineLinearLayout) mIntro.findViewById(R.id.reply_comment_root_layout);
        TextView textView = (TextView) mIntro.findViewById(R.id.reply_content_text);
        ImageView commentReplyDelete = (ImageView) mIntro.findViewById(R.id.comment_reply_delete);//评论回复中的删除评论

        // If the next row is a reply (mType not 0), the divider is inset 16dp from the right and
        // there is no bottom padding, so the replies stack tightly. Otherwise the divider runs
        // full width and 15dp of bottom padding closes the group. Padding is reset only when it
        // differs from the wanted value.
        if (replyNextData != null && replyNextData.mType != 0) {
            line.setLinePaddingRight(linePaddingRight);
            if (line.getPaddingBottom() != 0) {
                line.setPadding(0, 0, 0, 0);
            }
        } else {
            line.setLinePaddingRight(0);
            if (line.getPaddingBottom() != replyPaddingBottom) {
                line.setPadding(0, 0, 0, replyPaddingBottom);
            }
        }

        // Delete is shown only for a reply that is not flagged as deleted and whose userName
        // matches the signed-in account. The confirmation uses the reply's own id.
        if (!data.mIsBookDetailDeleted && !data.isDeleted() && data.userName != null
                && data.userName.equals(Account.getInstance().getUserName())) {
            commentReplyDelete.setVisibility(View.VISIBLE);
            commentReplyDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentPresenter.confirmDeleteComment(data.id, -1);
                }
            });
        } else {
            commentReplyDelete.setVisibility(View.GONE);
        }

        // A null parentId, or one equal to parentCommentId, uses the two-argument format of nick
        // and content. Any other parent uses the three-argument format, which also names
        // repliedNickName. The result is passed through Html.fromHtml, so markup in the format
        // strings is rendered.
        textView.setText(Html.fromHtml((data.parentId == null || data.parentId.equals(data.parentCommentId)) ? String.format(APP.getString(R.string.comment_reply_name), data.nickName,
                data.mIsBookDetailDeleted || data.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : data.content)
                :
                String.format(APP.getString(R.string.comment_reply_other_name), data.nickName,
                        data.repliedNickName, data.mIsBookDetailDeleted || data.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : data.content)));
    }

    private void bindVolumes(LinearLayout horLayout, List<BookDetailBean> books) {
        // A fragment with no context leaves the strip empty. Because onBindViewHolder builds only
        // into an empty strip, a later bind tries again.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        int _100_dp = APP.getResources().getDimensionPixelOffset(R.dimen.relative_book_item_width);
        int screenWidth = DeviceInfor.DisplayWidth();
        // Spaces three item widths evenly across the screen, with four equal gaps. For example, a
        // 1080px screen and a 300px item width give (1080 - 900) / 4 = 45px. Every item gets this
        // as its right margin, and the first item also gets it as its left margin.
        int margin = (screenWidth - 3 * _100_dp) / 4;
        for (int i = 0; i < books.size(); i++) {
            final BookDetailBean book = books.get(i);
            final RelativeBookItem relativeBookItem = new RelativeBookItem(context);
            FrameLayout itemLayout = new FrameLayout(context);
            itemLayout.setForeground(context.getResources().getDrawable(R.drawable.bg_store_common_item));
            // Lets the frame's foreground selector follow the pressed state of its child.
            itemLayout.setAddStatesFromChildren(true);
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(relativeBookItem.getItemWidth(), relativeBookItem.getItemHeight());
            itemLp.rightMargin = margin;
            if (i == 0) {
                itemLp.leftMargin = margin;
            }
            itemLayout.setLayoutParams(itemLp);
            // The click reads the book back from this tag, opens its detail page with the hash key
            // of its cover path, and then records an analytics event.
            itemLayout.setTag(book);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookDetailBean detailBean = (BookDetailBean) v.getTag();
                    String iconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(detailBean.mCover);
                    BookStoreFragmentManager.getInstance().openBookDetail(detailBean.mId, iconPathHashCode, detailBean.mName, detailBean.mAuthor, detailBean.mIsKrForbid, v);

                    BEvent.gaEvent("KORdetails", "KORdetails_clickbooks", null, null);
                }
            });
            itemLayout.addView(relativeBookItem, new FrameLayout.LayoutParams(
                    relativeBookItem.getItemWidth(), relativeBookItem.getItemHeight()));
            relativeBookItem.setBookName(book.mName);
            relativeBookItem.setAuthor(book.mAuthor);
            final String iconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(book.mCover);
            // A cached cover that has not been recycled is shown at once without animation;
            // otherwise the cover is reset and loaded from the network.
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(iconPathHashCode);
            relativeBookItem.setTag(R.id.store_volley_image_tag, book.mCover);
            if (bitmap != null && !bitmap.isRecycled()) {
                relativeBookItem.setCoverNoAnimation(bitmap);
            } else {
                relativeBookItem.resetCover();
                relativeBookItem.setTag(R.id.store_volley_image_tag, book.mCover);
                relativeBookItem.setKrForbid(book.mIsKrForbid);
                VolleyLoader.getInstance().get(book.mCover, iconPathHashCode, new ImageListener() {

                    @Override
                    public void onResponse(final ImageContainer bookCoverPicContainer, boolean b) {
                        // The result is applied only if the view's tag still holds the requested
                        // URL, so a late response for another cover is dropped. A book whose
                        // isKrForbid is true gets the blurred file from the icon hash path instead
                        // of the downloaded bitmap.
                        if (!BitmapUtil.isInvalid(bookCoverPicContainer.bitmap) &&
                                null != relativeBookItem.getTag(R.id.store_volley_image_tag) &&
                                relativeBookItem.getTag(R.id.store_volley_image_tag).equals(bookCoverPicContainer.getRequestUrl())) {
                            if (relativeBookItem.isKrForbid()) {
                                relativeBookItem.setCover(BlurBitmapLoader.blurFile(iconPathHashCode));
                            } else {
                                relativeBookItem.setCover(bookCoverPicContainer.getBitmap());
                            }
                        }

                    }

                    @Override
                    public void onErrorResponse(ErrorVolley arg0) {
                    }
                });
            }
            horLayout.addView(itemLayout);
        }
    }
}
