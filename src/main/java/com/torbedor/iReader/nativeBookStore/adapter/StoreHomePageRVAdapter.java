/*
 * Backs the book store home page RecyclerView: each BaseStoreItemBean in items is mapped from its
 * mStyle string to an integer view type, and rows are created and bound by that type. Only
 * horizontal book rows and view type 52 are built and bound here; every other type goes to the
 * StoreAdapterExtension, which gets the same items, page name, activity and statistics parameters
 * through the setters. Pending items are kept at the head of items across setItems calls, and
 * registered BannerLayouts play only while the current channel tag equals this adapter's page
 * name. Private bind helpers fill book, image, comment, reply, banner, menu and text rows, load
 * images through VolleyLoader with a URL tag check against recycled views, and send comment
 * actions to the navigator of a weakly held StoreChannelView.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import aa.BookOpener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.StoreHomeCallback;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookDownloadBean;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBookBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserBean;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCustomBean;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.nativeBookStore.model.StoreSectionCustomPDBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.nativeBookStore.ui.view.SingleCommentItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.BookStoreEventModelsKt;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;
import com.torbedor.read.kt.statistic.model.VipEventModelsKt;

import com.torbedor.read.BuildConfig;

import zi.ClickGuard;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.torbedor.iReader.online.UrlRouter;

import app.region.LanguageUtil;

import com.torbedor.iReader.task.NavConfigMgr;

import lc.StoreApi;

import app.bookstore.BookPathResolver;
import app.bookstore.ImageUtil;
import app.bookstore.util.LoginChecker;
import app.bookstore.StoreItemRouter;

import li.StatisticsTracker;

import util.BitmapUtil;
import util.StringUtil;

public class StoreHomePageRVAdapter extends DownloadAbleAdapter {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Several styles can share one id: "13", SECTION_STYLE_HORIZON and
     * SECTION_STYLE_SINGLE_ROW_VERTICAL all map to TYPE_HORIZON_BOOK. Ids the extension returns
     * for styles not listed here must not equal these, or this adapter would build and bind those
     * rows itself.
     */
    public static final int TYPE_BAR = 0;
    public static final int TYPE_HORIZON_BOOK = 1;
    public static final int TYPE_SINGLE = 2;
    public static final int TYPE_AD_TOP_IMAGE = 3;
    public static final int TYPE_HORIZON_DISCOUNT = 4;
    public static final int TYPE_CUSTOM_IMAGE = 5;
    public static final int TYPE_CUSTOM_TXT = 6;
    public static final int TYPE_TITLE_BAR = 7;
    public static final int TYPE_SECTION_TEXT = 8;
    public static final int TYPE_AD_SMALL_IMAGE = 9;
    // 评论
    public static final int TYPE_COMMENT = 11;
    // 评论item
    public static final int TYPE_COMMENT_ITEM = 12;
    // 评论reply
    public static final int TYPE_COMMENT_REPLY = 13;
    // 评论 more reply
    public static final int TYPE_COMMENT_MORE_REPLY = 14;
    public static final int TYPE_COMMENT_BOTTOM = 15;
    public static final int TYPE_NEW_STYLE67 = 16;
    public static final int TYPE_NEW_STYLE66 = 17;
    public static final int TYPE_SPS_H1 = 18;
    public static final int TYPE_SPS_H2 = 19;
    public static final int TYPE_SPS_CONTENT = 20;
    public static final int TYPE_SPS_IMAGE = 21;
    public static final int TYPE_STYLE_15 = 22;
    public static final int TYPE_MENU = 23;
    public static final int TYPE_CUSTOM_SINGLE = 24;
    public static final int TYPE_CUSTOM_FOUR = 25;
    public static final int TYPE_CUSTOM_SIX = 26;
    public static final int TYPE_RESERVED = 27;
    public static final int TYPE_CUSTOM_BC = 28;
    public static final int TYPE_AD_BIG_IMAGE = 29;
    public static final int TYPE_CUSTOM_PD = 30;
    public static final int TYPE_CUSTOM_SIX_MAXCP = 31;
    public static final int TYPE_SINGLE_BOOK_COMMENT = 32;
    public static final int TYPE_SINGLE_BOOK_WEEKLY = 33;
    public static final int TYPE_KR_DESC = 34;
    public static final int TYPE_CUSTOM_MANY = 35;
    // 不可用类型
    public static final int INVALID_TYPE = -1;

    /**
     * Weakly held channel view whose navigator loads more replies, likes and deletes comments and
     * opens the reply window. Holding it weakly means the adapter does not by itself keep the view
     * alive, so each handler calls get() and skips the action when it returns null. setChannelView
     * replaces it and releaseChannelView clears it.
     */
    public WeakReference<StoreChannelView> channelViewRef;
    /**
     * Rows shown by the list. setItems keeps the caller's list object itself and inserts the
     * pending items into it, so that list is changed in place; the comment collapse handler also
     * removes rows from it directly.
     */
    public List<BaseStoreItemBean> items;
    public String mPageName = "";
    public FragmentActivity mActivity;
    public Handler mHandler;
    /**
     * Sizes converted from dp to pixels once, when the adapter is built, using the application
     * context; bind code compares current padding with them to avoid redundant setPadding calls.
     */
    public int mBookItemWidth = Util.dipToPixel(APP.getAppContext(), 54);
    public int mLineInset = Util.dipToPixel(APP.getAppContext(), 16);
    public int mBottomPadding = Util.dipToPixel(APP.getAppContext(), 15);
    public int mCommentBottomPadding = Util.dipToPixel(APP.getAppContext(), 9);
    public int mReplyBottomPadding = Util.dipToPixel(APP.getAppContext(), 5);
    public int mLableIconSize = Util.dipToPixel(APP.getAppContext(), 42);
    /**
     * Rows that must stay at the head of items. addPendingItem, removePendingItems and removeItem
     * update this list and items together, and setItems prepends it to each new item list.
     */
    public List<BaseStoreItemBean> pendingItems = new ArrayList<>();
    public String mChannelName = "书城";
    public String mSubChannel = "";
    public boolean isVip = false;
    /**
     * Day names from a string array resource; buildUpdatePlanText reads index 0 for the seventh
     * flag and indexes 1 to 6 for the first six flags.
     */
    public final String[] SIGN_DAYS = APP.getResources().getStringArray(R.array.sign_days);
    /**
     * Banners registered through addBannerLayout; created lazily on first registration, and a
     * HashSet so adding the same layout twice keeps one entry. pauseBanners and
     * updateBannerPlayback walk every entry.
     */
    public Set<BannerLayout> bannerLayouts;
    public String mChannelTag;
    public boolean feeEnabled;
    public StoreAdapterExtension mExtension;
    /**
     * Fade-in state for animateItem: only positions above lastAnimatedPosition animate, and once
     * any animation ends animationFinished stays true and stops all later animations.
     */
    public int lastAnimatedPosition = -1;
    public boolean animationFinished = false;
    public boolean useStaggerDelay = false;
    /**
     * Statistics parameters stored here and forwarded to the extension by their setters; they are
     * passed into exposure and click reports built during binding, so rows bound before the
     * setters run report with null values.
     */
    public PageEventParam mPageEventParam;
    public FromPageParam mFromPageParam;
    // 设置数据后是否通知刷新；书城频道页关闭
    public boolean refreshEnabled = true;

    /**
     * Turns autoplay off for each registered banner but leaves mChannelTag unchanged, so a later
     * refreshBanners or setChannelTag applies the last tag again.
     */
    public void pauseBanners() {
        if (bannerLayouts != null && !bannerLayouts.isEmpty()) {
            for (BannerLayout layout : bannerLayouts) {
                layout.setAutoPlay(false);
                layout.stopAutoPlay();
            }
        }
    }

    /**
     * The extension is created first and given the activity, page name and default channel name;
     * later setters such as setChannelName and setPageEventParam call it without a null check and
     * rely on it being set here.
     */
    public StoreHomePageRVAdapter(FragmentActivity activity, Handler handler, String pageName, boolean feeEnabled) {
        super(handler);
        mActivity = activity;
        mHandler = handler;
        mPageName = pageName;
        mExtension = new StoreAdapterExtension(pageName, this);
        mExtension.setActivity(activity);
        mExtension.setPageName(pageName);
        mExtension.setStoreTitle(mChannelName);
        this.feeEnabled = feeEnabled;
    }

    /**
     * Turns a comma list of seven 0/1 flags into a localized update plan. Flags at index 0 to 5
     * pick SIGN_DAYS[i + 1] and the flag at index 6 picks SIGN_DAYS[0], each appended with a
     * leading separator in list order. Example: "1,0,0,0,0,0,1" appends SIGN_DAYS[1] then
     * SIGN_DAYS[0]. Null or empty input, or no "1" flag, returns an empty string.
     */
    private String buildUpdatePlanText(String weeklyUpdate) {
        boolean hasTime = false;
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isNullString(weeklyUpdate)) {
            String[] updates = weeklyUpdate.split(",");
            for (int i = 0; i < updates.length; i++) {
                if ("1".equals(updates[i])) {
                    if (i == 6) {
                        sb.append("、").append(SIGN_DAYS[0]);
                    } else if (i < 6) {
                        sb.append("、").append(SIGN_DAYS[i + 1]);
                    }
                    hasTime = true;
                }
            }
        }
        // substring(1) drops the separator placed before the first day name, and the joined names
        // fill the placeholder of update_plan_pre.
        return hasTime ? String.format(APP.getString(R.string.update_plan_pre), sb.toString().substring(1)) : "";
    }

    /**
     * Null and empty lists both count as empty; onCreateViewHolder and onBindViewHolder use this
     * to return a blank holder or skip binding.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Clears the weak link and drops it, so later bind code sees no channel view.
     */
    public void releaseChannelView() {
        if (channelViewRef != null) {
            channelViewRef.clear();
            channelViewRef = null;
        }
    }

    /**
     * Removes every row equal to a pending item from items, then forgets the pending rows; nothing
     * is notified, so the caller must refresh the list.
     */
    public void removePendingItems() {
        if (items != null) {
            items.removeAll(pendingItems);
        }
        pendingItems.clear();
    }

    public List<BaseStoreItemBean> getPendingItems() {
        return pendingItems;
    }

    /**
     * Pending items are kept at the head of the list. Passing true first removes the previous
     * pending rows. The new item is then inserted right after the pending rows already at the
     * head.
     */
    public void addPendingItem(BaseStoreItemBean storeItem, boolean clearPreviousPendingItem) {
        if (clearPreviousPendingItem) {
            if (items != null) {
                items.removeAll(pendingItems);
            }
            pendingItems.clear();
        }
        pendingItems.add(storeItem);
        // The insertion index is the new item's place among the pending rows, capped at the list
        // size. Example: with two pending rows already at the head, the third gives pendingItems
        // size 3, so it goes to index 2; if items held only one row, min(2, 1) appends it at index
        // 1.
        if (items != null && pendingItems != null) {
            // Only the new item is inserted, keeping the same order as setItems.
            items.add(Math.min(pendingItems.size() - 1, items.size()), storeItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and an empty or null list give INVALID_TYPE, which the
        // bindItemBar click handler relies on when it looks one row past the last.
        if (items == null || isEmpty() || position >= items.size()) return INVALID_TYPE;
        BaseStoreItemBean bean = items.get(position);
        // Exact match on the bean's style string. "newUserSection" maps to 52, which has no named
        // constant but is handled by onCreateViewHolder and onBindViewHolder.
        switch (bean.mStyle) {
            case "newUserSection":
                return 52;
            case "AD_STYLE_SMALL_IMAGE":
                return TYPE_AD_SMALL_IMAGE;
            case "SECTION_STYLE_CUSTOM_SINGLE":
                return TYPE_CUSTOM_SINGLE;
            case "STYLE_KR_DESC":
                return TYPE_KR_DESC;
            case "SECTION_STYLE_CUSTOM_FOUR":
                return TYPE_CUSTOM_FOUR;
            case "SECTION_STYLE_CUSTOM_MANY":
                return TYPE_CUSTOM_MANY;
            case "SECTION_STYLE_HORIZON":
                return TYPE_HORIZON_BOOK;
            case "AD_STYLE_BIG_IMG":
                return TYPE_AD_BIG_IMAGE;
            case "SECTION_STYLE_TEXT":
                return TYPE_SECTION_TEXT;
            case "SECTION_STYLE_CUSTOM_SIX_MAXCP":
                return TYPE_CUSTOM_SIX_MAXCP;
            case "comment_item_more_reply":
                return TYPE_COMMENT_MORE_REPLY;
            case "sps_h1":
                return TYPE_SPS_H1;
            case "sps_h2":
                return TYPE_SPS_H2;
            case "SECTION_STYLE_SIGLE_BOOK_COMMENT":
                return TYPE_SINGLE_BOOK_COMMENT;
            case "NEW_STYLE66":
                return TYPE_NEW_STYLE66;
            case "NEW_STYLE67":
                return TYPE_NEW_STYLE67;
            case "STYPE_TITLE_BAR_IMAGE":
                return TYPE_TITLE_BAR;
            case "comment_bottom":
                return TYPE_COMMENT_BOTTOM;
            case "SECTION_STYLE_HORIZON_DISCOUNT":
                return TYPE_HORIZON_DISCOUNT;
            case "SECTION_STYLE_SIGLE_BOOK_WEEKLY":
                return TYPE_SINGLE_BOOK_WEEKLY;
            case "13":
                return TYPE_HORIZON_BOOK;
            case "15":
                return TYPE_STYLE_15;
            case "menu":
                return TYPE_MENU;
            case "STYLE_BAR":
                return TYPE_BAR;
            case "sps_content":
                return TYPE_SPS_CONTENT;
            case "AD_STYLE_TOP_IMAGE":
                return TYPE_AD_TOP_IMAGE;
            case "comment_item_reply":
                return TYPE_COMMENT_REPLY;
            case "SECTION_STYLE_SINGLE_ROW_VERTICAL":
                return TYPE_HORIZON_BOOK;
            case "comment_item":
                return TYPE_COMMENT_ITEM;
            case "comment":
                return TYPE_COMMENT;
            case "SECTION_STYLE_CUSTOM_IMAGE":
                return TYPE_CUSTOM_IMAGE;
            case "SECTION_STYLE_SINGLE":
                return TYPE_SINGLE;
            case "SECTION_STYLE_CUSTOM_SIX":
                return TYPE_CUSTOM_SIX;
            case "SECTION_STYLE_CUSTOM_TXT":
                return TYPE_CUSTOM_TXT;
            case "SECTION_STYLE_CUSTOM_BC":
                return TYPE_CUSTOM_BC;
            case "SECTION_STYLE_CUSTOM_PD":
                return TYPE_CUSTOM_PD;
            case "sps_image":
                return TYPE_SPS_IMAGE;
            default:// 动态类型在外部协定
                // Styles not listed are typed by the extension by position; its results reach
                // onCreateViewHolder and onBindViewHolder and fall through to the extension there
                // as well.
                return mExtension.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Forwarded so the extension sees the same RecyclerView this adapter is attached to.
        super.onAttachedToRecyclerView(recyclerView);
        if (mExtension != null) {
            mExtension.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no rows a plain empty View is wrapped, so creation never touches the type switch on
        // an empty list.
        if (isEmpty()) {
            return BaseRVHolder.create(mActivity, new View(mActivity));
        }
        BaseRVHolder holder;
        ViewGroup container;
        switch (viewType) {
            // A horizontal book row holds its own RecyclerView with a horizontal layout manager, a
            // LeftSnapHelper and a StoreHorBookItemAdapter made once per holder. onBindViewHolder
            // later fetches and casts that adapter to feed new data, so the nested adapter must
            // stay of this type.
            case TYPE_HORIZON_BOOK:
                container = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.store_item_book_horizon, parent, false);
                RecyclerView single_row = container.findViewById(R.id.rv_store_item_single_row);
                single_row.setLayoutManager(new ExceptionLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                new LeftSnapHelper().attachToRecyclerView(single_row);
                single_row.addItemDecoration(new StoreItemDecoration(5, 0, 5, 20, 10, 10));
                single_row.setAdapter(new StoreHorBookItemAdapter(mActivity, mHandler, false, mExtension));
                // Only debug builds set a content description on the nested list.
                if (BuildConfig.DEBUG)
                    Util.setContentDesc(single_row, "bangdan_list");
                holder = BaseRVHolder.create(mActivity, container);
                break;
            case 52:
                container = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.store_homepage_new_user_layout, parent, false);
                // Both offset tags are set true on the container so code that reads these tag ids
                // can tell this row apart.
                container.setTag(R.id.book_store_view_tag_not_need_start_offset, true);
                container.setTag(R.id.book_store_view_tag_not_need_end_offset, true);
                holder = BaseRVHolder.create(mActivity, container);
                // One NewUserBlockAdapter per holder; bindNewUser gets it back from the
                // RecyclerView and casts it, so the adapter set here must be this type.
                NewUserBlockAdapter newUserAdapter = new NewUserBlockAdapter(mActivity);
                RecyclerView newUserList = container.findViewById(R.id.rl_new_user_block);
                newUserList.addItemDecoration(new StoreItemDecoration(10, 0, 0, 0,
                        15, 15));
                LeftSnapHelper helper = new LeftSnapHelper();
                helper.attachToRecyclerView(newUserList);
                // The layout manager is built from APP.getCurrentContext() while the adapter uses
                // mActivity.
                newUserList.setLayoutManager(new LinearLayoutManager(APP.getCurrentContext(), LinearLayoutManager.HORIZONTAL, false));
                newUserList.setAdapter(newUserAdapter);
                break;
            default:
                // Every view type other than the two above is created by the extension.
                return mExtension.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * Shows the like count and state from the book's UserLikeInfo. A liked book gets the theme
     * color, the done icon and a disabled view; otherwise gray and enabled. With no like info the
     * text and listener are left as they were.
     */
    private void bindLikeInfo(BaseRVHolder holder, SingleBookEntity bean) {
        BookExt.UserLikeInfo likeInfo = bean.getExt().getUserLikeInfo();
        final TextView tvZanNum = (TextView) holder.getView(R.id.tv_zan_num);
        if (likeInfo != null) {
            tvZanNum.setText(String.valueOf(likeInfo.count));
            if (likeInfo.isLike) {
                tvZanNum.setTextColor(APP.getResColor(R.color.app_theme_color));
                tvZanNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zan_done, 0);
                tvZanNum.setEnabled(false);
            } else {
                tvZanNum.setTextColor(APP.getResColor(R.color.font_gray_999));
                tvZanNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zan, 0);
                tvZanNum.setEnabled(true);
            }
            // A click on an unliked book marks it liked and raises the count in the bean before
            // the request is sent, so a rebind shows the new state; a second click returns at once
            // because isLike is already true.
            tvZanNum.setOnClickListener(v -> {
                if (likeInfo.isLike) {
                    return;
                }
                likeInfo.isLike = true;
                tvZanNum.setText(String.valueOf(++likeInfo.count));
                tvZanNum.setTextColor(APP.getResColor(R.color.app_theme_color));
                tvZanNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zan_done, 0);
                int valueId = 0;
                try {
                    // The book value is parsed to an int for the like request; if it is not
                    // numeric the exception is printed and valueId stays 0.
                    valueId = Integer.parseInt(bean.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The StoreHomeCallback is given this adapter when the like request is queued.
                new StoreApi().addLike(bean.getValueType(), valueId).enqueue(new StoreHomeCallback(StoreHomePageRVAdapter.this));
            });
        }
    }

    /**
     * Binds a ranked book row in a CommonItemView. The tags record the bean, position type 4 and
     * the bean's own position for code that reads these ids from the view.
     */
    private void bindRankBook(BaseRVHolder holder, final int position, final SingleBookEntity bean) {
        CommonItemView commonItemView = (CommonItemView) holder.itemView;
        commonItemView.setTag(R.id.store_download_object_type, bean);
        commonItemView.setTag(R.id.store_home_page_position_type, 4);
        commonItemView.setTag(R.id.store_home_page_position, bean.getPosition());
        commonItemView.setBookData(bean);

        commonItemView.setOnClickListener(new StoreItemClickListener(mPageName, position) {
            @Override
            public void onItemClick(View view) {
                // Before routing, the bean gets a pre-page string with the rank id, and a GA event
                // is logged with category "home_1_" plus the page name.
                bean.setPrePageInfo("pp:channel_pt:onebook_pi:" + bean.mRankID);
                StoreItemRouter.route(mPageName, bean.getValueType(), bean);
                String category = "home_1_" + mPageName;
                BEvent.gaEvent("NativeStoreActivity", category, category + "_" + "booklist" + "_" + bean.mRankID, null);
            }
        });
        // The full path is built from book type and full name and stored as the view's plain tag.
        // The callback passed to bindDownload posts a Message with what 1000001 to mHandler
        // carrying a BookDownloadBean of the book id, type, full name, fee unit and feeEnabled.
        String fullPath = BookPathResolver.resolvePath(bean.getExt().getBookType(), bean.getExt().getFullName());
        commonItemView.setTag(fullPath);
        bindDownload(commonItemView, bean, bean.getExt().getBookType(), bean.isDownload(), fullPath, () -> {
            Message m = Message.obtain();
            m.what = 1000001;
            m.obj = new BookDownloadBean(String.valueOf(bean.getValue()), true, 0,
                    bean.getExt().getBookType(), bean.getExt().getFullName(), bean.getExt().getFeeUnit(), feeEnabled);
            mHandler.sendMessage(m);
        });
        // Debug builds label the view with the book name plus a suffix for book types 0, 1 and 2;
        // other types keep only the name and underscore.
        if (BuildConfig.DEBUG) {
            String name = bean.getText() + "_";
            if (bean.getExt() != null) {
                switch (bean.getExt().getBookType()) {
                    case 0:
                        name += "ebk3";
                        break;
                    case 1:
                        name += "epub";
                        break;
                    case 2:
                        name += "cartoon";
                        break;
                }
            }
            Util.setContentDesc(commonItemView, name);
        }
    }

    /**
     * Binds a custom image cell. The placeholder goes in first so a recycled view never shows the
     * previous row's image while the new one loads.
     */
    private void bindCustomImage(BaseRVHolder holder, final int position, final StoreCustomBean.ItemEntity bean) {
        ImageView imageView = (ImageView) holder.itemView;

        imageView.setOnClickListener(new StoreItemClickListener(mPageName, position) {
            @Override
            public void onItemClick(View view) {
                if (bean != null) {
                    // The pre-page string carries the parent block's rank id, or an empty id when
                    // the item has no parent bean.
                    bean.setPrePageInfo("pp:channel_pt:picture_pi:" + (bean.getParentBean() == null ? "" : bean.getParentBean().mRankID));
                }
                StoreItemRouter.route(mPageName, bean);
            }
        });
        imageView.setImageResource(R.drawable.img_store_default_custom);
        // Images are looked up in the VolleyLoader cache by a key derived from the URL. A cached,
        // not recycled bitmap is shown at once; otherwise a load starts.
        String idKey = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getImage());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(idKey);
        // The URL is stored in a tag so the load callback can check the view still shows this
        // item. Example: bound to URL A, recycled and rebound to URL B, the late response for A no
        // longer matches the tag and is dropped.
        imageView.setTag(R.id.store_volley_image_tag, bean.getImage());
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(bean.getImage(), idKey, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtil.isNull(response.bitmap)
                            && imageView.getTag(R.id.store_volley_image_tag) != null
                            && imageView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        imageView.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
    }

    /**
     * Binds a full-width image row; layout params with the store_image_height dimension are
     * created only when the view has none, so existing params are kept.
     */
    private void bindImage(BaseRVHolder holder, final int position, final StoreImageBean bean) {
        ImageView imageView = (ImageView) holder.itemView;
        if (imageView.getLayoutParams() == null) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mActivity.getResources().getDimension(R.dimen.store_image_height));
            imageView.setLayoutParams(params);
        }
        imageView.setOnClickListener(new StoreItemClickListener(mPageName, position) {
            @Override
            public void onItemClick(View view) {
                if (bean != null) {
                    // The pre-page string carries the bean's value as its id.
                    bean.setPrePageInfo("pp:channel_pt:manybooks_pi:" + bean.getValue());
                }
                StoreItemRouter.route(mPageName, bean);
            }
        });
        // Same cache, placeholder and URL tag check as the custom image cell, keyed by
        // getImageUrl().
        String idKey = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getImageUrl());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(idKey);
        imageView.setTag(R.id.store_volley_image_tag, bean.getImageUrl());
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(bean.getImageUrl(), idKey, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtil.isNull(response.bitmap)
                            && imageView.getTag(R.id.store_volley_image_tag) != null
                            && imageView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        imageView.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
    }

    /**
     * Binds a trial-read book: cover through ImageUtil, name, an "updated to" line from the
     * chapter count, and the like control through bindLikeInfo.
     */
    private void bindTrialBook(BaseRVHolder holder, final SingleBookEntity bean) {
        ImageUtil.loadImage((ImageView) holder.getView(R.id.iv_cartoon_img), bean.getExt().getCartoonUrl());
        holder.setText(R.id.tv_cartoon_name, bean.getText());
        holder.setText(R.id.tv_update_to, String.format(APP.getString(R.string.update_to), "" + bean.getChapterCount()));

        bindLikeInfo(holder, bean);

        // A click builds a native trialread URL with id, the UTF-8 URL-encoded book name and the
        // book type, opens it through UrlRouter with source "storeLink", then reports a cell
        // click; mIndexInRank + 1 turns the 0-based rank index into a 1-based one.
        holder.getView(R.id.v_click).setOnClickListener(v -> {
            String url = null;
            try {
                url = "native://trialread" + "?id=" + bean.getValue() + "&bookName=" +
                        URLEncoder.encode(bean.getText(), "utf-8") + "&bookType=" + bean.getExt().getBookType();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            UrlRouter.openUrl(url, "storeLink");
            mExtension.reportCellClick(bean.mRankType, bean.getRankStyle(), bean.mPopularCountShow, bean.mIndexInRank + 1,
                    bean.getValue(), bean.getText());

        });
        // A show report is sent on every bind, so a row that scrolls away and back is reported
        // again.
        mExtension.reportCellShow(bean.mRankType, bean.getRankStyle(), bean.mPopularCountShow, bean.mIndexInRank + 1,
                bean.getValue(), bean.getText());
    }

    /**
     * Binds a single book with a user comment. The tags record the bean, position type 5 and the
     * bean's position.
     */
    private void bindSingleCommentBook(BaseRVHolder holder, final int position, final SingleBookEntity bean) {
        SingleCommentItemView book = (SingleCommentItemView) holder.itemView;

        book.setCartoon(BookOpener.isCartoonEntity(bean));
        // This plain tag is a path built from the value; when ext is present it is replaced
        // further down by the path built from book type and full name.
        book.setTag(BookPathResolver.resolvePath(bean.getValue(), bean.getExt().getFullName()));
        book.setTag(R.id.store_download_object_type, bean);
        book.setTag(R.id.store_home_page_position_type, 5);
        book.setTag(R.id.store_home_page_position, bean.getPosition());
        book.setBookID(Util.parseInt(bean.getValue()));
        book.setBookNameText(bean.getText());

        book.setUpdateCountText(String.format(APP.getString(R.string.update_to), "" + bean.getChapterCount()));
        book.setScore(bean.getScore());

        BookExt ext = bean.getExt();
        if (ext != null) {
            // Category text ends with a separator so the update plan that follows reads as one
            // line.
            book.setCategoryName(ext.getCategoryName() + "  |  ");
            String updatePlan = buildUpdatePlanText(ext.getWeeklyUpdate());
            book.setUpdatePlanText(updatePlan);
            book.setCornerType(bean.getExt().getCornerType());
            // Comment fields fill the nickname, text and rating. The avatar uses its own tag id,
            // so its URL check and the cover's URL check do not overwrite each other.
            CommentBean mCommentBean = ext.getComment();
            if (mCommentBean != null) {
                book.setUserNameText(mCommentBean.mUserNick);
                book.setCommentText(mCommentBean.mContent);
                book.setRatingNum(mCommentBean.mVote);
                if (!StringUtil.isNullString(mCommentBean.mUserAvatar)) {
                    String idKey = FileDownloadConfig.getDownloadFullIconPathHashCode(mCommentBean.mUserAvatar);
                    Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(idKey);
                    book.setTag(R.id.store_volley_image_avatar_tag, mCommentBean.mUserAvatar);
                    // A cached avatar is shown at once; otherwise the default avatar is shown and
                    // the response is applied only if the avatar tag still equals the requested
                    // URL.
                    if (!BitmapUtil.isNull(bitmap)) {
                        book.setAvatarBitmap(bitmap);
                    } else {
                        book.showDefaultAvatar();
                        VolleyLoader.getInstance().get(mCommentBean.mUserAvatar, idKey, new ImageListener() {
                            @Override
                            public void onResponse(ImageContainer response, boolean isImmediate) {
                                Object obj = book.getTag(R.id.store_volley_image_avatar_tag);
                                if (!BitmapUtil.isNull(response.bitmap)
                                        && (obj != null)
                                        && obj.equals(response.getRequestUrl())) {
                                    book.setAvatarBitmap(response.getBitmap());
                                }
                            }

                            @Override
                            public void onErrorResponse(ErrorVolley error) {

                            }
                        });
                    }
                }

            }
            // The book type is turned into a string here before resolvePath, unlike the rank and
            // common rows which pass it as is; the download callback posts the same what-1000001
            // message as the other book rows.
            String fullPath = BookPathResolver.resolvePath(ext.getBookType() + "", ext.getFullName());
            book.setTag(fullPath);
            bindDownload(book, bean, ext.getBookType(), bean.isDownload(), fullPath, () -> {
                Message m = Message.obtain();
                m.what = 1000001;
                m.obj = new BookDownloadBean(String.valueOf(bean.getValue()), true, 0, bean.getExt().getBookType(),
                        bean.getExt().getFullName(), bean.getExt().getFeeUnit(), feeEnabled);
                mHandler.sendMessage(m);
            });
        }

        // The cover uses the cached bitmap without animation, or the default cover plus an async
        // load whose result is shown with setCover only if the cover tag still matches.
        String idKey = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getImage());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(idKey);
        book.setTag(R.id.store_volley_image_tag, bean.getImage());
        if (bitmap != null && !bitmap.isRecycled()) {
            book.setCoverNoAnimation(bitmap);
        } else {
            book.showDefaultCover();
            VolleyLoader.getInstance().get(bean.getImage(), idKey, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtil.isNull(response.bitmap) && book.getTag(R.id.store_volley_image_tag) != null && book.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        book.setCover(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }

        // A click logs the GA event, sets the one-book pre-page string and routes by value type.
        book.setOnClickListener(new StoreItemClickListener(mPageName, position) {

            @Override
            public void onItemClick(View view) {
                String category = "home_1_" + mPageName;
                BEvent.gaEvent("NativeStoreActivity", category, category + "_" + "booklist" + "_" + bean.mRankID, null);
                bean.setPrePageInfo("pp:channel_pt:onebook_pi:" + bean.mRankID);
                StoreItemRouter.route(mPageName, bean.getValueType(), bean);

            }
        });
        if (BuildConfig.DEBUG) {
            String name = bean.getText() + "_";
            if (bean.getExt() != null) {
                switch (bean.getExt().getBookType()) {
                    case 0:
                        name += "ebk3";
                        break;
                    case 1:
                        name += "epub";
                        break;
                    case 2:
                        name += "cartoon";
                        break;
                }
            }
            Util.setContentDesc(book, name);
        }
    }

    /**
     * Binds a common book row. The cover is shown only when this position's type is TYPE_SINGLE;
     * other types reaching here show text only.
     */
    private void bindCommonBook(BaseRVHolder holder, final int position, final SingleBookEntity bean) {
        // 仅单本样式显示封面
        final boolean isShowCover = getItemViewType(position) == TYPE_SINGLE;
        CommonItemView view = (CommonItemView) holder.itemView;
        view.setCartoon(BookOpener.isCartoonEntity(bean));
        view.setTag(BookPathResolver.resolvePath(bean.getValue(), bean.getExt().getFullName()));
        view.setTag(R.id.store_download_object_type, bean);
        // Position type tag is 1 for the covered style and 0 for the text style, and the pre-page
        // string on click uses "onebook" or "onebooktext" to match.
        view.setTag(R.id.store_home_page_position_type, isShowCover ? 1 : 0);
        view.setTag(R.id.store_home_page_position, bean.getPosition());
        view.setBookID(Util.parseInt(bean.getValue()));
        view.setAuthorNameText(bean.getExt().getAuthor());
        view.setBookNameText(bean.getText());
        view.setBookDescriptionText(bean.getExt().getDescription());
        view.setIsShowCover(isShowCover);
        view.setCornerType(bean.getExt().getCornerType());
        view.setRatingNum(bean.getScore());

        // The hot label shows only when mPopularCountShow equals 1; the hot count is set in both
        // cases.
        view.setShowHot(bean.mPopularCountShow == 1);
        view.setHotCount(bean.getExt().getPopularCount());
        view.setOnClickListener(new StoreItemClickListener(mPageName, position) {
            @Override
            public void onItemClick(View v) {
                String category = "home_1_" + mPageName;
                BEvent.gaEvent("NativeStoreActivity", category, category + "_" + "booklist" + "_" + bean.mRankID, null);
                if (isShowCover) {
                    bean.setPrePageInfo("pp:channel_pt:onebook_pi:" + bean.mRankID);
                } else {
                    bean.setPrePageInfo("pp:channel_pt:onebooktext_pi:" + bean.mRankID);
                }
                // A click report is sent with the rank id, row position and rank type as the
                // block, and the book text, position, book id and "book" as the content, before
                // routing.
                StatisticsTracker.report(ClickFreqContent.Companion.getClickFreqContent(mPageEventParam,
                        new BlockEventParam(bean.mRankID, position, bean.mRankType, ""), mFromPageParam, new ContentParam(bean.getText(),position,bean.mBookID,"book")));
                StoreItemRouter.route(mPageName, bean.getValueType(), bean);
            }
        });
        if (BuildConfig.DEBUG) {
            String name = bean.getText() + "_";
            if (bean.getExt() != null) {
                switch (bean.getExt().getBookType()) {
                    case 0:
                        name += "ebk3";
                        break;
                    case 1:
                        name += "epub";
                        break;
                    case 2:
                        name += "cartoon";
                        break;
                }
            }
            Util.setContentDesc(view, name);
        }
        // With a cover, a cached bitmap is shown without animation, or the cover is reset and
        // filled by an async load that checks the URL tag; without a cover only the animation is
        // reset.
        if (isShowCover) {
            String idKey = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getImage());
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(idKey);
            view.setTag(R.id.store_volley_image_tag, bean.getImage());
            if (bitmap != null && !bitmap.isRecycled()) {
                view.setCoverNoAnimation(bitmap);
            } else {
                view.resetCover();
                VolleyLoader.getInstance().get(bean.getImage(), idKey, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (!BitmapUtil.isNull(response.bitmap)
                                && view.getTag(R.id.store_volley_image_tag) != null
                                && view.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                            view.setCover(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }
                });
            }
        } else {
            view.resetAnimation();
        }
        String fullPath = BookPathResolver.resolvePath(bean.getExt().getBookType(), bean.getExt().getFullName());
        view.setTag(fullPath);
        // Same download wiring as the rank row: the callback posts a what-1000001 message with a
        // BookDownloadBean to mHandler.
        bindDownload(view, bean, bean.getExt().getBookType(), bean.isDownload(), fullPath, () -> {
            Message m = Message.obtain();
            m.what = 1000001;
            m.obj = new BookDownloadBean(String.valueOf(bean.getValue()),
                    true, 0, bean.getExt().getBookType(), bean.getExt().getFullName(), bean.getExt().getFeeUnit(), feeEnabled);
            mHandler.sendMessage(m);
        });
    }

    /**
     * Binds the "more replies" footer of a comment in one of two states: loading, which shows only
     * the progress bar, or idle, which shows the more text and, past the first page, a collapse
     * button.
     */
    private void bindMoreReply(BaseRVHolder holder, final int position, StoreCommentTypeBean bean) {
        final CommentMoreReplyBean moreReplyBean = bean.mCommentMoreReplyBean;
        final TextView moreReplyText = (TextView) holder.getView(R.id.more_reply_text);
        final TextView collapseText = (TextView) holder.getView(R.id.collapse_text);
        final FrameLayout loadingLayout = (FrameLayout) holder.getView(R.id.comment_loading_layout);
        final MaterialProgressBar loadingBar = (MaterialProgressBar) holder.getView(R.id.comment_loading_bar);
        if (moreReplyBean.isLoadingMore)// 已点击加载更多，展示加载中...
        {
            // While loading, the click listener is removed so repeated taps cannot send a second
            // request for the same page.
            moreReplyText.setVisibility(View.GONE);
            moreReplyText.setOnClickListener(null);

            collapseText.setVisibility(View.GONE);

            loadingLayout.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            moreReplyText.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            // 加载完最后一页，不可以再被点击加载更多
            if (moreReplyBean.pageCount < 0 || moreReplyBean.page <= moreReplyBean.pageCount) {
                // A negative pageCount counts as unknown and keeps the link active. Example: page
                // 3 with pageCount 3 still loads more; page 4 with pageCount 3 shows the "no more"
                // text and drops the listener.
                moreReplyText.setText(R.string.comment_show_more_reply);
                moreReplyText.setTag(moreReplyBean);
                moreReplyText.setOnClickListener((View v) -> {
                    // The bean is read back from the view tag. It is flagged as loading and the
                    // whole list refreshed to show the spinner, then the navigator is asked for
                    // the next page with the parent id, page, page size and position - 1.
                    CommentMoreReplyBean temp = (CommentMoreReplyBean) v.getTag();
                    temp.isLoadingMore = true;
                    notifyDataSetChanged();

                    StoreChannelView view = channelViewRef.get();
                    if (view != null) {
                        view.getNavigator().loadCommentInfo(temp.parentId, temp.page, temp.pageSize, position - 1);
                    }
                });
            } else {
                moreReplyText.setText(R.string.comment_no_more_reply);
                moreReplyText.setOnClickListener(null);
            }

            // 第一页不显示
            if (moreReplyBean.page == 2) {
                // INVISIBLE keeps the collapse button's space, so the more text does not shift
                // between pages.
                collapseText.setVisibility(View.INVISIBLE);
            } else {
                collapseText.setVisibility(View.VISIBLE);
                collapseText.setTag(moreReplyBean);
                collapseText.setOnClickListener((View v) -> {
                    CommentMoreReplyBean temp = (CommentMoreReplyBean) v.getTag();
                    // The collapse start is estimated by stepping back over the extra pages, then
                    // moved back to the nearest "comment_item". Example: page 4, pageSize 10,
                    // position 30 gives index 10; walking back stops at the comment row.
                    int index = position - 1;
                    if (temp.page > 2 && temp.pageSize > 0) {
                        index = position - (temp.page - 2) * temp.pageSize;
                    }

                    while (index >= 0 && !"comment_item".equals(items.get(index).mStyle)) {
                        index--;
                    }

                    if (index >= 0) {
                        // Rows after the comment's first page of replies and before this footer
                        // are removed. Example: comment at 5, pageSize 10 gives minPosition 16;
                        // with the footer at 30 the loop removes 14 rows, always at index 16
                        // because each removal shifts the rest up.
                        int minPosition = index + temp.pageSize + 1;
                        int i = minPosition;
                        while (i < position) {
                            items.remove(minPosition);
                            i++;
                        }
                        // The footer bean goes back to its first-page state and the list is
                        // redrawn, since rows were removed without range notifications.
                        temp.resetMoreReply();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Binds one reply under a comment. When the next row is another reply or the more-replies
     * footer, the divider is inset on the right and bottom padding removed; otherwise a full
     * divider and mBottomPadding end the reply group.
     */
    private void bindReplyItem(BaseRVHolder holder, final int position, StoreCommentTypeBean bean) {
        final CommentReplyBean replyBean = bean.mCommentReplyBean;
        BottomLineLinearLayout itemView = (BottomLineLinearLayout) holder.itemView;
        // 判断是否需要开启下一级底部分割线
        if (items.size() > position + 1 && (items.get(position + 1).mStyle == "comment_item_reply" || items.get(position + 1).mStyle == "comment_item_more_reply")) {
            itemView.setLinePaddingRight(mLineInset);
            if (itemView.getPaddingBottom() != 0) {
                itemView.setPadding(0, 0, 0, 0);
            }
        } else {
            itemView.setLinePaddingRight(0);
            if (itemView.getPaddingBottom() != mBottomPadding) {
                itemView.setPadding(0, 0, 0, mBottomPadding);
            }
        }

        String replyContent = null;
        // A reply to another reply, where parentId differs from parentCommentId, names both users;
        // a direct reply names only its author. Nicknames and content are HTML-encoded before
        // Html.fromHtml so user text shows as literal characters; deleted replies show the deleted
        // text instead of content.
        if (replyBean.parentId != null && !replyBean.parentId.equals(replyBean.parentCommentId)) {
            replyContent = String.format(APP.getString(R.string.comment_reply_other_name), htmlText(replyBean.nickName), htmlText(replyBean.repliedNickName), replyBean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlText(replyBean.content));
        } else {
            replyContent = String.format(APP.getString(R.string.comment_reply_name), htmlText(replyBean.nickName), replyBean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : htmlText(replyBean.content));
        }
        ((TextView) holder.getView(R.id.reply_content_text)).setText(Html.fromHtml(replyContent));
        ImageView reply_delete_image = (ImageView) holder.getView(R.id.comment_reply_delete);
        // The delete icon shows only for a reply that is not deleted and whose user name equals
        // the logged-in account; its click asks the navigator to confirm deletion of this reply id
        // at this position.
        if (replyBean.isDeleted() || replyBean.userName == null || !replyBean.userName.equals(Account.getInstance().getUserName())) {
            reply_delete_image.setVisibility(View.GONE);
        } else {
            reply_delete_image.setVisibility(View.VISIBLE);
            reply_delete_image.setOnClickListener(v -> {
                StoreChannelView presenter = channelViewRef.get();
                if (presenter != null) {
                    presenter.getNavigator().showDeleteConfirm(replyBean.id, position);
                }
            });
        }

        // Tapping your own reply does nothing. Otherwise the nearest "comment_item" above is found
        // as the owning comment, and after a login check the reply window opens titled with the
        // reply author's nickname and given the parent comment id, reply id, reply bean and that
        // comment's index.
        holder.getView(R.id.reply_comment_view_layout).setOnClickListener(v -> {
            if (Account.getInstance().getUserName().equals(replyBean.userName)) {
                return;
            }
            int index = position - 1;
            while (index >= 0 && !"comment_item".equals(items.get(index).mStyle)) {
                index--;
            }

            if (index >= 0) {
                StoreChannelView presenter = channelViewRef.get();
                if ((null != presenter) && (LoginChecker.checkLoginOrRedirect(APP.getCurrActivity()))) {
                    presenter.getNavigator().showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), replyBean.nickName),
                            replyBean.parentCommentId, replyBean.id, replyBean, index);
                }
            }
        });
    }
    /**
     * Null passes through unchanged; other text is HTML-escaped by TextUtils.htmlEncode.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Fills the new-user block only when it has more than two sections; with two or fewer the
     * nested adapter keeps its previous data. The local items list hides the adapter field of the
     * same name.
     */
    private void bindNewUser(BaseRVHolder holder, final BaseStoreItemBean bean, int position) {
        NewUserBean mBean = (NewUserBean) bean;
        RecyclerView newUserList = (RecyclerView) holder.getView(R.id.rl_new_user_block);
        NewUserBlockAdapter newUserAdapter = (NewUserBlockAdapter) newUserList.getAdapter();
        List<NewUserSection> items = mBean.getNewUserSection();
        if (items.size() > 2) {

            // The title is replaced only when a name exists, and a missing id is reported as an
            // empty string in the stat info.
            if (!TextUtils.isEmpty(mBean.getName())) {
                holder.setText(R.id.id_new_user_title, mBean.getName());
            }
            newUserAdapter.setSections(items, position);
            String id = TextUtils.isEmpty(mBean.getId()) ? "" : mBean.getId();
            newUserAdapter.setStatInfo(mBean.getName(), id);
        }
    }

    /**
     * Fades a row in the first time a position above lastAnimatedPosition is shown. With stagger
     * on, the delay is position × 20 ms, so position 5 starts after 100 ms; without it all start
     * at once.
     */
    private void animateItem(View view, int position) {
        if (animationFinished) {
            return;
        }
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setAlpha(0f);
            view.animate()
                    .alpha(1f)
                    .setStartDelay(useStaggerDelay ? (long) position * 20 : 0)
                    .setInterpolator(new DecelerateInterpolator(0.8f))
                    .setDuration(350)
                    .setListener(new AnimatorListenerAdapter() {
                        // Alpha is forced to 1 at the end, and setting animationFinished stops
                        // every later call, including rows that were never animated.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setAlpha(1f);
                            animationFinished = true;
                        }
                    })
                    .start();
        }
    }

    /**
     * Lazily creates the set on first registration; banners added here are the ones paused and
     * played by page visibility.
     */
    public void addBannerLayout(BannerLayout bannerLayout) {
        if (bannerLayouts == null) {
            bannerLayouts = new HashSet<>();
        }
        bannerLayouts.add(bannerLayout);
    }

    /**
     * Applies the last stored channel tag again, so banners bound after a tag change get the
     * current playback state.
     */
    public void refreshBanners() {
        updateBannerPlayback(mChannelTag);
    }

    /**
     * Stores the tag, then gives every registered banner the same state: autoplay on only when the
     * tag equals this adapter's page name. Example: page "free" with tag "vip" stops all banners;
     * tag "free" starts them. A null tag stops them.
     */
    public void updateBannerPlayback(String channelTag) {
        mChannelTag = channelTag;
        if (bannerLayouts != null && !bannerLayouts.isEmpty()) {
            for (BannerLayout bannerLayout : bannerLayouts) {
                boolean playing = mPageName.equals(channelTag);
                if (playing) {
                    bannerLayout.setAutoPlay(true);
                    bannerLayout.startAutoPlay();
                } else {
                    bannerLayout.setAutoPlay(false);
                    bannerLayout.stopAutoPlay();
                }
            }
        }
    }


    /**
     * Binds a top-level comment. When the next row is a reply, the divider is hidden and the
     * smaller reply padding used so the comment and its replies read as one group; otherwise the
     * divider and comment padding close it.
     */
    private void bindComment(BaseRVHolder holder, final int position, StoreCommentTypeBean bean) {
        final CommentBean commentBean = bean.mCommentBean;
        BottomLineLinearLayout itemView = (BottomLineLinearLayout) holder.itemView;
        // 判断是否需要开启下一级底部分割线
        if (items.size() > position + 1 && (items.get(position + 1).mStyle == "comment_item_reply")) {
            itemView.setLineEnable(false);
            if (itemView.getPaddingBottom() != mReplyBottomPadding) {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), mReplyBottomPadding);
            }
        } else {
            itemView.setLineEnable(true);
            if (itemView.getPaddingBottom() != mCommentBottomPadding) {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), mCommentBottomPadding);
            }
        }

        AgreeView agreeView = (AgreeView) holder.getView(R.id.comment_agreeview);
        TextView zan = (TextView) holder.getView(R.id.comment_zan);
        // The agree click is wired only while agreeing is allowed. A click raises the count and
        // clears the flag in the bean first, disables the control, starts the animation, then asks
        // the navigator to like this comment id.
        if (commentBean.mIsCanAgree) {
            holder.getView(R.id.comment_agreeview).setOnClickListener((View arg0) -> {
                AgreeView agree = (AgreeView) holder.getView(R.id.comment_agreeview);
                TextView mTextAgree = (TextView) holder.getView(R.id.comment_zan);

                commentBean.mAgree = commentBean.mAgree + 1;
                commentBean.mIsCanAgree = false;
                agree.setClickable(false);
                mTextAgree.setText(String.valueOf(commentBean.mAgree));
                mTextAgree.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                agree.startAgree();

                // 提交点赞
                StoreChannelView presenter = channelViewRef.get();
                if (presenter != null) {
                    presenter.getNavigator().likeComment(commentBean.mId);
                }
            });
        }

        // The agree view, its clickability and the count color always follow the bean's flag, so a
        // recycled holder shows the right state even when no listener was set above.
        agreeView.reset(commentBean.mIsCanAgree);
        agreeView.setClickable(commentBean.mIsCanAgree);
        zan.setTextColor(APP.getResources().getColor(commentBean.mIsCanAgree ? R.color.book_detail_comment_text_def : R.color.md_text_color));

        ((TextView) holder.getView(R.id.comment_user_name)).setText(commentBean.mUserNick);
        ((TextView) holder.getView(R.id.comment_status)).setText(Util.getMD(commentBean.mCreateTime));
        ((TextView) holder.getView(R.id.comment_text)).setText(commentBean.isDeleted() ? APP.getString(R.string.comment_is_deleted_text) : commentBean.mContent);
        zan.setText(String.valueOf(commentBean.mAgree));
        holder.getView(R.id.comment_ratingbar).setVisibility(View.GONE);

        // 设置头像
        final VipAvatarCircleImageView imageView = (VipAvatarCircleImageView) holder.getView(R.id.comment_icon);
        // The default icon is set before any load, and unlike the book covers there is no cache
        // lookup first.
        imageView.setImageResource(R.drawable.comment_item_user_icon);

        ((TextView) holder.getView(R.id.comment_reply_text)).setText(String.valueOf(commentBean.mReplyAll));

        final View collapse_delete = holder.getView(R.id.comment_delete);

        // The delete button shows only for a comment that is not deleted and whose user name
        // equals the logged-in account; its click asks the navigator to confirm deletion at this
        // position.
        if (commentBean.isDeleted() || commentBean.mUserName == null || !commentBean.mUserName.equals(Account.getInstance().getUserName())) {
            collapse_delete.setVisibility(View.GONE);
        } else {
            collapse_delete.setVisibility(View.VISIBLE);
            collapse_delete.setOnClickListener((View v) -> {
                StoreChannelView presenter = channelViewRef.get();
                if (presenter != null) {
                    presenter.getNavigator().showDeleteConfirm(commentBean.mId, position);
                }
            });
        }

        ((LinearLayout) holder.getView(R.id.comment_reply)).setOnClickListener((View v) -> {
            StoreChannelView presenter = channelViewRef.get();
            if ((null != presenter) && (LoginChecker.checkLoginOrRedirect(APP.getCurrActivity()))) {
                presenter.getNavigator().showReplyWindow(String.format(APP.getString(R.string.comment_reply_window_title), commentBean.mUserNick),
                        commentBean.mId, commentBean.mId, null, position);
            }
        });
        imageView.setVip(commentBean.mIsVip);
        if (!TextUtils.isEmpty(commentBean.mUserAvatar)) {
            final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(commentBean.mUserAvatar);
            // The icon is tagged with the cache key, and a loaded avatar is applied only when the
            // response key is this key and the key ends with the icon's current tag, so a holder
            // rebound to another comment ignores the late bitmap.
            imageView.setTag(key);
            VolleyLoader.getInstance().get(commentBean.mUserAvatar, key, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    VipAvatarCircleImageView view = (VipAvatarCircleImageView) holder.getView(R.id.comment_icon);
                    if (!BitmapUtil.isNull(response.bitmap) && response.cacheKey.equals(key) && key.endsWith((String) view.getTag())) {
                        view.setImageBitmap(response.bitmap);
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
    }

    /**
     * Binds a banner row sized to the screen width. The height is scaled from the design size:
     * base height × screen width / default width.
     */
    private void bindBanner(BaseRVHolder holder, final int position, BaseStoreItemBean bean) {
        StoreADBean storeADBean = (StoreADBean) bean;
        BannerLayout bannerLayout = (BannerLayout) holder.itemView;
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        int tmpHeight = (int) mActivity.getResources().getDimension(R.dimen.store_top_ad_height);

        // The big-image type turns on the arc and uses the larger base height.
        if (getItemViewType(position) == TYPE_AD_BIG_IMAGE) {
            bannerLayout.setShowArc(true);
            tmpHeight = (int) mActivity.getResources().getDimension(R.dimen.store_top_big_ad_height);
        }

        // Multiplying before dividing keeps integer precision. Example: base 180 px, screen 1080
        // px, default width 360 px gives 180 × 1080 / 360 = 540 px.
        int height = tmpHeight * outPoint.x / (int) mActivity.getResources().getDimension(R.dimen.store_top_ad_default_width);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(0, 0, 0, Util.dipToPixel(mActivity, 3.5f));
        bannerLayout.setLayoutParams(layoutParams);

        // With items, the banner shows them and a click routes the chosen StoreImageBean with a
        // pre-page string carrying the block's rank id. With none, the banner is hidden and its
        // listener replaced by one that does nothing, so a recycled banner keeps no stale click.
        if (storeADBean.getItems() != null && !storeADBean.getItems().isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setDatas(storeADBean.getItems());
            bannerLayout.setOnBannerItemClickListener((bannerPosition) -> {
                StoreImageBean storeImageBean = (StoreImageBean) storeADBean.getItems().get(bannerPosition);
                if (storeImageBean != null) {
                    storeImageBean.setPrePageInfo("pp:channel_pt:banner_pi:"+bean.mRankID);
                    StoreItemRouter.route(mPageName, storeImageBean);
                }
            });
        } else {
            bannerLayout.setVisibility(View.GONE);
            bannerLayout.setOnBannerItemClickListener((innerBannerPosition) -> {
            });
        }
        // Playback is re-applied after binding so this banner follows the current channel tag.
        refreshBanners();
    }

    /**
     * Rebuilds the label row on each bind: old children are removed first so a recycled holder
     * does not gather duplicate labels.
     */
    private void bindMenu(BaseRVHolder holder, final MenuItemsBean bean) {
        LinearLayout parent = (LinearLayout) holder.getView(R.id.label_content);
        parent.removeAllViews();
        for (BaseEntity entity : bean.mLabels) {
            LinearLayout labelItem = new LinearLayout(mActivity);
            labelItem.setOrientation(LinearLayout.VERTICAL);
            labelItem.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            String name = entity.getText();
            TextView text = new TextView(mActivity);
            text.setText(name);
            text.setGravity(Gravity.CENTER);

            // Each label is a vertical cell with a square icon of mLableIconSize and its text,
            // given width 0 and weight 1 so all labels share the row equally; a click routes the
            // label's entity.
            labelItem.addView(imageView, mLableIconSize, mLableIconSize);
            labelItem.addView(text);
            ImageUtil.loadImage(imageView, entity.getImage(), R.drawable.label_default_iv);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
            params.weight = 1;
            parent.addView(labelItem, params);
            labelItem.setOnClickListener((View v) -> StoreItemRouter.route(mPageName, entity));
            labelItem.setBackground(mActivity.getResources().getDrawable(R.drawable.ripple_rect_bg));
        }
    }

    /**
     * Binds a text block whose description is rendered as HTML, with 15 dp padding on three sides
     * and 10 dp at the bottom; a click routes the item.
     */
    private void bindTextItem(BaseRVHolder holder, final int position, final StoreCustomBean.ItemEntity bean) {
        TextView mTxtView = (TextView) holder.itemView;
        if (mTxtView.getLayoutParams() == null) {
            RecyclerView.LayoutParams tmpParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tmpParam.leftMargin = tmpParam.rightMargin = Util.dipToPixel(mActivity, 16.0F);
        }
        mTxtView.setPadding(Util.dipToPixel(mActivity, 15), Util.dipToPixel(mActivity, 15)
                , Util.dipToPixel(mActivity, 15), Util.dipToPixel(mActivity, 10));
        mTxtView.setOnClickListener(new StoreItemClickListener(mPageName, position) {
            @Override
            public void onItemClick(View view) {
                StoreItemRouter.route(mPageName, bean);
            }
        });
        mTxtView.setText(Html.fromHtml(bean.getExt().getDescription()));
    }

    /**
     * Beans of any other class are ignored, so a wrong bean leaves the row as it was.
     */
    private void bindPdItem(BaseRVHolder holder, final BaseStoreItemBean bean) {
        if (!(bean instanceof StoreSectionCustomPDBean.ItemEntity)) {
            return;
        }
        StoreSectionCustomPDBean.ItemEntity mPdBean = (StoreSectionCustomPDBean.ItemEntity) bean;

        ImageView mIvCover = (ImageView) holder.getView(R.id.iv_cartoon_img);
        ImageUtil.loadImage(mIvCover, mPdBean.getImage());
        holder.setText(2131365055, mPdBean.getText());
        // The view count line is hidden when the count is empty and otherwise formatted through
        // view_num_browser.
        if (mPdBean.getExt() != null) {
            holder.setText(R.id.tv_cartoon_description, mPdBean.getExt().getDescription());
            if (TextUtils.isEmpty(mPdBean.getExt().getViewNum())) {
                holder.getView(R.id.tv_browser_num).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_browser_num).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_browser_num, mActivity.getString(R.string.view_num_browser, mPdBean.getExt().getViewNum()));
            }
        }

        holder.itemView.setOnClickListener(v -> StoreItemRouter.route(mPageName, mPdBean));
    }

    /**
     * Binds a recommended-book comment card. Layout params are reset to full width and wrap height
     * on every bind.
     */
    private void bindCommentBook(BaseRVHolder holder, final CommentBookBean.CommentBookItemBean bean) {
        RecyclerView.LayoutParams tmpParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(tmpParam);

        final CircleImageView avatarCiv = (CircleImageView) holder.getView(R.id.comment_book_avatar);
        TextView avatarTv = (TextView) holder.getView(R.id.comment_book_username); // 昵称
        TextView commentTv = (TextView) holder.getView(R.id.comment_book_comment); // 推荐语
        final ImageView coverIv = (ImageView) holder.getView(R.id.comment_book_cover); // 封面
        TextView bookNameTv = (TextView) holder.getView(R.id.comment_book_bookname); // 书名
        TextView authorTv = (TextView) holder.getView(R.id.comment_book_author); // 作者
        RatingBar mRatingBar = (RatingBar) holder.getView(R.id.comment_book_star); // 星级
        TextView commentNumTv = (TextView) holder.getView(R.id.comment_book_num);

        // The avatar and the cover each use their own tag id with the cache-first,
        // default-image-first pattern, so each load callback checks only its own view's URL.
        String idKey = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getUserPortrait());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(idKey);
        avatarCiv.setTag(R.id.store_comment_book_protrait, bean.getUserPortrait());
        avatarCiv.setImageResource(R.drawable.profile_default_avatar);
        if (bitmap != null && !bitmap.isRecycled()) {
            avatarCiv.setImageBitmap(bitmap);
        } else {
            VolleyLoader.getInstance().get(bean.getUserPortrait(), idKey, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtil.isNull(response.bitmap)
                            && avatarCiv.getTag(R.id.store_comment_book_protrait) != null
                            && avatarCiv.getTag(R.id.store_comment_book_protrait).equals(response.getRequestUrl())) {
                        avatarCiv.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
        avatarTv.setText(bean.getUserName());
        commentTv.setText(bean.getUserComment());
        String idKey2 = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getCover());
        Bitmap bitmap2 = VolleyLoader.getInstance().getCachedBitmap(idKey2);
        coverIv.setTag(R.id.store_comment_book_cover, bean.getCover());
        coverIv.setImageResource(R.drawable.store_item_book_default_cover);
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            coverIv.setImageBitmap(bitmap2);
        } else {
            VolleyLoader.getInstance().get(bean.getCover(), idKey2, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapUtil.isNull(response.bitmap)
                            && coverIv.getTag(R.id.store_comment_book_cover) != null
                            && coverIv.getTag(R.id.store_comment_book_cover).equals(response.getRequestUrl())) {
                        coverIv.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
        bookNameTv.setText(bean.getBookName());
        authorTv.setText(bean.getAuthor());
        // The rating bar shows half the score, so a score of 8 fills 4 stars; the number beside it
        // shows the full score.
        mRatingBar.setRating(bean.getScore() / 2);
        commentNumTv.setText(String.valueOf(bean.getScore()));

    }

    // 自定义多格，自用更多按钮
    public void bindItemBar(BaseRVHolder holder, final int position, final StoreItemBarBean bean) {
        // The bar title always shows; the click handler, ripple background and more arrow are set
        // only when the bar has a "more" link.
        holder.setText(R.id.tv_store_item_bar, bean.mRankName);
        if (bean.isMore()) {
            holder.itemView.setOnClickListener(new StoreItemClickListener(mPageName, position) {

                @Override
                public void onItemClick(View view) {
                    long time = 0;
                    if (Util.doubleClickFilter(time)) {
                        return;
                    }
                    // The pre-page string depends on the type of the row after this bar. Example:
                    // a TYPE_HORIZON_DISCOUNT row below gives "manybooksdiacount". For the last
                    // row, position + 1 is past the end, getItemViewType gives INVALID_TYPE and
                    // the default "manybooks" is used.
                    int subType = 0;
                    if (position < getItems().size()) {
                        subType = StoreHomePageRVAdapter.this.getItemViewType(position + 1);
                    }
                    switch (subType) {
                        case TYPE_SINGLE:
                            bean.setPrePageInfo("pp:channel_pt:onebook_pi:" + bean.mRankID);
                            break;
                        case TYPE_HORIZON_DISCOUNT:
                            bean.setPrePageInfo("pp:channel_pt:manybooksdiacount_pi:" + bean.mRankID);
                            break;
                        case TYPE_NEW_STYLE67:
                            bean.setPrePageInfo("pp:channel_pt:imagetext_pi:" + bean.mRankID);
                            break;
                        case TYPE_NEW_STYLE66:
                            bean.setPrePageInfo("pp:channel_pt:imagetextlist_pi:" + bean.mRankID);
                            break;
                        default:
                            bean.setPrePageInfo("pp:channel_pt:manybooks_pi:" + bean.mRankID);
                            break;
                    }

                    // The more click is reported with the bar's own data position, not its adapter
                    // position, then routed as a title bar and reported to the extension.
                    StatisticsTracker.report(ClickFreqContent.Companion.getClickFreqContent(mPageEventParam,
                            new BlockEventParam(bean.mRankID,bean.mDataPosition,bean.mRankType,""),
                            mFromPageParam,(new ContentParam("more", position,"more","button"))));

                    StoreItemRouter.route(mPageName, "title_bar", bean);
                    if (mExtension != null) {
                        mExtension.reportMoreClick(bean.mRankType, bean.getRankStyle(), bean.mPopularCountShow);
                    }
                }
            });
            holder.itemView.setBackgroundResource(R.drawable.bg_store_common_item);
            holder.getView(R.id.tv_store_item_more).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_store_item_more_img).setVisibility(View.VISIBLE);
            ImageView icon = (ImageView) holder.getView(R.id.tv_store_item_more_img);
            icon.setImageTintList(ColorStateList.valueOf(APP.getResColor(R.color.app_theme_color)));
        } else {
            // Without a more link, the listener and background are removed and the more views made
            // INVISIBLE, so a recycled bar loses its old click and keeps its layout.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackground(null);
            holder.getView(R.id.tv_store_item_more).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_store_item_more_img).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When set, onBindViewHolder tags the view at position 0 with the hide-head-offset tag.
     */
    public void setHideHeadOffset(boolean hideHeadOffset) {
        this.hideHeadOffset = hideHeadOffset;
    }

    public boolean hideHeadOffset;

    /**
     * Tags the row, reports its exposure, then binds by view type; only TYPE_HORIZON_BOOK and 52
     * are bound here, the rest by the extension.
     */
    @Override
    public void onBindViewHolder(BaseRVHolder holder, final int position) {
        if (isEmpty()) {
            return;
        }
        // The last row is tagged with 0 except when the language starts with "ko-"; other rows get
        // a null tag so a recycled holder does not keep a stale last-row mark.
        if (position == (items.size() - 1) && !LanguageUtil.getLanguage().startsWith("ko-")) {
            holder.itemView.setTag(R.id.store_tag_last_view, 0);
        } else {
            holder.itemView.setTag(R.id.store_tag_last_view, null);
        }
        if (hideHeadOffset && position == 0) {
            holder.itemView.setTag(R.id.store_item_hide_head_offset, true);
        }
        final BaseStoreItemBean bean = items.get(position);
        // The block description comes from the rank style, and the block label joins it with the
        // rank name, for example "desc-name".
        String blockDesc = BookStoreEventModelsKt.StyleTypeToEventType(bean.mRankStyle);
        BlockEventParam blockParam = new BlockEventParam(bean.mRankID, position, blockDesc,blockDesc +"-"+ bean.mRankName);
        // 排行榜模块额外上报规则 id
        if (getItemViewType(position) != 51) {
            if (APP.isVipEnabled() && isVip) {
                VipEventModelsKt.traceExposeGetVipBlock(holder.itemView, mPageEventParam,
                        blockParam, mFromPageParam, null, null,null);
            }else{
                BookStoreEventModelsKt.traceExposeGetFreqBlock(holder.itemView, mPageEventParam,
                        blockParam, mFromPageParam, null, null,null);
            }
        } else {
            // For view type 51 the bean is read as a BookStoreListModel and the rule id of its
            // first BookStoreItemRank is reported, or "none" when it has no data, with "ranking"
            // as the extra field.
            BookStoreListModel boolItem = ((BookStoreListModel) bean);
            String rankID;
            if (boolItem.getDatas().size() > 0) {
                rankID = ((BookStoreItemRank) boolItem.getDatas().get(0)).getRankingRuleId() + "";
            } else {
                rankID = "none";
            }
            if (APP.isVipEnabled() && isVip) {
                VipEventModelsKt.traceExposeGetVipBlock(holder.itemView, mPageEventParam,
                        blockParam, mFromPageParam, bean.mRankName, rankID,"ranking");
            }else{
                BookStoreEventModelsKt.traceExposeGetFreqBlock(holder.itemView, mPageEventParam,
                        blockParam, mFromPageParam, bean.mRankName, rankID,"ranking");
            }
        }

        switch (getItemViewType(position)) {
            // Reuses the nested adapter made in onCreateViewHolder and gives it the VIP mode,
            // channel names, data and event parameters. Scrolling to 0 first keeps a recycled row
            // from showing the previous block's scroll offset.
            case TYPE_HORIZON_BOOK: {
                StoreBookMulItemBean boolItem = (StoreBookMulItemBean) bean;
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_store_item_single_row);
                StoreHorBookItemAdapter horBookItemAdapter = (StoreHorBookItemAdapter) recyclerView.getAdapter();
                horBookItemAdapter.setVipMode(this.isVip);
                horBookItemAdapter.setFirstPage(mChannelName);
                horBookItemAdapter.setSecondPage(mSubChannel);
                recyclerView.getLayoutManager().scrollToPosition(0);

                horBookItemAdapter.setData(boolItem,mPageName, position,feeEnabled);
                horBookItemAdapter.setFromPage(mFromPageParam);
                horBookItemAdapter.setBlockEvent(new BlockEventParam(bean.mRankID,position,
                        blockDesc,
                        blockDesc +"-"+ bean.mRankName
                        ));
                horBookItemAdapter.setPageEvent(mPageEventParam);
                View barView = holder.getView(R.id.store_item_title_bar_common);
                TextView title = barView.findViewById(R.id.tv_store_item_bar);
                title.setText(StringUtil.safeText(boolItem.mRankName));
                // The title bar click ignores fast repeats, reports a "more" click to the VIP or
                // free tracker by the same rule as exposure, then routes the block's bar bean as a
                // title bar.
                barView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        if (APP.isVipEnabled() && isVip) {
                            StatisticsTracker.report(ClickVipFreqContent.Companion.getClickFreqContent(
                                    mPageEventParam,
                                    new BlockEventParam(bean.mRankID,position,
                                            blockDesc,
                                            blockDesc +"-"+ bean.mRankName
                                    ),
                                    mFromPageParam,(new ContentParam("more", position,"more","button"))));
                        }else{
                            StatisticsTracker.report(ClickFreqContent.Companion.getClickFreqContent(
                                    mPageEventParam,
                                    new BlockEventParam(bean.mRankID,position,
                                            blockDesc,
                                            blockDesc +"-"+ bean.mRankName
                                    ),
                                    mFromPageParam,(new ContentParam("more", position,"more","button"))));
                        }
                        StoreItemRouter.route(mPageName, "title_bar", boolItem.mBarBean);
                    }
                });
                break;
            }
            // View type 52 is the new-user block built in onCreateViewHolder.
            case 52:
                bindNewUser(holder,bean,position);
                break;
            default:
                mExtension.onBindViewHolder(holder, position);
                break;
        }
    }

    /**
     * Keeps the given list itself and inserts the pending rows at its head, so the list must be
     * non-null and is changed for the caller too. The extension gets the same list object, keeping
     * both adapters on the same rows.
     */
    public void setItems(List<BaseStoreItemBean> items) {
        this.items = items;
        items.addAll(0, pendingItems);
        mExtension.setItems(items);
        try {
            // Exceptions from notifying or from the refresh call are caught and printed, so
            // setItems itself does not throw from this step; the global refresh runs only when
            // refreshEnabled is true.
            notifyDataSetChanged();
            if (refreshEnabled) {
                NavConfigMgr.getInstance().notifyRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 条目点击事件
     */
    public static abstract class StoreItemClickListener implements View.OnClickListener {
        public int position = 0;
        public String pageName;

        public StoreItemClickListener(String pageName, int position) {
            this.position = position;
            this.pageName = pageName;
        }

        /**
         * Every click first logs a GA event with category "home_2_" plus the page name and a
         * 1-based position, so position 0 logs "home_2_page_1"; subclasses put their action in
         * onItemClick and keep this logging.
         */
        @Override
        public void onClick(View v) {
            String category = "home_2_" + pageName;
            BEvent.gaEvent("NativeStoreActivity", category, category + "_" + (position + 1), null);
            onItemClick(v);
        }

        public abstract void onItemClick(View view);
    }

    /**
     * Removes the first equal row from items and from the pending list, without notifying; the
     * caller must refresh the list.
     */
    public void removeItem(BaseStoreItemBean object) {
        if (items != null) {
            items.remove(object);
        }
        pendingItems.remove(object);
    }

    public List<BaseStoreItemBean> getItems() {
        return items;
    }

    /**
     * The extension is told the new state first; the flag is read on later binds for exposure and
     * click reports and by the nested horizontal adapters, so rows already on screen change only
     * when rebound.
     */
    public void setVip(boolean isVip) {
        if (mExtension != null) {
            mExtension.updateVipState(isVip);
        }
        if (isVip) {
            this.isVip = true;
        } else {
            this.isVip = false;
        }
    }

    /**
     * Clears the old weak link before replacing it with one to the new view.
     */
    public void setChannelView(StoreChannelView channelView) {
        if (channelViewRef != null) {
            channelViewRef.clear();
        }
        channelViewRef = new WeakReference<>(channelView);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Stores the tag and applies banner playback at once.
     */
    public void setChannelTag(String channelTag) {
        this.mChannelTag = channelTag;
        updateBannerPlayback(channelTag);
    }

    // 页面对用户可见时播放本页的 banner, 不可见时暂停
    public void setUserVisible(boolean visible) {
        if (visible) {
            setChannelTag(mPageName);
        } else {
            pauseBanners();
        }
    }

    /**
     * Also passed to the extension as the store title; horizontal rows pick it up as their first
     * page on their next bind.
     */
    public void setChannelName(String channelName) {
        this.mChannelName = channelName;
        mExtension.setStoreTitle(mChannelName);
    }

    /**
     * Also sent to the extension as its statistics source; horizontal rows use it as their second
     * page on their next bind.
     */
    public void setSubChannel(String subChannel) {
        this.mSubChannel = subChannel;
        mExtension.setStatisticsSource(mSubChannel);
    }

    /**
     * Stored for reports made in this adapter and forwarded so the extension's rows report with
     * the same page data.
     */
    public void setPageEventParam(PageEventParam pageEventParam) {
        this.mPageEventParam = pageEventParam;
        mExtension.setPageEventParam(pageEventParam);
    }

    /**
     * Stored for the click and exposure reports here and forwarded to the extension as well.
     */
    public void setFromPageParam(FromPageParam fromPageParam) {
        this.mFromPageParam = fromPageParam;
        mExtension.setFromPageParam(fromPageParam);
    }

}
