/*
 * Drives the user-center tab of the home screen: the account header, coin and voucher counts, the
 * recharge or activity banner, the invitation rows, the VIP panes and the navigation rows. Data
 * arrives from UserInfoViewModel (observed in onCreateView), from SubscribeFeeViewModel (created
 * only when subscriptions are enabled), from Retrofit calls for the invitation entry and the
 * retain prize, and from EventBus events received between onCreate and onDestroy. onCreateView
 * must run initSubscribeViewModel before initViews, because initViews reads the subscribe view
 * model in subscription mode. Lifecycle callbacks, event handlers and clicks share mutable fields
 * such as userInfo, invitationEntry, pageTitle2, countDownTimer, firstChargeHidden and paused.
 */
package com.torbedor.iReader.home.fragment;

import notice.model.RemindInfo;

import quamevo.QuameVoManager;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vip.VipTitleHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.ui.ActivityAccountAsset;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.account.vip.VipUnSubscribeRightAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.messageCenter.MessageCenterActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivityFillInvitationCode;
import com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.databinding.HomeUserCenterLayoutBinding;
import com.torbedor.read.kt.UserCenter.UserInfoViewModel;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.sysalin.model.SysaLinLocalDataItem;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.fragment.FragmentSubscription;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventCompleteTask;
import com.torbedor.read.kt.model.EventDotConfigReady;
import com.torbedor.read.kt.model.EventFristChargeHideFloat;
import com.torbedor.read.kt.model.EventHideRetainFloat;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.EventPlayAnimation;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;
import com.torbedor.read.kt.model.EventSwitchUserSucc;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.PkRightShow;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.VipInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.statistic.model.ClickMineBuyEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineInviteUserEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineItemEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineMoreEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineVipContent;
import com.torbedor.read.kt.statistic.model.EnterMineEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.GetMineVipBuyEventModel;
import com.torbedor.read.kt.statistic.model.GetMineVipContent;
import com.torbedor.read.kt.statistic.model.MineEnterWelfareHomeEventModel;
import com.torbedor.read.kt.statistic.model.MineTabEventModel;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;
import com.torbedor.read.kt.subscribe.ActivitySubscribe;
import com.torbedor.read.kt.subscribe.adapter.MyUnSubscribeItemDecoration;
import com.torbedor.read.kt.subscribe.adapter.MyUnSubscribeItemViewHorScrollAdapter;
import com.torbedor.read.kt.subscribe.adapter.SubscribeItemDecoration;
import com.torbedor.read.kt.subscribe.adapter.SubscribeItemViewHorScrollAdapter;
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip;
import com.torbedor.read.kt.subscribe.model.VipProductCashier;
import com.torbedor.read.kt.subscribe.model.VipProductCashierList;
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2;
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine;
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;

import app.reader.session.EventTracker;

import shelf.CopyUserNameListener;

import api.ActivityApi;
import api.ActivityRepository;
import api.NewbieHelper;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import li.StatisticsTracker;

import app.region.LanguageUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PaymentPrizeManager;

import customtabs.CustomTabsUtil;

import app.bookstore.RechargeNavigator;

import com.torbedor.iReader.Entrance.BookSelectListener;

import com.torbedor.iReader.Slide.SlideLinks;

import event.EventBusHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.recharge.PayFlowController;
import app.recharge.PayFlow;

import app.popup.PopupManager;

import com.torbedor.iReader.messageCenter.RedPointManager;

import common.PopupController;
import timeutil.TimeUtil;

/**
 * Uses rootView, handler, resumedState, isUnavailable and handleMessage from
 * BookStoreFragmentBase, and handles every row click itself through onClick, which dispatches on
 * the view id.
 */
public class HomeUserCenterFragment extends BookStoreFragmentBase implements View.OnClickListener {

    /**
     * Null until the first VIP pay tap in startVipPay, which creates it once and binds it to the
     * current activity. An agreement result event that arrives while it is still null is ignored.
     */
    public PayFlowController paypalHelper;

    /**
     * Log tag shared by the lottie animation, VIP product binding and VIP pay logging.
     */
    public static final String SUBSCRIBE_VIP_TAG = "SubscribeVip";
    public TextView coinNumText;
    public TextView voucherNumText;
    public Button loginButton;
    public TextView userNameText;
    public LinearLayout userNameLayout;
    public SlideAccountView avatarView;
    public LinearLayout activityLayout;
    public MaterialButton rechargeButton;
    public TextView rechargeName;
    public TextView rechargeFirst;
    public ImageView firstIcon;

    public ImageWithDelete floatImageView;

    /**
     * Welfare or check-in entry (binding.foundSign). Its dot is switched off on resume and
     * whenever EventDotConfigReady arrives.
     */
    public DotLabelTextView dotLabel;

    /**
     * Created in onCreate so that onCreateView can observe it and refreshUserInfo can call it
     * before any view exists.
     */
    public UserInfoViewModel userInfoViewModel;


    /**
     * Replaced with a new adapter on every bindVipProducts call that has rights to show.
     */
    public VipUnSubscribeRightAdapter rightAdapter;//未订阅会员信息
    /**
     * Remembers the decoration currently attached to subscribeCardContainer, so bindSubscribeList
     * can remove it before adding a new one; without it, spacing would pile up on each rebind.
     */
    public RecyclerView.ItemDecoration itemDecoration;//积分兑换，已订阅会员列表
    /**
     * Last successful invitation body. A later failure hides the rows through bindInvitation(null)
     * but leaves this value unchanged; onClick reads it for both invitation rows.
     */
    public InvitationEntry invitationEntry;
    /**
     * Assigned only inside bindUserInfo's posted runnable. showVoucherDialog and reportVipProducts
     * return early while it is null, and onAvatarClick falls back to login.
     */
    public UserInfo userInfo;

    /**
     * Set in onPause and not cleared in this class, so every onResume after the first pause
     * reloads user info and the invitation entry.
     */
    public boolean paused = false;

    /**
     * Stays null unless subscriptions are enabled; code that dereferences it runs on
     * subscription-only paths or checks it first.
     */
    public SubscribeFeeViewModel subscribeFeeViewModel = null;
    /**
     * Filled by bindVipProducts (the mine title) or bindVipExpire (the expiry text). Used as the
     * analytics label when opening the VIP home and as the fragment tag of the recharge-way
     * dialog.
     */
    public String pageTitle2 = "";//我的页面title
    public HomeUserCenterLayoutBinding binding;

    public LottieAnimationView rechargeAnim;

    public HomeActivity homeActivity;
    /**
     * At most one timer runs, because startCountDown cancels the previous one and the hide-retain
     * event cancels it too.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * One-shot flag set by EventFristChargeHideFloat. The 4-second check in onResume consumes it:
     * when true, that check skips the banner refresh and resets the flag to false.
     */
    public boolean firstChargeHidden = false;

    /**
     * Pushes the current message badge, then registers a provider that RedPointManager calls with
     * a map of reminders keyed by link. onDestroy removes the provider again.
     */
    private void setupMessageBadge() {
        dispatchMessageBadge();
        RedPointManager.getInstance().setSlideItemProvider(id -> {
            RemindInfo messageBadgeInfo = id.get("open://message");
            // -1 is returned when there is no message reminder or it is not marked to show.
            if (messageBadgeInfo == null || !messageBadgeInfo.isShow)
                return -1;
            // Same count rule as dispatchMessageBadge: type 0 yields 1, and any other type yields
            // totalNum (type 2 with totalNum 4 gives 4).
            return messageBadgeInfo.type == 0 ? 1 : messageBadgeInfo.totalNum;
        });
    }

