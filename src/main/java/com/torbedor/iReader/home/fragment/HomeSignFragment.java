/*
 * Runs the sign-in and welfare page on the home screen. It fetches sign status from the sign
 * server, binds the weekly sign row and the sign button, and builds a task list fed by
 * TaskViewModel. Sign, draw and resign taps go through SignClickListener; a success opens a
 * six-card flip dialog, and a card tap calls requestGift, which on success starts
 * playLuckyAnimation and the CardFlyListener chain. Fields such as signBean, currentGift and
 * signDialog are shared with those listeners through the static accessors. Network callbacks hand
 * their work to the UI thread before touching views, and event-bus subscriptions deliver
 * rewarded-ad results and banner or float updates.
 */
package com.torbedor.iReader.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import guide.TaskGuide;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.ad.AdGiftConfig;
import com.torbedor.iReader.ad.AdManager;
import com.torbedor.iReader.ad.CommonAdManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.nativeBookStore.model.SignBean;
import com.torbedor.iReader.nativeBookStore.model.SignBookItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SignCardView;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.LuckLimitGridView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;
import com.torbedor.read.databinding.SignLayoutBinding;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventSigned;
import com.torbedor.read.kt.model.EventVideoAd;
import com.torbedor.read.kt.model.TargetInfo;
import com.torbedor.read.kt.model.TaskItemBean;
import com.torbedor.read.kt.model.TaskRewardResult;
import com.torbedor.read.kt.statistic.model.ClickWelfareTaskEventModel;
import com.torbedor.read.kt.statistic.model.ShowWelfareBannerEventModel;
import com.torbedor.read.kt.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.store.AccountRefreshTask;

import lc.CouponApi;
import lc.ReportService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.reader.session.EventTracker;
import app.reader.session.PrefStore;

import event.EventBusHelper;

import common.CommonConfigManager;
import common.PopupController;

import quamevo.QuameVoManager;

import app.bookstore.ImageUtil;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

import li.StatisticsTracker;

import com.torbedor.iReader.online.UrlRouter;

/**
 * This fragment inflate sign.laylyout
 */
public class HomeSignFragment extends BookStoreFragmentBase implements View.OnClickListener {

    /**
     * Also put into the KEY_START_TAG extra when openSignActivity sends a logged-out user to
     * LoginActivity.
     */
    public static final String TAG = "HomeSignFragment";
    /**
     * These what-values tag messages on the shared application handler, so that removeMessages
     * cancels only this page's countdown or stay timer and leaves other messages alone.
     */
    public static final int MSG_COUNTDOWN = 666666;
    public static final int MSG_STAY_JUMP = 666667;
    /**
     * The shared application handler the countdown runs on (the stay timer uses it too).
     */
    public Handler countdownHandler = IreaderApplication.getInstance().getHandler();
    /**
     * Static, so one value is shared by every instance. Claim and sign taps set it; it is cleared
     * on a failed sign request, on closing the gift dialog, in onResume, and when the page turns
     * visible.
     */
    public static boolean claimInProgress = false;

    public SignLayoutBinding binding;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Award value from the latest successful sign, taken from gift_info.current_gift. It stays 0
     * until then, and claimDoubleReward does nothing while it is 0 or less.
     */
    public int currentGift;
    /**
     * Starts as an empty bean so the accessors and click handlers have an object before the first
     * response arrives. bindSignInfo replaces it.
     */
    public SignBean signBean = new SignBean();
    /**
     * The card-flip dialog. It is null until showGiftDialog runs and is set back to null in
     * onDestroy, which is why the animation code checks it first.
     */
    public ButtonDialog signDialog;
    public TextView signButton;
    public ViewGroup signItemContainer;
    public View topContent;
    public TextView signCountView;
    public ImageWithDelete bannerView;
    public LinearLayout taskContainer;
    public TaskViewModel taskViewModel;
    public ZYTitleBar titleBar;
    /**
     * Name and amount of the last tapped task, kept so trackMissionClick and onAdEvent can report
     * them after the tap.
     */
    public String missionName, missionAmount;
    /**
     * Becomes true on the first onPause. After that, onResume reloads the task list and
     * bindTaskList stops notifying TaskGuide.
     */
    public boolean paused = false;
    /**
     * Last value passed to onUserVisibleChanged. It is used to spot the hidden-to-visible edge and
     * to gate maybeShowRewardAd.
     */
    public boolean visibleToUser = false;
    /**
     * Operation id of the last banner exposure that was reported. Non-responsive refreshes report
     * only when the id differs from this value.
     */
    public String lastExposeId = "";

