/*
 * Drives the welfare screen: a seven-day sign-in calendar, a grid of welfare tasks, a reading-time
 * reward track, an invitation entry, a floating rewarded-video ball and an operation banner.
 * `loadSignData` is the central fetch. Its callback stores `signDates` and `signActivity` and then
 * hands the response to `renderSignList`, `initNewTaskView` and `bindReadTaskList`. Taps on
 * calendar cells go through `doSign`. Rewards are claimed through `claimReadTaskPrize`,
 * `claimActivityCoupon` and `reportTask`, and successful claims reload the detail. Lifecycle order
 * matters: `onCreate` registers with EventBus and builds the `WelfareTask` used for rewarded ads.
 * `onCreateView` binds views before the first requests. `onResume` and `onHiddenChanged`
 * re-request the entry data. The static `cachedRecBook` is shared by every instance through
 * `loadRecBook`.
 */
package com.torbedor.iReader.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.nativeBookStore.model.SignBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SignCardView;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.iReader.rewards.recommandbooksheet.ActivityRewardBookSheetRec;
import com.torbedor.iReader.rewards.recommandbooksheet.DialogSignRecBookSheet;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.LayoutReadingMarkRewardBinding;
import com.torbedor.read.databinding.NewSignLayoutBinding;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.ActivityEntryInfo;
import com.torbedor.read.kt.model.EventCloseWelfareBanner;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.RecBookSheetBody;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.model.SignActivity;
import com.torbedor.read.kt.model.SignDate;
import com.torbedor.read.kt.model.SignReq;
import com.torbedor.read.kt.model.TargetInfo;
import com.torbedor.read.kt.model.TaskItemBean;
import com.torbedor.read.kt.model.TaskRewardResult;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.WelfareCell;
import com.torbedor.read.kt.model.WelfareDetail;
import com.torbedor.read.kt.opt.readtime.ReadTaskInSign;
import com.torbedor.read.kt.opt.readtime.ReadTaskList;
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize;
import com.torbedor.read.kt.rank.dialog.WelfareRuleDialog;
import com.torbedor.read.kt.statistic.model.ClickNotHightUserBallEventModel;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.ReadTaskClickEventModel;
import com.torbedor.read.kt.statistic.model.ReadTaskShowEventModel;
import com.torbedor.read.kt.statistic.model.ShowWelfareBannerEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentClickEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentShowEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentTopClickEventModel;
import com.torbedor.read.kt.statistic.model.clickInviteFriendsEventModel;
import com.torbedor.read.kt.statistic.model.showInviteFriendsEventModel;
import com.torbedor.read.kt.statistic.model.showNotHightUserBallEventModel;
import com.torbedor.read.kt.view.ZYHorRecyclerView;
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView;
import com.torbedor.read.kt.viewmodel.TaskViewModel;

import app.invitation.InvitationController;
import app.banner.invite.InviteBanner;
import app.reader.session.AttributionStore;
import app.reader.session.EventTracker;

import api.ActivityApi;
import api.ActivityRepository;
import api.NewSignRepository;
import api.UserRepository;

import app.popup.PopupManager;
import app.bookstore.RechargeNavigator;
import app.region.LanguageUtil;
import com.torbedor.iReader.online.UrlRouter;

import quamevo.QuameVoManager;
import config.WelfareConfig;
import ralsavio.RalsaVio;
import app.ads.rewarded.RewardedAdManager;
import event.EventBusHelper;
import zi.ClickGuard;
import common.PopupController;
import helper.SignUtil;

import java.util.ArrayList;
import java.util.List;

import lc.CouponApi;
import lc.ReportService;

import li.StatisticsTracker;

import app.reader.ui.ToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import popup.SignSuccessPopup;
import popup.ReSignReminderPopup;
import popup.ReadRewardedVideoDialog;

import popup.CouponArrivalPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callback.AdResultCallback;

import wf.WelfareTask;

/**
 * `rootView`, `findView`, `handler`, `isViewDestroyed`, `isVisibleToUser` and
 * `onUserVisibleChanged` are used here but not declared in this class, so they come from
 * `BookStoreFragmentBase`.
 */
public class HomeNewWelfareFragment extends BookStoreFragmentBase implements View.OnClickListener, WelfareTaskAdapter.TaskListener {
    public static final String SIGN_LOG_TAG = "HomeNewSignFragment";
    public static final String SIGN_LOG_TAG_ALT = "HomeNewSignFragment";
    /**
     * Message `what` for delayed refreshes on the base-class handler; `onStop` removes any such
     * message still queued so no refresh fires after the fragment stops.
     */
    public static final int MSG_DELAYED_REFRESH = 666666;
    /**
     * Message `what` for the task report posted by `onStayTime`; because that method removes
     * earlier messages with this value first, at most one report waits on the application handler
     * at a time.
     */
    public static final int MSG_REPORT_TASK = 666667;
    /**
     * Minimum gap in milliseconds that `doSign` requires since `lastSignClickTime`; taps closer
     * together are dropped without any request.
     */
    public static final int CLICK_INTERVAL_MS = 2000;
    /**
     * Mode value passed to `ReadRewardedVideoDialog` when `showRewardDialog` builds it.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALTERNATE = 1;

    /**
     * Static cache of the last recommended-book response, shared by all instances; `loadRecBook`
     * overwrites it on every response with a body, and `fetchRecBook` serves from it without a
     * network call when it holds a book.
     */
    public static RecBookSheetBody cachedRecBook;
    /**
     * Static flag cleared in `onResume` and whenever the fragment becomes user-visible.
     */
    public static boolean pendingRefresh;

    /**
     * Operation banner image that `QuameVoManager` fills in `refreshBanner`. Its plain tag holds
     * an `Integer` banner id used for removal events. The `statistic_property_id` tag holds a JSON
     * string used for exposure tracking.
     */
    public ImageWithDelete bannerView;
    public LinearLayout bannerLayout;
    public NewSignLayoutBinding binding;
    public String missionName;
    public String missionAmount;
    /**
     * Latest invitation data from `loadInvitationEntry`, read by the invite clicks, by `onRefresh`
     * and by `initNewTaskCell` to decide whether an invite task is prepended.
     */
    public InvitationEntry invitationEntry;
    public ReadTaskList readTaskList;
    /**
     * Invitation banner controller, created in `onCreateView` only when the banner was not closed
     * earlier and an activity is attached; every use checks it for null.
     */
    public InvitationController quameVo;
    /**
     * Sign campaign data set by each `loadSignData` response; `doSign`, `updateResignTitle` and
     * the rule button read its id, resign count and rule text.
     */
    public SignActivity signActivity;
    /**
     * Time of the last accepted `doSign` tap, in milliseconds; starts at zero so the first tap
     * always passes.
     */
    public long lastSignClickTime;
    public View topContentView;
    public ImageView backButton;
    public TextView titleText;
    public LinearLayout headerLayout;
    public ViewGroup signedLayoutContent;
    public ViewGroup signLayoutTop;
    public ViewGroup signLayoutBottom;
    public LinearLayout emptySignLayout;
    public LinearLayout signedLayout;
    public TextView signCountText;
    /**
     * Coupon popup, dismissed after a successful coupon claim and dropped in `onDestroy`.
     */
    public CouponArrivalPopup couponDialog;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Parsed prize amount from the last sign or resign response, or 0 when parsing fails;
     * `claimActivityCoupon` sends it and does nothing while it is zero or negative.
     */
    public int activityId;
    public LinearLayout taskContainer;
    public LinearLayout taskListContainer;
    public TextView taskTagText;
    public TextView taskTitleText;
    public LinearLayout taskTagLayout;
    public TaskViewModel taskViewModel;
    public SignBean signBean = new SignBean();
    /**
     * Gate for `refreshIfLoggedIn`. Set by every `loadSignData` call and by `onPause`, so resumes
     * after the first load schedule a refresh.
     */
    public boolean dataLoaded = false;
    /**
     * Read from the `showBack` argument in `onCreate`, before `onCreateView` runs
     * `setupHeaderScroll`, which decides back-button visibility from it.
     */
    public boolean showBackButton = false;
    /**
     * Last visibility reported to `onUserVisibleChanged`, used to detect the hidden-to-visible
     * transition and by `showHomePopup` to skip popups while unseen.
     */
    public boolean wasUserVisible = false;
    /**
     * Created once on the first non-empty read-task list and then reused, so the progress view
     * keeps a single adapter whose data is swapped.
     */
    public ReadTaskAdapter readTaskAdapter = null;
    public String welfareSource = "welfare_v2";
    /**
     * Comma-joined steps of finished but unclaimed reading rules, for example `"2,3"`; null means
     * there is nothing to claim, and `claimReadTaskPrize` returns at once in that case.
     */
    public String pendingTaskIds = null;
    /**
     * Reading button mode set by `bindReadTaskList`: 1 means at least one finished rule awaits
     * claiming and a tap claims it; 0 means a tap sends the user off to read.
     */
    public int readTaskState = 0;
    /**
     * Route used when no recommended book is available and the host is not `HomeActivity`.
     */
    public String fallbackUrl = "native://bookstore";
    /**
     * Rewarded-video dialog built lazily and reused; it is reset to null when the fragment is
     * unhidden or retried, so the next show is built from the current `rewardVideoInfo`.
     */
    public ReadRewardedVideoDialog rewardDialogWindow = null;
    public ArrayList<SignDate> signDates = new ArrayList<>();
    /**
     * Rewarded-video campaign from `loadRewardVideoActivity`; null whenever the request fails or
     * returns nothing, and the floating ball only opens the dialog while it is set.
     */
    public RewardVideoInfo rewardVideoInfo = null;
    /**
     * Invite prize from `loadInviteRewardAmount`, used as the label of the synthetic invite task;
     * any failure resets it to 0.
     */
    public int inviteRewardAmount = 0;
    /**
     * Operation id of the last banner exposure sent, so non-forced exposures of the same banner
     * are not reported twice.
     */
    public String lastExposedOperationId = "";
    /**
     * Rewarded-ad helper created in `onCreate` only for logged-in users. Its listener is
     * `rewardResultListener`. It is shared with each task-row adapter and released in `onDestroy`.
     */
    public WelfareTask readTaskListener = null;

    /**
     * Receives rewarded-ad outcomes. Type 2 routes by the source tag: `"from_sign"` claims the
     * sign coupon for `activityId`, and `"from_task"` reports task type 24. Types 3 and 4 show a
     * no-ad toast. Any other type is ignored.
     */
    public AdResultCallback rewardResultListener = new AdResultCallback() {
        @Override
        public void onResult(int type, @Nullable String message, @Nullable String welfareType) {
            // An empty or unknown source tag on type 2 does nothing, so no reward is claimed for
            // it.
            if (type == 2) {
                if (!TextUtils.isEmpty(welfareType)) {
                    switch (welfareType) {
                        case "from_sign":
                            claimActivityCoupon();
                            break;
                        case "from_task":
                            reportTask(24);
                            break;
                        default:
                            break;
                    }
                }
            } else if (type == 3 || type == 4) {
                APP.showToast(R.string.tips_no_ad);
            }
        }
    };

    public int counter = 0;