    /**
     * Only the first call creates the fragment-scoped view model and attaches its three observers;
     * the null check stops later calls from observing twice.
     */
    private void initSubscribeViewModel() {
        if (!APP.isSubscribeEnabled()) return;
        if (null == subscribeFeeViewModel) {
            subscribeFeeViewModel = new ViewModelProvider(HomeUserCenterFragment.this).get(SubscribeFeeViewModel.class);
            subscribeFeeViewModel.getSubscribeInfoLiveData().observe(HomeUserCenterFragment.this, subscribeInfo -> {
                if (subscribeInfo != null) {
                    bindVipStatus(subscribeInfo);
                    // Subscribed users see the expiry pane; unsubscribed users whose renewal did
                    // not fail see the payment method and products; renewal-failed users get only
                    // the status pane.
                    if (subscribeInfo.isSubscribed()) {
                        //已开通，展示会员到期时间
                        bindVipExpire(subscribeInfo.getVip_info());
                    } else if (!subscribeInfo.isRenewalFailed()) {//续订失败不展示会员信息
                        // 未开通，且没有续订失败，展示充值方式
                        if (subscribeFeeViewModel.getSelectedRechargeWayValue() != null)
                            bindRechargeWay(subscribeFeeViewModel.getSelectedRechargeWayValue(), subscribeFeeViewModel.getRechargeWayType());
                        //未开通，且没有续订失败，展示收银台列表
                        if (subscribeFeeViewModel.getCashierList() != null)
                            bindVipProducts(subscribeInfo.isExpired(), subscribeFeeViewModel.getCashierList());
                    }
                }
            });
            // The cashier list can change on its own, for example after a new payment method is
            // picked in bindRechargeWay's dialog, so this observer repeats the unsubscribed and
            // not-renewal-failed check before binding products.
            subscribeFeeViewModel.getCashierListLiveData().observe(HomeUserCenterFragment.this, productList -> {
                if (null != subscribeFeeViewModel.getVipSubscribeInfo() && !subscribeFeeViewModel.getVipSubscribeInfo().isSubscribed() && !subscribeFeeViewModel.getVipSubscribeInfo().isRenewalFailed()) {
                    bindVipProducts(subscribeFeeViewModel.getVipSubscribeInfo().isExpired(), productList);
                }
            });
            // The selected payment method can likewise change without new subscribe info, so the
            // same state check is repeated here, plus a null check on the method.
            subscribeFeeViewModel.getSelectedWayLiveData().observe(HomeUserCenterFragment.this, rechargeWay -> {
                if (null != subscribeFeeViewModel.getVipSubscribeInfo() && !subscribeFeeViewModel.getVipSubscribeInfo().isSubscribed() && !subscribeFeeViewModel.getVipSubscribeInfo().isRenewalFailed() && rechargeWay != null) {
                    bindRechargeWay(rechargeWay, subscribeFeeViewModel.getRechargeWayType());
                }
            });
        }
    }

