/*
 * Builds and runs the bookstore home screen. The screen holds a tabbed ViewPager of channel pages,
 * a search hint, welfare, newbie and VIP entries, and several floating promotion views. The
 * fragment creates a HomeChannelPresenter with itself and implements the HomeView callbacks that
 * handle loaded channels, loading state and errors. Network callbacks fill activityInfo, the
 * welfare entry, the search hint and the retain prize. A bit mask from FloatStateStore picks at
 * most one of the invite, limited-time and retain floats, checked in the order 4, then 2, then 1.
 * EventBus subscribers and lifecycle methods re-fetch this data and report statistics. onCreate
 * registers the bus and the session listener, and onDestroy unregisters them.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.nativeBookStore.floatingbar.FloatingBarContinueRead;
import com.torbedor.iReader.nativeBookStore.model.ActivityWordEntry;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.SearchWordAggregation;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.fragment.PagedChannelFragment;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventBookShelfHideRetainFloat;
import com.torbedor.read.kt.model.EventCompleteTask;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.EventHideRetainFloat;
import com.torbedor.read.kt.model.EventHomeChannelChanged;
import com.torbedor.read.kt.model.EventHomePageHideRetainFloat;
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner;
import com.torbedor.read.kt.model.EventJumpToFbChannel;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventNewUserHasSignData;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;
import com.torbedor.read.kt.model.EventRetainSwitchUser;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.model.ReceivePrize;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.opt.activity.model.SignEnter;
import com.torbedor.read.kt.statistic.model.BookPageEnterClickEventModel;
import com.torbedor.read.kt.statistic.model.BookPageEnterShowEventModel;
import com.torbedor.read.kt.statistic.model.ClickFreqFooterContentEvent;
import com.torbedor.read.kt.statistic.model.ClickGearLimitStayBallEventModel;
import com.torbedor.read.kt.statistic.model.ClickInviteStayBallEvent;
import com.torbedor.read.kt.statistic.model.ClickSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.ExpireRetentionBallClickEventModel;
import com.torbedor.read.kt.statistic.model.ExpireRetentionBallShowEventModel;
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel;
import com.torbedor.read.kt.statistic.model.ShowFreqFooterContentEvent;
import com.torbedor.read.kt.statistic.model.ShowGearLImitStayBallEventModel;
import com.torbedor.read.kt.statistic.model.ShowInviteStayBallEvent;
import com.torbedor.read.kt.statistic.model.ShowSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;

import app.popup.PopupManager;
import app.reader.session.SessionListener;
import app.reader.session.EventTracker;
import app.reader.session.SessionListeners;
import app.bookdetail.HomeChannelPresenter;
import app.bookstore.AnimationHelper;
import bookstore.FloatStateStore;
import app.bookstore.RechargeNavigator;
import com.torbedor.iReader.online.UrlRouter;

import quamevo.QuameVoManager;
import common.CommonConfigManager;
import ads.FbAdsHelper;
import contract.HomeView;
import listener.HeaderOffsetListener;
import li.StatisticsTracker;
import app.region.TabLayoutHelper;
import event.EventBusHelper;
import vip.VipManager;
import util.StringUtils;
import common.PopupController;

import api.ActivityApi;
import api.ActivityRepository;
import api.NewSignRepository;
import api.NewbieHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the bookstore home page. Views are looked up once in onCreateView and reused on
 * later calls. Many methods therefore assume onCreateView has already run.
 */
public class HomePageView extends BookStoreFragmentBase implements HomeView, View.OnClickListener {

    public static final String TAG = "HomePageView";// 日志打印
    public static final int REQUEST_CODE_SORT = 1;// 分区排序页
    public TextView searchText;// 搜索推荐文本
    public FloatingActionButton chatFab;// 发布故事入口
    public ImageWithDelete floatImageView;// 弹窗广告
    public TabLayout tabLayout;// Tab
    public ViewGroup loadingContainer;// 加载容器
    public View errorView;// 加载失败视图容器
    public View animatedView;
    public LinearLayout newUserTopShadow;
    public ViewGroup vipEnterContainer;
    public TextView vipPriceText;
    public TextView enterVoucherText;
    public RelativeLayout welfareEnterLayout;
    public ViewGroup cashInviteeView;
    public TextView cashInviteTitleText;
    public TextView cashValidDateText;
    public TextView cashInviteClaimText;
    public ImageView inviteCloseButton;
    public CountDownTimer inviteCountDownTimer;
    public VipManager.VipInfoListener vipInfoListener;
    public ChannelPagerAdapter pagerAdapter;// Pager适配器
    public HomeChannelPresenter channelManager;
    public String tabPosition;// 推荐位选中位置
    public boolean fromBookShelf;// 是否来自书架
    public ViewPager viewPager;// 内容容器
    /**
     * Index of the tab to select when channels are rendered. onHomePageLoaded seeds it from the
     * pager, and selectPendingTab overwrites it. It is also sent as the page position in
     * enter-book-mall reports.
     */
    public int currentTabIndex = 0;// 当前选中tab
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Tab type that renderChannels and jumpToFbChannel look for. It is set to "fb_ads" when a
     * pending jump is requested, and otherwise reset before each render.
     */
    public String pendingTabType = "";
    public LinearLayoutCompat newbieEntry = null;
    public FloatingBarContinueRead floatingBar;
    public ActivityWordEntry searchEntry;
    public FrameLayout homepageLayout = null;
    public FrameLayout retainFloatLayout = null;// 续命按钮容器
    public ImageView retainFloatCloseIcon = null;//            关闭按钮
    public TextView retainFloatText = null;//                  文本（按钮1）
    public TextView retainFloatCountdownText = null;//         文本（按钮2)
    public FrameLayout limitFloatLayout = null;// 限时组合按钮容器

    public ImageView limitFloatCloseIcon = null;//             关闭按钮
    public TextView limitFloatTopText = null;//                文本1
    public TextView limitFloatCountdownText = null;//          文本2
    public ImageView limitBallBg = null;
    public ImageView limitBallTag = null;
    /**
     * Set to true only in the onViewCreated branch that shows the loading view. Nothing shown here
     * reads it.
     */
    public AtomicBoolean isFirstLoad = new AtomicBoolean(false);

    /**
     * Prize for the retain float, taken from activityInfo or from fetchRetainPrize. The click and
     * close handlers read its activity and task ids for tracking.
     */
    public ReceivePrize retainPrize = null;
    /**
     * One timer shared by the limited-time float and the retain float. startLimitCountDown cancels
     * whichever timer is running before it starts a new one, so at most one of these countdowns
     * runs at a time.
     */
    public CountDownTimer retainCountDownTimer = null;
    /**
     * Latest common activity payload from fetchActivityInfo, or null after an empty or failed
     * response. updateFloatLayout and reportFloatBallShow return early while it is null.
     */
    public ActivityCommonInfo activityInfo = null;
    /**
     * Set by EventNewUserShowSignView. Combined with the selected page, it decides whether
     * newUserTopShadow is shown: visible only on page 0 while this is true.
     */
    public boolean hasSignData = false;
    // 数据展示埋点用 begin
    public String channelKey = "";
    public String channelName = "";
    /**
     * Set in onPause and read in onResume, so float and tab reports are sent only when the page
     * comes back from a pause, not on its first resume.
     */
    public boolean isPaused = false;
    // 数据展示埋点用 end
    public boolean pendingRecallPopup = false;
    /**
     * Operation id of the last float popup reported by updateFloatTrace, used to skip repeat
     * reports of the same popup.
     */
    public String lastPopupOperationId = "";

    /**
     * Reloads channels with load(true) whenever the session reports a change. It is registered in
     * onCreate and unregistered in onDestroy. The null check covers a change that arrives before
     * the presenter exists.
     */
    public SessionListener configListener = new SessionListener() {
        @Override
        public void onSessionChanged(@Nullable String key) {
            if(channelManager != null) {
                channelManager.load(true);
            }
        }
    };

