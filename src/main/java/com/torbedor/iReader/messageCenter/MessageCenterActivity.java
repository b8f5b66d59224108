/*
 * Shows the user's notices in two view pager pages, a user tab and a system tab, each a
 * RecyclerView over its own MessageAdapter. onCreate starts a load through NoticeLoader if the
 * account has a token; otherwise it opens login after 300 ms, and onActivityResult then reloads or
 * finishes. NoticeLoader reports back through the NoticeCallback methods, each of which only posts
 * a small Runnable to the application handler. Those runnables and the listeners reach back into
 * this class's package-visible adapters, stubs and views. Error and empty views live in ViewStubs
 * that are inflated on first use.
 */
package com.torbedor.iReader.messageCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.ui.extension.view.RedPointTabLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.region.TabLayoutHelper;

import notice.callback.NoticeCallback;
import notice.loader.NoticeLoader;
import notice.model.NoticeBean;
import notice.model.RemindInfo;
import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;

public class MessageCenterActivity extends ActivityBase implements NoticeCallback {

    /**
     * Created in onCreate, then released and set to null in onDestroy; listeners such as
     * TabClickListener read it through this field.
     */
    NoticeLoader messageLoader;

    /**
     * Package-visible so the posted runnables can update the lists directly.
     */
    MessageAdapter userAdapter;
    MessageAdapter systemAdapter;

    private FrameLayout userPageView;
    private FrameLayout systemPageView;

    ZYViewPager contentPager;

    /**
     * Each stub is inflated at most once, by inflateErrorView; the matching view, text and icon
     * fields below stay null until then.
     */
    ViewStub userErrorStub;
    ViewStub systemErrorStub;
    View userErrorView;
    View systemErrorView;
    TextView userErrorText;
    ImageView userErrorIcon;
    TextView systemErrorText;
    ImageView systemErrorIcon;