    /**
     * Binds the first item of the local banner list into the activity row and hides the plain
     * recharge button; with no items it shows the button and hides the row.
     */
    private void updateActivityBanner() {
        List<SysaLinLocalDataItem> localData = QuameVoManager.INSTANCE.bannerItems(4);
        if (localData != null && localData.size() > 0) {
            activityLayout.setVisibility(View.VISIBLE);
            rechargeButton.setVisibility(View.GONE);
            rechargeName.setText(localData.get(0).getTitle());
            // An empty subtitle hides both the subtitle text and its icon. A non-empty one only
            // sets the text and does not change visibility.
            if (localData.get(0).getSub_title().isEmpty()) {
                rechargeFirst.setVisibility(View.GONE);
                firstIcon.setVisibility(View.GONE);
            } else {
                rechargeFirst.setText(localData.get(0).getSub_title());
            }
            // The lottie animation starts only in the banner case, and startLottieAnimation checks
            // the same list again.
            startLottieAnimation();
        } else {
            activityLayout.setVisibility(View.GONE);
            rechargeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up views, wires clicks to onClick, applies mode and locale rules, paints the login
     * header and banner, schedules the retain prize fetch, and finally sets up the VIP area for
     * subscription, lite or standard mode.
     */
    private void initViews() {
        dotLabel = binding.foundSign;
        rechargeAnim = (LottieAnimationView) findView(R.id.recharege_lottie_anim);
        rechargeButton = (MaterialButton) findView(R.id.user_center_recharge_item);
        activityLayout = (LinearLayout) findView(R.id.layout_activie);
        rechargeName = (TextView) findView(R.id.tv_recharege_name);
        rechargeFirst = (TextView) findView(R.id.tv_recharege_first);
        firstIcon = (ImageView) findView(R.id.iv_first);
        loginButton = (Button) findView(R.id.person_login);
        userNameText = (TextView) findView(R.id.user_name_text);
        userNameLayout = (LinearLayout) findView(R.id.user_name_layout);
        TextView shareFacebook = (TextView) findView(R.id.found_facebook);
        // For system locales starting with "in-", the social row swaps its icon and label. onClick
        // checks the same prefix so the tap opens the matching page.
        if (LanguageUtil.getSystemLocaleCode().startsWith("in-")) {
            shareFacebook.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_login_instagram, 0, R.drawable.user_arrow, 0);
            shareFacebook.setText(R.string.setting_account_ins);
        }
        // Hidden when the APP flag disables it; its click listener is still attached further down.
        if (APP.isFacebookDisabled()) {
            shareFacebook.setVisibility(View.GONE);
        }
        avatarView = (SlideAccountView) findView(R.id.user_center_my_avatar);
        coinNumText = (TextView) findView(R.id.user_coin_num);
        voucherNumText = (TextView) findView(R.id.user_voucher_num);


        findView(R.id.user_center_help_layout).setOnClickListener(this);
        findView(R.id.user_center_my_books_layout).setOnClickListener(this);
        binding.userCenterConsumeHistory.setOnClickListener(this);
        // In subscription or lite mode the consume-history row is hidden, although its listener is
        // set just above.
        if (APP.isSubscribeEnabled() || APP.isLiteVersion()) {
            binding.userCenterConsumeHistory.setVisibility(View.GONE);
        }
        findView(R.id.user_center_my_account_layout).setOnClickListener(this);
        findView(R.id.found_share).setOnClickListener(this);
        shareFacebook.setOnClickListener(this);
        findView(R.id.user_center_recharge_item).setOnClickListener(this);
        findView(R.id.layout_activie).setOnClickListener(this);
        findView(R.id.user_center_message_center).setOnClickListener(this);
        findView(R.id.user_center_setting).setOnClickListener(this);
        dotLabel.setOnClickListener(this);
        findView(R.id.tv_write_story).setOnClickListener(this);


        View giftLayout = findView(R.id.found_gift);
        View vGiftLine = findView(R.id.v_gift_line);
        if (!Util.isHuaweiChannel() && !LanguageUtil.getLanguageTag().startsWith("zh-")) {
            giftLayout.setVisibility(View.GONE);
            vGiftLine.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            vGiftLine.setVisibility(View.VISIBLE);
        }
        // 兑换码入口始终隐藏
        giftLayout.setVisibility(View.GONE);
        vGiftLine.setVisibility(View.GONE);
        // The listener is attached even though the row ends up hidden, so the found_gift branch of
        // onClick runs only if the row is made visible elsewhere.
        giftLayout.setOnClickListener(this);

        findView(R.id.user_center_head_content).setOnClickListener(this);
        //vip部分初始化
        findView(R.id.user_vip_center_head_content).setOnClickListener(this);
        findView(R.id.layout_login_tips).setOnClickListener(this);
        findView(R.id.layout_vip_unsubscribe).setOnClickListener(this);
        findView(R.id.layout_vip_subscribed).setOnClickListener(this);

        avatarView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        binding.inviteNewUsersLayout.setOnClickListener(this);

        // Deletes the cached file stored under the path hashed from the account's avatar value,
        // just before updateLoginState redraws the head pictures.
        FILE.delete(PATH.getHashedCachePath(Account.getInstance().getUserAvatar()));

        updateLoginState();

        floatImageView = (ImageWithDelete) findView(R.id.float_image_view_id);

        updateVoucherBadge();
        updateActivityBanner();
        // The delay comes from the prize manager's saved time. That time is overwritten right
        // after, so it affects only this one scheduled fetch.
        long delay = Util.getRetainDelay(PaymentPrizeManager.getInstance().getSaveTime());

        PaymentPrizeManager.getInstance().saveTime("");
        LOG.E("retain", "Util.getRetainDelay: " + delay);
        // fetchRetainPrize may replace the banner state set by updateActivityBanner a few lines
        // above, once the delay has passed.
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchRetainPrize();
            }
        }, delay);


        binding.tvMyFillInvitationCode.setOnClickListener(this);
        binding.userCenterMyBooksLayout.setText(APP.getString(R.string.home_user_my_books));
        // Subscription mode hides the classic VIP top, account row and card list and shows the VIP
        // header and pane root. It then fills the panes from subscribe info already held in the
        // view model, and requests it only when none is held.
        if (APP.isSubscribeEnabled()) {
            binding.layoutVipTop.setVisibility(View.GONE);
            binding.userCenterMyAccountLayout.setVisibility(View.GONE);
            binding.subscribeCardContainer.setVisibility(View.GONE);
            binding.vipCardDivider.setVisibility(View.GONE);
            binding.layoutVipUnsubscribeFlRoot.setVisibility(View.VISIBLE);
            binding.userVipCenterHeadContent.setVisibility(View.VISIBLE);
            // subscribeFeeViewModel is non-null here because initSubscribeViewModel ran first
            // under the same isSubscribeEnabled condition.
            VipSubscribeInfo subscribeInfo = subscribeFeeViewModel.getVipSubscribeInfo();
            if (subscribeInfo != null) {
                // 展示会员状态
                bindVipStatus(subscribeInfo);
                if (subscribeInfo.isSubscribed()) {
                    //已开通，展示会员到期时间
                    bindVipExpire(subscribeInfo.getVip_info());
                } else if (!subscribeInfo.isRenewalFailed()) {//续订失败不展示会员信息
                    // 未开通，且没有续订失败，展示充值方式
                    if (subscribeFeeViewModel.getSelectedRechargeWayValue() != null)
                        bindRechargeWay(subscribeFeeViewModel.getSelectedRechargeWayValue(), subscribeFeeViewModel.getRechargeWayType());
                    //未开通，且没有续订失败，展示收银台列表
                    if (subscribeFeeViewModel.getCashierList() != null)
                        bindVipProducts(subscribeInfo.isExpired(), subscribeFeeViewModel.getCashierList());
                    else {
                        // No cached products, so they are requested for the selected payment
                        // method; the result reaches bindVipProducts through the cashier list
                        // observer.
                        subscribeFeeViewModel.loadCashierList(subscribeFeeViewModel.getSelectedRechargeWayValue(), 2, null, null);
                    }
                }
            } else {
                requestSubscribeFee();
            }
        } else {
            // Lite mode keeps only the account row, without the copy control. Standard mode shows
            // the VIP top, account row and horizontal card list, and hides the subscription
            // header.
            if (APP.isLiteVersion()) {
                binding.layoutVipTop.setVisibility(View.GONE);
                binding.userCenterMyAccountLayout.setVisibility(View.VISIBLE);
                binding.layoutCopyClick.setVisibility(View.GONE);
                binding.subscribeCardContainer.setVisibility(View.GONE);
                binding.vipCardDivider.setVisibility(View.GONE);
                binding.userVipCenterHeadContent.setVisibility(View.GONE);
            } else {
                binding.layoutVipTop.setVisibility(View.VISIBLE);
                binding.userCenterMyAccountLayout.setVisibility(View.VISIBLE);
                binding.subscribeCardContainer.setVisibility(View.VISIBLE);
                binding.vipCardDivider.setVisibility(View.VISIBLE);
                binding.userVipCenterHeadContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when logged out; otherwise the result arrives in the itemLiveData observer
     * registered in onCreateView.
     */
    private void refreshUserInfo() {
        if (isLoggedIn(false)) {
            userInfoViewModel.loadUserInfo();
        }
    }

    /**
     * When logged in, both the standard and the VIP headers show the nickname, or the user name
     * when the nickname is empty, and both avatars are invalidated. When logged out, only the
     * login button shows.
     */
    private void updateLoginState() {
        if (isLoggedIn(false)) {
            loginButton.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Account.getInstance().getNickName())) {
                userNameText.setText(Account.getInstance().getNickName());
                if (null != binding && null != binding.userVipNameText) {
                    binding.userVipNameText.setText(Account.getInstance().getNickName());
                }
            } else {
                userNameText.setText(Account.getInstance().getUserName());
                if (null != binding && null != binding.userVipNameText) {
                    binding.userVipNameText.setText(Account.getInstance().getUserName());
                }
            }
            avatarView.invalidateHeadPic();
            if (null != binding && null != binding.userVipCenterMyAvatar) {
                binding.userVipCenterMyAvatar.invalidateHeadPic();
            }
        } else {
            loginButton.setVisibility(View.VISIBLE);
            userNameLayout.setVisibility(View.GONE);
        }
        // Runs in both branches, so every header refresh clears the account refresh flag.
        resetAccountState();
    }

    private void dispatchMessageBadge() {
        RemindInfo messageBadgeInfo = RedPointManager.getInstance().getRedPoint("open://message");
        // No reminder, or one not marked to show, leaves the shelf slide badge unchanged instead
        // of clearing it.
        if (messageBadgeInfo == null || !messageBadgeInfo.isShow)
            return;
        // Type 0 counts as a single dot (1); other types use totalNum, so type 1 with totalNum 7
        // posts 7.
        int count = messageBadgeInfo.type == 0 ? 1 : messageBadgeInfo.totalNum;

        // The notification is posted to the application handler, not run inline.
        IreaderApplication.getInstance().getHandler().post(() -> {
            RedPointManager.getInstance().notifyShelfSlide(count);
        });
    }

    private void resetAccountState() {
        Account.getInstance().setRefreshFlag(false);
    }

    /**
     * Skipped entirely in lite mode. A response without a body, or a failed call, hides both
     * invitation rows through bindInvitation(null).
     */
    private void requestInvitation() {
        if (APP.isLiteVersion()) {
            return;
        }
        ActivityRepository api = new ActivityRepository();
        api.getInvitation().enqueue(new Callback<Result<InvitationEntry>>() {
            @Override
            public void onResponse(Call<Result<InvitationEntry>> call, Response<Result<InvitationEntry>> response) {
                // Both the Retrofit body and its inner body must be present before the entry is
                // stored.
                if (response.body() != null && response.body().body != null) {
                    invitationEntry = response.body().body;
                    bindInvitation(invitationEntry);
                } else {
                    bindInvitation(null);
                }

            }

            @Override
            public void onFailure(Call<Result<InvitationEntry>> call, Throwable t) {
                bindInvitation(null);
            }
        });
    }

    private void requestSubscribeFee() {
        // The card list is hidden first, because in subscription mode the VIP panes replace it;
        // the fresh status reaches the subscribe info observer.
        binding.subscribeCardContainer.setVisibility(View.GONE);
        // In non-subscription mode the view model is null, so only the hiding above takes effect.
        if (null == subscribeFeeViewModel) return;
        subscribeFeeViewModel.loadVipSubscribeInfo(2, null, null);
    }

    /**
     * Shows the voucher popup only if every guard passes. It is called both after user info binds
     * and when the page becomes resumed, so whichever happens second can trigger it.
     */
    private void showVoucherDialog() {
        if (PopupController.INSTANCE.isBusy()) return;
        if (userInfo == null) return;
        // Skipped only when both voucher values are zero or below; recharge_voucher 0 with
        // voucher_amount 3 still proceeds.
        if ((userInfo.getRecharge_voucher() <= 0 && userInfo.getVoucher_amount() <= 0))
            return;
        if (!resumedState)
            return;
        Activity activity = getActivity();
        // Only a live HomeActivity host provides the common popup manager checked next.
        if (activity == null || activity.isFinishing() || !(activity instanceof HomeActivity))
            return;
        PopupManager popupManager = ((HomeActivity) activity).getCommonPopupManager();
        // Yields to a popup that is already showing or one queued under id 5 in the common
        // manager.
        if (popupManager != null && (popupManager.isShowing() || popupManager.hasPopup(5))) {
            return;
        }
        PopupController.INSTANCE.showPopup(activity, 4, null);
    }

    private void goToLogin() {
        LoginActivity.launchLoginScreen(this, null);
    }

    private void updateVoucherBadge() {
        if (getContext() == null) return;
        // While the newbie activity is active, the tip shows a 16dp dollar icon with 6dp padding
        // and the formatted amount, with a 20dp bottom margin and wrap-content height.
        if (NewbieHelper.Companion.getActivityStatus()) {
            Drawable dollar = ContextCompat.getDrawable(getContext(), R.drawable.dollar_icon_with_color);
            dollar.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_16),
                    (int) getResources().getDimension(R.dimen.dp_16));
            binding.newbieTip.setCompoundDrawables(dollar, null, null, null);
            binding.newbieTip.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_6));
            binding.newbieTip.setText(String.format(APP.getString(R.string.new_user_ivouchers),
                    NewbieHelper.Companion.getActivityAmount()));
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).bottomMargin = (int) getResources()
                    .getDimension(R.dimen.dp_20);
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Otherwise the tip collapses into an empty strip 3dp high with a 12dp bottom margin.
            binding.newbieTip.setCompoundDrawables(null, null, null, null);
            binding.newbieTip.setText("");
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).bottomMargin = (int) getResources()
                    .getDimension(R.dimen.dp_12);
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).height = (int) getResources()
                    .getDimension(R.dimen.dp_3);
        }
    }

    private void onAvatarClick() {
        // 已登录且绑定过第三方进入个人信息页，否则进入登录页
        if (isLoggedIn(false) && userInfo != null && userInfo.getHas_bindings()) {
            ActivityUserEdit.launch(getActivity());
            trackClick("我的个人信息");
            return;
        }
        // Reached when logged out, when user info has not loaded yet, or when the account has no
        // bindings; all three cases open login.
        goToLogin();
        trackClick("登录");
    }

    private void reportFloatExposure(boolean visible) {
        // Exposure is reported only when the float view exists and the caller says the page is
        // visible.
        if (floatImageView != null && visible) {
            QuameVoManager.INSTANCE.showFloat(4, floatImageView, "mine_user_center");
        }
    }

    private boolean isLoggedIn(boolean goLogin) {
        // Login requires both a non-empty user name and a token.
        if (!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()) {
            return true;
        }
        // With goLogin true, a logged-out check also opens the login screen, so click handlers use
        // isLoggedIn(true) as a gate that redirects.
        if (goLogin) {
            goToLogin();
        }
        return false;
    }

    public void startLogin() {
        goToLogin();
    }

    /**
     * Fetches the activity and prize info and rebuilds the recharge banner from it. If the
     * response lacks a body, a receive prize or its recharge text, it falls back to
     * updateActivityBanner. A failed call only logs.
     */
    public void fetchRetainPrize() {
        ActivityApi activityApi = new ActivityApi();
        LOG.E("retain", "userName: " + Account.getInstance().getUserName());
        activityApi.getActivityAndPrize().enqueue(new Callback<Result<ActivityPrizeInfo>>() {
            @Override
            public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
                LOG.E("retain", "getActivityAndPrize getRetainTest onFailure");
            }

            @Override
            public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
                if (response.body() != null && response.body().body != null
                        && response.body().body.getReceivePrize() != null
                        && response.body().body.getReceivePrize().getPersonRechargeText() != null) {
                    LOG.E("retain", "HomeUserCenterFragment getActivityAndPrize getOnGoingActivity()");
                    String personRechargeText = response.body().body.getReceivePrize().getPersonRechargeText();
                    // Non-empty text shows the activity row. Its title and subtitle come from the
                    // first local banner item when one exists; otherwise the title is the default
                    // recharge string and the subtitle is the text itself.
                    if (!TextUtils.isEmpty(personRechargeText)) {
                        activityLayout.setVisibility(View.VISIBLE);
                        rechargeButton.setVisibility(View.GONE);
                        List<SysaLinLocalDataItem> localData = QuameVoManager.INSTANCE.bannerItems(4);
                        if (localData != null && localData.size() > 0) {
                            activityLayout.setVisibility(View.VISIBLE);
                            rechargeButton.setVisibility(View.GONE);
                            rechargeName.setText(localData.get(0).getTitle());
                            // An empty banner subtitle keeps whatever text the row already had,
                            // unlike updateActivityBanner, which hides it.
                            if (!localData.get(0).getSub_title().isEmpty()) {
                                rechargeFirst.setText(localData.get(0).getSub_title());
                            }
                        } else {
                            rechargeName.setText(APP.getAppContext().getResources().getString(R.string.fee_recharge));
                            rechargeFirst.setText(personRechargeText);
                        }
                        // The prize row replaces the animated banner, so the animation is stopped,
                        // its listeners removed and the view hidden.
                        if (rechargeAnim != null) {
                            rechargeAnim.cancelAnimation();
                            rechargeAnim.removeAllAnimatorListeners();
                            rechargeAnim.setVisibility(View.GONE);
                        }
                    } else {
                        // Empty text shows the plain recharge button instead.
                        activityLayout.setVisibility(View.GONE);
                        rechargeButton.setVisibility(View.VISIBLE);
                    }
                    // The countdown is in seconds and is converted to milliseconds; 90 gives a
                    // 90000 ms timer whose finish hides the activity row. It starts whether or not
                    // the text was empty.
                    long countDownNum = response.body().body.getReceivePrize().getCountDownNum();
                    startCountDown(countDownNum * 1000L);
                } else {
                    updateActivityBanner();
                }
            }
        });
    }

    @Override
    public void onResumedStateChanged(boolean resumedState) {
        // resumedState is the inherited field that showVoucherDialog and reportVipProducts read.
        this.resumedState = resumedState;
        if (resumedState) {
            // The dot is cleared only once the host HomeActivity and its bottom navigation are
            // known.
            if (dotLabel != null && homeActivity != null && homeActivity.bottomNav != null) {
                dotLabel.setEnableDot(false);
            }
            // An unavailable fragment returns here, which also skips the voucher popup, the
            // subscription request and the VIP report below.
            if (isUnavailable()) {
                return;
            }
            // Posted to the fragment handler, so the reload and header refresh run after the
            // current callback finishes.
            handler.post(() -> {
                refreshUserInfo();
                updateLoginState();
                dispatchMessageBadge();
            });
            reportFloatExposure(true);
        }
        // Runs only on the transition to resumed, which is the same condition as the block above.
        if (this.resumedState) {
            showVoucherDialog();
            if (APP.isSubscribeEnabled()) {
                requestSubscribeFee();
            }
        }
        // Called on both transitions; it returns immediately unless the page is resumed.
        reportVipProducts();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any other host leaves homeActivity null, and the dot clearing in onResume and
        // onResumedStateChanged then never runs.
        if (getActivity() instanceof HomeActivity) {
            homeActivity = (HomeActivity) getActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 28672 is the request code used when opening the account detail screen from the account
        // row; on success the header is repainted and the login tips are hidden.
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            updateLoginState();
            dispatchMessageBadge();
            if (null != binding) {
                binding.layoutLoginTips.setVisibility(View.GONE);
                binding.vipLoginBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 防止快速点击导致重复弹登录页面
        if (Util.doubleClickFilter(0)) return;
        // Each branch below either returns or is part of one if-else chain, so a tap handles at
        // most one row.
        int id = v.getId();
        if (id == R.id.user_center_help_layout) {
            // Thai language tags open the native feedback screen; every other language opens the
            // feedback web page.
            if (LanguageUtil.getLanguageTag().startsWith("th-")) {
                Intent intent = new Intent(getActivity(), ActivityFeedBack.class);
                startActivitySafely(this, intent);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            } else {
                String url = URL.appendURLParam(URL.FEEDBACK_PAGE);
                Online.openUrl(url, -1, "", false);
            }
            BEvent.firebaseScreenEvent("help_center");
            BEvent.firebaseEvent("mine_click", "help");
            trackClick("帮助中心");
            return;
        }

        if (id == R.id.user_center_setting) {
            Intent intent = new Intent(getActivity(), ActivitySettingAbroad.class);
            startActivitySafely(this, intent);
            Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            BEvent.firebaseScreenEvent("setting");
            trackClick("设置");
            return;
        }

        if (id == R.id.user_center_my_books_layout) {
            StatisticsTracker.track(new ClickMineItemEventModel("my_book"));
            // When logged out, isLoggedIn(true) opens login instead, but the analytics calls below
            // still run.
            if (isLoggedIn(true)) {
                BookSelectListener.openCloud(getActivity(), true);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
            BEvent.firebaseEvent("mine_click", "mybook");
            trackClick("我的书籍");
            return;
        }

        // Reports the same firebase and click labels as the my-books row.
        if (id == R.id.user_center_consume_history) {
            StatisticsTracker.track(new ClickMineItemEventModel("consume_history"));
            if (isLoggedIn(true)) {
                Intent intent = new Intent(getActivity(), ActivityAccountAsset.class);
                startActivitySafely(this, intent);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
            BEvent.firebaseEvent("mine_click", "mybook");
            trackClick("我的书籍");
            return;
        }
        if (id == R.id.person_login) {
            goToLogin();
            BEvent.firebaseEvent("mine_click", "login");
            trackClick("登录");
        } else if (id == R.id.user_center_my_avatar) {
            onAvatarClick();
            BEvent.firebaseEvent("mine_click", "portrait");
        } else if (id == R.id.user_center_recharge_item || id == R.id.layout_activie) {
            // The tracked title is the recharge button text unless the first local banner item has
            // a non-empty title.
            String activityTitle = rechargeButton.getText().toString();
            List<SysaLinLocalDataItem> localData = QuameVoManager.INSTANCE.bannerItems(4);
            if (localData != null && localData.size() > 0) {
                if (!TextUtils.isEmpty(localData.get(0).getTitle())) {
                    activityTitle = localData.get(0).getTitle();
                }
            }
            StatisticsTracker.track(new MineTabEventModel(activityTitle));

            if (isLoggedIn(true)) {
                // Active banner data is reloaded before the recharge screen opens.
                QuameVoManager.INSTANCE.reloadActive(false);
                RechargeNavigator.open(getActivity(), "mine");
                BEvent.iEventClick("me", "recharge", "", "");
            }
            BEvent.firebaseEvent("mine_click", "recharge");
            trackClick("充值");
        } else if (id == R.id.user_center_my_account_layout) {
            if (isLoggedIn(true)) {
                Intent intent = new Intent(getActivity(), ActivityAccountDetail.class);
                // Started for a result, so returning with RESULT_OK reaches onActivityResult under
                // the same code.
                startActivityForResultSafely(this, intent, 28672); //提取账户金额 返回，更新UI
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
            BEvent.firebaseEvent("mine_click", "myaccount");
            trackClick("账户入口");
        } else if (id == R.id.user_center_message_center) {
            Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
            startActivitySafely(this, intent);
            Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            trackClick("消息中心");
        } else if (id == R.id.found_share) {
            // 分享无需登录
            MessageReqLink msg = new MessageReqLink(APP.getString(R.string.share_text_title), APP.getString(R.string.share_text_content), APP.getString(R.string.share_text_summary), ShareUtil.getPosExp(), ShareUtil.getTypeExp(), APP.getString(R.string.facebook_home_share_url), URL.SHARE_INVITED_IMAGE);
            // Shares a link message with no target platform preselected; the status callback only
            // passes to the superclass.
            Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, msg, new ShareStatus() {
                @Override
                public void onShareStatus(MessageReq messageReq, int status, String content) {
                    super.onShareStatus(messageReq, status, content);
                }
            });
            BEvent.firebaseEvent("mine_click", "share");
            trackClick("分享");
        } else if (id == R.id.found_facebook) {
            // Same locale prefix rule as initViews, so the label and the opened page always match.
            if (LanguageUtil.getSystemLocaleCode().startsWith("in-")) {
                APP.openCustomTab("https://www.instagram.com/examplepage/");
            } else {
                SlideLinks.openFacebookPage(getActivity(), false);
            }
            BEvent.firebaseEvent("mine_click", "fbgroup");
            trackClick("facebook社区");
        } else if (id == R.id.found_sign) {
            // Tracks both welfare entry events and opens the welfare screen only when logged in;
            // the firebase and click events are sent either way.
            if (isLoggedIn(true)) {
                StatisticsTracker.track(new WelfareHomeEventModel());
                StatisticsTracker.track(new MineEnterWelfareHomeEventModel());
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityWelfare.class);
                startActivitySafely(this, intent);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
                BEvent.iEventClick("me", "check_in", "", "");
            }
            BEvent.firebaseEvent("mine_click", "checkin");
            trackClick("赚奖励");
        } else if (id == R.id.user_center_head_content) {
            onAvatarClick();
        } else if (id == R.id.user_vip_center_head_content || id == R.id.layout_login_tips) {
            // 点击任一区域隐藏登录提示
            if (null != binding && null != binding.layoutLoginTips) {
                binding.layoutLoginTips.setVisibility(View.GONE);
            }
            onAvatarClick();
        } else if (id == R.id.layout_vip_unsubscribe || id == R.id.layout_vip_subscribed) {
            //点击任一区域进入我的会员中心
            if (!TextUtils.isEmpty(pageTitle2)) {
                // pageTitle2 is sent only after bindVipProducts or bindVipExpire has set it.
                StatisticsTracker.track(new ClickMineMoreEventModel(pageTitle2));
            }
            StatisticsTracker.track(new EnterVipEventModel(0, "mine"));
            VipHomeActivity.start(getActivity());
        } else if (id == R.id.found_gift) {
            String url = URL.appendURLParam(URL.GIFT_CENTER);
            Online.openUrl(url, -1, "");
            BEvent.firebaseEvent("mine_click", "gift");
            trackClick("自有平台兑换码");
        } else if (id == R.id.tv_write_story) {
            StatisticsTracker.track(new ClickMineItemEventModel("write_for"));
            // The URL.useAltHost flag picks between the two writer portal hosts.
            String url = URL.useAltHost() ? "https://www.writer-portal-hk.example/web/writer-benefit" : "https://www.writer-portal.example/web/writer-benefit";
            CustomTabsUtil.openUrl(getActivity(), false, url);
            BEvent.firebaseEvent("mine_click", "write");
            trackClick("投稿");
        } else if (id == R.id.tv_my_fill_invitation_code) {
            // Does nothing until an invitation entry with invitees has loaded.
            if (invitationEntry != null && invitationEntry.getInvitees() != null) {
                StatisticsTracker.track(new ClickMineInviteUserEventModel("invite_code"));
                Intent intent = new Intent(getActivity(), ActivityFillInvitationCode.class);
                intent.putExtra("arg_invitees", invitationEntry.getInvitees());
                startActivitySafely(this, intent);
                Util.overridePendingTransition(getActivity());
            }
        } else if (id == R.id.cl_invite_new_users) {
            // Opens the inviter's link only when the entry carries inviter data.
            if (invitationEntry != null && invitationEntry.getInviter() != null) {
                StatisticsTracker.track(new ClickMineInviteUserEventModel("invite_get"));
                Online.openUrl(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
            }
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onCreateView means events can arrive before the views
        // are looked up and after the view is destroyed, until onDestroy unregisters.
        EventBusHelper.register(this);
        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own layout inflater and not attached to container; rootView
        // is the inherited field the base class uses.
        binding = HomeUserCenterLayoutBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        // Must run before initViews, which reads subscribeFeeViewModel in subscription mode.
        initSubscribeViewModel();
        initViews();
        // The snap helper aligns the horizontal subscription card list to its left edge.
        LeftSnapHelper leftSnapHelper = new LeftSnapHelper();
        leftSnapHelper.attachToRecyclerView(binding.subscribeCardContainer);
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        userInfoViewModel.getItemLiveData().observe(this,
                result -> {
                    // A null result shows the login float (subscription mode only) and calls the
                    // empty hook. Result code 7 shows the float and opens login; any other result
                    // binds its body.
                    if (result == null) {
                        showNewUserFloat();
                        onUserInfoEmpty();
                    } else if (result.code == 7) {
                        showNewUserFloat();
                        goToLogin();
                    } else {
                        bindUserInfo(result.body);
                    }
                    //UserMerge优化 若后台返回未绑定的状态，则一直展示浮窗
                    if (APP.isSubscribeEnabled() && null != result && null != result.body) {
                        // In subscription mode the float stays up for logged-out users and for
                        // logged-in users without bindings; otherwise both login prompts are
                        // hidden.
                        updateNickTips(result.body);
                        // 用户未登录或已登录但未绑定的状态下展示浮窗
                        if (!isLoggedIn(false) || (null != result.body && !result.body.getHas_bindings())) {
                            showNewUserFloat();
                        } else {
                            binding.vipLoginBtn.setVisibility(View.GONE);
                            binding.layoutLoginTips.setVisibility(View.GONE);
                        }
                    }
                });
        // Triggers the first load; logged-out users get no request and keep the default views.
        refreshUserInfo();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the provider stops RedPointManager from calling back into this destroyed
        // fragment.
        RedPointManager.getInstance().setSlideItemProvider(null);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Subscribe
    public void onEvent(EventPlayAnimation event) {
        // No threadMode is given, so this runs on the posting thread.
        if (event.isPlay() && !rechargeAnim.isAnimating()) {
            startLottieAnimation();
        } else {
            rechargeAnim.cancelAnimation();
            rechargeAnim.removeAllAnimatorListeners();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCompleteTask(EventCompleteTask eventCompleteTask) {
        // A completed task can change the prize state, so the retain banner is fetched again.
        fetchRetainPrize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 红点更新
    public void onEventDotConfigReady(EventDotConfigReady event) {
        if (dotLabel != null) {
            dotLabel.setEnableDot(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFristChargeHideFloat(EventFristChargeHideFloat event) {
        // Sets the flag read by onResume's delayed check, then shows the plain recharge button and
        // stops and hides the animation.
        firstChargeHidden = true;
        if (activityLayout != null) activityLayout.setVisibility(View.GONE);
        if (rechargeButton != null) rechargeButton.setVisibility(View.VISIBLE);
        if (rechargeAnim != null) {
            rechargeAnim.cancelAnimation();
            rechargeAnim.removeAllAnimatorListeners();
            rechargeAnim.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideRetainFloat(EventHideRetainFloat event) {
        // Clears active data, shows the plain button and cancels the countdown, so its onFinish
        // cannot run later.
        QuameVoManager.INSTANCE.reloadActive(false);
        LOG.E("retain", "HomeUserCenterFragment EventBookShelfHideRetainFloat");
        activityLayout.setVisibility(View.GONE);
        rechargeButton.setVisibility(View.VISIBLE);
        // Cancelling and nulling lets a later startCountDown begin from a clean state.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove removeId) {
        if (null != floatImageView) {
            // The float view's tag holds the id of the banner it shows; only a removal event with
            // the same id hides it.
            if (floatImageView.getTag() instanceof Integer) {//是否有关联id
                int id = (int) floatImageView.getTag();
                if (removeId.getId() == id) {
                    floatImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * isVisible gates exposure, so a result that arrives while the tab is hidden records nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        //展示出来 落曝光点
        reportFloatExposure(isVisible());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity event) {
        updateVoucherBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult eventPayResult) {
        // A successful payment reloads the subscription status (when enabled) and user info, so
        // balances and VIP panes refresh.
        if (eventPayResult.isSuccess()) {
            if (APP.isSubscribeEnabled()) {
                requestSubscribeFee();
            }
            refreshUserInfo();
            //订阅成功弹窗：当前页在前台且有提示内容时才显示
            try {
                // The success tip is shown only in non-subscription mode, while resumed, and when
                // the event carries tip text. Any exception while showing it, such as a detached
                // activity, is swallowed.
                if (!APP.isSubscribeEnabled() && isResumedState() && !TextUtils.isEmpty(eventPayResult.getVipSuccessTip())) {
                    SubscribeSuccessTip subscribeSuccessTip = new SubscribeSuccessTip();
                    subscribeSuccessTip.setSuccessTip(eventPayResult.getVipSuccessTip());
                    subscribeSuccessTip.show(getActivity().getSupportFragmentManager(), "subscribe");
                }
            } catch (Exception e) {
                //兼容异常
            }

        }
    }

    @Subscribe
    public void onEventPaypalAgreement(EventPaypalAgreementResult event) {
        // Forwards the agreement result and token to the pay controller created by startVipPay;
        // runs on the posting thread.
        if (paypalHelper != null) paypalHelper.onSubscribeResult(event.isSuccess(), event.getBaToken());
    }


    /**
     * 切换登录成功，隐藏登录提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchUserSucc(EventSwitchUserSucc s) {
        // Both the login tip layout and the VIP login button are hidden.
        binding.layoutLoginTips.setVisibility(View.GONE);
        binding.vipLoginBtn.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again refetches the invitation entry and reapplies the VIP top rule:
        // hidden in subscription or lite mode, shown otherwise.
        if (!hidden) {
            //此时表示用户中心页面可见，去请求用户中心分享拉新数据
            LOG.logDebug("ReqInvitation: onHiddenChanged");
            requestInvitation();
            if (APP.isSubscribeEnabled() || APP.isLiteVersion()) {
                binding.layoutVipTop.setVisibility(View.GONE);
            } else {
                binding.layoutVipTop.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only set, never reset here, so later resumes take the reload path below.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dotLabel != null && homeActivity != null && homeActivity.bottomNav != null)
            dotLabel.setEnableDot(false);

        // Active data is cleared before the prize manager refreshes, so the delayed check reads
        // new prize info.
        QuameVoManager.INSTANCE.reloadActive(false);//不管什么时候 第一件事情先clear掉
        PaymentPrizeManager.getInstance().refresh();
        // After 4000 ms, a prize info with no receive prize falls back to the local banner. A null
        // prize info leaves the banner alone, and a pending first-charge hide only resets its
        // flag.
        APP.runDelayed(4000, () -> { //需要后台返回 4s

            if (!firstChargeHidden) {
                ActivityPrizeInfo activityPrizeInfo = PaymentPrizeManager.getInstance().getPrizeInfo();
                if (null != activityPrizeInfo && activityPrizeInfo.getReceivePrize() == null) {
                    updateActivityBanner();
                }
            } else {
                firstChargeHidden = false;
            }

        });
        // The first resume after creation skips this, because onCreateView and onViewCreated
        // already loaded both.
        if (paused) {
            refreshUserInfo();
            LOG.logDebug("ReqInvitation: onResume");
            requestInvitation();
        }
        // The header is repainted on every resume, so a login or logout made on another screen
        // shows here.
        updateLoginState();
        reportFloatExposure(isVisible());
        // Subscription mode reloads the VIP status on every resume.
        if (APP.isSubscribeEnabled()) requestSubscribeFee();
        // The common popup refresh happens only while this tab is visible inside HomeActivity.
        if (null != getActivity() && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).refreshCommonPopup();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LOG.logDebug("ReqInvitation: onCreateView");
        // The invitation entry is first requested here, once the view exists.
        requestInvitation();
    }

    /**
     * 重新加载用户信息并刷新登录状态（登录成功、切换到本页时）
     */
    public void refreshUserCenter() {
        // The reload is asynchronous, so the header painted by updateLoginState may show account
        // data before the new user info arrives.
        refreshUserInfo();
        updateLoginState();
    }

    public void refreshRetainFloat() {
        // Same refresh-then-clear sequence as onResume, but with a 3-second wait and without the
        // first-charge flag.
        PaymentPrizeManager.getInstance().refresh();
        QuameVoManager.INSTANCE.reloadActive(false);//不管什么时候 第一件事情先clear掉
        APP.runDelayed(3000, () -> {
            ActivityPrizeInfo activityPrizeInfo = PaymentPrizeManager.getInstance().getPrizeInfo();
            // Until the prize manager has prize info, the banner is left unchanged.
            if (null == activityPrizeInfo) return;
            if (activityPrizeInfo.getReceivePrize() == null) {
                updateActivityBanner();
            }
        });
    }

    private void trackClick(String label) {
        // Every click is tracked under the same event name with a button_click label.
        EventTracker.INSTANCE.track("me_click",
                new Object[]{"button_click", label});
    }

    private void updateNickTips(UserInfo info) {
        // The login tip is shown only while the stored flag is true; once false, every call hides
        // the tip and returns.
        if (!SPHelper.getInstance().getBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", false)) {
            binding.layoutLoginTips.setVisibility(View.GONE);
            return;
        }
        // The flag is cleared after one second, so the tip path is taken at most until that write
        // lands.
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SPHelper.getInstance().setBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", false);
            }
        }, 1000L);
        // An empty nick leaves the VIP name set by updateLoginState.
        if (!TextUtils.isEmpty(info.getNick())) {
            binding.userVipNameText.setText(info.getNick());
        }
    }

    @Subscribe
    public void onEvent(EventRefreshAccountInfo event) {
        refreshUserInfo();
    }

    public void onGoogleRedeemClick(View view) {
        // Opens the redeem flow of FragmentSubscription with true and records the click.
        FragmentSubscription.openRedeem(true);
        trackClick("google兑换码");
    }

    public void bindUserInfo(UserInfo userInfo) {
        // Posted, so the fragment may be unavailable by the time it runs; the first check drops
        // the update in that case.
        APP.postRunnable(() -> {
            if (isUnavailable()) return;
            if (userInfo == null) return;
            // 福币、代金券数字使用较窄的数字字体
            Typeface numberTypeface = Typeface.createFromAsset(APP.getAppContext().getAssets(), "CherryDin.OTF");
            // The typeface is loaded from assets on every bind and applied to both counters.
            coinNumText.setTypeface(numberTypeface);
            voucherNumText.setTypeface(numberTypeface);

            coinNumText.setText(String.valueOf(userInfo.getCoin_amount()));
            voucherNumText.setText(String.valueOf(userInfo.getVoucher_amount()));
            binding.userNameTips.setVisibility(View.VISIBLE);
            // Bound accounts show the user name with a copy control. Unbound accounts outside lite
            // mode show the bind prompt with its icon, and lite mode hides the row.
            if (userInfo.getHas_bindings()) {//是否绑定过第三方
                binding.layoutCopyClick.setVisibility(View.VISIBLE);
                binding.userNameTips.setText(userInfo.getName());
                binding.bindTipsIcon.setVisibility(View.GONE);
                binding.layoutCopy.setVisibility(View.VISIBLE);
                binding.layoutCopyClick.setOnClickListener(new CopyUserNameListener(this));
            } else {
                if (!APP.isLiteVersion()) {//lite渠道不展示绑定入口
                    binding.layoutCopyClick.setVisibility(View.VISIBLE);
                    binding.userNameTips.setText(APP.getString(R.string.bind_third_account_tips));
                    binding.bindTipsIcon.setVisibility(View.VISIBLE);
                    binding.layoutCopy.setVisibility(View.GONE);
                } else {
                    binding.layoutCopyClick.setVisibility(View.GONE);
                }
            }
            // Stored before showVoucherDialog, which returns early while userInfo is null.
            this.userInfo = userInfo;
            showVoucherDialog();
            //非订阅版本展示订阅列表
            if (!APP.isSubscribeEnabled()) {
                bindSubscribeList(userInfo.getVip_subscription_info(), userInfo.getVip_product_cashier_list());
            }
            //行为上报
            reportVipProducts();
        });

    }

    /**
     * 展示登录提示浮窗，5秒后隐藏
     */
    private void showNewUserFloat() {
        // Outside subscription mode nothing is shown, so the login tip there is driven only by the
        // event and settings paths.
        if (APP.isSubscribeEnabled()) {
            binding.layoutLoginTips.setVisibility(View.VISIBLE);
            binding.vipLoginBtn.setVisibility(View.VISIBLE);
            // Both sends use code 90085, which handleMessage turns into hiding the login tip once
            // the message reaches this fragment.
            APP.sendEmptyMessage(90085);
            APP.sendMessageDelay(90085, null, 5000);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The binding check covers a message delivered after the view is gone; every message still
        // goes to the superclass.
        if (msg.what == 90085) {
            if (null != binding)
                binding.layoutLoginTips.setVisibility(View.GONE);
        }
        super.handleMessage(msg);
    }

    private void bindInvitation(InvitationEntry data) {
        // Invitation callbacks can land after the view is destroyed, so a null binding drops the
        // update.
        if (binding == null) return;
        try {
            // A null entry, from a failure or an empty response, hides both invitation rows.
            if (data == null) {
                binding.inviteNewUsersLayout.setVisibility(View.GONE);
                binding.tvMyFillInvitationCode.setVisibility(View.GONE);
                return;
            }
            // 邀请有礼
            if (data.getInviter() != null && data.getInviter().getCanInvite()) {
                // Cash rewards show the formatted amount in the title and hide the prize label;
                // voucher rewards show a generic title plus a "+amount voucher" label.
                binding.inviteNewUsersLayout.setVisibility(View.VISIBLE);
                int amount = data.getInviter().getPrizeAmount();
                if (data.isCashType()) {//现金奖励
                    binding.ivMyIconInviteUser.setImageResource(R.drawable.ic_invite_new_dollar);
                    binding.tvMyInviteUser.setText(String.format(APP.getString(R.string.get_x_by_invitation), amount));
                    binding.tvInvitationPrize.setVisibility(View.GONE);
                } else {//代金券奖励
                    binding.ivMyIconInviteUser.setImageResource(R.drawable.ic_my_gold_coin);
                    binding.tvMyInviteUser.setText(APP.getString(R.string.invited_to_get_reward));
                    binding.tvInvitationPrize.setVisibility(View.VISIBLE);
                    String value = "+" + amount + " " + getResources().getString(R.string.voucher);
                    binding.tvInvitationPrize.setText(value);
                    // Posted so the widths are read after layout; the title's max width is
                    // whatever space remains between its left edge and the arrow.
                    binding.tvInvitationPrize.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int leftMargin = ((ConstraintLayout.LayoutParams) binding.tvInvitationPrize.getLayoutParams()).leftMargin;
                                int invitationPrizeMaginLeft = (int) getResources().getDimension(R.dimen.dp_5);
                                // Example: arrow left 300, title left 40, prize width 80, left
                                // margin 10 and 15 px for the 5dp gap give a maximum width of 155
                                // px.
                                int maxTextWidth = binding.ivInviteColumnArrow.getLeft() - binding.tvMyInviteUser.getLeft() - binding.tvInvitationPrize.getMeasuredWidth() - leftMargin - invitationPrizeMaginLeft;
                                binding.tvMyInviteUser.setMaxWidth(maxTextWidth);
                            } catch (Exception e) {
                                //设置的size过小导致崩溃兼容
                            }
                        }
                    });
                }
            } else {
                binding.inviteNewUsersLayout.setVisibility(View.GONE);
            }
            // 注册绑定
            if (data.getInvitees() != null && data.getInvitees().isNewUser()) {
                // The fill-code row appears only for new users who have invitee data.
                binding.tvMyFillInvitationCode.setVisibility(View.VISIBLE);
            } else {
                binding.tvMyFillInvitationCode.setVisibility(View.GONE);
            }
            data.getInvitees().setType(data.getType());

        } catch (Exception e) {
            //兼容异常
        }
    }

    /**
     * 开启计时器
     */
    private void startCountDown(long millis) {
        // Any running timer is cancelled first, so a refetch restarts the countdown instead of
        // adding a second one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks every second but does nothing on tick. With zero or negative millis,
        // CountDownTimer.start calls onFinish right away, so the row hides at once.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // On finish, the activity row hides and the plain recharge button returns.
                LOG.E("retain", "HomeUserCenter createTimer() onFinish");
                activityLayout.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void startLottieAnimation() {
        // Plays only when the local banner list has items, matching the case where
        // updateActivityBanner shows the activity row.
        List<SysaLinLocalDataItem> lottieItems = QuameVoManager.INSTANCE.bannerItems(4);
        if (lottieItems != null && lottieItems.size() > 0) {
            LOG.E(SUBSCRIBE_VIP_TAG, "startLottieAnimation");
            // A repeat count of 3 plays the animation four times in all.
            rechargeAnim.setRepeatCount(3);
            rechargeAnim.playAnimation();
            // Every call adds another logging listener; the stop paths remove all listeners at
            // once.
            rechargeAnim.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    LOG.E(SUBSCRIBE_VIP_TAG, " onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    LOG.E(SUBSCRIBE_VIP_TAG, " onAnimationEnd");

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    LOG.E(SUBSCRIBE_VIP_TAG, "onAnimationRepeat");
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    LOG.E(SUBSCRIBE_VIP_TAG, "onAnimationRepeat");

                }
            });
        }
    }

    /**
     * 绑定vip product
     */
    private void bindVipProducts(boolean isExpired, List<VipProductCashierV2> products) {
        // A null or empty product list leaves the unsubscribed pane as bindVipStatus left it,
        // which is hidden.
        if (products == null) return;
        if (products.size() <= 0) return;
        binding.layoutVipUnsubscribe.setVisibility(View.VISIBLE);
        //我的页面 title
        String title = VipTitleHelper.getMineTitle(isExpired, products.get(0).getPkMineTitleShow());
        // Only the first product drives the title, the rights list and the buy button.
        LOG.E(SUBSCRIBE_VIP_TAG, "title: " + title);
        pageTitle2 = title;
        binding.tvMineVipTitle.setText(title);
        // Copies at most the first three rights: a product with 5 rights shows indices 0 to 2.
        if (products.get(0).getPkRightShow() != null) {//只取3条权益
            int size = products.get(0).getPkRightShow().size();
            ArrayList<PkRightShow> showList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (i < 3) {
                    showList.add(products.get(0).getPkRightShow().get(i));
                }
            }
            rightAdapter = new VipUnSubscribeRightAdapter(showList, 3);
            // The decoration is added only once per recycler, so rebinding keeps a single 10-unit
            // spacing.
            if (binding.mineVipRightRecycleview.getItemDecorationCount() == 0) {
                binding.mineVipRightRecycleview.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }
            binding.mineVipRightRecycleview.setLayoutManager(new LinearLayoutManager(APP.getContext(), RecyclerView.VERTICAL, false));
            binding.mineVipRightRecycleview.setAdapter(rightAdapter);
        }
        //按钮部分
        if (products.get(0).getPkMineButtonShow() != null) {
            // The button and its click listener are set only when the first product has button
            // text.
            binding.tvOrderBtn.setText(products.get(0).getPkMineButtonShow());
            binding.tvOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buy click is tracked only when the product has an id; payment starts
                    // either way.
                    if (products.get(0).getProductId() != null) {
                        StatisticsTracker.track(new ClickMineBuyEventModel(
                                products.get(0).getPkMineButtonShow(),
                                products.get(0).getProductId()));
                    }
                    startVipPay(products.get(0));
                }
            });
        }

    }

    /**
     * start vip pay
     */
    private void startVipPay(VipProductCashierV2 vipItem) {
        // Logs and returns on a null product without starting payment.
        if (vipItem == null) {
            LOG.E(SUBSCRIBE_VIP_TAG, "vipItem == null");
            return;
        }
        // The price passed on is "none" unless the product has an introductory price; then it is
        // that amount as text.
        String price_real = "none";
        if (vipItem.getIntroducePrice() != null) {
            price_real = String.valueOf(vipItem.getIntroducePrice().getAmount());
        }
        Map<String, String> track = new HashMap<>();
        track.put("recharge_type", "36");
        track.put("inner_item_id", vipItem.getProductId());
        track.put("outer_item_id", vipItem.getExternalProductId());
        track.put("from", "mine");
        PayModelFunKt.tracePayEvent("pay_click", track);
        // The controller is created once and keeps the activity from that first call.
        if (paypalHelper == null) {
            paypalHelper = new PayFlowController();
            paypalHelper.setActivity(getActivity());
        }
        // Uses the payment method currently selected in the subscribe view model, so the product
        // can be paid through whichever method the user last chose in the dialog.
        paypalHelper.startPay(subscribeFeeViewModel.getSelectedRechargeWayValue(),
                vipItem.getExternalProductId(), price_real, vipItem.getProductId(), "1", "mine", "0");

    }

    /**
     * 绑定vip会员失效时间
     */
    private void bindVipExpire(VipInfo vipInfo) {
        //已开通
        binding.layoutVipSubscribed.setVisibility(View.VISIBLE);
        // The subscribed pane is already visible at this point, even when no VIP info is present.
        if (vipInfo == null) return;
        // Only status 1 writes the expiry text, which also becomes pageTitle2 for later VIP-home
        // tracking.
        if (vipInfo.getVipStatus() == 1) {
            String str1 = String.format(APP.getString(R.string.vip_activated_expires_on), vipInfo.getExpireTime());
            binding.tvActivatedExpiresOn.setText(str1);
            //设置一下我的页面用于直接进入会员页之后上报这俩字段
            pageTitle2 = str1;
        }
    }

    /**
     * 绑定充值方式 操作和展示
     */
    private void bindRechargeWay(RechargeWayWrapV2 wrapper, int type) {
        // The click handler reads the way list and selected way live at click time, not the
        // wrapper passed in. Picking a method stores it, reloads its products and dismisses the
        // dialog.
        binding.paymentTypeId.setOnClickListener(v -> {
            RechargeWayListDialogV2 rechargeWayListDialog = new RechargeWayListDialogV2();
            //注入最新的充值方式list，当前选中充值方式
            rechargeWayListDialog.setWayList(subscribeFeeViewModel.getWayListLiveData().getValue());
            rechargeWayListDialog.setSelectedWay(subscribeFeeViewModel.getSelectedWayLiveData().getValue());
            rechargeWayListDialog.setOnWaySelected((item -> {
                //加载充值方式对应的商品列表
                subscribeFeeViewModel.setSelectedRechargeWay(item);
                subscribeFeeViewModel.loadCashierList(item, 2, null, null);
                rechargeWayListDialog.dismiss();
                return null;
            }));
            rechargeWayListDialog.show(getParentFragmentManager(), pageTitle2);
        });
        String ways = APP.getString(R.string.payment_method) + ":" + wrapper.getWay().getName();
        // Type 0 hides the entry, type 1 shows plain text with no arrow, and any other value shows
        // the text with a 12dp right arrow.
        if (type == 0) { //隐藏充值入口
            binding.paymentTypeId.setVisibility(View.GONE);
        } else if (type == 1) { // 1.如果只有一个充值方式
            //不显示尾部箭头
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            binding.paymentTypeId.setText(ways);
            binding.paymentTypeId.setCompoundDrawables(null, null, null, null);
        } else {//多个充值方式
            //显示箭头，可以点击
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            try {
                Drawable rightArrow = ContextCompat.getDrawable(getContext(), R.drawable.ic_right_arrow_black);
                if (rightArrow != null) {
                    rightArrow.setBounds(0, 0, Util.dipToPixel(APP.getAppContext(), 12), Util.dipToPixel(APP.getAppContext(), 12));
                    binding.paymentTypeId.setCompoundDrawables(null, null, rightArrow, null);
                }
            } catch (Exception e) {
                //兼容异常
            }
            binding.paymentTypeId.setText(ways);
        }
    }

    /**
     * 绑定领取订阅信息
     */
    private void bindSubscribeList(List<VipSubscriptionInfoInMine> subscriptionInfo, VipProductCashierList cashierList) {
        // The list is hidden only when both sources are empty or missing; either source alone is
        // enough to show it.
        if ((null == subscriptionInfo || subscriptionInfo.isEmpty()) && (null == cashierList || cashierList.getList().isEmpty())) {
            binding.subscribeCardContainer.setVisibility(View.GONE);
            return;
        }
        binding.subscribeCardContainer.setVisibility(View.VISIBLE);
        // Old child views and the previous decoration are removed before a new adapter is
        // attached.
        binding.subscribeCardContainer.removeAllViews();
        if (null != itemDecoration) {//移除之前的分割线
            binding.subscribeCardContainer.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }
        RecyclerView.Adapter adapter = null;
        // Existing subscriptions take priority over the cashier list. The adapter also learns
        // whether cashier products exist.
        if (null != subscriptionInfo && subscriptionInfo.size() > 0) {
            adapter = new SubscribeItemViewHorScrollAdapter(subscriptionInfo, cashierList != null && cashierList.getList().size() > 0);
            ((SubscribeItemViewHorScrollAdapter) adapter).setItemClickListener((info) -> {
                // The tracked position comes from indexOf, which gives the first equal entry in
                // the list.
                EventModel eventModel = new ClickMineVipContent(info.getProductId(), subscriptionInfo.indexOf(info));
                eventModel.setEvent_time(TimeUtil.currentTimestamp() + "");
                eventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                StatisticsTracker.track(eventModel);
                ActivitySubscribe.Companion.start(getActivity());
                return Unit.INSTANCE;
            });
            itemDecoration = new SubscribeItemDecoration();
        } else if (null != cashierList && cashierList.getList().size() > 0) {
            // Unsubscribed cards start a VIP pay flow right away for the tapped cashier item after
            // tracking the click and the pay intent.
            adapter = new MyUnSubscribeItemViewHorScrollAdapter(cashierList.getList(), true);
            ((MyUnSubscribeItemViewHorScrollAdapter) adapter).setItemClickListener((cashier) -> {
                EventModel eventModel = new ClickMineVipContent(cashier.getProductId(), cashierList.getList().indexOf(cashier));
                eventModel.setEvent_time(TimeUtil.currentTimestamp() + "");
                eventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                StatisticsTracker.track(eventModel);

                Map<String, String> map = new HashMap<>();
                map.put("recharge_type", "36");
                map.put("inner_item_id", cashier.getProductId());
                map.put("outer_item_id", cashier.getExternalProductId());
                map.put("from", "mine");
                PayModelFunKt.tracePayEvent("pay_click", map);

                // 开始支付流程
                PayFlow payFlow = new PayFlow();
                payFlow.setCashierItem(cashier);
                payFlow.startVipPay("2", "mine", "");
                return Unit.INSTANCE;
            });
            itemDecoration = new MyUnSubscribeItemDecoration();
        }
        if (null != adapter) {
            binding.subscribeCardContainer.setAdapter(adapter);
            binding.subscribeCardContainer.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            binding.subscribeCardContainer.addItemDecoration(itemDecoration);
        }
    }

    /**
     * 绑定用户订阅状态
     */
    private void bindVipStatus(VipSubscribeInfo subscribeInfo) {
        // All three status panes are hidden first, so only the ones the status and later bind
        // calls select end up visible.
        binding.layoutVipSubscribeOverdue.setVisibility(View.GONE);//已欠费
        binding.layoutVipSubscribed.setVisibility(View.GONE);//已开通
        binding.layoutVipUnsubscribe.setVisibility(View.GONE);//未开通
        int status = subscribeInfo.getVip_status();
        // Days above 1 use the plural string; 1, 0 or a negative count uses the singular one, so 5
        // gives the plural text and 1 the singular.
        int days = subscribeInfo.getExpireDays();
        //0,未订阅 1,订阅中 2,已欠费 3,已过期
        String expired = (days > 1) ?
                String.format(APP.getString(R.string.vip_more_expired), days) :
                String.format(APP.getString(R.string.vip_one_expired), days);
        // Only status 2 reads vipInfo here, to build the overdue tip.
        VipInfo vipInfo = subscribeInfo.getVip_info();
        binding.ivVipMineStar.setImageResource(R.drawable.icon_me_star);
        // Statuses 0 and 3 show the status label, 1 swaps the star icon and hides the label, and 2
        // also shows the overdue pane. Each known status sends its own tracking event, while other
        // values change nothing beyond the reset.
        switch (status) {
            case 0:
                StatisticsTracker.track(new GetMineVipBuyEventModel("未订阅", "0"));
                //         未订阅
                binding.tvVipStatus.setVisibility(View.VISIBLE);
                binding.tvVipStatus.setText(APP.getString(R.string.vip_not_activated));
                break;
            case 1:
                //                订阅中
                StatisticsTracker.track(new GetMineVipBuyEventModel("订阅中", "1"));
                binding.ivVipMineStar.setImageResource(R.drawable.icon_mine_subscribed_star);
                binding.tvVipStatus.setVisibility(View.GONE);
                break;
            case 2:
                //                已欠费
                StatisticsTracker.track(new GetMineVipBuyEventModel("已欠费", "2"));
                binding.tvVipStatus.setText(expired);
                binding.layoutVipSubscribeOverdue.setVisibility(View.VISIBLE);
                binding.tvVipStatus.setVisibility(View.VISIBLE);
                binding.vipInvalidContent.setText(vipInfo.getExpiredTip(true, APP.getColor(R.color.font_black)));
                break;
            case 3:
                //        已过期
                StatisticsTracker.track(new GetMineVipBuyEventModel("已过期", "3"));
                binding.tvVipStatus.setVisibility(View.VISIBLE);
                binding.tvVipStatus.setText(expired);
                break;
            default:
                break;
        }
    }

    /**
     * 上报会员投放数据
     */
    private void reportVipProducts() {
        // Reports only while resumed and after user info has loaded, so the two callers can each
        // trigger it, and both can report the same products again.
        if (!resumedState) return;
        if (userInfo == null) return;
        List<VipSubscriptionInfoInMine> subscriptionInfo = userInfo.getVip_subscription_info();
        // Subscribed products are reported with true and their index; if there are none, cashier
        // products are reported with false.
        if (subscriptionInfo != null && subscriptionInfo.size() > 0) {
            for (int i = 0; i < subscriptionInfo.size(); i++) {
                EventModel eventModel = new GetMineVipContent(subscriptionInfo.get(i).getProductId(), true, i);
                eventModel.setEvent_time(TimeUtil.currentTimestamp() + "");
                eventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                StatisticsTracker.track(eventModel);
            }
        } else {
            VipProductCashierList cashierList = userInfo.getVip_product_cashier_list();
            if (cashierList != null) {
                List<VipProductCashier> cashiers = cashierList.getList();
                if (cashiers != null && cashiers.size() > 0) {
                    for (int i = 0; i < cashiers.size(); i++) {
                        EventModel eventModel = new GetMineVipContent(cashiers.get(i).getProductId(), false, i);
                        eventModel.setEvent_time(TimeUtil.currentTimestamp() + "");
                        eventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                        StatisticsTracker.track(eventModel);
                    }
                }
            }
        }
    }

    /**
     * A null intent is ignored; otherwise the fragment starts the activity for a result and the
     * log line is written first.
     */
    public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same shape as the for-result variant, without a request code.
     */
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Called when the user info result is null; it has an empty body here and can be overridden by
     * a subclass.
     */
    public void onUserInfoEmpty() {
    }
}