    public static HomePageView newInstance() {
        return new HomePageView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created before any view exists, so the later view callbacks can call
        // channelManager without a null check. The bus and session registrations here are undone
        // in onDestroy.
        super.onCreate(savedInstanceState);
        channelManager = new HomeChannelPresenter(this);
        channelManager.setPage(1);
        EventBusHelper.register(this);
        SessionListeners.INSTANCE.register(configListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from the sort page (REQUEST_CODE_SORT) is handled. Its
        // "sort_data" extra is cast to a list of StoreTabBean and given to the presenter. Any
        // exception from the cast or from applying the list is printed and otherwise ignored.
        if (requestCode == REQUEST_CODE_SORT && resultCode == Activity.RESULT_OK) {
            try {
                List<StoreTabBean> channels = (List<StoreTabBean>) intent.getSerializableExtra("sort_data");
                channelManager.applyChannels(channels);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when Util.doubleClickFilter reports the click as filtered. After that, the
        // handler dispatches on the clicked view's id.
        if (Util.doubleClickFilter(0L)) return;
        if (v.getId() == R.id.tv_search) {
            // 搜索
            String name = "search_" + channelManager.getChannelKey(viewPager.getCurrentItem());
            BEvent.firebaseEvent("fiction_click","search");
            PluginFactory.showSearch(getActivity(), "书城");
            if (searchEntry != null ){
                String url = searchEntry.getLinkUrl();
                String actId = "none";
                // The suggestion's activity id comes from the "actId" query parameter of its link.
                // It stays "none" when the link is empty. Uri.getQueryParameter returns null when
                // the link has no such parameter.
                if (!StringUtils.isEmptyString(url)) {
                    actId = Uri.parse(url).getQueryParameter("actId");
                }
                StatisticsTracker.track(new ClickSearchSuggestActEvent(searchEntry.getSearchTerm(), actId, 0));
            }
        } else if (v.getId() == R.id.online_error_btn_retry) {
            // 加载失败重试
            channelManager.load(true);
        } else if (v.getId() == R.id.store_chat_write_fab) {
            // 发布故事
            PluginFactory.openPlugin(getActivity(), (2), null);
            BEvent.gaEvent("ChatStory", "clickpersonal",null,null);
            HashMap<String,String> sensorsMap = new HashMap<>();
            sensorsMap.put("af_content_type","channel");
        } else if (v.getId() == R.id.newbie_id) {
            // Tracking labels start as the recharge defaults. They are replaced by the activity's
            // name and link only when the newbie activity is active and has a non-empty link. In
            // every other case the recharge page opens with source "discoverIcon".
            String url = "充值详情页";
            String page = "书城-充值";
            if (NewbieHelper.Companion.getActivityStatus()) {
                String link = NewbieHelper.Companion.getActivityUrl();
                if (!TextUtils.isEmpty(link)) {
                    UrlRouter.route(link, "");
                    page = NewbieHelper.Companion.getActivityName();
                    url = link;
                } else {
                    RechargeNavigator.open(getContext(), "discoverIcon");
                }
            } else {
                RechargeNavigator.open(getContext(), "discoverIcon");
            }
            EventTracker.INSTANCE.trackEvent("fiction_icon_click",new Object[]{"page","书城","name",page,"url",url});
        } else if (v.getId() == R.id.layout_retain_float_view) {
            // The activity id stays empty when no retain prize is loaded. The recharge page still
            // opens with source "stay_window_ball".
            String activityId = "";
            if (retainPrize != null) {
                activityId = String.valueOf(retainPrize.getActivityId());
                StatisticsTracker.track(new ExpireRetentionBallClickEventModel("sure",
                        activityId, String.valueOf(retainPrize.getTaskId())));
            }
            RechargeNavigator.open(getContext(), "stay_window_ball", activityId);
        } else if (v.getId() == R.id.layout_limit_float_view) {
            // Bit 4 (invite) takes priority over bit 2 (limited-time gear). For example, state 6
            // follows only the invite branch. With neither bit set, the click does nothing. The
            // invite branch opens recharge only when the invitation data is present.
            int floatState = FloatStateStore.getFloatState();

            if ((floatState & 4) == 4) {
                if (activityInfo.getInvitationEntry() != null && activityInfo.getInvitationEntry().getInvitees() != null) {
                    String activityId = StringUtils.toTrackingKey(activityInfo.getInvitationEntry().getInvitees().getActId());
                    StatisticsTracker.track(new ClickInviteStayBallEvent(activityId, "sure"));
                    RechargeNavigator.open(getContext(), "stay_window_ball", activityId );
                }
            } else if ((floatState & 2) == 2) {
                StatisticsTracker.track(new ClickGearLimitStayBallEventModel("", "sure"));
                RechargeNavigator.open(getContext(), "stay_window_ball" );
            }

        } else if (v.getId() == R.id.iv_retain_float_close) {
            if (retainPrize != null) {
                StatisticsTracker.track(new ExpireRetentionBallClickEventModel("close", String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
            }
            // Closing the retain float hides it here. It also posts EventHomePageHideRetainFloat
            // for other listeners and stores the hidden flag in FloatStateStore.
            retainFloatLayout.setVisibility(View.GONE);
            EventBusHelper.post(new EventHomePageHideRetainFloat());
            FloatStateStore.setRetainHidden(true);
        } else if (v.getId() == R.id.iv_float_limit_close) {
            // Uses the same bit priority as the click branch above. The matching hidden flag is
            // stored before the shared limit layout is hidden. For bit 4, the invite flag is set
            // even when no invitee data is present.
            EventBusHelper.post(new EventHomePageHideRetainFloat());
            int floatState = FloatStateStore.getFloatState();

            if ((floatState & 4) == 4) {
                if (activityInfo.getInvitationEntry() != null && activityInfo.getInvitationEntry().getInvitees() != null) {
                    Invitees invitee = activityInfo.getInvitationEntry().getInvitees();
                    FloatStateStore.setInviteHidden(true);
                    StatisticsTracker.track(new ClickInviteStayBallEvent(StringUtils.toTrackingKey(invitee.getActId()), "close"));
                }
                FloatStateStore.setInviteHidden(true);
            } else if ((floatState & 2) == 2) {
                StatisticsTracker.track(new ClickGearLimitStayBallEventModel("", "close"));
                FloatStateStore.setGearHidden(true);
            }

            limitFloatLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_store_vip_enter) {
            // The VIP entry text currently shown is sent with the click report, so the report
            // matches the text the user saw.
            String vipText = vipPriceText.getText().toString();
            VipManager.INSTANCE.reportVipEntryClick(1, vipText);
            StatisticsTracker.track(new EnterVipEventModel(0, "freq"));
            VipHomeActivity.start(getActivity());
        } else if (v.getId() == R.id.cl_cash_invitee_floating_view) {
            // The click is tracked only for a cash-type invite that canShow allows. The
            // invite-code recharge page opens in every case.
            if (activityInfo != null && activityInfo.getInvitationEntry() != null && activityInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
                if (invitees.isCashType() && invitees.canShow()) {
                    StatisticsTracker.track(new ClickFreqFooterContentEvent("sure", invitees.getActId()));
                }
            }
            RechargeNavigator.open(getActivity(), "invite_code");
        } else if (v.getId() == R.id.iv_float_invite_close) {
            cashInviteeView.setVisibility(View.GONE);
            cancelInviteCountDown();
            // This app-wide flag makes refreshCashInvitee keep the cash invite banner hidden on
            // later refreshes, including refreshes from other instances.
            APP.inviteBannerDismissed = true;
            if (activityInfo != null && activityInfo.getInvitationEntry() != null && activityInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
                if (invitees.isCashType() && invitees.canShow()) {
                    StatisticsTracker.track(new ClickFreqFooterContentEvent("close", invitees.getActId()));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root view must be detached from its old parent before it is returned, because
        // an Android view can have only one parent. This path skips all view lookups and
        // fetchActivityInfo.
        if (rootView != null) {
            ViewParent viewParent = rootView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView((rootView));
            }
        } else {
            Bundle bundle = getArguments();
            // Arguments are read only on first creation. "isBookShelfStore" defaults to false.
            // "tabPosition" may be null, and onHomePageLoaded skips tab matching when it is empty.
            if (bundle != null) {
                fromBookShelf = bundle.getBoolean("isBookShelfStore", false);
                tabPosition = bundle.getString("tabPosition");
            }
            rootView = attachGuestureLayout(inflater.inflate(R.layout.store_homepage_layout, container, false));
            searchText = (TextView) rootView.findViewById(R.id.tv_search);
            searchText.setOnClickListener(this);
            chatFab = (FloatingActionButton) findView(R.id.store_chat_write_fab);
            chatFab.setTag(null);
            chatFab.setOnClickListener(this);
            // The chat-story button starts hidden with no tag. renderChannels and onPageSelected
            // show it only for a "chatstory" channel.
            chatFab.hide();
            floatImageView = (ImageWithDelete) findView(R.id.float_image_view_id);
            tabLayout = (TabLayout) findView(R.id.home_tab);
            viewPager = (ViewPager) findView(R.id.home_viewpager);
            loadingContainer = (ViewGroup) findView(R.id.home_loading_progress);
            newbieEntry =  (LinearLayoutCompat) findView(R.id.newbie_id);
            homepageLayout = (FrameLayout) findView(R.id.homepage_layout);
            findView(R.id.newbie_id).setOnClickListener(this);
            retainFloatLayout = (FrameLayout) findView(R.id.layout_retain_float_view);
            retainFloatCloseIcon = (ImageView) findView(R.id.iv_retain_float_close);
            retainFloatText = (TextView) findView(R.id.iv_retain_float_text);
            retainFloatCountdownText = (TextView) findView(R.id.iv_retain_float_countdown);
            retainFloatCloseIcon.setOnClickListener(this);
            retainFloatLayout.setOnClickListener(this);
            limitFloatLayout = (FrameLayout) findView(R.id.layout_limit_float_view);
            limitFloatCloseIcon = (ImageView) findView(R.id.iv_float_limit_close);
            limitFloatTopText = (TextView) findView(R.id.tv_limit_float_text_top);
            limitFloatCountdownText = (TextView) findView(R.id.iv_limit_float_countdown);
            limitBallBg = (ImageView) findView(R.id.iv_limit_ball_bg);
            limitBallTag = (ImageView) findView(R.id.iv_float_limit_tag);
            newUserTopShadow = (LinearLayout) findView(R.id.new_user_top_shadow);
            enterVoucherText = (TextView) findView(R.id.tv_enter_voucher);
            welfareEnterLayout = (RelativeLayout) findView(R.id.layout_welfare_enter);
            vipEnterContainer = (ViewGroup) findView(R.id.rl_store_vip_enter);
            vipPriceText = (TextView) findView(R.id.tv_store_vip_price);
            limitFloatCloseIcon.setOnClickListener(this);
            limitFloatLayout.setOnClickListener(this);
            cashInviteeView = (ViewGroup) findView(R.id.cl_cash_invitee_floating_view);
            inviteCloseButton = (ImageView) findView(R.id.iv_float_invite_close);
            cashInviteTitleText = (TextView) findView(R.id.tv_float_cash_invite_title);
            cashValidDateText = (TextView) findView(R.id.tv_cash_valid_date);
            cashInviteClaimText = (TextView) findView(R.id.tv_cash_invite_claim);
            cashInviteeView.setOnClickListener(this);
            inviteCloseButton.setOnClickListener(this);
            // Three entry states follow. When the welfare tab is off, all three entries are
            // hidden. A logged-in user gets a VIP entry that updateVipEntry shows on demand. A
            // guest gets the newbie and welfare entries instead.
            if (!CommonConfigManager.INSTANCE.isShowWelfareTab()) {
                welfareEnterLayout.setVisibility(View.GONE);
                newbieEntry.setVisibility(View.GONE);
                vipEnterContainer.setVisibility(View.GONE);
            } else if (Account.getInstance().hasLoggedIn()) {
                welfareEnterLayout.setVisibility(View.GONE);
                newbieEntry.setVisibility(View.GONE);
                vipEnterContainer.setVisibility(View.GONE);
                vipEnterContainer.setOnClickListener(this);
                // 初始化 VIP 入口
                if (VipManager.INSTANCE.getCachedVipInfo() != null) {
                    updateVipEntry(VipManager.INSTANCE.getCachedVipInfo());
                }
                // 监听 VIP 信息变化
                vipInfoListener = new VipManager.VipInfoListener() {
                    @Override
                    public void onVipInfoChanged(@Nullable VipSubscribeInfo info) {
                        updateVipEntry(info);
                    }
                };
                VipManager.INSTANCE.addVipInfoListener(vipInfoListener);
            } else {
                vipEnterContainer.setVisibility(View.GONE);
                updateNewbieState();
                setupWelfareEntry();
            }
            // Activity info is fetched only on first creation. Later refreshes come from the
            // EventBus handlers and from countdown completion.
            fetchActivityInfo();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests channels with load(false), while the retry button and the session listener pass
        // true. The search hint and the continue-reading bar are set up on every call.
        if (rootView != null) {
            channelManager.load(false);
        } else {
            isFirstLoad.set(true);
            showLoading();
        }
        fetchSearchWord();
        floatingBar = new FloatingBarContinueRead(homepageLayout);
        // The continue-reading bar observes this fragment's lifecycle. onResume and setUserVisible
        // call its show method.
        getLifecycle().addObserver(floatingBar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Everything registered in onCreate and onCreateView is released here: the bus, both
        // countdown timers, the session listener and the VIP listener.
        EventBusHelper.unregister(this);
        if(retainCountDownTimer != null){
            retainCountDownTimer.cancel();
            retainCountDownTimer = null;
        }
        cancelInviteCountDown();
        SessionListeners.INSTANCE.unregister(configListener);
        VipManager.INSTANCE.removeVipInfoListener(vipInfoListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again while the welfare entry is visible, a show event is
        // reported. Its label is the earn-rewards string followed by the voucher text, for example
        // the string plus "+5".
        if (!hidden && welfareEnterLayout.getVisibility() == View.VISIBLE) {
            String label = APP.getString(R.string.label_earn_rewards) + enterVoucherText.getText();
            StatisticsTracker.track(new BookPageEnterShowEventModel(channelKey, label, channelName));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Steps that check isPaused run only when returning from onPause. The float ball is
        // reported only while HomeActivity has the store selected.
        checkPendingPopup();
        if (isPaused && getActivity() != null && isVisible() && getActivity() instanceof HomeActivity
                && ((HomeActivity)getActivity()).isStoreSelected()){
            reportFloatBallShow();
        }
        // After 2000 ms the fragment posts EventRefreshAccountInfo, letting subscribers refresh
        // account data after the page resumes.
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.post(new EventRefreshAccountInfo());
            }
        }, 2000);
        if(isPaused && isVisible() && isVisibleToUser()){
            reportCurrentTab();
            if (floatImageView != null) {
                updateFloatPopup(isVisible(), true);
            }
        }
        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity)getActivity()).refreshCommonPopup();
        }
        if(!isHidden() && floatingBar != null){
            floatingBar.show();
        }
    }

    @Override
    public void onPopAdLoaded(StorePopADBean bean) {
    }

    @Override
    public void onHomePageLoaded(HomePageBean bean) {
        // Returns without touching views when the fragment is detached from its activity.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }
        if(errorView!=null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        // The current pager item is saved before the adapter is replaced, so renderChannels can
        // restore the same tab index after a reload.
        currentTabIndex = viewPager.getCurrentItem();
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        // The presenter filters the raw channel list before it is rendered. The same filtered list
        // is used for the tabPosition match below.
        List<StoreTabBean> tabs = channelManager.filterChannels(bean.getChannels());
        renderChannels(tabs);
        // Selects a tab whose key starts with tabPosition, within the adapter's range. The loop
        // does not stop at the first match, so with several matches the last one ends up selected,
        // overriding the index renderChannels set.
        if (!TextUtils.isEmpty(tabPosition) && tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i) != null && tabs.get(i).getKey() != null && tabs.get(i).getKey().startsWith(tabPosition) && i < pagerAdapter.getCount()) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
        reportCurrentTab();
    }

    @Override
    public void renderChannels(final List<StoreTabBean> channels) {
        // Guarded by isUnavailable, as are the other view callbacks. The chat-story button is
        // hidden unless the first channel's type is "chatstory". An empty or null list returns
        // after that.
        if (isUnavailable()) {
            return;
        }
        if (channels == null || channels.size() == 0 || !channels.get(0).getType().equals("chatstory")) {
            chatFab.hide();
            chatFab.setTag(null);
        }
        if (channels == null || channels.isEmpty()) {
            return;
        }
        if (channels.size() > 0) {
            // Key and name of the first channel are kept for the welfare entry's show and click
            // reports until a page is selected.
            channelKey = channels.get(0).getKey();
            channelName = channels.get(0).getName();
        }
        BEvent.firebaseScreenEvent("channel");

        pagerAdapter.setTabs(channels);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
        TabLayoutHelper.bindViewPager(tabLayout, viewPager);

        // Any listener from a previous render is removed before a new one is added, so each page
        // selection is handled once.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Handles a page selection. It reports entry into the book mall, records the
                // channel key and name, sets the page key and current page name, and posts
                // EventHomeChannelChanged. It then updates the chat-story button, child visibility
                // and the top shadow. Any exception is printed so a bad position cannot crash the
                // pager callback.
                try {
                    if (pagerAdapter != null && pagerAdapter.getTabs() != null) {
                        StoreTabBean bean = pagerAdapter.getTabs().get(position);
                        reportEnterBookMall(bean.getId(), bean.getName(), currentTabIndex);
                        channelKey = bean.getId();
                        channelName = bean.getName();

                        setPageKey(bean.getId());
                        EventBusHelper.post(new EventHomeChannelChanged(bean.getId()));
                        EventTracker.INSTANCE.trackEvent("channel_click",
                            new Object[]{"channel_id", bean.getId(), "channel_name", bean.getName()});

                        if (pagerAdapter.getTabs().get(position).getType().equals("category")) {
                            // Page names follow the same rule as getPageName. A category channel
                            // maps to "ChannelPage_Category". Any other channel maps to
                            // "ChannelPage_" plus its id, so id "12" gives "ChannelPage_12".
                            BookStoreFragmentManager.getInstance().setCurrentPage("ChannelPage_Category");
                            "chatstory".equals(bean.getId());
                        } else {
                            String pageName = "ChannelPage_" +
                                    pagerAdapter.getTabs().get(position).getId();
                            BookStoreFragmentManager.getInstance().setCurrentPage(pageName);
                        }

                        BEvent.firebaseEvent("fiction_click","fiction_click",bean.getId(),bean.getName());
                    }
                    BEvent.firebaseScreenEvent("channel");
                    // A channel marked light has its preference removed through the presenter when
                    // it is first selected. The first channel is cleared of the mark during
                    // render.
                    if (channels.get(position).isLight()) {
                        channelManager.removeChannelPref(channels.get(position).getName(), position);
                    }

                    if (!channels.get(position).getType().equals("chatstory")) {
                        chatFab.setTag(null);
                        chatFab.hide();
                    } else {
                        chatFab.setTag(1);
                        chatFab.show();
                    }
                    // Only the selected child fragment is told it is visible. getFragmentAt
                    // returns null for pages the adapter has not created or has destroyed.
                    if (pagerAdapter.getFragmentAt(position) != null) {
                        pagerAdapter.getFragmentAt(position).setUserVisible(true);
                    }
                    // The new-user shadow can show only on page 0 and only while hasSignData is
                    // true. The same rule is used in EventNewUserShowSignView.
                    if (position != 0) {
                        newUserTopShadow.setVisibility(View.GONE);
                    } else {
                        if(hasSignData){
                            newUserTopShadow.setVisibility(View.VISIBLE);
                        }else {
                            newUserTopShadow.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The page key starts at the first channel's id, and that channel loses its light mark
        // before any selection happens.
        if (channels.size() > 0) {
            setPageKey(channels.get(0).getId());
        }
        if (channels.size() >= 1) {
            channels.get(0).setIsLight(false);
        }
        List<String> titles = new ArrayList<String>();
        for (StoreTabBean tab : channels) {
            titles.add(tab.getName());
        }
        // With fewer than two channels the tab strip is hidden, and the pager's top margin is set
        // to 0 so the content fills the freed space.
        tabLayout.setVisibility(titles.size() >= 2 ? View.VISIBLE : View.GONE);
        if (titles.size() <2) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            layoutParams.topMargin = 0;
            viewPager.setLayoutParams(layoutParams);
        }
        TabLayoutHelper.setTabs(tabLayout, titles, 12, 18);
        // 处理主页外部跳转指定tab
        if (APP.fbAdsEnabled && FbAdsHelper.INSTANCE.hasFbAdsPending()) {
            pendingTabType = "fb_ads";
            FbAdsHelper.INSTANCE.setFbAdsPending(false);
        } else {
            pendingTabType = "";
        }
        // selectPendingTab may change currentTabIndex. If the index is then out of range for the
        // new list, the first tab is selected instead. For example, index 5 with 3 channels
        // selects tab 0.
        selectPendingTab(channels);
        if (channels.size() > currentTabIndex) {
            viewPager.setCurrentItem(currentTabIndex);
        } else {
            viewPager.setCurrentItem(0);
        }
        // Reports a show event for the tab that ends up selected, checking the index against the
        // list first.
        if(channels.size() > viewPager.getCurrentItem()){
            StoreTabBean bean = channels.get(viewPager.getCurrentItem());
            BEvent.firebaseEvent("fiction_click","fiction_show",bean.getId(),bean.getName());
        }
    }

    @Override
    public void showError() {
        if (isUnavailable()) {
            return;
        }
        // Once pages are present, a failed refresh keeps the existing content and shows no error
        // view.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            return;
        }
        reportEnterBookMall("", "discover", currentTabIndex);
        loadingContainer.setVisibility(View.GONE);
        // The error layout is inflated from its ViewStub on the first error only. Later errors
        // just make the stored view visible again, and the success and loading paths set it to
        // INVISIBLE.
        if (errorView == null) {
            ViewStub errorViewStub = (ViewStub) findView(R.id.store_loading_error);
            errorView = errorViewStub.inflate();
            errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(this);
            TextView retry = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            retry.setOnClickListener(this);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if (isUnavailable()) {
            return;
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        loadingContainer.setVisibility(View.VISIBLE);
        MaterialProgressBar progressBar = (MaterialProgressBar) findView(R.id.md_progress);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (isUnavailable()) {
            return;
        }
        loadingContainer.setVisibility(View.GONE);
        MaterialProgressBar progressBar = (MaterialProgressBar) findView(R.id.md_progress);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        // Falls back to "HomePageView" when the adapter, the tabs or the pager are missing, or
        // when the current item is outside the tab list.
        if (pagerAdapter == null || pagerAdapter.getTabs() == null || viewPager == null || viewPager.getCurrentItem() >= pagerAdapter.getTabs().size()) {
            return "HomePageView";
        } else {
            int currentItem = viewPager.getCurrentItem();
            StoreTabBean bean = pagerAdapter.getTabs().get(currentItem);
            if ("category".equals(bean.getType())) {
                return "ChannelPage_Category";
            }
            return "ChannelPage_" + bean.getId();
        }
    }

    /**
     * Builds one child fragment per channel tab. It keeps the live fragments in a position-keyed
     * map so the host can switch their visibility.
     */
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

        public List<StoreTabBean> tabs;

        /**
         * Filled in createFragment and cleared in destroyItem, so only pages that currently exist
         * are present.
         */
        public SparseArray<CommonFragmentBase> fragments = new SparseArray<>();

        public ChannelPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            int count = 0;
            if (tabs != null) {
                count = tabs.size();
            }
            return count;
        }

        /**
         * Picks the fragment class from the tab's type. The types are "category", "chatstory",
         * "weekupdate", "inner" with an activity-list key, and "fb_ads"; every other type becomes
         * a StoreChannelView. Each fragment receives "NAME", "POSITION" and type "freq" plus
         * type-specific extras, and gets this page as its parent.
         */
        private Fragment createFragment(int position) {
            String type = tabs.get(position).getType();
            StoreTabBean bean = tabs.get(position);
            BookStoreFragmentBase base;
            Bundle bundle = new Bundle();
            if (type.equals("category")) {
                base = new CategoryHomeFragment();
                bundle.putString("KEY", bean.getKey());
                bundle.putBoolean("STORE_CHANNEL", true);
                bundle.putBoolean("TITLE", false);
            } else if (type.equals("chatstory")) {
                base = new StoryPageFragment();
                bundle.putBoolean("TITLE", false);
                // The first channel's JSON for this position is passed to the story page. A
                // failure is printed and the fragment is created without "DATA".
                try {
                    bundle.putString("DATA", channelManager.getFirstJson(position));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (type.equals("weekupdate")) {
                base = new WeekUpdateFragment();
                bundle.putBoolean("TITLE", false);
                try {
                    bundle.putSerializable("NAV_DATA", channelManager.getChannels());
                    bundle.putString("ID", bean.getId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (type.equals("inner") && bean.getKey().startsWith("native://activitylist")) {// 活动专题列表页
                base = new SubjectHomePage();
                bundle.putBoolean("TITLE", false);
            } else if (type.equals("fb_ads")) {// Facebook广告频道
                base = new PagedChannelFragment();
                bundle.putBoolean("TITLE", false);
                bundle.putString("LABEL", bean.getKey());
            } else {
                StoreChannelView channelView = new StoreChannelView();
                base = channelView;
                // The new-user shadow's top margin follows the channel header's offset. Once the
                // offset's absolute value exceeds the shadow's height, updates stop. The offset is
                // converted from dip to pixels before it is applied.
                channelView.setOffsetListener(new HeaderOffsetListener() {
                    @Override
                    public void onOffsetChanged(int offset) {
                        if (newUserTopShadow == null) {
                            return;
                        }
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) newUserTopShadow.getLayoutParams();
                        if (Math.abs(offset) > layoutParams.height) {
                            return;
                        }
                        layoutParams.topMargin = Util.dipToPixel(APP.getAppContext(), offset);
                        newUserTopShadow.setLayoutParams(layoutParams);
                    }
                });
                try {
                    bundle.putSerializable("NAV_DATA", channelManager.getChannels());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bundle.putString("ID", bean.getId());
                bundle.putBoolean("TITLE", false);
            }
            bundle.putString("NAME", bean.getName());
            bundle.putInt("POSITION", position);
            bundle.putString("type", "freq");
            base.setArguments(bundle);
            base.setParentBase(HomePageView.this);
            fragments.put(position, base);
            return base;
        }

        public CommonFragmentBase getFragmentAt(int position) {
            return fragments.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The position is removed from the map when the pager destroys the page, so
            // getFragmentAt returns null for it.
            fragments.remove(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager treat every page as changed on a data-set
            // change, so pages are recreated from the current tabs.
            return POSITION_NONE;
        }

        public void setTabs(List<StoreTabBean> tabs) {
            this.tabs = tabs;
        }

        public List<StoreTabBean> getTabs() {
            return tabs;
        }
    }

    @Override
    public void setUserVisible(boolean isVisible) {
        // Only the change from hidden to visible reports the current tab and refreshes the float
        // popup, with forced tracing.
        if( isVisible && !mIsVisible){
            // 从隐藏到展示
            reportCurrentTab();
            if (floatImageView != null) {
                updateFloatPopup(isVisible, true);
            }
        }
        this.mIsVisible = isVisible;
        // Each child fragment is visible only when this page is visible and the child is the
        // pager's current item.
        if (viewPager != null && pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                CommonFragmentBase baseFragment = pagerAdapter.getFragmentAt(i);
                if (baseFragment != null) {
                    baseFragment.setUserVisible(mIsVisible && viewPager.getCurrentItem() == i);
                }
            }
        }
        if(this.mIsVisible){
            checkPendingPopup();
        }
        LOG.debug("HomePageView#setVisible: isVisible=" + isVisible + ", mIsVisible=" + mIsVisible);
        if (isVisible){
            if(floatingBar != null){
                floatingBar.show();
            }
        }
    }

    /**
     * 跳转FB广告频道。
     */
    private void jumpToFbChannel() {
        // Does nothing unless the "fb_ads" channel feature is enabled. Otherwise it selects the
        // first "fb_ads" tab, if one exists, and clears the pending flag.
        if (!APP.fbAdsEnabled) {
            return;
        }
        pendingTabType = "fb_ads";
        if (pagerAdapter != null) {
            selectPendingTab(pagerAdapter.getTabs());
            viewPager.setCurrentItem(currentTabIndex);
        }
        FbAdsHelper.INSTANCE.setFbAdsPending(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpToFbChannel(EventJumpToFbChannel event) {
        jumpToFbChannel();
    }

    /**
     * Sets currentTabIndex to the first tab whose type equals pendingTabType. When no tab matches,
     * the index keeps its previous value.
     */
    private void selectPendingTab(List<StoreTabBean> tabList) {
        if (tabList == null) {
            return;
        }
        for (int index = 0; index < tabList.size(); index++) {
            StoreTabBean tab = tabList.get(index);
            if (pendingTabType.equals(tab.getType())) {
                currentTabIndex = index;
                return;
            }
        }
    }

    /**
     * The page number is one-based, so tab index 0 is reported as "1". An empty id is reported as
     * "none".
     */
    private void reportEnterBookMall(String id, String tab, int current) {
        EventModel eventModel = new EnterBookMallEventModel();
        eventModel.setPage_number(String.valueOf(current + 1));
        eventModel.setPage(tab);
        eventModel.setPage_key(TextUtils.isEmpty(id) ? "none" : id);
        eventModel.setPage_type("freq");
        StatisticsTracker.track(eventModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCompleteTask(EventCompleteTask event) {
        fetchActivityInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCompleteTaskLimit(EventCompleteTaskLimit event) {
        // Waits for the delay carried by the event before re-fetching activity info. A null event
        // uses 5000 ms.
        int delay = (event != null) ? event.getDelay() : 5000;
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchActivityInfo();
            }
        }, delay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventNewUserShowSignView (EventNewUserHasSignData data){
        // Keeps the flag for later page changes. The shadow is shown now only if the pager is on
        // page 0.
        hasSignData = data.getHasSignData();
        if(hasSignData && newUserTopShadow != null && viewPager.getCurrentItem() == 0){
            newUserTopShadow.setVisibility(View.VISIBLE);
        }else if (newUserTopShadow != null) {
            newUserTopShadow.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResumeFromBackStack() {
        super.onResumeFromBackStack();
        // Coming back from the back stack repeats the resume reports, but only while the fragment
        // is visible.
        if (isVisible()) {
            reportCurrentTab();
            if (floatImageView != null) {
                updateFloatPopup(isVisible(), true);
            }
        }
    }

    private void reportCurrentTab() {
        // The bounds check keeps a stale currentTabIndex from reading past the current tab list.
        if (pagerAdapter != null &&
                pagerAdapter.getTabs() != null &&
                pagerAdapter.getTabs().size() > currentTabIndex) {
            StoreTabBean tabBean = pagerAdapter.getTabs().get(currentTabIndex);
            if(tabBean!=null) {
                reportEnterBookMall(tabBean.getId(), tabBean.getName(), currentTabIndex);
            }
        }
    }

    public void updateNewbieState() {
        // When the newbie activity is active, its text is shown and the coloured dollar icon is
        // used. Otherwise the text is hidden and the outlined icon is used.
        if (NewbieHelper.Companion.getActivityStatus()) {
            findView(R.id.newbie_txt_id).setVisibility(View.VISIBLE);
            ((ImageView)findView(R.id.dollar_img)).setImageResource(R.drawable.dollar_icon_with_color);

        } else {
            findView(R.id.newbie_txt_id).setVisibility(View.GONE);
            ((ImageView)findView(R.id.dollar_img)).setImageResource(R.drawable.dollar_icon_black_stroke);
        }
    }

    public void setupWelfareEntry() {
            // Clicking the welfare entry reports two events and then opens ActivityWelfare with a
            // left-push transition.
            welfareEnterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTracker.track(new WelfareHomeEventModel());
                    String label = APP.getString(R.string.label_earn_rewards) + enterVoucherText.getText().toString();
                    StatisticsTracker.track(new BookPageEnterClickEventModel(channelKey, label, channelName));
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ActivityWelfare.class);
                    startActivity(intent);
                    Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            if (Account.getInstance().hasLoggedIn()) {
                newbieEntry.setVisibility(View.GONE);
            } else {
                newbieEntry.setVisibility(View.VISIBLE);
            }
            // The entry stays hidden until the sign-entry response says there is something to tap.
            // In the meantime the newbie entry shows for guests only.
            welfareEnterLayout.setVisibility(View.GONE);
            NewSignRepository signRepo = new NewSignRepository();
            int delayed = 0;
            // The first call ever waits 3000 ms before the request and stores the flag. Every
            // later call sends the request with no delay.
            boolean isFirstWelfare = SPHelperTemp.getInstance().getBoolean("key_user_is_first_welfare", false);
            if (!isFirstWelfare) {
                delayed = 3000;
                SPHelperTemp.getInstance().setBoolean("key_user_is_first_welfare", true);
            }
            APP.getCurrHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Asks for the sign entry. Every outcome other than a positive tap count hides
                    // the welfare entry and shows the newbie entry only for guests.
                    signRepo.getSignEnter(2).enqueue(new Callback<Result<SignEnter>>() {
                        @Override
                        public void onFailure(Call<Result<SignEnter>> call, Throwable t) {
                            welfareEnterLayout.setVisibility(View.GONE);
                            if (Account.getInstance().hasLoggedIn()) {
                                newbieEntry.setVisibility(View.GONE);
                            } else {
                                newbieEntry.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onResponse(Call<Result<SignEnter>> call, Response<Result<SignEnter>> response) {
                            if (response != null && response.body() != null && response.body().body != null) {
                                // A positive tap count shows the entry with a "+" prefix, for
                                // example tap 5 shows "+5". It also hides the newbie entry and
                                // reports the show.
                                if (response.body().body.getTap_info().getTap() > 0) {
                                    welfareEnterLayout.setVisibility(View.VISIBLE);
                                    enterVoucherText.setText("+" + response.body().body.getTap_info().getTap());
                                    enterVoucherText.setVisibility(View.VISIBLE);
                                    newbieEntry.setVisibility(View.GONE);
                                    // 数据展示埋点
                                    String tipText = APP.getString(R.string.label_earn_rewards) + enterVoucherText.getText();
                                    StatisticsTracker.track(new BookPageEnterShowEventModel(channelKey, tipText, channelName));
                                } else {
                                    enterVoucherText.setVisibility(View.GONE);
                                    welfareEnterLayout.setVisibility(View.GONE);
                                    if (Account.getInstance().hasLoggedIn()) {
                                        newbieEntry.setVisibility(View.GONE);
                                    } else {
                                        newbieEntry.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                welfareEnterLayout.setVisibility(View.GONE);
                                if (Account.getInstance().hasLoggedIn()) {
                                    newbieEntry.setVisibility(View.GONE);
                                } else {
                                    newbieEntry.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
            }, delayed);
    }

    public void fetchActivityInfo() {
        ActivityRepository homeRepository = new ActivityRepository();
        // Requests the common activity data. On success the data is stored, the cash invite banner
        // is refreshed, and the float layout is updated from the newly computed state. On an empty
        // or failed response, activityInfo is cleared, the stored state is set to 0, and the
        // invite banner and its countdown are stopped.
        homeRepository.getActivityCommonInfo().enqueue(new Callback<Result<ActivityCommonInfo>>() {
            @Override
            public void onResponse(Call<Result<ActivityCommonInfo>> call, Response<Result<ActivityCommonInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    activityInfo = response.body().body;
                    refreshCashInvitee();
                    updateFloatLayout(FloatStateStore.computeFloatState(activityInfo));
                } else {
                    activityInfo = null;
                    FloatStateStore.setFloatState(0);
                    cashInviteeView.setVisibility(View.GONE);
                    cancelInviteCountDown();
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityCommonInfo>> call, Throwable t) {
                activityInfo = null;
                FloatStateStore.setFloatState(0);
                cashInviteeView.setVisibility(View.GONE);
                cancelInviteCountDown();
            }
        });
    }

    public void updateFloatLayout(int floatState) {
        if (activityInfo == null) {
            return;
        }
        // All floats and the ad image are hidden first, so at most one of the branches below can
        // leave a float visible.
        limitFloatLayout.setVisibility(View.GONE);
        hideFloatImage();
        retainFloatLayout.setVisibility(View.GONE);

        // Bit 4 shows the invite float with the invited amount and invite artwork. A positive
        // countdown in seconds is converted to milliseconds, so 90 becomes 90000.
        if ((floatState & 4) == 4)  {
            limitFloatLayout.setVisibility(View.VISIBLE);
            if (activityInfo.getInvitationEntry() != null && activityInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
                limitFloatTopText.setText(String.valueOf(invitees.getInvitedAmount()));
                limitBallBg.setImageResource(R.drawable.ic_invitee_limit_ball_bg);
                limitBallTag.setImageResource(R.drawable.img_invitee_limit_ball_gift_box);
                if (activityInfo.getInvitationEntry().getInvitees().getCountDown() > 0) {
                    startLimitCountDown(activityInfo.getInvitationEntry().getInvitees().getCountDown() * 1000L , floatState, limitFloatCountdownText, limitFloatLayout);
                }
                // Show events are reported only while this fragment is visible and HomeActivity
                // has the store selected.
                if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity
                        && ((HomeActivity)getActivity()).isStoreSelected()) {
                    StatisticsTracker.track(new ShowInviteStayBallEvent(StringUtils.toTrackingKey(invitees.getActId()),
                            String.valueOf(invitees.getInvitedAmount())));
                }
            }
        } else if ((floatState & 2) == 2)  {
            if (activityInfo != null && activityInfo.getRecharge_floatingwindow() != null ) {
                // The label is the discount in percent plus the voucher string. For example,
                // discount 20 gives "+20%" followed by that string.
                String limitActId = "+" + activityInfo.getRecharge_floatingwindow().getDiscount() + "%"
                        + APP.getString(R.string.activity_limit_vouchers);
                if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity
                        && ((HomeActivity)getActivity()).isStoreSelected()) {
                    StatisticsTracker.track(new ShowGearLImitStayBallEventModel("", limitActId));
                }
            }
            limitFloatLayout.setVisibility(View.VISIBLE);
            limitBallBg.setImageResource(R.drawable.limit_ball_bg);
            limitBallTag.setImageResource(R.drawable.float_limit_time_bg);
            // The top text is set only for a positive discount. Otherwise it keeps whatever text
            // it already had.
            if (activityInfo.getRecharge_floatingwindow() != null && activityInfo.getRecharge_floatingwindow().getDiscount() > 0) {
                limitFloatTopText.setText("+" + activityInfo.getRecharge_floatingwindow().getDiscount() + "%");
            }
            if(activityInfo.getRecharge_floatingwindow() != null && activityInfo.getRecharge_floatingwindow().getCountDown() > 0){
                startLimitCountDown(activityInfo.getRecharge_floatingwindow().getCountDown() * 1000 , floatState, limitFloatCountdownText, limitFloatLayout);
            }
        } else if ((floatState & 1) == 1) {
            // Bit 1 shows the retain float and stores its prize. The button text and countdown are
            // set only when the text is non-empty and the count is above zero.
            if (activityInfo.getToRetain() != null && activityInfo.getToRetain().getReceivePrize() != null) {
                retainPrize = activityInfo.getToRetain().getReceivePrize();
                retainFloatLayout.setVisibility(View.VISIBLE);
                LOG.E("retain", "HomeBookShelfFragment  getReceivePrize()");

                String countDownButtonText = retainPrize.getCountDownButtonText();
                long countDownNum = retainPrize.getCountDownNum();
                if(!TextUtils.isEmpty(countDownButtonText) && countDownNum >0 ){
                    retainFloatLayout.setVisibility(View.VISIBLE);
                    retainFloatText.setText(countDownButtonText);
                    startLimitCountDown(retainPrize.getCountDownNum() * 1000L,floatState,retainFloatCountdownText,retainFloatLayout);
                }
                if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity
                        && ((HomeActivity)getActivity()).isStoreSelected()) {
                    StatisticsTracker.track(new ExpireRetentionBallShowEventModel(retainPrize.getCountDownButtonText(),
                            String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
                }
            }
        } else {
            // With no float bit set, the ad float may be shown through updateFloatPopup, without
            // forced tracing.
            updateFloatPopup(isVisible(), false);
        }
    }

    private void hideFloatImage() {
        if (floatImageView != null) {
            floatImageView.setVisibility(View.GONE);
        }
    }

    private void hideAnimatedView() {
        if (isUnavailable()) {
            return;
        }
        // Fades animatedView from alpha 1 to 0 over 150 ms. It is then made INVISIBLE so it stays
        // hidden once the animation ends.
        AnimationHelper.startAlphaAnimation(animatedView, 1.0F, 0.0F, 150, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                animatedView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    public void fetchSearchWord() {
        ActivityRepository repository = new ActivityRepository();
        repository.getSearchWordAggregation().enqueue(new Callback<Result<SearchWordAggregation>>() {
            @Override
            public void onResponse(Call<Result<SearchWordAggregation>> call, Response<Result<SearchWordAggregation>> response) {
                // The suggested term replaces the hint only when the response is ok and the term
                // is non-empty. Every other outcome, including failure, shows the default search
                // hint.
                if (response != null && response.body() != null && response.body().isOk() && response.body().body != null) {
                    searchEntry = response.body().body.getActivity();
                    if (searchEntry != null && StringUtils.isNotNullString(searchEntry.getSearchTerm())) {
                        searchText.setText(searchEntry.getSearchTerm());
                        String url = searchEntry.getLinkUrl();
                        String actId = "none";
                        if (!StringUtils.isEmptyString(url)) {
                            actId = Uri.parse(url).getQueryParameter("actId");
                        }
                        StatisticsTracker.track(new ShowSearchSuggestActEvent(searchEntry.getSearchTerm(), actId, 0));
                    } else {
                        searchText.setText(R.string.search_edit_view__hint);
                    }
                } else {
                    searchText.setText(R.string.search_edit_view__hint);
                }
            }

            @Override
            public void onFailure(Call<Result<SearchWordAggregation>> call, Throwable t) {
                searchText.setText(R.string.search_edit_view__hint);
            }
        });
    }

    private void startLimitCountDown(long countDownTime, final int floatState, final TextView countDownText, final FrameLayout layout) {
        // A non-positive duration starts nothing and leaves the layout as it is.
        if(countDownTime <= 0) return;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        // The previous timer is cancelled so that two countdowns cannot write to the float views
        // at the same time.
        if(retainCountDownTimer != null){
            retainCountDownTimer.cancel();
            retainCountDownTimer = null;
        }
        retainCountDownTimer = new CountDownTimer(countDownTime, 1000) {
            final Util.TimeTextPredicate timeFormat = new Util.TimeTextPredicate() {
                final DecimalFormat formatter = new DecimalFormat("00");

                // The invite format prints days and then zero-padded hours, minutes and seconds.
                // Day 1, hour 2, minute 3, second 4 gives "1d:02:03:04".
                @Override
                public String predicate(int day, int hour, int minute, int second) {
                    return day + "d:" + formatter.format(hour) + ":" + formatter.format(minute) + ":" + formatter.format(second);
                }
            };

            @Override
            public void onTick(long millisUntilFinished) {
                // The invite float uses the day format above. The other floats use
                // Util.getCountdownTimeText.
                if ((floatState & 4) == 4) {
                    countDownText.setText(Util.getCountdownFormatTime(millisUntilFinished, timeFormat));
                } else {
                    countDownText.setText(Util.getCountdownTimeText(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the float is hidden and activity info is re-fetched,
                // which may bring up a new float. For an invite float,
                // EventInviteCloseRechargeBanner is also posted.
                layout.setVisibility(View.GONE);
                fetchActivityInfo();
                if ((floatState & 4) == 4) {
                    EventBusHelper.post(new EventInviteCloseRechargeBanner());
                }
            }
        };
        retainCountDownTimer.start();
    }

    private void refreshCashInvitee() {
        if (activityInfo != null && activityInfo.getInvitationEntry() != null && activityInfo.getInvitationEntry().getInvitees() != null) {
            Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
            // Copies the entry's type and activity id onto the invitees object. The show and click
            // events later read the activity id from it.
            invitees.setType(activityInfo.getInvitationEntry().getType());
            invitees.setActId(activityInfo.getInvitationEntry().getActId());
            // The banner shows only for a cash-type invite that canShow allows, and only if the
            // user has not dismissed it in this app session. It reports a show event and starts
            // the validity countdown.
            if (invitees.isCashType() && invitees.canShow() && !APP.inviteBannerDismissed) {
                cashInviteeView.setVisibility(View.VISIBLE);
                cashInviteTitleText.setText(String.format(APP.getString(R.string.invitee_send_you_x_ivouchers), invitees.getPrizeAmount()));
                StatisticsTracker.track(new ShowFreqFooterContentEvent(cashInviteTitleText.getText().toString(), invitees.getActId()));
                startCashInviteCountDown(invitees.getCountDown(), cashValidDateText, cashInviteeView);
            } else {
                cashInviteeView.setVisibility(View.GONE);
                cancelInviteCountDown();
            }
        } else {
            cashInviteeView.setVisibility(View.GONE);
            cancelInviteCountDown();
        }
    }

    private void cancelInviteCountDown() {
        if (inviteCountDownTimer != null) {
            inviteCountDownTimer.cancel();
            inviteCountDownTimer = null;
        }
    }

    private void startCashInviteCountDown(long countDownSeconds, TextView validDateView, ViewGroup inviteeView) {
        if (inviteeView == null) {
            return;
        }
        // A zero or negative countdown hides the banner at once instead of starting a timer.
        if (countDownSeconds <= 0) {
            inviteeView.setVisibility(View.GONE);
            return;
        }
        inviteeView.setVisibility(View.VISIBLE);
        cancelInviteCountDown();
        // The countdown arrives in seconds and is converted to milliseconds, ticking once per
        // second with the hour-minute-second format.
        inviteCountDownTimer = new CountDownTimer(countDownSeconds * 1000, 1000) {
            Util.TimeTextPredicate timeFormat = new Util.TimePredicateHMS();
            @Override
            public void onTick(long millis) {
                validDateView.setText(Util.getCountdownFormatTime(millis, timeFormat));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the banner is hidden, activity info is re-fetched and
                // EventInviteCloseRechargeBanner is posted.
                inviteeView.setVisibility(View.GONE);
                fetchActivityInfo();
                EventBusHelper.post(new EventInviteCloseRechargeBanner());
            }
        };
        inviteCountDownTimer.start();
    }

    private void checkPendingPopup() {
        // Runs only when a successful payment is pending and the page is visible. Popup type 2 is
        // shown only when PopupController is not busy and the activity is a running HomeActivity.
        // The activity's popup manager must also be missing, or be idle without a queued type 2.
        if (pendingRecallPopup && mIsVisible) {
            if (!PopupController.INSTANCE.isBusy()) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
                    PopupManager manager = ((HomeActivity) activity).getCommonPopupManager();
                    if (manager == null || (!manager.isShowing() && !manager.hasPopup(2))) {
                        PopupController.INSTANCE.showPopup(activity, 2, null);
                    }
                }
            }
            // The flag is cleared even when the popup was not shown, so one payment leads to at
            // most one attempt.
            pendingRecallPopup = false;
        }
    }

    /**
     * This subscriber has no thread mode, so it runs on the posting thread. It therefore only sets
     * a flag and leaves UI work to checkPendingPopup.
     */
    @Subscribe
    public void onRecallFeeTplEvent(EventPayResult event) {
        if (event.isSuccess()) {
            pendingRecallPopup = true;
        }
    }

    private void updateVipEntry(@Nullable VipSubscribeInfo vipInfo) {
        if (isUnavailable()) {
            return;
        }

        if (vipInfo != null) {
            String vipText = vipInfo.getVipEnterText();

            // 用户未订阅VIP时显示入口
            if (vipInfo.isUnsubscribed() && !StringUtils.isEmptyString(vipText)) {
                vipEnterContainer.setVisibility(View.VISIBLE);
                vipPriceText.setText(vipText);

                // 上报 VIP 入口展示事件
                VipManager.INSTANCE.reportVipEntryShow(1, vipText);
            } else {
                vipEnterContainer.setVisibility(View.GONE);
            }
        } else {
            vipEnterContainer.setVisibility(View.GONE);
        }
    }

    private void updateFloatTrace(boolean visible) {
        // Reads the float ad's statistic tag as JSON with "operation_id" and "name". If either key
        // is missing, a JSONException is thrown, printed and nothing is reported.
        if (floatImageView != null && floatImageView.getVisibility() == View.VISIBLE) {
            Object tag = floatImageView.getTag(R.id.statistic_property_id);
            if (tag instanceof String) {
                try {
                    JSONObject jo = new JSONObject((String) tag);
                    String opt_id = jo.getString("operation_id");
                    String name = jo.getString("name");
                    if (visible) {
                        // 直接上散点
                        PopupWindowEventModel.Companion.traceFloatPopupWindowByView(opt_id, name);
                        lastPopupOperationId = opt_id;
                        return;
                    }
                    // 查询ID是否变化
                    if (!lastPopupOperationId.equals(opt_id)) {
                        // 前后ID有变化，更新并直接上散点
                        PopupWindowEventModel.Companion.traceFloatPopupWindowByView(opt_id, name);
                        lastPopupOperationId = opt_id;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 有续命/限时弹窗时隐藏浮窗广告；无弹窗且浮窗曝光、可见时上散点
     *
     * @param uv    是否可见
     * @param force 是否不论ID变化直接上散点
     */
    private void updateFloatPopup(boolean uv, boolean force) {
        // Either float layout being visible takes priority over the ad image.
        if (limitFloatLayout.getVisibility() == View.VISIBLE || retainFloatLayout.getVisibility() == View.VISIBLE) {
            // 有弹窗
            hideFloatImage();
            return;
        }
        //无弹窗
        if (QuameVoManager.INSTANCE.showFloat(
                2,
                floatImageView,
                "bookmall") && uv) {
            // 上散点
            updateFloatTrace(force);
        }
    }

    /**
    * 当前可见
    * 尝试上报续命弹窗上弹散点
    */
    public void reportFloatBallShow() {
        if (activityInfo == null) {
            return;
        }
        // Uses the same 4, 2, 1 bit priority as updateFloatLayout, but only reports show events
        // and does not change any view. In the retain branch it also refreshes retainPrize.
        int floatState = FloatStateStore.getFloatState();
        if ((floatState & 4) == 4)  {
            if (activityInfo.getInvitationEntry() != null && activityInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
                StatisticsTracker.track(new ShowInviteStayBallEvent(
                        StringUtils.toTrackingKey(invitees.getActId()),
                        String.valueOf(invitees.getInvitedAmount())
                ));
            }
        } else if ((floatState & 2) == 2)  {
            if (activityInfo.getRecharge_floatingwindow() != null ) {
                String limitActId = "+" + activityInfo.getRecharge_floatingwindow().getDiscount() + "%"
                        + APP.getString(R.string.activity_limit_vouchers);
                StatisticsTracker.track(new ShowGearLImitStayBallEventModel("", limitActId));
            }
        } else if ((floatState & 1) == 1) {
            if (activityInfo.getToRetain() != null && activityInfo.getToRetain().getReceivePrize() != null) {
                retainPrize = activityInfo.getToRetain().getReceivePrize();
                StatisticsTracker.track(new ExpireRetentionBallShowEventModel(retainPrize.getCountDownButtonText(),
                        String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
            }
        }
    }

    public void fetchRetainPrize() {
            ActivityApi activityApi = new ActivityApi();
            activityApi.getActivityPrize().enqueue(new Callback<Result<ActivityPrizeInfo>>() {
                @Override
                public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
                    // A prize with non-empty button text and a positive count shows the retain
                    // float and reports it. No countdown is started here. The ad image is hidden
                    // whenever a prize is present.
                    if (response.body() != null && response.body().body != null && response.body().body.getReceivePrize() != null) {
                        retainPrize = response.body().body.getReceivePrize();
                        String limitActId = "";
                        LOG.E("retain", "HomePageView  onResponse getReceivePrize()");
                        if(response.body().body.getReceivePrize().getCountDownButtonText()!=null) {
                            limitActId = response.body().body.getReceivePrize().getCountDownButtonText();
                        }
                        long countDownNum = response.body().body.getReceivePrize().getCountDownNum();
                        if(!TextUtils.isEmpty(limitActId) && countDownNum >0 ){
                            retainFloatLayout.setVisibility(View.VISIBLE);
                            retainFloatText.setText(limitActId);
                            StatisticsTracker.track(new ExpireRetentionBallShowEventModel(limitActId,
                                    String.valueOf(retainPrize.getActivityId()), String.valueOf(retainPrize.getTaskId())));
                        }
                        hideFloatImage();
                    } else {
                        // Without a prize, the retain float is hidden and the ad float may take
                        // its place.
                        if(retainFloatLayout !=null){
                            retainFloatLayout.setVisibility(View.GONE);
                        }
                        updateFloatPopup(isVisible(), false);

                    }
                }

                @Override
                public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
                    LOG.E("retain", "HomePageView getActivityAndPrize getRetainTest onFailure");
                    // On failure, the retain float is hidden and the ad image is made visible
                    // directly.
                    retainFloatLayout.setVisibility(View.GONE);
                    floatImageView.setVisibility(View.VISIBLE);
                }
            });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetainSwitchUser(EventRetainSwitchUser event) {
        // A user switch hides the new-user shadow, re-fetches activity info and rebuilds the
        // welfare entry when the welfare tab is enabled.
        if(newUserTopShadow != null){
            newUserTopShadow.setVisibility(View.GONE);
        }
        fetchActivityInfo();
        if (CommonConfigManager.INSTANCE.isShowWelfareTab()) {
            setupWelfareEntry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBookShelfHideRetainFloat(EventBookShelfHideRetainFloat event) {
        fetchActivityInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideRetainFloat(EventHideRetainFloat event) {
        LOG.E("retain", "homeViewPage EventBookShelfHideRetainFloat");
        // The retain float is swapped for the ad image at once. The prize is checked again 6000 ms
        // later through fetchRetainPrize.
        retainFloatLayout.setVisibility(View.GONE);
        floatImageView.setVisibility(View.VISIBLE);

        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchRetainPrize();
            }
        },6000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if(floatImageView != null){
            // This reads the view's plain tag, not the keyed statistic tag. The ad image is hidden
            // only when that tag is an Integer equal to the event's id.
            Object tag = floatImageView.getTag();
            if(tag instanceof Integer){
                int tag1 = (Integer)tag;
                if(event.getId() == tag1){
                    hideFloatImage();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        // A new float or banner load result re-evaluates the ad float without forced tracing.
        if (floatImageView != null) {
            updateFloatPopup(isVisible(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity event) {
        // Only guests see the newbie entry, so its state is refreshed only while no user is logged
        // in.
        if (!Account.getInstance().hasLoggedIn()) {
            updateNewbieState();
        }
    }
}