    /**
     * One instance is shared by both adapters.
     */
    private View.OnLongClickListener longClickListener = new MessageLongClickListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_center_layout);
        messageLoader = new NoticeLoader(this);
        initViews();
        // Without a token, login is opened from a delayed post, and its result comes back to
        // onActivityResult with request code 28672.
        if (Account.getInstance().hasToken()) {
            messageLoader.loadUserNotices();
        } else {
            getHandler().postDelayed(new StartLoginRunnable(this), 300);
        }

        // 统计日志 start
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "me_mynews_page"));
        // 统计日志 end
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setTitleTextRes(R.string.home_user_my_message);
        titleBar.addRightImage(R.id.message_center_delete_btn, R.drawable.bookshelf_head_delete, new ClearMessagesClickListener(this));

        RedPointTabLayout tabLayout = (RedPointTabLayout) findViewById(R.id.msg_type_tab_layout);
        TabLayoutHelper.setColors(tabLayout, getResources().getColor(R.color.bookshelf_top_bg), getResources().getColor(R.color.public_white),
                getResources().getColor(R.color.bookshelf_text_color), getResources().getColor(R.color.public_white));
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(this.getResources().getString(R.string.message_center_tab_user));
        tabTitles.add(this.getResources().getString(R.string.message_center_tab_system));
        TabLayoutHelper.setTabTitles(tabLayout, tabTitles);
        contentPager = (ZYViewPager) findViewById(R.id.msg_content_viewpager);
        // TabPagerAdapter.instantiateItem returns userPageView and systemPageView, which are only
        // assigned further down, so no page may be built before initViews finishes.
        contentPager.setAdapter(new TabPagerAdapter());
        TabLayoutHelper.bindViewPager(tabLayout, contentPager);

        userPageView = (FrameLayout) View.inflate(this, R.layout.message_comment_layout, null);
        RecyclerView recyclerView = (RecyclerView) userPageView.findViewById(R.id.message_tab_content_layout);
        userErrorStub = (ViewStub) userPageView.findViewById(R.id.loading_error_viewstub);
        systemPageView = (FrameLayout) View.inflate(this, R.layout.message_comment_layout, null);
        RecyclerView recyclerView2 = (RecyclerView) systemPageView.findViewById(R.id.message_tab_content_layout);
        systemErrorStub = (ViewStub) systemPageView.findViewById(R.id.loading_error_viewstub);
        // The true flag makes the user adapter start with the load-more footer item in its list;
        // the system adapter starts empty.
        userAdapter = new MessageAdapter(this, true);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(this));
        recyclerView.setAdapter(userAdapter);
        systemAdapter = new MessageAdapter(this, false);
        recyclerView2.setLayoutManager(new ExceptionLinearLayoutManager(this));
        recyclerView2.setAdapter(systemAdapter);

        // Red dots mark tabs with unread counts. Opening the page then clears the user count and
        // sets totalNum to the system count alone. For example, userNum 3 and systemNum 2 show
        // both dots, then store userNum 0 and totalNum 2.
        RemindInfo remindInfo = RedPointManager.getInstance().getRedPoint("open://message");
        if (remindInfo != null) {
            tabLayout.setTabRedDotState(0, remindInfo.userNum > 0);
            tabLayout.setTabRedDotState(1, remindInfo.systemNum > 0);

            // The stored reminder is rewritten only when there was something to clear.
            if (remindInfo.userNum != 0) {
                remindInfo.userNum = 0;
                remindInfo.totalNum = remindInfo.userNum + remindInfo.systemNum;
                RedPointManager.getInstance().updateRedPoint("open://message", remindInfo);
            }
        }

        // Each adapter gets its own load-more listener, while both share the single long-click
        // listener.
        contentPager.addOnPageChangeListener(new MessagePageChangeListener(this));
        systemAdapter.setLoadMoreListener(new MessageTagClickListener(this));
        userAdapter.setLoadMoreListener(new MessageItemClickListener(this));

        systemAdapter.setLongClickListener(longClickListener);
        userAdapter.setLongClickListener(longClickListener);

        // 统计日志 start
        BEvent.gaEvent("message", "message_mymessage", "default_mymessage", null);
        // 统计日志 end

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 28672 is the request code used by StartLoginRunnable. A successful login reloads
        // whichever tab is showing, and any other result closes the activity.
        if (requestCode == 28672) {
            if (resultCode == RESULT_OK) {
                if (contentPager.getCurrentItem() == 0) {
                    messageLoader.loadUserNotices();
                } else {
                    messageLoader.loadSystemNotices();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Each NoticeCallback method only posts a Runnable to the application handler, so list and
     * view changes happen on that handler's thread, not the caller's. User-tab results are posted
     * as a SystemListUpdateTask.
     */
    @Override
    public void onUserPageLoaded(List<NoticeBean> NoticeBeans, boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(new SystemListUpdateTask(this, NoticeBeans, hasMore));
    }

    /**
     * A user-tab failure goes to RefreshTask, while a system-tab failure below goes to
     * RefreshRunnable; both receive hasMore.
     */
    @Override
    public void onUserLoadFailed(boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(new RefreshTask(this, hasMore));
    }

    @Override
    public void onSystemPageLoaded(List<NoticeBean> NoticeBeans, boolean hasMore) {
        // System-tab results are posted as a UserListUpdateTask.
        IreaderApplication.getInstance().getHandler().post(new UserListUpdateTask(this, NoticeBeans, hasMore));
    }

    @Override
    public void onSystemLoadFailed(boolean hasMore) {
        IreaderApplication.getInstance().getHandler().post(new RefreshRunnable(this, hasMore));
    }

    /**
     * The next three callbacks carry delete results: onEmpty leads to the failure toast,
     * onEmptyAll clears a whole tab, and onSingleEmpty removes one message.
     */
    @Override
    public void onEmpty(String data) {
        IreaderApplication.getInstance().getHandler().post(new DeleteFailedRunnable(this));
    }

    @Override
    public void onEmptyAll(String data) {
        IreaderApplication.getInstance().getHandler().post(new DeleteSucceededRunnable(this, data));
    }

    @Override
    public void onSingleEmpty(String type, int position) {
        IreaderApplication.getInstance().getHandler().post(new DeleteItemRunnable(this, type, position));
    }

    /**
     * Shows the empty message for the given adapter's tab only when its item list is empty. The
     * adapter is matched by identity, so any other adapter does nothing. A user list holding only
     * its footer item is not empty here.
     */
    void refreshEmptyState(MessageAdapter adapter) {
        if (adapter == userAdapter) {
            if (userAdapter.getItems().size() == 0) {
                inflateErrorView(userErrorStub);
                showEmptyState(userErrorView, userErrorText, userErrorIcon);
            }
        } else if (adapter == systemAdapter) {
            if (systemAdapter.getItems().size() == 0) {
                inflateErrorView(systemErrorStub);
                showEmptyState(systemErrorView, systemErrorText, systemErrorIcon);
            }
        }
    }

    /**
     * On the first call for a stub, inflates it and caches its view, text and icon; later calls do
     * nothing, since a ViewStub can be inflated only once.
     */
    void inflateErrorView(ViewStub viewStub) {
        if (viewStub == userErrorStub) {
            if (userErrorView == null) {
                userErrorView = userErrorStub.inflate();
                userErrorText = (TextView) userErrorView.findViewById(R.id.net_error_tv);
                userErrorIcon = (ImageView) userErrorView.findViewById(R.id.net_error_iv);
            }
        } else if (viewStub == systemErrorStub) {
            if (systemErrorView == null) {
                systemErrorView = systemErrorStub.inflate();
                systemErrorText = (TextView) systemErrorView.findViewById(R.id.net_error_tv);
                systemErrorIcon = (ImageView) systemErrorView.findViewById(R.id.net_error_iv);
            }
        }
    }

    /**
     * inflateErrorView must have run for this tab first, or the view arguments are null. Only the
     * error text is given a click listener, a TabClickListener that reloads the tab owning that
     * text.
     */
    void showLoadError(View errorView, TextView errorText, ImageView errorIcon) {
        errorView.setVisibility(View.VISIBLE);
        // Clears any click listener on the container, so only the text triggers a retry.
        errorView.setOnClickListener(null);

        String message = APP.getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
        // Colours the part of the message after the first full-width comma. If there is no such
        // comma, indexOf gives -1, so the span starts at 0 and covers the whole message.
        builder.setSpan(colorSpan, message.indexOf('，') + 1, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        errorText.setText(builder);
        errorText.setOnClickListener(new TabClickListener(this));
        errorIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the same stub view as the load error, hiding the icon and swapping in the empty text.
     * Any click listener set on the text by an earlier showLoadError is left in place.
     */
    final void showEmptyState(View errorView, TextView errorText, ImageView errorIcon) {
        errorView.setVisibility(View.VISIBLE);
        errorIcon.setVisibility(View.GONE);
        errorText.setText(R.string.message_center_empty_msg);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out transition is applied on every finish, including the one after a failed
        // login.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_mynews_page");
        BEvent.umOnPageResume(this);
        BEvent.gaSendScreen("MessageCenterActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_mynews_page");
        BEvent.umOnPagePause(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is released before the field is set to null; no code path here may use
        // messageLoader after this.
        messageLoader.release();
        messageLoader = null;
    }

    /**
     * Always has two pages: position 0 is the user page and any other position is the system page.
     * Each page's key is its own view, which is removed on destroy.
     */
    private class TabPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                container.addView(userPageView);
                return userPageView;
            } else {
                container.addView(systemPageView);
                return systemPageView;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Adapter for one tab's notices, built on BaseFooterAdapter. items holds the notices plus,
     * when hasFooter is set, loadMoreBean. The view type is derived from type and subType: favour
     * and reply reminders share the reply layout, and everything else uses the system layout.
     */
    static class MessageAdapter extends BaseFooterAdapter<NoticeBean> {

        private static final int TYPE_REPLY = 2;
        private static final int TYPE_FAVOUR = 1;
        private static final int TYPE_SYSTEM = 3;
        /**
         * Set by the constructor flag or by showFooter, and never cleared here.
         */
        private boolean hasFooter;
        private View.OnClickListener clickListener = new ItemClickForwarder(this);
        private View.OnLongClickListener longClickListener;

        /**
         * The footer bean is a blank NoticeBean whose mLoadStatus is 0.
         */
        @Override
        protected NoticeBean createLoadMoreBean() {
            return createPlaceholderItem();
        }

        private MessageAdapter(Activity activity, boolean hasFooter) {
            super(activity);
            this.hasFooter = hasFooter;
            if (hasFooter) {
                items.add(loadMoreBean);
            }
        }

        final boolean isFooterShown() {
            return hasFooter;
        }

        /**
         * Appends loadMoreBean to the end of items on every call and redraws the whole list.
         */
        final void showFooter() {
            hasFooter = true;
            items.add(loadMoreBean);
            notifyDataSetChanged();
        }

        @Override
        protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;
            switch (viewType) {
                case TYPE_FAVOUR:
                case TYPE_REPLY:
                    itemView = View.inflate(getActivity2(), R.layout.msg_center_reply_layout, null);
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    break;
                case TYPE_SYSTEM:
                    itemView = View.inflate(getActivity2(), R.layout.msg_center_system_layout, null);
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    break;
            }
            return RecyclerHolder.create(APP.getAppContext(), itemView);
        }

        @Override
        protected void bindItemViewHolder(RecyclerHolder holder, int position) {
            NoticeBean bean = items.get(position);
            String actionType = null;
            switch (getItemType(position)) {
                // System rows show fixed strings for the feedback and charge subTypes, and content
                // otherwise. They set their tag and listeners and return early.
                case TYPE_SYSTEM:
                    TextView textContent = (TextView) holder.findView(R.id.msg_content_desc);
                    if ("user_feedback".equals(bean.subType)) {
                        textContent.setText(R.string.msg_center_user_feedback);
                    } else if ("user_charge".equals(bean.subType)) {
                        textContent.setText(R.string.msg_center_recharge_notify);
                    } else {
                        textContent.setText(bean.content);
                    }
                    TextView date = (TextView) holder.findView(R.id.msg_content_time);
                    date.setText(bean.getDate());

                    holder.itemView.setTag(bean);
                    holder.itemView.setOnClickListener(clickListener);
                    holder.itemView.setOnLongClickListener(longClickListener);
                    return;
                // TYPE_FAVOUR falls through into TYPE_REPLY with actionType already set. Favours
                // therefore show a fixed tip, while replies format content into the reply string.
                case TYPE_FAVOUR:
                    actionType = APP.getString(R.string.message_center_comment_tip);
                case TYPE_REPLY:
                    if (actionType == null) {
                        actionType = String.format(APP.getString(R.string.message_center_reply_user), bean.content);
                    }
                    CircleImageView avatar = (CircleImageView) holder.findView(R.id.msg_reply_avatar);
                    TextView username = (TextView) holder.findView(R.id.msg_reply_username);
                    TextView content = (TextView) holder.findView(R.id.msg_reply_content);
                    TextView time = (TextView) holder.findView(R.id.msg_reply_time);
                    username.setText(bean.sendUserNick);
                    content.setText(actionType);
                    time.setText(bean.getDate());
                    // The same key is set as the avatar's tag and passed, together with the view,
                    // to AvatarImageListener.
                    String imgKEY = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.sendUserAvatar);
                    avatar.setTag(imgKEY);
                    VolleyLoader.getInstance().get(bean.sendUserAvatar, imgKEY, new AvatarImageListener(this, imgKEY, avatar));
                    break;
            }

            // Reply and favour rows reach this point through break, so every row type carries its
            // bean as the tag seen by the shared click and long-click listeners.
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(clickListener);
            holder.itemView.setOnLongClickListener(longClickListener);
        }

        private void setLongClickListener(View.OnLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }

        @Override
        protected int getItemType(int position) {
            // When type is "remind", subType must be non-null, since a switch on a null String
            // throws. For example, remind/comment_book_reply gives 2, remind with any other
            // subType gives 3, and any non-remind type gives 3.
            if ("remind".equals(items.get(position).type)) {
                switch (items.get(position).subType) {
                    case "comment_book_favour":
                    case "comment_channel_favour":
                    case "comment_chatstory_favour":
                        return TYPE_FAVOUR;
                    case "comment_book_reply":
                    case "comment_channel_reply":
                    case "comment_chatstory_reply":
                        return TYPE_REPLY;
                    default:
                        return TYPE_SYSTEM;
                }
            }
            return TYPE_SYSTEM;
        }

        protected NoticeBean createPlaceholderItem() {
            NoticeBean bean = new NoticeBean();
            bean.mLoadStatus = 0;
            return bean;
        }

        /**
         * The count includes the footer bean when it sits in items.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Removes the first item whose noticeId equals the argument and animates that one removal;
         * if nothing matches, the list is unchanged.
         */
        void removeMessageById(int noticeId) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).noticeId == noticeId) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

}