    /**
     * With both an account and a token, and an Activity as context, it starts ActivitySign for
     * result with request code 8195. Otherwise it starts LoginActivity; the new-task flag lets
     * that start work from a non-Activity context too.
     */
    public static void openSignPage(Context context, String from) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken() && context instanceof Activity) {
            Intent intent = new Intent(context, ActivitySign.class);
            intent.putExtra("from", from);
            ((Activity) context).startActivityForResult(intent, 8195);
            Util.overridePendingTransition(((Activity) context));
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Starts an activity for result with request code 8195 on both paths. A logged-out user goes
     * to LoginActivity carrying the caller's extras plus KEY_START_TAG, and an empty Bundle is
     * created when none was given. The transition override runs in either case.
     */
    public static void openSignActivity(@NotNull Activity activity, @Nullable Bundle extra) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            Intent intent = new Intent(activity, ActivitySign.class);
            if (extra != null) {
                intent.putExtras(extra);
            }
            activity.startActivityForResult(intent, 8195);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            if (extra == null) {
                extra = new Bundle();
            }
            extra.putString("KEY_START_TAG", HomeSignFragment.TAG);
            intent.putExtras(extra);
            activity.startActivityForResult(intent, 8195);
        }
        Util.overridePendingTransition(activity);
    }


    /**
     * Posted to the main thread because network callbacks call it. It stops the spinner, hides the
     * top content and turns the error text into a retry control that reloads both the tasks and
     * the sign info, with exposure tracking.
     */
    private void showLoadError() {
        APP.postRunnable(() -> {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (binding != null) {
                binding.tvNetError.setVisibility(View.VISIBLE);
                binding.tvNetError.setOnClickListener((view) -> {
                    loadTaskList();
                    requestSignInfo(true);
                });
            }
            if (topContent != null) {
                topContent.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fetches the sign state and binds it on the UI thread. useAnimation only decides, inside
     * bindSignInfo, whether the sign module exposure is tracked: the first load from onCreateView
     * passes true, while pull-to-refresh and reloadSignInfo pass false.
     */
    private void requestSignInfo(boolean useAnimation) {

        // Posted to the view's message queue so setRefreshing runs on the main thread after any
        // pending layout.
        refreshLayout.post(() -> {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        });

        RequestUtil.onGetData(true, false, "https://api.signserver.example/activity/sign/info", (status, code, obj) -> {
            // A RequestUtil code of 0 is handled as a network failure and 5 as a delivered
            // response string. Any other code falls through with no action.
            switch (code) {
                case 0:
                    APP.showToast(R.string.net_error_toast);
                    showLoadError();
                    break;

                case 5:
                    Activity activity = getActivity();
                    // The fragment may have been detached or its activity closed while the request
                    // was running; nothing is bound in that case.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    String resultString = (String) obj;
                    try {
                        JSONObject josnObj = new JSONObject(resultString);
                        int errorCode = josnObj.getInt("code");
                        // A server code of 0 carries the data in body, and 7 opens the login
                        // screen. Any other code, or a JSON error, shows the error state.
                        if (josnObj.getInt("code") == 0) {
                            SignBean data = SignBean.parase(josnObj.getJSONObject("body"));
                            activity.runOnUiThread(() -> bindSignInfo(data, useAnimation));
                        } else if (errorCode == 7) {
                            activity.runOnUiThread(LoginActivity::launchLoginScreen);
                        } else {
                            showLoadError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showLoadError();
                    }
                    break;
            }
        });
    }


    /**
     * Drops late callbacks when the view or the activity is gone. Otherwise it stores the bean and
     * puts the sign button into one of three states: not signed sends a sign request for today;
     * signed with draws left sends another draw to the same gift url; signed with no draws left
     * shows signed text at half alpha with no listener.
     */
    private void bindSignInfo(SignBean signBean, boolean useAnimation) {
        if (binding == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Stored before the binds below so that bindSignItems reads the resign count from this
        // bean and the new SignClickListener works against it.
        this.signBean = signBean;
        binding.tvNetError.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        topContent.setVisibility(View.VISIBLE);
        bindSignedCount(signBean.getSignedCount());
        bindSignItems(signBean.getItemBeans());
        bindGuessLikeBooks(signBean.getSignBookItemBeans());
        // Reset to full alpha because an earlier bind may have dimmed the button.
        signButton.setAlpha(1.0f);
        if (signBean.isSigned()) {
            if (signBean.getDrawTimes() != 0) {
                signButton.setText(R.string.sign_draw);
                signButton.setOnClickListener(
                        new SignClickListener("https://api.signserver.example/activity/sign/gift", this.signBean.getToday()));
            } else {
                signButton.setText(R.string.sign_signed);
                signButton.setOnClickListener(null);
                signButton.setAlpha(0.5f);
            }
        } else {
            signButton.setOnClickListener(new SignClickListener("https://api.signserver.example/activity/sign/gift", signBean.getToday()));
            signButton.setText(R.string.sign);
        }
        if (useAnimation) {
            exposeSignModule("签到模块");
        }
    }


    private void bindSignedCount(int signedCount) {
        Resources res = getResources();
        // A plural resource, so the wording follows signedCount; the count is also passed as the
        // format argument.
        String source = res.getQuantityString(R.plurals.sign_day_text, signedCount, signedCount);

        // highlights the first digit of the text
        int digitIndex = 0;
        for (; digitIndex < source.length(); digitIndex++) {
            if (Character.isDigit(source.charAt(digitIndex))) {
                break;
            }
        }
        SpannableString ss = new SpannableString(source);
        // The span covers a single character. With a count of 12, only the "1" takes the
        // sign_count_num style.
        ss.setSpan(new TextAppearanceSpan(APP.getAppContext(), R.style.sign_count_num), digitIndex, digitIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signCountView.setText(ss);
    }

    /**
     * Reports a sign_module_click event, with the given source name as its button_click value.
     */
    private void traceSignModuleClick(String source) {
        EventTracker.INSTANCE.track("sign_module_click", ("source"), (""), "button_click", source);
    }


    /**
     * Binds only as many days as both the row's child views and the list can supply, so extra data
     * or extra cells are left untouched. Each cell is reset to disabled with no listener before
     * its state is applied. Only state 3 with resign times left becomes clickable, and it sends a
     * resign request for that day's date.
     */
    private void bindSignItems(List<SignBean.SignItemBean> signItemBeanList) {
        int count = Math.min(signItemContainer.getChildCount(), signItemBeanList.size());
        for (int i = 0; i < count; i++) {
            SignBean.SignItemBean signItemBean = signItemBeanList.get(i);
            ImageView imageView = signItemContainer.getChildAt(i).findViewById(R.id.sign_item_image);
            TextView textView = signItemContainer.getChildAt(i).findViewById(R.id.sign_item_state);

            imageView.setOnClickListener(null);
            imageView.setEnabled(false);
            // States 0, 2 and 6 all show the to-sign icon with the label hidden; 1 and 4 differ
            // only in icon and show the success drawable; 3 shows the no-sign icon. An unlisted
            // state keeps the disabled reset and whatever icon the view already had.
            switch (signItemBean.getState()) {
                case 0:
                case 2:
                    imageView.setImageResource(R.drawable.icon_to_sign);
                    textView.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.icon_sign_today);
                    textView.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.icon_signed);
                    textView.setText("");
                    textView.setVisibility(View.VISIBLE);
                    textView.setCompoundDrawables(getSuccessDrawable(), null, null, null);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.icon_signed_pre);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("");
                    textView.setCompoundDrawables(getSuccessDrawable(), null, null, null);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.icon_no_sign);
                    //支持补签
                    if (signBean.getResignTimes() > 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(R.string.sign_supplementary);
                        imageView.setEnabled(true);
                        // The resign url ends with its date parameter, and SignClickListener
                        // appends this item's date to it.
                        imageView.setOnClickListener(
                                new SignClickListener("https://api.signserver.example/activity/sign/resign?rev_sign_date=", signItemBean.getDate()));
                    }
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.icon_to_sign);
                    textView.setVisibility(View.INVISIBLE);
                    break;
            }

            signItemContainer.getChildAt(i).setTag(signItemBean.getDate());
        }
    }

    /**
     * Bounds are set to the intrinsic size because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, draws nothing for a drawable that has no bounds.
     */
    private Drawable getSuccessDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.sign_success);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }


    private void bindGuessLikeBooks(final List<SignBookItemBean> signDynamicBeans) {

    }

    public class GuessLikeAdapter extends BaseAdapter {

        public List<SignBookItemBean> books;

        public void setBooks(List<SignBookItemBean> books) {
            this.books = books;
        }

        @Override
        public int getCount() {
            return books == null ? 0 : books.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SignBookItemBean book = books.get(position);
            View content = getLayoutInflater().inflate(R.layout.sign_guess_like_book_item, null);
            ShapeableImageView ivBook = content.findViewById(R.id.iv_sign_book);
            TextView tvBook = content.findViewById(R.id.tv_sign_book);
            ImageUtil.loadImage(ivBook, book.mCover);
            tvBook.setText(book.mName);

            View root = content.findViewById(com.torbedor.read.R.id.content);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
            switch (position % 3) {
                case 0:
                    params.gravity = Gravity.START;
                    root.setLayoutParams(params);
                    break;
                case 2:
                    params.gravity = Gravity.END;
                    root.setLayoutParams(params);
                    break;
            }
            return content;
        }
    }

    /**
     * Looks views up from the inflated layout, so it must run after binding is set in onCreateView
     * and before requestSignInfo uses refreshLayout. It also labels the day cells and builds the
     * title bar in code.
     */
    private void initViews() {
        taskContainer = binding.llTasks;
        signItemContainer = (ViewGroup) findView(R.id.sign_item_content);
        topContent = findView(R.id.top_content);
        signCountView = (TextView) findView(R.id.sign_item_num_count);
        // Scroll threshold of 15 dp. Once the content has scrolled past it, the title bar gets a
        // solid background; otherwise the background is transparent.
        int height = Util.dipToPixel(getResources(), 15);

        signButton = (TextView) findView(R.id.sign_view);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh);

        // The spinner starts hidden 60 dp above the top and comes to rest 60 dp below the menu
        // header height.
        refreshLayout.setProgressViewOffset(false, -Util.dipToPixel(APP.getAppContext(), 60), IMenu.MENU_HEAD_HEI + Util.dipToPixel(APP.getAppContext(), 60));
        refreshLayout.setOnRefreshListener(() -> {
            loadTaskList();
            reloadSignInfo();

        });
        // Requires sign_days to hold an entry for every day cell, because each cell i reads
        // weeks[i].
        String[] weeks = getResources().getStringArray(R.array.sign_days);
        for (int i = 0; i < signItemContainer.getChildCount(); i++) {
            TextView textView = signItemContainer.getChildAt(i).findViewById(R.id.sign_item_day);
            textView.setText(weeks[i]);
        }

        bannerView = (ImageWithDelete) findView(R.id.banner_view_id);

        ConstraintLayout clTitle = (ConstraintLayout) findView(R.id.layout_container);
        titleBar = new ZYTitleBar(APP.getAppContext());
        titleBar.setTitleText(R.string.label_earn_rewards);
        titleBar.setTitleTextColor(APP.getResColor(R.color.public_white));

        titleBar.getLeftIconView().setImageResource(R.drawable.icon_back_w);
        titleBar.getLeftIconView().setVisibility(View.GONE);
        titleBar.getLeftIconView().setBackgroundResource(R.drawable.ripple_btn_bg);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.default_public_top_hei));
        params.gravity = Gravity.TOP;
        clTitle.addView(titleBar, params);
        titleBar.applyStatusBarPadding();
        binding.nsvContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> titleBar.setBackgroundResource(scrollY > height ? R.color.color_FF9268 : R.color.transparent));
    }

    /**
     * Does nothing when onCreate skipped creating the ViewModel because there was no account or
     * token. The LiveData returned here is ignored; only the one from the call in onCreate is
     * observed.
     */
    private void loadTaskList() {
        if (taskViewModel != null) {
            taskViewModel.loadTasks(1);
        }
    }

    /**
     * Rebuilds the whole list; a null or empty list hides the container instead. Each row's button
     * ends up in one of four forms: claimed and disabled, claim (calls claimReward), hidden when
     * there is no op url, or go. An ad task still inside its cooldown shows a per-second countdown
     * before it becomes a go button.
     */
    private void bindTaskList(List<TaskItemBean> data) {
        if (data == null || data.isEmpty()) {
            taskContainer.setVisibility(View.GONE);
            return;
        }
        // Read before removeAllViews empties the container. Mission exposure is tracked only when
        // the list is filled for the first time, not on later rebuilds.
        boolean initialTasks = taskContainer.getChildCount() == 0;
        taskContainer.removeAllViews();
        taskContainer.setVisibility(View.VISIBLE);
        long now = System.currentTimeMillis();
        // Seconds since the last ad-task reward, which onClaimResult saves. With no saved time the
        // default of 0 makes this gap very large, so ad tasks start unlocked.
        long lastRewardTime = PrefStore.INSTANCE.getLong("LAST_CLAIM_AD_REWARD_TIME", 0L);
        long pastSecond = (now - lastRewardTime) / 1000;
        for (int i = 0; i < data.size(); i++) {
            TaskItemBean taskItemBean = data.get(i);
            View inflate = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.item_task, taskContainer, false);

            TextView itemTitle = inflate.findViewById(R.id.tv_item_title);
            TextView itemDescription = inflate.findViewById(R.id.tv_item_description);
            TextView tvIVouchers = inflate.findViewById(R.id.tv_ivouchers);
            TextView tvDoneProgress = inflate.findViewById(R.id.tv_done_progress);
            TextView itemGo = inflate.findViewById(R.id.tv_item_go);

            itemTitle.setText(taskItemBean.getDisplay_name());
            itemDescription.setText(taskItemBean.getDescription());
            tvIVouchers.setText(taskItemBean.getIVouchers() + " " + getString(R.string.voucher));

            TargetInfo targetInfo = taskItemBean.getTarget_info();
            // Mode 1 tasks show a current/quota progress text; other tasks hide it.
            if (targetInfo != null && targetInfo.getMode() == 1) {
                tvDoneProgress.setText(getString(R.string.task_done_progress, taskItemBean.getTarget_info().getCurrent(), taskItemBean.getTarget_info().getQuota()));
                tvDoneProgress.setVisibility(View.VISIBLE);
            } else {
                tvDoneProgress.setVisibility(View.GONE);
            }

            // Target type 24 marks the ad task. onAdEvent submits the same type after a rewarded
            // ad whose source is not the sign module.
            boolean isAdTask = targetInfo != null && targetInfo.getType_id() == 24;
            if (taskItemBean.getStatus() != null) {
                if (taskItemBean.getStatus().statusRewarded()) {
                    itemGo.setBackgroundResource(R.drawable.bg_btn_selector_task_item);
                    itemGo.setEnabled(false);
                    itemGo.setText(getString(R.string.claimed));
                    itemGo.setTextColor(APP.getResColor(R.color.public_white));
                } else if (taskItemBean.getStatus().statusCanDraw()) {
                    itemGo.setBackgroundResource(R.drawable.bg_btn_selector_task_item);
                    itemGo.setEnabled(true);
                    itemGo.setText(getString(R.string.claim));
                    itemGo.setTextColor(APP.getResColor(R.color.public_white));
                    // The loop index is copied to a final local for the lambda. It goes to
                    // claimReward, and onClaimResult later uses the result's position to find the
                    // row to collapse.
                    final int position = i;
                    itemGo.setOnClickListener(v1 -> {
                        claimInProgress = true;
                        missionName = taskItemBean.getDisplay_name();
                        missionAmount = taskItemBean.getIVouchers();
                        taskViewModel.claimReward(HomeSignFragment.this, taskItemBean.getId(), position, isAdTask);
                        // The account refresh runs 2 s later, once the claim has gone through
                        // (the task holds no owner here).
                        APP.postDelayed(new AccountRefreshTask(null), 2000);
                        // With false, maybeShowRewardAd goes on only while the page is visible to
                        // the user.
                        maybeShowRewardAd(false);
                        BEvent.firebaseEvent("welfare_click", "welfare_receive", String.valueOf(taskItemBean.getId()));
                    });
                } else {
                    if (taskItemBean.getOp_info() == null || android.text.TextUtils.isEmpty(taskItemBean.getOp_info().getUrl())) {
                        itemGo.setVisibility(View.INVISIBLE);
                    } else {
                        itemGo.setVisibility(View.VISIBLE);
                        final int position = i;
                        int stayTime = CommonConfigManager.INSTANCE.getSignAdCountDown();
                        // an ad task stays locked until the cooldown since the last ad reward has passed
                        if (isAdTask && pastSecond < stayTime) {
                            // Clears any countdown left from an earlier bind, since the rows it
                            // was updating have just been removed.
                            cancelCountdown();
                            // A zero gap is raised to 1, so the countdown starts at stayTime minus
                            // the elapsed seconds. With a stayTime of 30 and 12 seconds passed, it
                            // starts at 18.
                            if (pastSecond == 0) {
                                pastSecond = 1;
                            }
                            startCountdown(itemGo, taskItemBean, stayTime - pastSecond, isAdTask, position);
                        } else {
                            bindGoTask(taskItemBean, itemGo, isAdTask, position);
                        }
                    }
                }
            }
            // The last row hides its bottom divider.
            if (i == data.size() - 1) {
                inflate.findViewById(R.id.divider2).setVisibility(View.GONE);
            }
            taskContainer.addView(inflate);
            if (initialTasks) {
                EventTracker.INSTANCE.track("mission_expose",
                        "mission_name", taskItemBean.getDisplay_name(),
                        "amount", Util.parseDouble(taskItemBean.getIVouchers()));
            }
        }
        if (!paused) {
            TaskGuide.getInstance().onTaskListShown();
        }
    }

    /**
     * Puts the button into the go state. A tap reports the click and opens the task's url: one
     * native url switches to the bookstore tab, and any other goes through UrlRouter. If the task
     * has a stay time, submitTask is scheduled for that many seconds later. Non-ad taps also
     * report mission_click right away; for ad tasks, onAdEvent sends that event instead.
     */
    private void bindGoTask(TaskItemBean taskItemBean, TextView itemGo, boolean isAdTask, int position) {
        if (getActivity().isFinishing() || itemGo == null || taskItemBean == null) {
            return;
        }
        itemGo.setBackgroundResource(R.drawable.bg_btn_selector_task_item_default);
        itemGo.setEnabled(true);
        itemGo.setText(getString(R.string.label_to_be_finish));
        itemGo.setTextColor(APP.getResColor(R.color.color_ff5050));
        itemGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimInProgress = true;
                StatisticsTracker.report(new ClickWelfareTaskEventModel(taskItemBean.getId(), taskItemBean.getDisplay_name(), position, "go"));
                BEvent.firebaseEvent("welfare_click", "welfare_click", String.valueOf(taskItemBean.getId()));
                if (taskItemBean.getOp_info() != null) {
                    if ("native://bookstore".equals(taskItemBean.getOp_info().getUrl())) {
                        openBookstoreTab();
                        if (taskItemBean.getTarget_info() != null && taskItemBean.getTarget_info().getStay_time() > 0) {
                            Handler handler = IreaderApplication.getInstance().getHandler();
                            // Removing earlier MSG_STAY_JUMP messages leaves at most one stay
                            // timer pending, however many times the button is tapped.
                            handler.removeMessages(MSG_STAY_JUMP);
                            // A Message built with a Runnable runs that Runnable when it is
                            // delivered; the what-value lets removeMessages find it. The stay time
                            // is in seconds, so 15 becomes a 15000 ms delay.
                            Message message = Message.obtain(handler, () -> submitTask(taskItemBean.getTarget_info().getType_id()));
                            message.what = MSG_STAY_JUMP;
                            handler.sendMessageDelayed(message, Objects.requireNonNull(taskItemBean.getTarget_info()).getStay_time() * 1000);
                        }
                    } else if (UrlRouter.open(taskItemBean.getOp_info().getUrl(), "sign_task")) {
                        if (taskItemBean.getTarget_info() != null && taskItemBean.getTarget_info().getStay_time() > 0) {
                            Handler handler = IreaderApplication.getInstance().getHandler();
                            handler.removeMessages(MSG_STAY_JUMP);
                            Message message = Message.obtain(handler, () -> submitTask(taskItemBean.getTarget_info().getType_id()));
                            message.what = MSG_STAY_JUMP;
                            handler.sendMessageDelayed(message, Objects.requireNonNull(taskItemBean.getTarget_info()).getStay_time() * 1000);
                        }
                    }
                }
                missionName = taskItemBean.getDisplay_name();
                missionAmount = taskItemBean.getIVouchers();
                if (!isAdTask) {
                    trackMissionClick("去完成", false);
                }
            }

        });
    }

    /**
     * Switches tabs only when the host is a HomeActivity; any other host is left unchanged.
     */
    private void openBookstoreTab() {
        Activity activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).selectTab(R.id.home_store);
        }
    }

    /**
     * Reports the given target type with an empty JSON payload. Any response, successful or not,
     * reloads the task list; a transport failure leaves the list as it is.
     */
    private void submitTask(int target_typeId) {
        new ReportService().report(target_typeId, 0, "{}").enqueue(new Callback<Result>() {
            @Override
            public void onFailure(@NotNull Call<Result> call, @NotNull Throwable t) {
            }

            @Override
            public void onResponse(@NotNull Call<Result> call, @NotNull Response<Result> response) {
                refreshTasks(HomeSignFragment.this);
            }
        });
    }

    /**
     * Counts down by re-posting itself with countdown minus 1 every second. At 0 or below it
     * switches the button to the go state through bindGoTask. The label is "00:" followed by the
     * seconds, zero-padded below 10, so 7 shows as "00:07".
     */
    private void startCountdown(TextView tv, TaskItemBean taskItemBean, long countdown, boolean isAdTask, int position) {
        if (getActivity().isFinishing() || tv == null || taskItemBean == null) {
            return;
        }
        if (countdown <= 0) {
            bindGoTask(taskItemBean, tv, isAdTask, position);
            return;
        }
        tv.setBackgroundResource(R.drawable.bg_btn_selector_task_item);
        // mutate() gives this view its own drawable state, so the half alpha does not spread to
        // other views that share the same background resource.
        tv.getBackground().mutate();
        tv.getBackground().setAlpha(128);

        StringBuilder sb = new StringBuilder();
        sb.append("00:");
        sb.append(countdown < 10 ? "0" + countdown : String.valueOf(countdown));
        tv.setText(sb.toString());
        // The listener is removed so the button does nothing while the countdown runs.
        tv.setOnClickListener(null);
        tv.setTextColor(APP.getResColor(R.color.public_white));
        // Tagged with MSG_COUNTDOWN so cancelCountdown, called from onStop and before a rebind,
        // can break the chain.
        Message msg = Message.obtain(countdownHandler, () -> startCountdown(tv, taskItemBean, countdown - 1, isAdTask, position));
        msg.what = MSG_COUNTDOWN;
        if (!getActivity().isFinishing() && countdownHandler != null) {
            countdownHandler.sendMessageDelayed(msg, 1000);
        }
    }

    private void cancelCountdown() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(MSG_COUNTDOWN);
        }
    }

    private void reloadSignInfo() {
        // Reload path that skips the sign module exposure tracking.
        requestSignInfo(false);
    }

    /**
     * Registers with the event bus, and onDestroy unregisters it. Only a user with an account and
     * a token gets the ViewModel, the task-list and reward observers, and a preloaded rewarded ad
     * for the "sign" placement; otherwise taskViewModel stays null and the task calls do nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            SystemBarUtil.initMainStatusBar(getActivity());
            taskViewModel = new ViewModelProvider(this).get(TaskViewModel.class);
            taskViewModel.loadTasks(1).observe(this, this::bindTaskList);
            taskViewModel.getRewardResult().observe(this, this::onClaimResult);
            CommonAdManager.getInstance().loadRewardedAd("sign");
        }
    }

    /**
     * Inflates the binding, wires the views and starts the first sign fetch with exposure
     * tracking. The order matters, because requestSignInfo uses refreshLayout, which initViews
     * sets.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = SignLayoutBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        initViews();
        requestSignInfo(true);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only request code 28672 with RESULT_OK leads to the reward popup check; other results are
     * passed to the base class only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            maybeShowRewardAd(false);
        }
    }

    /**
     * Dropping the dialog reference makes later animation callbacks skip their dialog work. The
     * event bus registration made in onCreate ends here.
     */
    @Override
    public void onDestroy() {
        if (signDialog != null) {
            signDialog = null;
        }
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Builds and shows the card-flip dialog. gifts holds the other award values, from which
     * SignClickListener removed the current one. index carries the current award value, since
     * showGiftDialogOf passes currentGift, and travels on to requestGift as currentAward. suffix
     * is whatever the clicked listener held. The bottom button shows the rewarded ad when the sign
     * ad config is enabled, and otherwise opens the bookstore and closes the dialog.
     */
    private void showGiftDialog(final List<Integer> gifts, final int index, final String suffix) {

        signDialog = new ButtonDialog(getActivity());
        signDialog.setContentView(R.layout.sign_card_layout);
        signDialog.setWidth(DeviceInfor.DisplayWidth() - getResources().getDimensionPixelOffset(R.dimen.sign_card_window_margin_lr) * 2);
        signDialog.setCanceledOnTouchOutside(false);
        // When the result has already been revealed by the card end listener, a dismiss checks for
        // the reward popup even if the page is not marked visible.
        signDialog.setOnDismissListener(dialogInterface -> {
            APP.hideProgressDialog();
            if (signDialog.findViewById(R.id.sign_drew_result_content).getVisibility() == View.VISIBLE) {
                maybeShowRewardAd(true);
            }
        });
        TextView btnAd = signDialog.findViewById(R.id.btn_watch_ad);
        // The sign ad's config comes with the ad list (AdManager's "sign" entry), as on ActivitySign.
        AdGiftConfig signAd = AdManager.adCache.get(AdManager.TYPE_SIGN);
        boolean isAdShow = signAd != null && signAd.isEnabled();
        ((TextView) signDialog.findViewById(R.id.tv_tips)).setText(isAdShow ? R.string.sign_draw_tip_ad : R.string.sign_draw_tip);
        btnAd.setText(isAdShow ? R.string.ad_get_double_ivouchers : R.string.sign_to_store_tip);
        // The captured ad config entry is checked again at tap time, which decides between showing
        // the ad and going to the bookstore.
        btnAd.setOnClickListener((view) -> {
            if (signAd != null && signAd.isEnabled()) {
                CommonAdManager.getInstance().showRewardedAd("sign");
            } else {
                openBookstoreTab();
                signDialog.dismiss();
            }
            BEvent.firebaseEvent("checkin_click", "ad");
        });
        if (isAdShow) {
            exposeSignModule("广告翻倍");
        }
        LimitGridView layout = signDialog.findViewById(R.id.sign_gift_grid_layout);
        SignCardAdapter adapter = new SignCardAdapter();
        adapter.setLuckyIndex(index);
        adapter.setGifts(gifts);
        layout.setMinSpacingX(getResources().getDimensionPixelSize(R.dimen.sign_card_space_x));
        // One tap only: the listener is removed before requestGift, so repeated taps cannot send
        // several draws. requestGift puts it back when the draw fails.
        layout.setItemClickListener((parent1, view1, position, id) -> {

            layout.setItemClickListener(null);
            requestGift(position, gifts, index, suffix, layout);
            BEvent.firebaseEvent("checkin_click", "box");
            traceSignModuleClick("翻牌");
        });
        // Closing the dialog without drawing clears claimInProgress.
        signDialog.findViewById(R.id.sign_gift_close).setOnClickListener((view) -> {
            signDialog.dismiss();
            claimInProgress = false;
        });
        layout.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        signDialog.show();
        exposeSignModule("翻牌");
    }

    /**
     * Shows popup 16 through PopupController, but only if the controller is not busy, the page is
     * visible or the call comes from a dialog dismiss, the host is a HomeActivity that is not
     * finishing, and that activity's popup manager is neither showing a popup nor holding popup 4.
     */
    private void maybeShowRewardAd(boolean isDismiss) {
        if (PopupController.INSTANCE.isBusy() || !visibleToUser && !isDismiss) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || !(activity instanceof HomeActivity)) {
            return;
        }
        app.popup.PopupManager pop = ((HomeActivity) activity).getCommonPopupManager();
        if (pop != null && (pop.isShowing() || pop.hasPopup(4))) {
            return;
        }
        PopupController.INSTANCE.showPopup(activity, 16, null);
    }

    /**
     * Sends the draw for the tapped card: index is the tapped position and currentAward the value
     * to show on it. Code 0, a non-zero server code, or an unsuccessful body re-arms the grid's
     * one-shot listener on the main thread and shows the network toast. On success it posts a
     * balance change and then, on the UI thread, plays the animation, spends one draw locally,
     * rebinds, and reloads both the sign info and the tasks.
     */
    private void requestGift(final int index, final List<Integer> gifts, final int currentAward, final String suffix,
                             final LimitGridView limitGridView) {

        RequestUtil.onGetData(true, false, "https://api.signserver.example/activity/sign/get_gift", (i, code, obj) -> {
            switch (code) {
                case 0:
                    APP.postRunnable(() -> limitGridView.setItemClickListener((parent1, view1, position, id) -> {
                        limitGridView.setItemClickListener(null);
                        requestGift(position, gifts, currentAward, suffix, limitGridView);
                    }));
                    APP.showToast(R.string.net_error_toast);
                    APP.hideProgressDialog();
                    break;
                case 5:
                    // Scheduled for every delivered response, before the result is checked.
                    APP.postDelayed(new AccountRefreshTask(null), 2000);
                    String resultString = (String) obj;
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        if (jsonObject.getInt("code") == 0) {
                            JSONObject body = jsonObject.optJSONObject("body");
                            // A missing body also ends in the catch block, since optJSONObject
                            // then returns null and the call on it throws.
                            if (!body.optBoolean("successful")) {
                                throw new Exception();
                            }
                        } else {
                            throw new Exception();
                        }
                        EventBusHelper.postBalanceChanged();
                        APP.postRunnable(() -> {
                            APP.hideProgressDialog();
                            playLuckyAnimation(index, gifts, currentAward);
                            // The local draw count drops by one so the button updates at once;
                            // reloadSignInfo then brings the server's value.
                            signBean.setDrawTimes(signBean.getDrawTimes() - 1);
                            bindSignInfo(signBean, false);
                            reloadSignInfo();
                            loadTaskList();
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        APP.postRunnable(() -> limitGridView.setItemClickListener((parent1, view1, position, id) -> {
                            limitGridView.setItemClickListener(null);
                            requestGift(position, gifts, currentAward, suffix, limitGridView);
                        }));
                        APP.showToast(R.string.net_error_toast);
                        APP.hideProgressDialog();
                    }
                    break;
            }
        });
        BEvent.firebaseScreenEvent("check_in_box");
    }

    /**
     * Flips every card in the dialog grid. The tapped card gets state 1 and the won award. Each
     * other card gets state 2 and a random value drawn without replacement from a copy of gifts,
     * so no value repeats and the caller's list is left unchanged. When there are more other cards
     * than gifts, the extra cards get no new value. Each card also gets a CardFlyListener, so it
     * flies to the result view after its flip.
     */
    private void playLuckyAnimation(final int index, final List<Integer> gifts, final int currentAward) {
        if (signDialog == null) {
            return;
        }
        // Collections.copy needs a destination at least as long as the source, so the list is
        // first filled with gifts.size() nulls.
        List<Integer> copy = new ArrayList<>(Arrays.asList(new Integer[gifts.size()]));
        Collections.copy(copy, gifts);

        if (copy.isEmpty()) {
            return;
        }
        Random random = new Random();
        LuckLimitGridView gridView = signDialog.findViewById(R.id.sign_gift_grid_layout);
        gridView.setLuckChildIndex(index);
        gridView.setEnableLuckyChild(true);
        View resultView = signDialog.findViewById(R.id.sign_dialog_card_view);
        for (int i = 0; i < gridView.getChildCount(); i++) {
            SignCardView cardView = (SignCardView) gridView.getChildAt(i);
            // The tapped index is passed as the lucky index, so only the tapped card stays on the
            // result view and reveals the result.
            cardView.setIreaderAnimationListener(new HomeSignFragment$CardFlyListener(this, cardView, resultView, i, index));
            if (i == index) {
                cardView.setState(1);
                cardView.setValue(currentAward);
            } else {
                cardView.setState(2);
                if (copy.size() > 0) {
                    cardView.setValue(copy.remove(random.nextInt(copy.size())));
                }
            }
            cardView.flip();

        }
    }

    /**
     * These static helpers give SignClickListener, the card end listener and the task callbacks
     * access to this fragment's private state and methods.
     */
    public static int getCurrentGift(HomeSignFragment signFragment) {
        return signFragment.currentGift;
    }

    public static ButtonDialog getSignDialog(HomeSignFragment signFragment) {
        return signFragment.signDialog;
    }

    public static SignBean getSignBean(HomeSignFragment signFragment) {
        return signFragment.signBean;
    }

    public static int setCurrentGift(HomeSignFragment signFragment, int gift) {
        signFragment.currentGift = gift;
        return gift;
    }

    public static void reloadSignInfoOf(HomeSignFragment signFragment) {
        signFragment.reloadSignInfo();
    }

    public static void showGiftDialogOf(HomeSignFragment signFragment, List<Integer> gifts, int index, String suffix) {
        signFragment.showGiftDialog(gifts, index, suffix);
    }

    public static void bindSignInfoOf(HomeSignFragment signFragment, SignBean signBean, boolean useAnimation) {
        signFragment.bindSignInfo(signBean, useAnimation);
    }

    public static void traceSignModuleClickOf(HomeSignFragment signFragment, String source) {
        signFragment.traceSignModuleClick(source);
    }

    public static void refreshTasks(HomeSignFragment signFragment) {
        signFragment.loadTaskList();
    }

    /**
     * Reports six cards whatever the gifts list holds. Each card is a bare SignCardView, reused
     * through convertView, and playLuckyAnimation sets its state and value later.
     */
    public class SignCardAdapter extends BaseAdapter {
        public int luckyIndex;
        public List<Integer> gifts;


        public int getLuckyIndex() {
            return luckyIndex;
        }

        public List<Integer> getGifts() {
            return gifts;
        }

        public void setLuckyIndex(int luckyIndex) {
            this.luckyIndex = luckyIndex;
        }

        public void setGifts(List<Integer> gifts) {
            this.gifts = gifts;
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
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new SignCardView(APP.getAppContext());
            }
            return convertView;
        }
    }


    /**
     * Reports the remembered mission name, its amount parsed as a number, the button name and
     * whether the claim succeeded.
     */
    public void trackMissionClick(String button, boolean isSuccessClaim) {
        EventTracker.INSTANCE.track("mission_click", ("source"), (""), "button_click", button, "mission_name", missionName, "amount", Util.parseDouble(missionAmount), "is_success_claim", isSuccessClaim);
    }

    /**
     * Reads the banner's statistic tag as JSON holding operation_id and url. A responsive call
     * reports on every call; a non-responsive one reports only when the operation id differs from
     * lastExposeId. Nothing is reported when neither the argument nor the fragment says visible,
     * when the tag is missing or not a String, or when a key is absent (the JSONException is
     * caught).
     */
    private void traceBannerExpose(ImageWithDelete bannerView, boolean isVisibleToUser, boolean responsive) {
        if ((isVisibleToUser || isVisibleToUser()) && bannerView != null) {
            Object tag = bannerView.getTag(R.id.statistic_property_id);
            if (tag != null && tag instanceof String) {
                try {
                    JSONObject jsonObject = new JSONObject((String) tag);
                    String operationId = jsonObject.getString("operation_id");
                    String url = jsonObject.getString("url");
                    if (responsive) {
                        ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(bannerView, url, operationId, null);
                        lastExposeId = operationId;
                    } else {
                        if (!lastExposeId.equals(operationId)) {
                            ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(bannerView, url, operationId, null);
                            lastExposeId = operationId;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void exposeSignModule(String name) {
        EventTracker.INSTANCE.track("sign_module_expose", ("source"), (""), ("sign"), name);
    }

    /**
     * Acts only on the hidden-to-visible edge: it clears claimInProgress and refreshes the banner
     * with a forced exposure report. The stored flag is updated last so the check above compares
     * against the old value.
     */
    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        if (isVisibleToUser && !this.visibleToUser) {
            claimInProgress = false;
            refreshBanner(true, true);
        }
        this.visibleToUser = isVisibleToUser;
    }

    /**
     * Shared by the sign, draw and resign buttons. On success it posts EventSigned, stores
     * current_gift, and collects the other gift values from json_item_detail. Then, on the UI
     * thread, it opens the gift dialog, marks the bean signed, spends one resign for non-gift urls
     * and rebinds the sign info.
     */
    public class SignClickListener implements View.OnClickListener {

        public String suffix;
        public String url;

        public SignClickListener(String url, String suffix) {
            this.url = url;
            this.suffix = suffix;
            // every url except the gift one takes the suffix as its last query value
            if (!url.equals("https://api.signserver.example/activity/sign/gift")) {
                // The gift url is sent as is, but its suffix is still passed on to the gift
                // dialog.
                this.url += suffix;
            }
        }

        @Override
        public void onClick(View v) {
            claimInProgress = true;
            // Both handled codes hide this progress dialog before any other work.
            APP.showProgressDialog(getString(R.string.dealing_tip));
            RequestUtil.onGetData(true, false, url, (status, code, obj) -> {
                switch (code) {
                    case 0:
                        APP.showToast(R.string.net_error_toast);
                        APP.hideProgressDialog();
                        claimInProgress = false;
                        break;

                    case 5:
                        String resultString = (String) obj;
                        APP.hideProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(resultString);
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject body = jsonObject.optJSONObject("body");
                                if (body.optBoolean("successful")) {

                                    EventBusHelper.post(new EventSigned());
                                    JSONObject gifObj = body.optJSONObject("gift_info");
                                    JSONArray gifItemArray = gifObj.optJSONArray("json_item_detail");
                                    // Stored before the loop so the current award can be dropped
                                    // from the list. Items [5, 10, 20] with current 10 give gifts
                                    // [5, 20]; every entry equal to the current value is dropped,
                                    // not just the first.
                                    setCurrentGift(HomeSignFragment.this, gifObj.optInt("current_gift"));
                                    List<Integer> gifts = new ArrayList<>();
                                    for (int i = 0; i < gifItemArray.length(); i++) {
                                        int g = gifItemArray.getInt(i);
                                        if (g != getCurrentGift(HomeSignFragment.this)) {
                                            gifts.add(g);
                                        }
                                    }
                                    Activity activity = getActivity();
                                    // When the fragment has been detached, no dialog is shown even
                                    // though the server reported success.
                                    if (activity == null) {
                                        return;
                                    }
                                    activity.runOnUiThread(() -> {
                                        showGiftDialogOf(HomeSignFragment.this, gifts, getCurrentGift(HomeSignFragment.this), suffix);
                                        getSignBean(HomeSignFragment.this).setIsSigned(true);
                                        if (!url.equals("https://api.signserver.example/activity/sign/gift")) {
                                            getSignBean(HomeSignFragment.this).setResignTimes(getSignBean(HomeSignFragment.this).getResignTimes() - 1);
                                        }
                                        bindSignInfoOf(HomeSignFragment.this, getSignBean(HomeSignFragment.this), false);
                                    });
                                } else {
                                    // A code-0 response that is not successful clears the
                                    // in-progress flag and reloads the sign state so the button
                                    // matches the server.
                                    claimInProgress = false;
                                    reloadSignInfoOf(HomeSignFragment.this);
                                    APP.showToast(R.string.net_error_toast);
                                }
                            } else {
                                APP.showToast(R.string.net_error_toast);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            APP.showToast(R.string.net_error_toast);
                        }
                        break;
                }
            });
            // Tracking runs as soon as the request is sent, not when its result arrives.
            boolean resign = url.startsWith("https://api.signserver.example/activity/sign/resign?rev_sign_date=");
            BEvent.firebaseEvent("checkin_click", resign ? "supplement" : "checkin");
            traceSignModuleClickOf(HomeSignFragment.this, resign ? "补签" : "签到");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Shows the floating image on each start. binding already exists here, because onCreateView
     * runs before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        QuameVoManager.INSTANCE.showFloat(6, binding.floatImageViewId, "welfare");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown chain while the page is off screen; the next bindTaskList starts it
        // again when needed.
        cancelCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Clears claimInProgress and refreshes the banner with a forced exposure report. After the
     * first pause it reloads the tasks 1 s later for logged-in users, and when the page is visible
     * it asks HomeActivity to refresh its common popup.
     */
    @Override
    public void onResume() {
        super.onResume();
        claimInProgress = false;
        refreshBanner(isVisible(), true);
        boolean isInit = Account.getInstance().hasAccount() && Account.getInstance().hasToken();
        if (isInit && paused) {

            APP.runDelayed(1000, () -> loadTaskList());
        }
        if(getActivity()!=null&&isVisible()&&(getActivity() instanceof HomeActivity)){
            ((HomeActivity) getActivity()).refreshCommonPopup();
        }
    }

    /**
     * A "rewarded" event from the sign source doubles the sign award; from any other source it
     * submits target type 24. "load_failed" only shows a toast. Every event, whatever its kind, is
     * then tracked as a sign module click or a mission click together with its ad result.
     */
    @Subscribe
    public void onAdEvent(EventVideoAd event) {
        String givenEvent = event.getEvent();
        switch (givenEvent) {
            case "rewarded":
                BEvent.firebaseUserProperty("user_ad", "welfare");
                if ("sign".equals(event.getSource())) {
                    claimDoubleReward();
                } else {
                    submitTask(24);
                }
                break;
            case "load_failed":
                APP.showToast(R.string.tips_no_ad);
                break;
        }
        if ("sign".equals(event.getSource())) {
            EventTracker.INSTANCE.track("sign_module_click", ("source"), (""), "button_click", "广告翻倍", "ad_status", event.getAdResult());
        } else {
            EventTracker.INSTANCE.track("mission_click", ("source"), (""), "button_click", "去完成", "mission_name", missionName, "amount", Util.parseDouble(missionAmount), "is_success_claim", (false), "ad_status", event.getAdResult());
        }
    }

    /**
     * Hides the banner or the float view only when its tag is an Integer equal to the removed id;
     * views with any other tag are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (bannerView != null) {
            Object tag = bannerView.getTag();
            if (tag instanceof Integer) {
                int id = (Integer) tag;
                if (event.getId() == id) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        }
        ImageWithDelete floatContainer = binding.floatImageViewId;
        if (floatContainer != null) {
            Object tag = floatContainer.getTag();
            if (tag instanceof Integer) {
                int id = (Integer) tag;
                if (event.getId() == id) {
                    binding.floatImageViewId.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        // A new load result refreshes without a forced exposure, so traceBannerExpose reports only
        // if the operation id has changed.
        refreshBanner(isVisible(), false);
    }

    /**
     * The exposure is traced only when QuameVoManager.show returns true. The float view is
     * refreshed whenever the binding exists.
     */
    private void refreshBanner(boolean isVisible, boolean responsive) {
        if (QuameVoManager.INSTANCE.show(6, bannerView, -1, "welfare")) {
            traceBannerExpose(bannerView, isVisible, responsive);
        }
        if(binding!=null){
            QuameVoManager.INSTANCE.showFloat(6, binding.floatImageViewId, "welfare");
        }
    }

    /**
     * Asks CouponApi for the doubled award of currentGift. Because currentGift stays 0 until a
     * sign succeeds, this does nothing before then. On success it toasts, posts the balance change
     * and dismisses the gift dialog, whose dismiss listener then runs the reward popup check if
     * the result was revealed.
     */
    private void claimDoubleReward() {
        if (currentGift <= 0) {
            return;
        }
        new CouponApi().receiveGift("2", String.valueOf(currentGift), "").enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(@NotNull Call<Result<ResultStatus>> call, @NotNull Response<Result<ResultStatus>> response) {
                Result<ResultStatus> res = response.body();
                if (res != null && res.body != null && res.body.successful) {
                    APP.showToast(R.string.claim_success);
                    EventBusHelper.postBalanceChanged();
                    if (getSignDialog(HomeSignFragment.this) != null) {
                        getSignDialog(HomeSignFragment.this).dismiss();
                    }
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
     * On success the claimed row's button is disabled, then the row's height animates to 0 over
     * 250 ms after a 100 ms delay. At the end the row is removed, an ad task's claim time is saved
     * to start the cooldown that bindTaskList checks, and the list is reloaded. A position past
     * the current rows skips the animation; a failure only shows a toast.
     */
    private void onClaimResult(TaskRewardResult taskRewardResult) {
        if (taskRewardResult.getSuccessful()) {
            APP.showToast(R.string.claim_success);
            event.EventBusHelper.postBalanceChanged();
            if (taskContainer != null && taskContainer.getChildCount() > taskRewardResult.getPosition()) {
                View pop = taskContainer.getChildAt(taskRewardResult.getPosition());
                TextView tvGo = pop.findViewById(R.id.tv_item_go);
                // Disabled straight away so the row cannot be claimed a second time while it
                // collapses.
                tvGo.setEnabled(false);
                ValueAnimator animator = ValueAnimator.ofInt(pop.getHeight(), 0).setDuration(250);
                animator.addUpdateListener((animation) -> {
                    ViewGroup.LayoutParams params = pop.getLayoutParams();
                    params.height = (int) animation.getAnimatedValue();
                    pop.setLayoutParams(params);
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pop.setVisibility(View.GONE);
                        if (taskContainer != null) {
                            taskContainer.removeView(pop);
                        }
                        if (taskRewardResult.isAd()) {
                            PrefStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
                        }
                        refreshTasks(HomeSignFragment.this);
                    }
                });
                animator.setStartDelay(100);
                animator.start();
            }
        } else {
            APP.showToast(R.string.claim_failed);
        }
    }


}