    /**
     * Inflates the binding and wires views before any request starts, because every network
     * callback writes into those views. It then fires the user info, welfare detail and
     * recommended-book requests. Finally it attaches the invitation banner when it is allowed.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater rather than the `inflater` argument, and
        // stored both in `binding` and in the base-class `rootView`.
        rootView = (binding = NewSignLayoutBinding.inflate(getLayoutInflater())).getRoot();
        initViews();
        refreshUserInfo();
        // Config is initialised before sign data arrives; `doSign` later reads its rec-book flag
        // to decide which success dialog to show.
        WelfareConfig.INSTANCE.init();
        loadSignData(true);
        // Forced prefetch with no callback; it only fills `cachedRecBook` so later reading-button
        // taps and sign dialogs can skip the request.
        loadRecBook(true, null);

        // `APP.bannerClosed` is process-wide, so once the user closes the invitation banner no
        // instance creates it again.
        if (!APP.bannerClosed && getActivity() != null) {
            quameVo = new InvitationController(getActivity(), binding.bannerLayout, 0);
            quameVo.setListener(new InviteBanner.Listener() {
                @Override
                public void onClose() {
                    // Marking the banner closed first lets `refreshBanner` stop deferring to the
                    // invitation banner and try to show an operation banner in the same slot.
                    APP.bannerClosed = true;
                    refreshBanner(isVisible(), false);
                    EventBusHelper.post(new EventCloseWelfareBanner());
                }

                @Override
                public void onShow() {
                    // The invitation banner shares `bannerLayout` with the operation image, so the
                    // image is hidden while the invitation banner is shown.
                    bannerLayout.setVisibility(View.VISIBLE);
                    bannerView.setVisibility(View.GONE);
                }

                @Override
                public void onHide() {
                }
            });
        }
        return rootView;
    }

    /**
     * Binds view fields from the binding and by id, then installs every click handler. The invite,
     * rewarded-ball, rule, voucher and reading-task entries are each handled here. It must run
     * before `setupHeaderScroll`, which uses `backButton`, `titleText` and `headerLayout`.
     */
    private void initViews() {
        NewSignLayoutBinding binding = this.binding;
        backButton = binding.titlebarImage;
        titleText = binding.titlebarContent;
        headerLayout = binding.layoutTitleBar1;
        taskListContainer = binding.llNewTasks;
        taskContainer = binding.llTasks;
        emptySignLayout = binding.signLayoutContent;
        signedLayout = binding.signedLayoutContent;
        taskTagLayout = binding.layoutTaskHeader;
        taskTagText = binding.tvTaskVouchers;
        taskTitleText = binding.tvTaskName;

        signedLayoutContent = (ViewGroup) findView(R.id.signed_layout_content);
        signLayoutTop = (ViewGroup) findView(R.id.sign_layout_content_top);
        signLayoutBottom = (ViewGroup) findView(R.id.sign_layout_content_bottom);
        topContentView = findView(R.id.top_content);
        signCountText = (TextView) findView(R.id.sign_item_num_count);

        // Tapping the task title scrolls the container up by 2000 px, which in practice returns
        // toward the top of the page.
        taskTitleText.setOnClickListener(v -> {
            this.binding.nsvContainer.smoothScrollBy(0, -2000);
        });

        // One handler serves both the plain and the cash invitation layouts. `ClickGuard` drops
        // rapid repeats, and nothing opens until `loadInvitationEntry` has produced an inviter.
        View.OnClickListener inviteClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.INSTANCE.isFastClick()) {
                    return;
                }
                if (invitationEntry != null && invitationEntry.getInviter() != null) {
                    StatisticsTracker.track(new clickInviteFriendsEventModel(invitationEntry.isCashType()));
                    Online.openUrl(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
                }
            }
        };
        binding.layoutInviteFriends.setOnClickListener(inviteClick);
        binding.layoutInviteGetCash.setOnClickListener(inviteClick);
        // Closing the ball also persists `key_welfare_is_show_float` as false, so later
        // `loadRewardVideoActivity` responses keep it hidden.
        binding.floatRewardedClose.setOnClickListener(v -> {
            this.binding.floatImageViewRewarded.setVisibility(View.GONE);
            StatisticsTracker.track(new ClickNotHightUserBallEventModel("close"));
            SPHelper.getInstance().setBoolean("key_welfare_is_show_float", false);
        });

        // Taps are ignored until `rewardVideoInfo` is loaded, because `showRewardDialog` reads its
        // reward count.
        binding.floatImageViewRewarded.setOnClickListener(v -> {
            if (rewardVideoInfo != null) {
                StatisticsTracker.track(new ClickNotHightUserBallEventModel("sure"));
                showRewardDialog();
            }
        });

        bannerView = (ImageWithDelete) findView(R.id.banner_view_id);
        bannerView.setRadius(16.0F);
        bannerLayout = (LinearLayout) findView(R.id.banner_view_layout);
        // The rule dialog needs `signActivity`, so taps before the first sign response do nothing.
        // Exceptions from showing the dialog are caught so a failed show only prints the trace.
        findView(R.id.layout_rule).setOnClickListener(v -> {
            if (signActivity != null) {
                StatisticsTracker.track(new WelfareSignContentTopClickEventModel("rule", "rule"));
                String ruleText = SignUtil.getRule(signActivity.getSignRule().getTextList());
                try {
                    new WelfareRuleDialog(ruleText).show(getParentFragmentManager(), "sign rule");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The resign subtitle opens the recharge screen with the `"resign"` source.
        binding.signItemNumCountSub.setOnClickListener(v -> {
            RechargeNavigator.open(getContext(), "resign");
        });

        // The tracked label embeds the voucher count currently shown in `tvUserIvouchers`.
        binding.layoutVoucher.setOnClickListener(v -> {
            StatisticsTracker.track(new WelfareSignContentTopClickEventModel("ivoucher:" + this.binding.tvUserIvouchers.getText(), "ivoucher"));
            ActivityVoucherRecoder.start(APP.getCurrentContext());
        });
        // Called after `backButton`, `titleText` and `headerLayout` are assigned above, since it
        // configures all three.
        setupHeaderScroll();
        // In claim mode it claims the pending reading prizes. Otherwise it resolves a recommended
        // book list from the cache or the network and opens it. When no list is available, the
        // store tab is chosen inside `HomeActivity` and `fallbackUrl` is routed elsewhere.
        binding.btnReadTask.setOnClickListener(v -> {
            if (ClickGuard.INSTANCE.isFastClick()) {
                return;
            }
            String source;
            if (readTaskState == 1) {
                claimReadTaskPrize();
                source = "get";
            } else {
                fetchRecBook(new RecBookCallback() {
                    @Override
                    public void onRecBookLoaded(RecBookSheetBody body) {
                        Activity context = getActivity();
                        if (context == null) context = APP.getCurrActivity();
                        if (context != null) {
                            context.startActivity(new Intent(context, ActivityRewardBookSheetRec.class));
                            Util.overridePendingTransition(context);
                        }
                    }

                    @Override
                    public void onRecBookFailed() {
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).selectTab(R.id.home_store);
                        } else {
                            UrlRouter.route(fallbackUrl, welfareSource);
                        }
                    }
                });
                source = "go";
            }
            // Tracked right away with `"get"` or `"go"`, before the asynchronous claim or fetch
            // has finished.
            StatisticsTracker.track(new ReadTaskClickEventModel(source));
        });
    }

    /**
     * One-shot read of `HomeActivity.isPopupShowing`: returns true and clears the flag, so only
     * the first call after it is set sees true. It is false when the host is absent, finishing or
     * another activity.
     */
    private boolean consumeHomeFlag() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            if (homeActivity.isPopupShowing) {
                homeActivity.isPopupShowing = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Undoes `highlightTodayItem` on every cell of both calendar rows. It stops and hides the
     * spinning icon and restores the normal backgrounds. Texts and text colours are left as they
     * are.
     */
    private void resetSignItems() {

        for (int i = 0; i < signLayoutTop.getChildCount(); i++) {
            signLayoutTop.getChildAt(i).findViewById(R.id.iv_animate).clearAnimation();
            signLayoutTop.getChildAt(i).findViewById(R.id.iv_animate).setVisibility(View.GONE);
            RelativeLayout signInItem = signLayoutTop.getChildAt(i).findViewById(R.id.layout_signin_item);
            TextView signItemDay = signLayoutTop.getChildAt(i).findViewById(R.id.tv_signin_item_day);
            TextView rightSignItemState = signLayoutTop.getChildAt(i).findViewById(R.id.tv_sign_item_state);
            signInItem.setBackgroundResource(R.drawable.bg_rect_signin_item_normal_bg);
            signItemDay.setBackgroundResource(R.drawable.bg_rect_sign_item_day_3dp);
            rightSignItemState.setBackgroundResource(R.drawable.bg_rect_signed_item_bottom_bg);

        }

        for (int i = 0; i < signLayoutBottom.getChildCount(); i++) {
            signLayoutBottom.getChildAt(i).findViewById(R.id.iv_animate).clearAnimation();
            signLayoutBottom.getChildAt(i).findViewById(R.id.iv_animate).setVisibility(View.GONE);
            RelativeLayout signInItem = signLayoutBottom.getChildAt(i).findViewById(R.id.layout_signin_item);
            TextView signItemDay = signLayoutBottom.getChildAt(i).findViewById(R.id.tv_signin_item_day);
            TextView rightSignItemState = signLayoutBottom.getChildAt(i).findViewById(R.id.tv_sign_item_state);
            signInItem.setBackgroundResource(R.drawable.bg_rect_signin_item_normal_bg);
            signItemDay.setBackgroundResource(R.drawable.bg_rect_sign_item_day_3dp);
            rightSignItemState.setBackgroundResource(R.drawable.bg_rect_signed_item_bottom_bg);

        }

    }

    /**
     * When today is already signed, it swaps to the signed grid. When it is not and the call
     * follows a sign action, it reloads sign data without rebuilding tasks and keeps the unsigned
     * layout. In any other case nothing changes.
     */
    private void updateSignState(boolean isFromSign) {
        boolean isCompleted = SignUtil.hasSignedToday(signDates);
        if (isCompleted) {
            emptySignLayout.setVisibility(View.GONE);
            signedLayout.setVisibility(View.VISIBLE);
            bindSignDates(signDates);
        }
        if (!isCompleted && isFromSign) {
            loadSignData(false);
            emptySignLayout.setVisibility(View.VISIBLE);
            signedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Claims the coupon tied to the last sign prize. On success it refreshes the voucher count,
     * broadcasts a balance change and closes the coupon popup. A network failure is only printed,
     * with no toast.
     */
    private void claimActivityCoupon() {
        LOG.E(SIGN_LOG_TAG, "obtainIvouchers : " + activityId);
        if (activityId <= 0) return;
        LOG.E(SIGN_LOG_TAG, "getCouponByActivity");
        // Sends the fixed type `"2"`, the stored `activityId` and an empty third argument.
        new CouponApi().receiveGift("2", String.valueOf(activityId), "").enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(@NotNull Call<Result<ResultStatus>> call, @NotNull Response<Result<ResultStatus>> response) {
                Result<ResultStatus> result = response.body();
                if (result != null && result.body != null && result.body.successful) {
                    LOG.E(SIGN_LOG_TAG, "getCouponByActivity result.body.successful");
                    refreshUserInfo();
                    APP.showToast(R.string.claim_success);
                    EventBusHelper.postBalanceChanged();
                    if (couponDialog != null)
                        couponDialog.dismiss();
                } else {
                    APP.showToast(R.string.claim_failed);
                }
            }

            @Override
            public void onFailure(@NotNull Call<Result<ResultStatus>> call, @NotNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Refreshes only for a logged-in user with a token, and only after the first load
     * (`dataLoaded`). The 1500 ms delay defers the reload after a resume or unhide.
     */
    private void refreshIfLoggedIn() {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken() && dataLoaded) {
            LOG.E(SIGN_LOG_TAG, "onResume refreshTasks");
            APP.postDelayed(this::refreshTasks, 1500L);
        }
    }

    /**
     * Full refresh: voucher count plus the welfare detail with tasks rebuilt.
     */
    private void refreshTasks() {
        LOG.E(SIGN_LOG_TAG, "refreshTasks");
        refreshUserInfo();
        loadSignData(true);
    }

    /**
     * Returns the shared rewarded-ad manager held by `RalsaVio`; nothing is created here.
     */
    private RewardedAdManager createWelfareListener() {
        return RalsaVio.INSTANCE.getRewardedAdManager();
    }

    /**
     * Drawables start with empty bounds, so they are set to the intrinsic size to let the icon
     * draw where no layout sizes it.
     */
    private Drawable loadSignSuccessDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.sign_success);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Claims every finished, unclaimed reading rule in one request, using the activity id and the
     * comma-joined steps in `pendingTaskIds`. Prize status 1 reloads data and balance. Any other
     * status, an error body or a network failure shows the failure toast.
     */
    private void claimReadTaskPrize() {
        if (pendingTaskIds == null || readTaskList == null) return;
        Call<Result<ReadTaskReceivePrize>> call = new NewSignRepository().receiveReadTaskPrize(readTaskList.getActId(), pendingTaskIds.toString());
        call.enqueue(new Callback<Result<ReadTaskReceivePrize>>() {
            @Override
            public void onResponse(Call<Result<ReadTaskReceivePrize>> call, Response<Result<ReadTaskReceivePrize>> response) {
                if (response != null && response.body() != null && response.body().isOk()) {
                    ReadTaskReceivePrize prize = response.body().body;
                    // Only status 1 counts as a successful claim; the reload that follows rebuilds
                    // `pendingTaskIds` and the button state.
                    if (prize.getStatus() == 1) {
                        loadSignData(true);
                        refreshUserInfo();
                    } else {
                        showRewardFailure();
                    }
                } else {
                    showRewardFailure();
                }
            }

            @Override
            public void onFailure(Call<Result<ReadTaskReceivePrize>> call, Throwable t) {
                // A cancelled call ends silently, without the failure toast.
                if (call.isCanceled()) return;
                showRewardFailure();
            }
        });
    }

    /**
     * Fetches the user profile and writes the voucher label and amount into the header. A failed
     * call or empty body leaves the old values.
     */
    private void refreshUserInfo() {
        Call<Result<UserInfo>> call = new UserRepository().getUserInfo();
        call.enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    UserInfo userInfo = response.body().body;
                    PersionalBean bean = userInfo.toPersionalBean();
                    LOG.E(SIGN_LOG_TAG, "requestUserInfo getVouncherAmount : " + bean.getVouncherAmount());
                    binding.tvTitileVouchers.setText(APP.getString(R.string.fee_vouchers) + ":");
                    binding.tvUserIvouchers.setText(String.valueOf(bean.getVouncherAmount()));
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                LOG.E(SIGN_LOG_TAG, "onFailure");
            }
        });
    }

    /**
     * Shows the bottom navigation only when hosted by `HomeActivity`; other hosts are ignored.
     */
    private void notifyHomeActivity() {
        FragmentActivity context = getActivity();
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).setBottomNavVisible(true);
        }
    }

    /**
     * Marks the first entry flagged as today with status 2 in the local list, so `updateSignState`
     * can switch to the signed grid without waiting for a reload.
     */
    private void markTodaySigned() {
        int size = signDates.size();
        for (int i = 0; i < size; i++) {
            if (signDates.get(i).isToday() == 1) {
                signDates.get(i).setSignStatus(2);
                break;
            }
        }
    }

    /**
     * Shown when a resign is attempted with no chances left; both listener callbacks are empty, so
     * the popup only informs. Tapping outside closes it.
     */
    private void showNoResignChancesDialog() {
        ReSignReminderPopup dialog = new ReSignReminderPopup(getActivity());
        dialog.setListener(new ReSignReminderPopup.Listener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onClose() {
            }
        });
        dialog.setOutsideTouchable(true);
        if (!dialog.isShowing())
            dialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
    }


    /**
     * Header count from `SignUtil.remainingDays`. 1 uses the singular string, 3 formats the plural
     * string with 3, and 0 or less hides the label. The resign subtitle appears only while
     * `SignUtil.hasPendingSign` is true.
     */
    private void updateResignTitle() {
        int signedItems = SignUtil.remainingDays(signDates);
        String countText = signedItems == 1
                ? APP.getString(R.string.welfare_sign_title_one)
                : String.format(APP.getString(R.string.welfare_sign_title_more), signedItems);
        if (signedItems > 0) {
            binding.signItemNumCount.setVisibility(View.VISIBLE);
            binding.signItemNumCount.setText(countText);
        } else {
            binding.signItemNumCount.setVisibility(View.GONE);
        }
        // `signActivity` is dereferenced below, so this must run after a response has assigned it,
        // as `loadSignData` does.
        if (!SignUtil.hasPendingSign(signDates)) {
            binding.layoutTilteSub.setVisibility(View.GONE);
        } else {
            binding.layoutTilteSub.setVisibility(View.VISIBLE);
            int resignAmount = signActivity.getReSignNum();
            // Resign chances choose the text: 0 → none, 1 → singular, above 1 → plural with the
            // count. A negative count leaves the previous text.
            if (resignAmount == 0) {
                binding.signItemNumCountSub.setText(APP.getString(R.string.welfare_title_sub_none));
            } else if (resignAmount == 1) {
                binding.signItemNumCountSub.setText(APP.getString(R.string.welfare_title_sub_one));
            } else if (resignAmount > 1) {
                String text = String.format(APP.getString(R.string.welfare_title_sub_more), signActivity.getReSignNum());
                binding.signItemNumCountSub.setText(text);
            }
        }
    }

    /**
     * Configures the back button from `showBackButton` and makes the title bar react to scrolling.
     * At or above the 15 dp threshold it is transparent with white text. Past the threshold it
     * turns white with black text.
     */
    private void setupHeaderScroll() {
        // Converted to pixels once, so on a density-2 screen the switch happens after 30 px of
        // scroll.
        final int scrollThreshold = Util.dipToPixel(getResources(), 15);

        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageTintList(ColorStateList.valueOf(APP.getColor(R.color.white)));
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                        Util.overridePendingTransitionFinish(getActivity());
                    }
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }

        // Recomputed on every scroll event from `scrollY` alone, so scrolling back above the
        // threshold restores the transparent header.
        binding.nsvContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            titleText.setTextColor(scrollY <= scrollThreshold ? APP.getColor(R.color.white) : APP.getColor(R.color.black));
            headerLayout.setBackgroundResource(scrollY <= scrollThreshold ? R.color.transparent : R.color.white);
        });
    }

    /**
     * Fills the signed-state grid: day label, gift text, icon by status and a tap handler into
     * `doSign` for each of the seven children of `signedLayoutContent`. A show event is tracked
     * for each day.
     */
    private void bindSignDates(ArrayList<SignDate> signDateList) {
        if (signDateList == null) {
            LOG.E(SIGN_LOG_TAG, "initSigndInview signDateList == null");
            return;
        }
        // The grid has exactly seven cells, one per list entry, so any other size skips binding
        // entirely and the old cells stay.
        if (signDateList.size() != 7) {
            LOG.E(SIGN_LOG_TAG, "initSigndInview ignDateList.size() != 7");
            return;
        }

        for (int i = 0; i < signDateList.size(); i++) {
            SignDate pos = signDateList.get(i);
            int status = pos.getSignStatus();
            StatisticsTracker.track(new WelfareSignContentShowEventModel(pos.getSignStatus(), i));


            TextView soInday = signedLayoutContent.getChildAt(i).findViewById(R.id.signed_item_day);
            ShapeableImageView soImage = signedLayoutContent.getChildAt(i).findViewById(R.id.signed_item_image);
            TextView soNumber = signedLayoutContent.getChildAt(i).findViewById(R.id.tv_signed_item_state);

            String mDayCumulativeText = APP.getString(R.string.welfare_day_text);
            soNumber.setText(String.format(mDayCumulativeText, i + 1));
            soInday.setText("+" + pos.getCurrentGift());
            int finalI = i;
            signedLayoutContent.getChildAt(i).findViewById(R.id.layout_signined_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTracker.track(new WelfareSignContentClickEventModel(pos.getSignStatus(), finalI));
                    doSign(finalI, pos);
                }
            });

            ViewGroup.LayoutParams params = soImage.getLayoutParams();

            // Status 1 shows the check-in label, status 2 the received-vouchers icon (labelled
            // today when it is today), and statuses 3 and 4 the sign icon in different colours.
            // Any other value keeps only the defaults set above.
            switch (status) {
                case 1:
                    soNumber.setText(APP.getString(R.string.welfare_checkin));
                    soInday.setTextColor(APP.getColor(R.color.color_class_font_local_book));
                    soNumber.setTextColor(APP.getColor(R.color.color_class_font_local_book));
                    soImage.setImageResource(R.drawable.icon_state_signin);
                    params.width = Util.dipToPixel(APP.getAppContext(), 20);
                    params.height = Util.dipToPixel(APP.getAppContext(), 24);
                    break;
                case 2:
                    soInday.setTextColor(APP.getColor(R.color.color_4c666666));
                    soNumber.setTextColor(APP.getColor(R.color.color_4c666666));
                    soImage.setImageResource(R.drawable.signed_get_vouchers);
                    params.width = Util.dipToPixel(APP.getAppContext(), 24);
                    params.height = Util.dipToPixel(APP.getAppContext(), 24);
                    if (pos.isToday() == 1) {
                        soNumber.setText(APP.getString(R.string.welfare_today_text));
                    }
                    break;
                case 3:
                    soNumber.setTextColor(APP.getColor(R.color.color_4c666666));
                    soImage.setImageResource(R.drawable.icon_state_signin);
                    params.width = Util.dipToPixel(APP.getAppContext(), 20);
                    params.height = Util.dipToPixel(APP.getAppContext(), 24);
                    break;
                case 4:
                    soInday.setTextColor(APP.getColor(R.color.color_class_font_local_book));
                    soNumber.setTextColor(APP.getColor(R.color.color_4c666666));
                    soImage.setImageResource(R.drawable.icon_state_signin);
                    params.width = Util.dipToPixel(APP.getAppContext(), 20);
                    params.height = Util.dipToPixel(APP.getAppContext(), 24);
                    break;
                default:
                    break;
            }

            // The seventh day overrides the icon: received shows vouchers at 20×24 dp, and any
            // other status shows the box at 28×24 dp.
            if (i == 6) {
                switch (status) {
                    case 2:
                        soImage.setImageResource(R.drawable.signed_get_vouchers);
                        params.width = Util.dipToPixel(APP.getAppContext(), 20);
                        params.height = Util.dipToPixel(APP.getAppContext(), 24);

                        break;
                    default:
                        soImage.setImageResource(R.drawable.signed_box_bg);
                        params.width = Util.dipToPixel(APP.getAppContext(), 28);
                        params.height = Util.dipToPixel(APP.getAppContext(), 24);
                        break;
                }
            }

            soImage.setLayoutParams(params);

        }
    }

    /**
     * Unsigned-state counterpart of `bindSignDates`, with the same seven-entry guard; each entry
     * is drawn by `bindSignItem` and tracked as shown.
     */
    private void bindSignViews(ArrayList<SignDate> signDateList) {
        if (signDateList == null) {
            LOG.E(SIGN_LOG_TAG, "initSignView signDateList == null");
            return;
        }
        if (signDateList.size() != 7) {
            LOG.E(SIGN_LOG_TAG, "initSignViesignDateList.size() != 7");
            return;
        }
        for (int i = 0; i < signDateList.size(); i++) {
            SignDate pos = signDateList.get(i);
            bindSignItem(pos, i);
            StatisticsTracker.track(new WelfareSignContentShowEventModel(pos.getSignStatus(), i));
        }
    }

    /**
     * Binds one unsigned calendar cell and its tap handler. Days 0–3 map to `signLayoutTop` child
     * `day`. Days 4–5 map to `signLayoutBottom` child `day - 4`, so day 5 is bottom child 1. Day 6
     * maps to bottom child 2, which has no middle image. Callers pass only 0–6.
     */
    private void bindSignItem(SignDate pos, int day) {
        int status = pos.getSignStatus();

        TextView rightSignItemCount;
        TextView rightSignItemState;
        ShapeableImageView rightSignItemMidImage;
        TextView tvTvSigninItemMidNumber;

        if (day < 4) {
            rightSignItemState = signLayoutTop.getChildAt(day).findViewById(R.id.tv_sign_item_state);
            rightSignItemCount = signLayoutTop.getChildAt(day).findViewById(R.id.tv_signin_item_day);
            rightSignItemMidImage = signLayoutTop.getChildAt(day).findViewById(R.id.tv_signin_item_mid_image);
            tvTvSigninItemMidNumber = signLayoutTop.getChildAt(day).findViewById(R.id.tv_signin_item_mid_number);

            signLayoutTop.getChildAt(day).findViewById(R.id.layout_signin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTracker.track(new WelfareSignContentClickEventModel(pos.getSignStatus(), day));
                    doSign(day, pos);

                }
            });

        } else if (day > 3 && day < 6) {
            rightSignItemCount = signLayoutBottom.getChildAt(day - 4).findViewById(R.id.tv_signin_item_day);
            rightSignItemState = signLayoutBottom.getChildAt(day - 4).findViewById(R.id.tv_sign_item_state);
            rightSignItemMidImage = signLayoutBottom.getChildAt(day - 4).findViewById(R.id.tv_signin_item_mid_image);
            tvTvSigninItemMidNumber = signLayoutBottom.getChildAt(day - 4).findViewById(R.id.tv_signin_item_mid_number);

            signLayoutBottom.getChildAt(day - 4).findViewById(R.id.layout_signin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTracker.track(new WelfareSignContentClickEventModel(pos.getSignStatus(), day));
                    doSign(day, pos);

                }
            });
        } else if (day == 6) {
            rightSignItemCount = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_item_day);
            rightSignItemState = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_sign_item_state);
            rightSignItemMidImage = null;
            tvTvSigninItemMidNumber = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_item_mid_number);

            signLayoutBottom.getChildAt(2).findViewById(R.id.layout_signin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTracker.track(new WelfareSignContentClickEventModel(pos.getSignStatus(), day));
                    doSign(6, pos);

                }
            });
        } else {
            rightSignItemCount = null;
            rightSignItemState = null;
            rightSignItemMidImage = null;
            tvTvSigninItemMidNumber = null;
        }

        final String mDayCumulativeText = APP.getString(R.string.welfare_day_text);

        // Today's day label is left alone, so the "today" text set by `highlightTodayItem` before
        // this runs is kept.
        if (pos.isToday() != 1) {
            rightSignItemCount.setText(String.format(mDayCumulativeText, day + 1));
        }
        tvTvSigninItemMidNumber.setText("+" + pos.getCurrentGift());

        // Status 1 and 3 show the check-in label (hint colour and white respectively), status 4 a
        // dimmed wait label, and status 2 a dimmed gift amount. Other values keep whatever the
        // cell showed before.
        switch (status) {
            case 1:// 补签
                rightSignItemState.setText(APP.getString(R.string.welfare_checkin));
                rightSignItemState.setTextColor(APP.getColor(R.color.color_font_default_hint_));
                if (rightSignItemMidImage != null)
                    rightSignItemMidImage.setImageResource(R.drawable.icon_state_signin);
                rightSignItemState.setAlpha(1.0f);
                break;
            case 3: //签到
                rightSignItemState.setText(APP.getString(R.string.welfare_checkin));
                rightSignItemState.setTextColor(APP.getColor(R.color.white));
                rightSignItemState.setAlpha(1.0f);

                if (rightSignItemMidImage != null)
                    rightSignItemMidImage.setImageResource(R.drawable.icon_state_signin);

                break;
            case 4://等待
                rightSignItemState.setText(APP.getString(R.string.welfare_wait_text));
                rightSignItemState.setTextColor(APP.getColor(R.color.general__shared__color_666666));
                rightSignItemState.setAlpha(0.3f);

                if (rightSignItemMidImage != null)
                    rightSignItemMidImage.setImageResource(R.drawable.icon_state_signin);

                break;
            case 2://可领取&已领取
                rightSignItemState.setText("+" + pos.getCurrentGift());
                rightSignItemState.setTextColor(APP.getColor(R.color.general__shared__color_666666));
                rightSignItemState.setAlpha(0.3f);

                // Only days 0–5 swap in the 36 dp received-vouchers image, since the day-6 cell
                // has no middle image.
                if (day != 6) {
                    if (rightSignItemMidImage != null)
                        rightSignItemMidImage.setImageResource(R.drawable.signed_get_vouchers);
                    ViewGroup.LayoutParams params = rightSignItemMidImage.getLayoutParams();
                    params.width = Util.dipToPixel(APP.getAppContext(), 36);
                    params.height = Util.dipToPixel(APP.getAppContext(), 36);
                    rightSignItemMidImage.setLayoutParams(params);
                }
                break;

        }

    }

    /**
     * Reports a mission click, with `missionAmount` parsed to a number through `Util.parseDouble`.
     */
    public void trackMissionClick(String button_click, boolean successfulGift) {
        EventTracker.INSTANCE.track("mission_click", new Object[]{
                "source", "",
                "button_click", button_click,
                "mission_name", missionName,
                "amount", Util.parseDouble(missionAmount),
                "is_success_claim", successfulGift
        });
    }

    /**
     * Reports a completed task of the given type with fixed arguments. The response is ignored and
     * only failures are logged.
     */
    private void reportTask(int taskType) {
        LOG.E(SIGN_LOG_TAG, "看激励视频后，开始调用接口：reportTask()");
        ReportService reportTaskApi = new ReportService();
        Call<Result> getReward = reportTaskApi.report(taskType, 0, "{}");
        getReward.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(@NotNull Call<Result> call, @NotNull Response<Result> response) {
            }

            @Override
            public void onFailure(@NotNull Call<Result> call, @NotNull Throwable t) {
                LOG.E(SIGN_LOG_TAG, "看激励视频后，reportTask failed: " + t.getMessage());
            }
        });
    }

    /**
     * Logs each task's display name with its index.
     */
    private void logTaskItems(ArrayList<TaskItemBean> taskItems) {
        for (int i = 0, size = taskItems.size(); i < size; i++) {
            TaskItemBean task = taskItems.get(i);
            LOG.E(SIGN_LOG_TAG, "i : " + i + " , name: " + task.getDisplay_name());
        }
    }

    /**
     * Shows the plural day-count text and restyles its first digit character. With "12 days", only
     * the "1" gets the `sign_count_num` appearance.
     */
    private void showSignDayCount(int days) {
        Resources resources = getResources();
        String quantityString = resources.getQuantityString(R.plurals.sign_day_text, days, days);
        // style the first digit of the count text
        int start = 0;
        for (; start < quantityString.length() && !Character.isDigit(quantityString.charAt(start)); start++) {
        }
        SpannableString text = new SpannableString(quantityString);
        // 33 is `Spanned.SPAN_INCLUSIVE_INCLUSIVE`.
        text.setSpan(new TextAppearanceSpan(APP.getAppContext(), R.style.sign_count_num), start, start + 1, 33);
        signCountText.setText(text);
    }

    /**
     * On success, toasts and broadcasts the balance change, then collapses the claimed row over
     * 250 ms after a 100 ms delay. The row is removed, an ad-claim timestamp is stored when
     * needed, and tasks are refreshed. On failure, it only shows a toast.
     */
    private void onTaskRewardResult(TaskRewardResult result) {
        if (result.getSuccessful()) {
            APP.showToast(R.string.claim_success);
            EventBusHelper.postBalanceChanged();

            // When the position is outside `taskContainer`, the toast and balance event still
            // happen but there is no animation and no refresh.
            if (taskContainer == null || taskContainer.getChildCount() <= result.getPosition()) {
                return;
            }
            final View rowView = taskContainer.getChildAt(result.getPosition());
            TextView claimBtn = rowView.findViewById(R.id.tv_receive);
            // The claim button is disabled first, so taps during the collapse cannot claim again.
            claimBtn.setEnabled(false);
            int rowHeight = rowView.getHeight();
            ValueAnimator collapseAnimator = ValueAnimator.ofInt(rowHeight, 0);
            collapseAnimator.setDuration(250);
            collapseAnimator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams params = rowView.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                rowView.setLayoutParams(params);
            });
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rowView.setVisibility(View.GONE);
                    if (taskContainer != null) {
                        taskContainer.removeView(rowView);
                    }
                    if (result.isAd()) {
                        AttributionStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
                    }
                    refreshTasks();
                }
            });

            collapseAnimator.setStartDelay(100);
            collapseAnimator.start();

        } else {
            APP.showToast(R.string.claim_failed);
        }
    }

    /**
     * Only cells whose `main_task_type` is 2 are drawn. Each one rebuilds title, tag and rows
     * through `initNewTaskCell`, so with several such cells the later one overwrites rows from
     * index 0. With none, the task section is hidden.
     */
    private void initNewTaskView(ArrayList<WelfareCell> welfareCells) {
        boolean hasTask = false;
        for (int i = 0, size = welfareCells.size(); i < size; i++) {
            if (welfareCells.get(i).getMain_task_type() == 2) {
                initNewTaskCell(welfareCells.get(i));
                hasTask = true;
            }
        }
        if (!hasTask && binding.otherTaskLayout != null) {
            binding.otherTaskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the full task list: an invite task when the inviter can invite and has a positive
     * prize, followed by the cell's content. It then splits the list into rows of six and hands
     * each row to `addTaskRow`.
     */
    private void initNewTaskCell(WelfareCell welfareCell) {
        if (welfareCell == null) {
            LOG.E(SIGN_LOG_TAG, "initNewTaskView welfareCell == null");
            if (binding.otherTaskLayout != null) {
                binding.otherTaskLayout.setVisibility(View.GONE);
            }
            return;
        }
        final String mainTitle = welfareCell.getMain_title();
        final String tagText = welfareCell.getTask_tag();
        if (!TextUtils.isEmpty(mainTitle)) {
            taskTitleText.setText(mainTitle);
        }
        if (!TextUtils.isEmpty(tagText)) {
            taskTagLayout.setVisibility(View.VISIBLE);
            taskTagText.setText(tagText);
        }

        ArrayList<TaskItemBean> allTasks = new ArrayList<TaskItemBean>();

        // The invite task's label uses `inviteRewardAmount` from `loadInviteRewardAmount`, not the
        // `prizeAmount` checked here. Cash invitations get a `"$"` prefix.
        if (invitationEntry != null && invitationEntry.getInviter() != null) {
            if (invitationEntry.getInviter().getCanInvite()) {
                int prizeAmount = invitationEntry.getInviter().getPrizeAmount();
                if (invitationEntry.getInviter().getCanInvite() && prizeAmount > 0) {

                    TaskItemBean task;
                    if (invitationEntry.isCashType()) {
                        task = new TaskItemBean("task_invite_cash", APP.getString(R.string.get_cash_by_invitation), null, invitationEntry.getInviter().getLinkUrl(), null, null, new TargetInfo(1, "", 1, 1, 1, 1, 1, 1), "$" + String.valueOf(inviteRewardAmount));
                    } else {
                        task = new TaskItemBean("task_invite", APP.getString(R.string.welare_read_invatie_task_invite), null, invitationEntry.getInviter().getLinkUrl(), null, null, new TargetInfo(1, "", 1, 1, 1, 1, 1, 1), String.valueOf(inviteRewardAmount));
                    }

                    allTasks.add(task);
                }
            }
        }

        // The invite task, when present, always comes first in the list.
        allTasks.addAll(welfareCell.getContent());
        if (allTasks.size() == 0) {
            binding.otherTaskLayout.setVisibility(View.GONE);
        } else {
            binding.otherTaskLayout.setVisibility(View.VISIBLE);
        }
        final int count = allTasks.size();
        final int ROW_SIZE = 6;
        int rowIndex = 0;
        ArrayList<TaskItemBean> rowTasks = new ArrayList<>();
        // Chunks of six: 14 tasks give rows 0–5, 6–11 and 12–13, as row indexes 0, 1 and 2.
        for (int start = 0; start < count; start += ROW_SIZE) {
            rowTasks.addAll(allTasks.subList(start, Math.min(ROW_SIZE, count - start) + start));
            addTaskRow(rowIndex, rowTasks);
            rowIndex++;
            rowTasks.clear();
        }
    }

    /**
     * Row `index` is created when the container has fewer than `index + 1` children. Otherwise the
     * existing recycler's adapter gets the new data. Rows are reused by position and never removed
     * here.
     */
    private void addTaskRow(int index, ArrayList<TaskItemBean> rowTasks) {
        if (index + 1 > taskListContainer.getChildCount()) {
            ZYHorRecyclerView rv = new ZYHorRecyclerView(getActivity());
            WelfareTaskAdapter adapter = new WelfareTaskAdapter(APP.getCurrActivity());
            adapter.setListener(this);
            rv.setAdapter(adapter);
            // The second argument is `(index + 1) * 100`, so row 0 passes 100 and row 2 passes
            // 300.
            adapter.setData(rowTasks, (index + 1) * 100);
            rv.setLayoutManager(new LinearLayoutManager(APP.getCurrentContext(), LinearLayoutManager.HORIZONTAL, false));
            rv.setPadding(0, Util.dipToPixel(APP.getAppContext(), 20), 0, 0);
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = Util.dipToPixel(APP.getAppContext(), 10);
                }
            });
            // Hands the adapter the same `WelfareTask` whose listener is `rewardResultListener`,
            // so ads started from a task row report back here.
            adapter.welfareTask = readTaskListener;
            taskListContainer.addView(rv);

        } else {
            View existingRow = taskListContainer.getChildAt(index);
            if (existingRow instanceof RecyclerView) {
                RecyclerView existingRecyclerView = (RecyclerView) existingRow;
                WelfareTaskAdapter existingAdapter = (WelfareTaskAdapter) existingRecyclerView.getAdapter();
                existingAdapter.setData(rowTasks, (index + 1) * 100);
            }
        }
    }

    /**
     * Stores the list and derives the button state by walking the rules in order. Example: with
     * received flags `[true,false,false,false]`, finished flags `[true,true,true,false]` and steps
     * 1–4, the button shows "get" and `pendingTaskIds` becomes `"2,3"`. It then updates the
     * progress track and tracks the visible state.
     */
    private void bindReadTaskList(ReadTaskList list) {
        readTaskList = list;
        // Cleared before the null check, so a null list leaves nothing to claim while the previous
        // UI stays as it was.
        pendingTaskIds = null;
        if (list == null)
            return;
        if (list.getReadList() == null || list.getReadList().size() == 0) {
            binding.llReadingTask.setVisibility(View.GONE);
            return;
        }

        String titleName = list.getActivityName();
        titleName = TextUtils.isEmpty(titleName) ? APP.getString(R.string.reading_rewards) : titleName;
        binding.tvReadTaskTitle.setText(titleName);
        readTaskState = 0;
        final ArrayList<ReadTaskInSign> REWARD_RULES = list.getReadList();
        for (int i = 0; i < REWARD_RULES.size(); i++) {
            ReadTaskInSign rule = REWARD_RULES.get(i);
            final boolean isReceived = rule.getReceiveStatus();
            if (isReceived) {
                // A claimed rule only matters when it is the last one: every rule claimed hides
                // the button.
                if (i >= REWARD_RULES.size() - 1) {
                    binding.btnReadTask.setVisibility(View.GONE);
                    pendingTaskIds = null;
                }
            } else {
                binding.btnReadTask.setVisibility(View.VISIBLE);
                if (!list.isFinished(rule)) {
                    // The first unfinished rule ends the walk. If a finished rule was already
                    // found, the "get" styling stays; otherwise the button switches to "go".
                    if (readTaskState == 1) {
                        break;
                    }
                    binding.btnReadTask.setText(R.string.welfare_go_text);
                    binding.btnReadTask.setBackgroundResource(R.drawable.shape_bg_reading_task_btn_go);
                    binding.btnReadTask.setTextColor(APP.getColor(R.color.color_FF6445));
                    readTaskState = 0; // Need to continue reading
                    break;
                } else {
                    if (readTaskState != 1) {
                        binding.btnReadTask.setText(R.string.welfare_get_text);
                        binding.btnReadTask.setBackgroundResource(R.drawable.shape_bg_reading_task_btn_get);
                        binding.btnReadTask.setTextColor(APP.getColor(R.color.public_white));
                    }
                    readTaskState = 1; // Task completed
                    // Each finished, unclaimed step is appended, so all of them are claimed
                    // together in one `claimReadTaskPrize` call.
                    if (pendingTaskIds == null) {
                        pendingTaskIds = String.valueOf(rule.getStep());
                    } else {
                        pendingTaskIds += "," + rule.getStep();
                    }
                }
            }
        }

        // The progress view gets the maximum and the user's current minutes.
        final int maxMin = list.getMax_curr_min();
        final int userMin = list.getUser_curr_min();

        binding.rpvReadProgress.setTimeMax(maxMin);
        binding.rpvReadProgress.setTimeProgress(userMin);
        if (readTaskAdapter == null) {
            readTaskAdapter = new ReadTaskAdapter();
            binding.rpvReadProgress.setAdapter(readTaskAdapter);
        }
        readTaskAdapter.setReadTaskList(list);
        trackReadTaskShow();
    }

    /**
     * Tracks the first unfinished rule with its amount, index and step as `"progress"`, then
     * stops. When every rule is finished, only the last index is tracked as `"done"`.
     */
    private void trackReadTaskShow() {
        if (readTaskList != null && readTaskList.getReadList() != null) {
            ArrayList<ReadTaskInSign> REWARD_RULES = readTaskList.getReadList();
            for (int i = 0; i < REWARD_RULES.size(); i++) {
                ReadTaskInSign rule = REWARD_RULES.get(i);
                if (readTaskList.isFinished(rule)) {
                    if (i == REWARD_RULES.size() - 1) {
                        ContentParam contentParam = new ContentParam("none", 0, "none", "done");
                        StatisticsTracker.track(new ReadTaskShowEventModel(i, contentParam));
                    }
                    continue;
                }

                String reward_cash_or_coin = rule.getAmount() + "";
                reward_cash_or_coin = !TextUtils.isEmpty(reward_cash_or_coin) ? reward_cash_or_coin : "none";
                ContentParam contentParam = new ContentParam(reward_cash_or_coin, i, String.valueOf(rule.getStep()), "progress");
                StatisticsTracker.track(new ReadTaskShowEventModel(i, contentParam));
                return;
            }
        }
    }

    /**
     * Loads the invite prize amount; a missing body, missing entry, missing inviter or a network
     * failure all set it to 0.
     */
    private void loadInviteRewardAmount() {
        Call<Result<ActivityCommonInfo>> call = new ActivityRepository().getActivityCommonInfo();
        call.enqueue(new Callback<Result<ActivityCommonInfo>>() {

            @Override
            public void onResponse(Call<Result<ActivityCommonInfo>> call, Response<Result<ActivityCommonInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null && response.body().body.getInvitationEntry() != null) {
                    InvitationEntry invitationEntry = response.body().body.getInvitationEntry();
                    if (invitationEntry != null && invitationEntry.getInviter() != null) {
                        inviteRewardAmount = invitationEntry.getInviter().getPrizeAmount();
                    } else {
                        inviteRewardAmount = 0;
                    }
                } else {
                    inviteRewardAmount = 0;
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityCommonInfo>> call, Throwable t) {
                inviteRewardAmount = 0;
            }
        });

    }


    /**
     * Shows the cash layout with a formatted prize title, or the plain invite layout, but only
     * when the inviter can invite. Every other outcome, including failure, hides both layouts.
     */
    private void loadInvitationEntry() {
        Call<Result<InvitationEntry>> call = new ActivityRepository().getInvitationEntry();
        call.enqueue(new Callback<Result<InvitationEntry>>() {

            @Override
            public void onResponse(Call<Result<InvitationEntry>> call, Response<Result<InvitationEntry>> response) {
                if (response.body() != null && response.body().body != null) {
                    invitationEntry = response.body().body;
                    if (invitationEntry != null && invitationEntry.getInviter() != null && invitationEntry.getInviter().getCanInvite()) {
                        StatisticsTracker.track(new showInviteFriendsEventModel(invitationEntry.isCashType()));

                        if (invitationEntry.isCashType()) {
                            binding.layoutInviteFriends.setVisibility(View.GONE);
                            binding.layoutInviteGetCash.setVisibility(View.VISIBLE);
                            String titleText = String.format(APP.getString(R.string.get_x), invitationEntry.getInviter().getPrizeAmount());
                            binding.tvCashInvitationTitle.setText(titleText);
                        } else {
                            binding.layoutInviteFriends.setVisibility(View.VISIBLE);
                            binding.layoutInviteGetCash.setVisibility(View.GONE);
                        }
                    } else {
                        binding.layoutInviteFriends.setVisibility(View.GONE);
                        binding.layoutInviteGetCash.setVisibility(View.GONE);
                    }
                } else {
                    binding.layoutInviteFriends.setVisibility(View.GONE);
                    binding.layoutInviteGetCash.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Result<InvitationEntry>> call, Throwable t) {
                binding.layoutInviteFriends.setVisibility(View.GONE);
                binding.layoutInviteGetCash.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the floating rewarded-video ball only when a campaign is returned, the user has not
     * dismissed the ball and today's ad limit is not reached. Failures clear `rewardVideoInfo` and
     * hide the ball.
     */
    private void loadRewardVideoActivity() {
        Call<Result<ActivityEntryInfo>> call = new ActivityApi().getActivityEntry();
        call.enqueue(new Callback<Result<ActivityEntryInfo>>() {

            @Override
            public void onResponse(Call<Result<ActivityEntryInfo>> call, Response<Result<ActivityEntryInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null && response.body().body.getReward_video_activity() != null) {
                    rewardVideoInfo = response.body().body.getReward_video_activity();

                    if (rewardVideoInfo != null) {
                        if (SPHelper.getInstance().getBoolean("key_welfare_is_show_float", true)) {
                            // The campaign's hourly ad count is stored in temporary preferences
                            // each time the ball is eligible.
                            SPHelperTemp.getInstance().setInt("key_show_rewarded_video_hour_count", rewardVideoInfo.getAdCountHour());
                            if (rewardVideoInfo.getAdCountLimitToday()) {
                                binding.floatImageViewRewarded.setVisibility(View.GONE);
                            } else {
                                binding.floatImageViewRewarded.setVisibility(View.VISIBLE);
                                StatisticsTracker.track(new showNotHightUserBallEventModel());
                            }
                        } else {
                            binding.floatImageViewRewarded.setVisibility(View.GONE);
                        }
                    } else {
                        rewardVideoInfo = null;
                        binding.floatImageViewRewarded.setVisibility(View.GONE);
                    }
                } else {
                    rewardVideoInfo = null;
                    binding.floatImageViewRewarded.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityEntryInfo>> call, Throwable t) {
                rewardVideoInfo = null;
                binding.floatImageViewRewarded.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Registers with EventBus for every instance, matched by the unregister in `onDestroy`. Status
     * bar setup, the `showBack` argument and the rewarded-ad helper are only set up for a
     * logged-in user with a token.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            SystemBarUtil.initMainStatusBar(getActivity());
            if (getArguments() != null) {
                showBackButton = getArguments().getBoolean("showBack");
            }
            readTaskListener = new WelfareTask();
            readTaskListener.setListener(rewardResultListener);
        }
    }

    /**
     * Unregisters from EventBus and releases the rewarded-ad helper, when one was created.
     */
    @Override
    public void onDestroy() {
        if (couponDialog != null) {
            couponDialog = null;
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
        WelfareTask task = readTaskListener;
        if (task != null) {
            task.release();
        }
    }

    /**
     * Refreshes the banner, schedules the logged-in refresh when the fragment is not hidden, and
     * refreshes `HomeActivity`'s common popup while visible. It re-requests the invitation,
     * rewarded-video and invite-prize data on every resume, then sets the rewarded icon by
     * language.
     */
    @Override
    public void onResume() {
        super.onResume();
        pendingRefresh = false;
        refreshBanner(isVisible(), true);
        if (!isHidden()) {
            refreshIfLoggedIn();
        }

        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).refreshCommonPopup();
        }

        loadInvitationEntry();
        loadRewardVideoActivity();
        loadInviteRewardAmount();

        // The tag is uppercased and compared with `"TH-TH"` for the Thai image; the `return` keeps
        // the English image from overwriting it.
        String lang = LanguageUtil.getLanguageTag().toUpperCase();
        if (lang != null && lang.equals("TH-TH")) {
            if (binding != null) {
                binding.ivRewardedId.setImageResource(R.drawable.icon_welfare_rewarded_th);
                return;
            }
        }
        binding.ivRewardedId.setImageResource(R.drawable.icon_welfare_rewarded_en);

    }

    /**
     * Marks data as loaded so the next resume goes through `refreshIfLoggedIn`.
     */
    @Override
    public void onPause() {
        super.onPause();
        dataLoaded = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On becoming shown it drops the cached reward dialog and repeats the resume-time loads. It
     * also forces a new recommended-book fetch and asks the invitation banner to reload when that
     * banner is still allowed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            rewardDialogWindow = null;
            refreshIfLoggedIn();
            loadRewardVideoActivity();
            loadInviteRewardAmount();
            loadInvitationEntry();
            loadRecBook(true, null);
            if (!APP.bannerClosed && quameVo != null) {
                quameVo.requestInvitation();
            }
        }
    }

    /**
     * Only request code 28672 with `RESULT_OK` leads to the home popup check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            showHomePopup(false);
        }
    }

    /**
     * Returns early while `PopupController` is busy, or while the fragment is unseen unless
     * forced. It also returns early when the host is not an active `HomeActivity`, or when its
     * popup manager is showing or holds popup 4. Otherwise it requests popup 16.
     */
    private void showHomePopup(boolean ignoreVisibility) {
        if (PopupController.INSTANCE.isBusy()) {
            return;
        }
        if (!wasUserVisible && !ignoreVisibility) {
            return;
        }
        FragmentActivity homeActivity = getActivity();
        if (homeActivity != null && !homeActivity.isFinishing() && homeActivity instanceof HomeActivity) {
            PopupManager manager = ((HomeActivity) homeActivity).getCommonPopupManager();
            if (manager != null && (manager.isShowing() || manager.hasPopup(4))) {
                return;
            }
            PopupController.INSTANCE.showPopup(homeActivity, 16, null);
        }
    }

    /**
     * Defers to a showing invitation banner. Otherwise it asks `QuameVoManager` to fill
     * `bannerView` for slot 6 and shows or hides `bannerLayout` by the result, tracking an
     * exposure when shown.
     */
    private void refreshBanner(boolean hasBanner, boolean full) {
        if (!APP.bannerClosed && quameVo != null) {
            if (quameVo.isBannerShowing()) {
                return;
            }
        }

        boolean showBanner = QuameVoManager.INSTANCE.show(6, bannerView, -1, "welfare");

        if (bannerLayout != null) {
            if (showBanner) {
                bannerLayout.setVisibility(View.VISIBLE);
                // Arguments are passed positionally: `full` becomes `userVisible` and `hasBanner`
                // becomes `showBanner` in `trackBannerExpose`.
                trackBannerExpose(bannerView, full, hasBanner);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * After a payment result, refreshes balance and sign data three seconds later on the current
     * app handler.
     */
    @Subscribe
    public void onEventPayResult(EventPayResult result) {
        APP.getCurrHandler().postDelayed(
                this::refreshTasks, 3000L
        );
    }

    /**
     * A banner load result re-runs the banner logic without forcing an exposure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult result) {
        refreshBanner(isVisible(), false);
    }

    /**
     * Hides the banner or the float image only when its `Integer` tag matches the removed id;
     * views without an integer tag are untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (bannerView != null) {
            Object tag = bannerView.getTag();
            if (tag instanceof Integer) {
                int id = (int) tag;
                if (event.getId() == id) {
                    bannerLayout.setVisibility(View.GONE);
                    bannerView.setVisibility(View.GONE);
                }
            }
        }
        if (binding.floatImageView != null) {
            Object tag = binding.floatImageView.getTag();
            if (tag instanceof Integer) {
                int id = (int) tag;
                if (event.getId() == id) {
                    binding.floatImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reads `operation_id` and `url` from the banner's JSON tag and reports an exposure. A forced
     * report always goes out; otherwise it is sent only when the id differs from
     * `lastExposedOperationId`. Missing keys or bad JSON throw `JSONException`, which is printed.
     */
    private void trackBannerExpose(ImageWithDelete imageBanner, boolean userVisible, boolean showBanner) {
        if (showBanner || isVisibleToUser()) {
            if (imageBanner != null) {
                Object tag = imageBanner.getTag(R.id.statistic_property_id);
                if (tag != null && tag instanceof String) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) tag);
                        String operation_id = jsonObject.getString("operation_id");
                        String url = jsonObject.getString("url");
                        if (userVisible) {
                            ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(imageBanner, url, operation_id, null);
                            lastExposedOperationId = operation_id;
                        } else {
                            if (!lastExposedOperationId.equals(operation_id)) {
                                ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(imageBanner, url, operation_id, null);
                                lastExposedOperationId = operation_id;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


    }

    /**
     * Closes the invitation banner when it is showing. This also handles this fragment's own close
     * event.
     */
    @Subscribe
    public void onActivityBannerClose(EventCloseWelfareBanner event) {
        InvitationController banner = quameVo;
        if (banner != null && banner.isBannerShowing()) {
            quameVo.close();
        }
    }

    /**
     * Today's ad limit being reached hides the rewarded ball at once.
     */
    @Subscribe
    public void onAdEvent(EventCountLimitToday event) {
        binding.floatImageViewRewarded.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Opens the inviter's link after tracking the click, like the invite layouts but without the
     * fast-click guard.
     */
    @Override
    public void onRefresh() {
        InvitationEntry entry = invitationEntry;
        if (entry != null && entry.getInviter() != null) {
            StatisticsTracker.track(new clickInviteFriendsEventModel(invitationEntry.isCashType()));
            Online.openUrl(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
        }
    }

    /**
     * Only a hidden-to-visible transition forces a banner refresh with exposure; repeated visible
     * reports do nothing.
     */
    @Override
    public void onUserVisibleChanged(boolean isVisible) {
        super.onUserVisibleChanged(isVisible);
        if (isVisible && !wasUserVisible) {
            pendingRefresh = false;
            refreshBanner(true, true);
        }
        wasUserVisible = isVisible;
    }

    /**
     * Checked by the sign-data callbacks, so responses arriving after the view is destroyed or the
     * fragment is detached do not touch views.
     */
    public boolean isFragmentActive() {
        return !isViewDestroyed() && !isDetached();
    }


    /**
     * Closes any progress dialog and shows the reward toast; `showRewardFailure` does the same
     * with the failure text.
     */
    public void showRewardSuccess() {
        APP.hideProgressDialog();
        APP.showToast(R.string.mission_detail_gift_reward_success);
    }

    public void showRewardFailure() {
        APP.hideProgressDialog();
        APP.showToast(R.string.mission_detail_gift_reward_failure);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Drops queued delayed refreshes when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelDelayedRefresh();
    }

    /**
     * Schedules `reportTask(type)` after `delayMillis` on the application handler, replacing any
     * pending report. Two calls within the delay result in one report, using the later type.
     */
    @Override
    public void onStayTime(int type, int delayMillis) {
        LOG.E(SIGN_LOG_TAG, "onReportTask");
        Handler handler = IreaderApplication.getInstance().getHandler();
        handler.removeMessages(MSG_REPORT_TASK);
        Message msg = Message.obtain(handler, () -> {
            reportTask(type);
        });
        msg.what = MSG_REPORT_TASK;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Reports a sign-module click with an empty source.
     */
    private void trackSignModuleClick(String button_click) {
        EventTracker.INSTANCE.track("sign_module_click", new Object[]{
                "source", "",
                "button_click", button_click
        });
    }

    /**
     * Reports a sign-module exposure with an empty source.
     */
    private void trackSignModuleExpose(String sign) {
        EventTracker.INSTANCE.track("sign_module_expose", new Object[]{"source", "", "sign", sign});
    }

    /**
     * A logged-in user with an `Activity` context opens the sign screen for result 8195, tagged
     * with `source`. Any other case, including a logged-in user with a non-`Activity` context,
     * opens login instead.
     */
    public static void openSignIn(Context context, String source) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken() && context instanceof Activity) {
            Intent intent = new Intent(context, ActivitySign.class);
            intent.putExtra("from", source);
            ((Activity) context).startActivityForResult(intent, 8195);
            Util.overridePendingTransition((Activity) context);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            // The context may not be an `Activity`, and starting an activity from such a context
            // needs `FLAG_ACTIVITY_NEW_TASK`.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Both paths start for result 8195 and apply the transition animation. The login path also
     * adds `KEY_START_TAG`.
     */
    public static void openSignIn(@NotNull Activity context, @Nullable Bundle extras) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            Intent intent = new Intent(context, ActivitySign.class);
            if (extras != null)
                intent.putExtras(extras);
            context.startActivityForResult(intent, 8195);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            // When `extras` is given, that same bundle receives `KEY_START_TAG`, so the caller's
            // bundle is changed.
            Bundle loginExtras = extras != null ? extras : new Bundle();
            loginExtras.putString("KEY_START_TAG", SIGN_LOG_TAG);
            intent.putExtras(loginExtras);
            context.startActivityForResult(intent, 8195);
        }
        Util.overridePendingTransition(context);
    }


    /**
     * Shows the view and spins it about its centre once every 8 seconds, linearly and without end.
     * `resetSignItems` stops it by clearing the animation.
     */
    private void startIconSpin(View target) {
        target.setVisibility(View.VISIBLE);
        Animation spin = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setFillAfter(true);
        spin.setDuration(8000);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        target.startAnimation(spin);
    }


    /**
     * Feeds reading rules to the progress view: reward label, time mark, claimed flag and finished
     * flag per index, backed by a copy of the rule list.
     */
    public static class ReadTaskAdapter extends ReadTaskProgressView.Adapter {
        public ReadTaskList readTaskList;
        public ArrayList<ReadTaskInSign> items = new ArrayList<ReadTaskInSign>();

        /**
         * Replaces the items with the new list's rules, or empties them when the list or its rules
         * are null, then redraws.
         */
        public void setReadTaskList(ReadTaskList list) {
            items.clear();
            this.readTaskList = list;
            if (list != null && list.getReadList() != null) {
                items.addAll(list.getReadList());
            }
            notifyDataSetChanged();
        }

        /**
         * Ignores positions outside 0 to count − 1.
         */
        public void removeItem(int position) {
            if (getCount() > 0 && position >= 0 && position < getCount()) {
                items.remove(position);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ReadTaskInSign getItem(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        /**
         * Reuses the recycled view when there is one and rebinds it each time; only the reward
         * amount is written.
         */
        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_reading_mark_reward, parent, false);
            }
            LayoutReadingMarkRewardBinding binding = LayoutReadingMarkRewardBinding.bind(convertView);
            ReadTaskInSign rule = this.getItem(index);
            binding.tvReadingRewardText.setText("" + rule.getAmount());
            return convertView;
        }

        /**
         * Falls back to `(index + 1) * 30` when the lookup throws, so index 2 gives 90.
         */
        @Override
        public int getTimeAt(int index) {
            try {
                return items.get(index).getReadTimeConfig();
            } catch (Exception e) {
                LOG.logInfo(e.getMessage());
            }
            return (index + 1) * 30;
        }

        @Override
        public boolean isChecked(int index) {
            try {
                return items.get(index).getReceiveStatus();
            } catch (Exception e) {
                LOG.logInfo(e.getMessage());
            }
            return false;
        }

        /**
         * Asks `readTaskList` whether the rule is finished; a null list or a bad index throws,
         * which is caught and yields false.
         */
        @Override
        public boolean isActive(int index) {
            try {
                return readTaskList.isFinished(items.get(index));
            } catch (Exception e) {
                LOG.logInfo(e.getMessage());
            }
            return false;
        }

        public void addItem(ReadTaskInSign data) {
            if (data != null) {
                this.items.add(data);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Grid adapter with a fixed count of six `SignCardView` cells. Column count and selection are
     * only stored, and items have no data or ids.
     */
    public class SignCardGridAdapter extends BaseAdapter {
        public int columnCount;
        public List<Integer> selected;

        public int getColumnCount() {
            return columnCount;
        }

        public List<Integer> getSelected() {
            return selected;
        }

        public void setColumnCount(int columnCount) {
            this.columnCount = columnCount;
        }

        public void setSelected(List<Integer> selected) {
            this.selected = selected;
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView == null ? new SignCardView(APP.getAppContext()) : convertView;
        }
    }

    /**
     * A signed-today list shows the signed grid. Otherwise it finds today's index and either signs
     * at once, when `HomeActivity` set its one-shot flag, or shows the unsigned grid. In that case
     * today is highlighted before the cells are bound, so the today label survives.
     */
    private void renderSignList(ArrayList<SignDate> signList) {
        boolean isCompleted = SignUtil.hasSignedToday(signList);
        if (isCompleted) {
            emptySignLayout.setVisibility(View.GONE);
            signedLayout.setVisibility(View.VISIBLE);
            bindSignDates(signList);
        } else {
            int todayIndex = SignUtil.indexOfToday(signList);
            // signs today directly when the home screen asked for it
            if (consumeHomeFlag()) {
                doSign(todayIndex, signList.get(todayIndex));
            } else {
                emptySignLayout.setVisibility(View.VISIBLE);
                signedLayout.setVisibility(View.GONE);
                highlightTodayItem(todayIndex);
                bindSignViews(signList);
            }
        }
    }

    /**
     * Shows content and hides the error view, then fetches the welfare detail. With `updateTasks`
     * false, the response only refreshes sign state and headings. On failure, an error view with a
     * retry handler is shown.
     */
    private void loadSignData(boolean updateTasks) {
        dataLoaded = true;
        binding.noDataView.setVisibility(View.GONE);
        binding.topContent.setVisibility(View.VISIBLE);
        Call<Result<WelfareDetail>> call = new NewSignRepository().getWelfareDetail();
        call.enqueue(new Callback<Result<WelfareDetail>>() {
            @Override
            public void onResponse(Call<Result<WelfareDetail>> call,
                                   Response<Result<WelfareDetail>> response) {
                // The response is dropped entirely when the view is gone or the fragment is
                // detached.
                if (!isFragmentActive()) {
                    return;
                }

                if (response != null && response.body() != null && response.body().body != null) {
                    if (response.body().body.getSign_info() != null) {
                        // Stored even when `updateTasks` is false, so `doSign`, `updateSignState`
                        // and `updateResignTitle` always use the latest calendar.
                        signDates = response.body().body.getSign_info().getSignDateList();
                        signActivity = response.body().body.getSign_info().getSignActivity();
                        updateResignTitle();
                        if (updateTasks) {
                            renderSignList(response.body().body.getSign_info().getSignDateList());
                        }
                    }
                    // Both task sections are shown only when task info is present, and the reading
                    // list is bound only then as well.
                    if (response.body().body.getTask_info() != null) {
                        binding.otherTaskLayout.setVisibility(View.VISIBLE);
                        binding.llReadingTask.setVisibility(View.VISIBLE);
                        if (updateTasks) {
                            initNewTaskView(response.body().body.getTask_info());
                            bindReadTaskList(response.body().body.getRead_task_info());
                        }
                    } else {
                        binding.otherTaskLayout.setVisibility(View.GONE);
                        binding.llReadingTask.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<WelfareDetail>> call, Throwable t) {
                // The retry handler repeats the reloads: user info, sign data, rewarded campaign,
                // recommended book and invitation banner.
                dataLoaded = true;
                if (!isFragmentActive()) {
                    return;
                }
                binding.topContent.setVisibility(View.GONE);
                binding.otherTaskLayout.setVisibility(View.GONE);
                binding.llReadingTask.setVisibility(View.GONE);
                binding.noDataView.setVisibility(View.VISIBLE);
                binding.noDataView.setOnRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFragmentActive()) {
                            return;
                        }
                        binding.noDataView.setVisibility(View.GONE);
                        rewardDialogWindow = null;
                        refreshUserInfo();
                        refreshTasks();
                        loadRewardVideoActivity();
                        loadRecBook(true, null);
                        if (!APP.bannerClosed && quameVo != null) {
                            quameVo.requestInvitation();
                        }
                    }
                });
                LOG.E(SIGN_LOG_TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Clears earlier highlights, then styles today's cell with today backgrounds, white text and
     * labels, and a spinning icon. The cell uses the same index mapping as `bindSignItem`. Indexes
     * outside 0–6 stop after the reset.
     */
    private void highlightTodayItem(int todayIndex) {
        resetSignItems();
        if (todayIndex > 6 || todayIndex < 0) {
            LOG.E(SIGN_LOG_TAG, "initSigninView error pos > 6 || pos < 0");
            return;
        }

        if (todayIndex <= 3) {
            RelativeLayout signInItem = signLayoutTop.getChildAt(todayIndex).findViewById(R.id.layout_signin_item);
            TextView signItemDay = signLayoutTop.getChildAt(todayIndex).findViewById(R.id.tv_signin_item_day);
            TextView rightSignItemState = signLayoutTop.getChildAt(todayIndex).findViewById(R.id.tv_sign_item_state);

            signInItem.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
            signItemDay.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
            rightSignItemState.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);

            signItemDay.setTextColor(APP.getColor(R.color.public_white));
            rightSignItemState.setTextColor(APP.getColor(R.color.public_white));

            signItemDay.setText(APP.getString(R.string.welfare_today_text));
            rightSignItemState.setText(APP.getString(R.string.welfare_checkin));

            View rightSignItemMidImage = signLayoutTop.getChildAt(todayIndex).findViewById(R.id.iv_animate);
            startIconSpin(rightSignItemMidImage);

        } else if (todayIndex > 3 && todayIndex < 6) {
            RelativeLayout signInItem = signLayoutBottom.getChildAt(todayIndex - 4).findViewById(R.id.layout_signin_item);
            TextView signItemDay = signLayoutBottom.getChildAt(todayIndex - 4).findViewById(R.id.tv_signin_item_day);
            TextView rightSignItemState = signLayoutBottom.getChildAt(todayIndex - 4).findViewById(R.id.tv_sign_item_state);

            signInItem.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
            signItemDay.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
            rightSignItemState.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);

            signItemDay.setTextColor(APP.getColor(R.color.public_white));
            rightSignItemState.setTextColor(APP.getColor(R.color.public_white));

            signItemDay.setText(APP.getString(R.string.welfare_today_text));
            rightSignItemState.setText(APP.getString(R.string.welfare_checkin));
            View rightSignItemMidImage = signLayoutBottom.getChildAt(todayIndex - 4).findViewById(R.id.iv_animate);
            startIconSpin(rightSignItemMidImage);

        } else if (todayIndex == 6) {
            RelativeLayout signInItem = signLayoutBottom.getChildAt(2).findViewById(R.id.layout_signin_item);
            TextView signItemDay = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_item_day);
            TextView rightSignItemState = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_sign_item_state);
            // The last-day cell also whitens its triple-reward and middle-number texts.
            TextView rightSignItemCountLast = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_last_day_triple);
            TextView tvMidNumber = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_item_mid_number);

            signInItem.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
            signItemDay.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
            rightSignItemState.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);

            signItemDay.setTextColor(APP.getColor(R.color.public_white));
            rightSignItemCountLast.setTextColor(APP.getColor(R.color.public_white));
            tvMidNumber.setTextColor(APP.getColor(R.color.public_white));

            rightSignItemState.setTextColor(APP.getColor(R.color.public_white));
            rightSignItemState.setTextColor(APP.getColor(R.color.public_white));

            signItemDay.setText(APP.getString(R.string.welfare_today_text));
            rightSignItemState.setText(APP.getString(R.string.welfare_checkin));

            View rightSignItemMidImage = signLayoutBottom.getChildAt(2).findViewById(R.id.iv_animate);
            startIconSpin(rightSignItemMidImage);
        }

        // Widens the last bottom cell to twice the middle cell plus 7 dp. A 100 px middle cell at
        // density 2 gives 214 px. This only runs for a valid index with exactly three bottom
        // cells.
        if (signLayoutBottom.getChildCount() == 3) {
            LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) signLayoutBottom.getChildAt(1).getLayoutParams();
            View lastItem = signLayoutBottom.getChildAt(2);
            LinearLayout.LayoutParams lastParams = (LinearLayout.LayoutParams) lastItem.getLayoutParams();
            lastParams.width = firstParams.width * 2 + Util.dipToPixel(APP.getAppContext(), 7);
            lastItem.setLayoutParams(lastParams);
        }
    }

    /**
     * Builds the dialog once from `rewardVideoInfo`, then refreshes its earn count and source on
     * every show. Dismissing it reloads the rewarded campaign, so the ball reflects the new
     * limits.
     */
    private void showRewardDialog() {
        if (rewardDialogWindow == null) {
            rewardDialogWindow = new ReadRewardedVideoDialog(APP.getAppContext(), rewardVideoInfo, MODE_NORMAL);
        }
        rewardDialogWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        rewardDialogWindow.setOutsideTouchable(true);
        rewardDialogWindow.setEarnCount(rewardVideoInfo.getRewardCount());
        rewardDialogWindow.refresh();
        rewardDialogWindow.setSource("welfare");
        rewardDialogWindow.setOnDismissListener(this::loadRewardVideoActivity);
    }

    /**
     * `handler` is the base-class handler and may be null.
     */
    private void cancelDelayedRefresh() {
        Handler delayHandler = handler;
        if (delayHandler != null) {
            delayHandler.removeMessages(MSG_DELAYED_REFRESH);
        }
    }

    /**
     * Reloads user info and the welfare detail with tasks rebuilt; `source` is not used.
     */
    @Override
    public void onAction(String source) {
        refreshUserInfo();
        loadSignData(true);
    }

    /**
     * Handles a calendar tap after the two-second throttle. Status 1 resigns when chances remain.
     * Status 3 signs today and shows either the recommended-book dialog or the success popup.
     * Status 4 tells how many days remain. Status 2 does nothing.
     */
    private void doSign(int day, SignDate signDate) {

        // With taps at 0 ms and 1500 ms, the second is dropped; a tap at 2100 ms is accepted and
        // restarts the window.
        if (System.currentTimeMillis() - lastSignClickTime <= CLICK_INTERVAL_MS) {
            return;
        }
        lastSignClickTime = System.currentTimeMillis();
        LOG.E(SIGN_LOG_TAG, "签到");

        int status = signDate.getSignStatus();
        NewSignRepository retainRepository = new NewSignRepository();

        switch (status) {
            case 1:// 补签
                // No resign chances shows the reminder popup instead of calling the server.
                if (signActivity.getReSignNum() == 0) {
                    LOG.E(SIGN_LOG_TAG, "补签状态状态下，签到次数已用完");
                    showNoResignChancesDialog();
                } else {
                    // The server receives the 1-based day, so index 0 is sent as 1.
                    retainRepository.getSignReq(signActivity.getId(), signDate.getSignDate(), day + 1).enqueue(new Callback<Result<SignReq>>() {
                        @Override
                        public void onResponse(Call<Result<SignReq>> call, Response<Result<SignReq>> response) {
                            if (response != null && response.body() != null) {
                                if (response.body().isOk() && response.body().body != null) {
                                    try {
                                        // A prize amount that cannot be parsed leaves `activityId`
                                        // at 0, which makes `claimActivityCoupon` skip the claim.
                                        activityId = Util.parseInt(response.body().body.getPrizeAmount());
                                    } catch (Exception e) {
                                        activityId = 0;
                                    }
                                    showSignSuccess(response.body().body, true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Result<SignReq>> call, Throwable t) {
                            LOG.E(SIGN_LOG_TAG, "retainRepository.resign onFailure");
                        }
                    });
                }
                break;
            case 3: //签到
                LOG.E(SIGN_LOG_TAG, "今日签到");

                // An error body or network failure leaves the calendar unchanged and is only
                // logged.
                retainRepository.submitSign(signActivity.getId(), signDate.getSignDate(), day + 1).enqueue(new Callback<Result<SignReq>>() {
                    @Override
                    public void onResponse(Call<Result<SignReq>> call,
                                           Response<Result<SignReq>> response) {

                        if (response != null && response.body() != null) {
                            if (response.body().isOk() && response.body().body != null) {
                                // The highlight is cleared at once, before either success dialog
                                // appears.
                                resetSignItems();
                                final SignReq signReq = response.body().body;

                                try {
                                    activityId = Util.parseInt(signReq.getPrizeAmount());
                                } catch (Exception e) {
                                    activityId = 0;
                                }

                                // The book dialog is offered only when reading tasks exist, are
                                // not all finished and the config flag is not `"1"`. Otherwise the
                                // plain success popup appears.
                                if (readTaskList != null && !readTaskList.isAllFinished() && !WelfareConfig.INSTANCE.getRecBookFlag().equals("1")) {
                                    fetchRecBook(new RecBookCallback() {
                                        @Override
                                        public void onRecBookLoaded(RecBookSheetBody body) {
                                            Activity activity = getActivity();
                                            if (activity != null && !activity.isFinishing()) {
                                                DialogSignRecBookSheet dialog = new DialogSignRecBookSheet(activity, signReq, body);
                                                dialog.show(binding.getRoot());
                                                // This path does not reload from the server; closing
                                                // the dialog marks today signed locally and switches
                                                // to the signed grid.
                                                dialog.setCloseListener(new DialogSignRecBookSheet.OnCloseListener() {
                                                    @Override
                                                    public void onClose() {
                                                        markTodaySigned();
                                                        updateSignState(true);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onRecBookFailed() {
                                            // With no recommended book available, the flow falls
                                            // back to the regular success popup.
                                            showSignSuccess(signReq, false);
                                        }
                                    });
                                } else {
                                    showSignSuccess(signReq, false);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<SignReq>> call, Throwable t) {
                        LOG.E(SIGN_LOG_TAG, "retainRepository.Signing onFailure");
                    }
                });
                break;
            // Waiting days tell how far ahead they are. Tapping day 3 with today at 2 gives 1,
            // which uses the singular toast. Day 5 gives 3, which uses the plural toast with 3.
            case 4://等待
                int toDayIndex = SignUtil.indexOfToday(signDates);
                if (day - toDayIndex < 2) {
                    ToastHelper.show(APP.getString(R.string.welfare_get_toast_one));
                } else {
                    ToastHelper.show(String.format(APP.getString(R.string.welfare_get_toast_more), (day - toDayIndex)));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Non-forced load: a cached list with a book answers immediately; otherwise it fetches.
     */
    public static void fetchRecBook(final RecBookCallback callback) {
        loadRecBook(false, callback);
    }

    /**
     * Static, so it can run before any instance exists. A cache hit needs `force` false, a cached
     * book and a callback. The cache is replaced by every response with a body, even one without a
     * book, and callbacks are optional.
     */
    public static void loadRecBook(boolean force, final RecBookCallback callback) {
        if (!force && cachedRecBook != null && cachedRecBook.hasRecBook() && callback != null) {
            callback.onRecBookLoaded(cachedRecBook);
            return;
        }
        NewSignRepository repository = new NewSignRepository();
        Call<Result<RecBookSheetBody>> call = repository.getRecBookSheet();
        call.enqueue(new Callback<Result<RecBookSheetBody>>() {
            @Override
            public void onResponse(Call<Result<RecBookSheetBody>> call, Response<Result<RecBookSheetBody>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    // A response without a book still replaces the cache, so the next non-forced
                    // call refetches.
                    cachedRecBook = response.body().body;
                    if (cachedRecBook.hasRecBook()) {
                        if (callback != null) {
                            callback.onRecBookLoaded(cachedRecBook);
                        }
                    } else {
                        if (callback != null) {
                            callback.onRecBookFailed();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onRecBookFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<RecBookSheetBody>> call, Throwable t) {
                LOG.logInfo(t.toString());
                if (callback != null) {
                    callback.onRecBookFailed();
                }
            }
        });
    }

    /**
     * Result of `loadRecBook`: exactly one method is called per request, unless no callback was
     * supplied.
     */
    public interface RecBookCallback {
        void onRecBookFailed();

        void onRecBookLoaded(RecBookSheetBody body);
    }

    /**
     * Skips when the activity is gone. It refreshes balance and calendar before showing the popup,
     * so the grid behind it updates. Both popup buttons apply `updateSignState` with the resign
     * flag.
     */
    private void showSignSuccess(final SignReq signInfo, final boolean isResign) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        refreshUserInfo();
        loadSignData(true);
        SignSuccessPopup dialog = new SignSuccessPopup(activity, signInfo, isResign);
        dialog.setListener(new SignSuccessPopup.Listener() {
            @Override
            public void onSure() {
                updateSignState(isResign);
            }

            // Tags the rewarded-ad helper with `"from_sign"`, the value `rewardResultListener`
            // maps to `claimActivityCoupon`.
            @Override
            public void onClose() {
                updateSignState(isResign);
                if (readTaskListener != null) {
                    readTaskListener.setSource("from_sign");
                }

            }
        });
        dialog.setOutsideTouchable(true);
        if (!dialog.isShowing())
            dialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
    }
}
