/*
 * Shows the coin top-up screen, with one page per payment way returned by RechargeApi. onCreate
 * binds the views and reads the order source and voucher extras, and initTitleBar then starts
 * loadRechargeWays. A good response reaches showRechargeList, which builds
 * RechargeWayPagerAdapter, the tabs and the bottom button; a failed response shows a retry view
 * instead. The bottom button and the activity banner both call submitRecharge on the fragment of
 * the current page. Event bus subscribers react to recharge success, pay results and banner loads,
 * and finish is overridden to offer an exit dialog first.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import api.RechargeApi;

import banner.QuameVoManager;

import bus.EventBusRegistry;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.fragment.RechargeListFragment;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActRechargeIntermediatePageBinding;
import com.torbedor.read.kt.sysalin.model.SysaLinLocalDataItem;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventSwitchRechargePage;
import com.torbedor.read.kt.model.RecallFeeTplEvent;
import com.torbedor.read.kt.statistic.model.EnterRechargeEventModel;
import com.torbedor.read.kt.statistic.model.ShowPayEvent;

import http.Call;
import localserver.Callback;
import http.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import locale.LocaleHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import overlay.OverlayManager;

import payway.PayWayIcons;

import recharge.RechargeEntryHelper;
import recharge.RechargeExitDialog;

import stat.StatisticsReporter;

import track.RechargeTracker;

import vip.VipHelper;

/**
 * des : 书币充值分发Activity
 */
public class ActivityRechargeIntermediate extends FragmentActivityBase {
    /**
     * Holds one RechargeListFragment page per payment way; it is assigned in bindViews and given
     * its adapter in showRechargeList.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ZYTitleBar titleBar;
    public MaterialProgressBar progressBar;
    /**
     * Created on the first successful load and reused on later loads, such as after a retry, where
     * only its list is replaced.
     */
    public RechargeWayPagerAdapter adapter;
    /**
     * Id of the payment way now shown. It is set to the first entry after a load and to the
     * selected entry on each page change, and it stays 0 until a non-empty list arrives.
     */
    public int payWayId;
    public ActRechargeIntermediatePageBinding binding;
    /**
     * Read from the "order_from" extra and replaced by "none" when null or empty, so each fragment
     * always receives a non-empty value.
     */
    public String orderFrom;

    //优惠券
    public int voucherId = 0;
    public float voucherPrice = 0;
    public float voucherLimitValue = 0;

    public int getPayWayId() {
        return payWayId;
    }

    public ImageWithDelete quameVo;
    public LinearLayout activeLayout;

    //充值页样式
    public int getActivityStyle() {
        // Passed to every fragment as PARAM_ACTIVITY_STYLE. While it returns 1, isRechargeStyle is
        // true, which turns on the entry helper, banner display, exit dialog and finish
        // transition.
        return 1;
    }

    public boolean isRechargeStyle() {
        return getActivityStyle() == 1;
    }

    /**
     * Empty hook, called at the end of bindViews once every view field has been assigned.
     */
    public void initExtraViews() {

    }

    /**
     * Kept as a single instance so showRechargeList can remove it and add it back on every load
     * without registering it twice.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Looks up the way at the selected index, for example index 1 gives the second way's
            // id. It then tells subscribers that the page changed and refreshes the pay info line
            // from the new page's fragment.
            if (adapter != null && adapter.getRechargeList() != null) {
                payWayId = adapter.getRechargeList().get(position).id;
                EventBusRegistry.post(new EventSwitchRechargePage());
                updateSubtitle();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered at the very start and unregistered in onDestroy, so the subscriptions cover
        // the activity's whole lifetime.
        EventBusRegistry.register(this);
        mIsForceHideScreenFilter = true;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initMainStatusBar(this);
        setGuestureEnable(false);
        // The binding must exist before bindViews copies its views into the fields.
        binding = ActRechargeIntermediatePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        orderFrom = getIntent().getStringExtra("order_from");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each value falls back to 0 when the key is absent. A voucher id of 0 later means
            // that no voucher is forwarded.
            voucherId = bundle.getInt("use_voucher_id", 0);
            voucherPrice = bundle.getFloat("use_voucher_price", 0);
            voucherLimitValue = bundle.getFloat("voucher_limit_value", 0);
        }
        if (TextUtils.isEmpty(orderFrom)) {
            orderFrom = "none";
        }
        initTitleBar();
        OverlayManager.getInstance().dismiss();
        BEvent.firebaseScreenEvent("recharge");
        // FLAG_SECURE keeps screenshots and screen recording away from this window in every
        // flavour except dev.
        if (!Util.isDevFlavour()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (isRechargeStyle()) {
            new RechargeEntryHelper(this).start("");
        }
    }

    /**
     * Copies the binding views into the public fields and clears quameVo before any banner is
     * shown into it.
     */
    private void bindViews() {
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        titleBar = binding.titleBar;
        progressBar = binding.progressBar;
        quameVo = binding.quameVo;
        quameVo.reset();
        activeLayout = binding.layoutActivie;
        initExtraViews();
    }

    private void initTitleBar() {
        titleBar.setTitleText(R.string.fee_recharge);
        // The right action opens the in-app feedback screen with a slide-in animation when the
        // language starts with "th-". Any other language opens the web feedback page.
        titleBar.setRightAction(APP.getString(R.string.vip_question_answer_text), v -> {
            OverlayManager.getInstance().dismiss();
            if (LocaleHelper.getLanguage().startsWith("th-")) {
                startActivity(new Intent(ActivityRechargeIntermediate.this, ActivityFeedBack.class));
                Util.overridePendingTransition(ActivityRechargeIntermediate.this, R.anim.push_left_in, R.anim.push_left_out);
            } else {
                Online.openUrl("https://act.bookshop.example/feedback", -1, "", false);
            }
        });
        // Loading starts here, so progressBar must already be bound by bindViews.
        loadRechargeWays();
    }

    // 请求支付方式列表，失败时显示重试
    private void loadRechargeWays() {
        // The progress bar stays visible until showRechargeList or showRetryView hides it.
        progressBar.setVisibility(View.VISIBLE);
        new RechargeApi().getRechargeWays().enqueue(new Callback<Result<RechargeWayListBean>>() {
            @Override
            public void onResponse(Call<Result<RechargeWayListBean>> call, @NonNull Response<Result<RechargeWayListBean>> response) {
                // A late response is dropped once the activity is finishing, so no views are
                // touched.
                if (isFinishing()) {
                    return;
                }

                Result<RechargeWayListBean> body = response.body();
                String errorCode;
                // A null body, a non-ok result or a missing payload each count as failure. The
                // error code sent to the tracker is body.code as text, or "result_null" when there
                // is no body. onFailure sends "net_error".
                if (body == null || !body.isOk() || body.body == null) {
                    showRetryView();
                    if (body != null) {
                        errorCode = body.code + "";
                    } else {
                        errorCode = "result_null";
                    }
                    RechargeTracker.INSTANCE.track("top_up_expose", new Object[]{
                            "source", RechargeTracker.getSource(),
                            "is_normal_expose", false,
                            "error_code", errorCode
                    });
                    return;
                }
                showRechargeList(body.body);
            }

            @Override
            public void onFailure(Call<Result<RechargeWayListBean>> call, Throwable t) {
                if (!isFinishing()) {
                    showRetryView();
                    RechargeTracker.INSTANCE.track("top_up_expose", new Object[]{
                            "source", RechargeTracker.getSource(),
                            "is_normal_expose", false,
                            "error_code", "net_error"
                    });
                }
            }
        });
    }

    /**
     * All three conditions must hold. showExitDialog turns the config off, so this returns false
     * after the first dialog.
     */
    private boolean canShowExitDialog() {
        return !rechargeSuccess && RechargeExitDialog.CONFIG.isEnabled() && isRechargeStyle();
    }

    private void showRetryView() {
        // View changes are posted to mHandler rather than made directly in the request callback.
        // Retry hides the error view and calls loadRechargeWays again, which shows the progress
        // bar again.
        mHandler.post(() -> {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.errorView.setOnRetryListener(v -> {
                binding.errorView.setVisibility(View.GONE);
                loadRechargeWays();
            });
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Decorates every existing tab of legacyTabLayout, reading payWayList by the same index. The
     * list therefore needs at least as many entries as there are tabs.
     */
    private void setupTabItems(ArrayList<RechargeWayListBean.RechargeWay> payWayList) {
        binding.legacyTabLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < binding.legacyTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.legacyTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            View tabCustomView = View.inflate(getApplicationContext(), R.layout.recharge_tab_item_befor_v9_0, null);
            tabCustomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));

            TextView tvRecommend = tabCustomView.findViewById(R.id.tv_recommend);
            TextView tvTitle = tabCustomView.findViewById(android.R.id.text1);
            RechargeWayListBean.RechargeWay rechargeWay = payWayList.get(i);
            // The recommend badge shows only when is_hot is 1. A null entry also hides it.
            if (rechargeWay != null && rechargeWay.is_hot == 1) {
                tvRecommend.setVisibility(View.VISIBLE);
            } else {
                tvRecommend.setVisibility(View.GONE);
            }

            // The title view is stored as the tab's tag so the selection listener below can
            // recolor it without a lookup.
            tab.setTag(tvTitle);

            tab.setCustomView(tabCustomView);
        }

        // Selected tabs get the theme color and unselected tabs get black. Tabs whose tag is not a
        // TextView are left alone.
        binding.legacyTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() instanceof TextView) {
                    TextView textView = (TextView) tab.getTag();
                    textView.setTextColor(APP.getResColor(R.color.app_theme_color));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getTag() instanceof TextView) {
                    TextView textView = (TextView) tab.getTag();
                    textView.setTextColor(APP.getResColor(R.color.font_black));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Message 680 shows the success toast and refreshes the VIP status. 690 only shows the
        // failure toast, and 691 also hides the progress dialog. Any other code is handled only by
        // the base class.
        switch (msg.what) {
            case 680:
                APP.showToast(R.string.vip_buy_succ);
                VipHelper.refreshStatus();
                break;
            case 690:
                APP.showToast(R.string.vip_buy_fail);
                break;
            case 691:
                APP.showToast(R.string.vip_buy_fail);
                APP.hideProgressDialog();
                break;
            default:
                break;

        }
    }

    private void showRechargeList(RechargeWayListBean rechargeWayListBean) {
        // Checked before posting so that no work is queued for a destroyed or half-bound activity.
        // The posted block checks again because the state can change before it runs.
        if (isDestroyed() || isFinishing() || tabLayout == null || viewPager == null || mHandler == null) {
            return;
        }
        BEvent.firebaseEvent("recharge_click", "show");
        ArrayList<RechargeWayListBean.RechargeWay> rechargeList = rechargeWayListBean.getRechargeList();
        mHandler.post(() -> {
            if (viewPager == null || isFinishing()) {
                return;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            viewPager.setVisibility(View.VISIBLE);
            binding.errorView.setVisibility(View.GONE);

            // When an adapter already exists, the new list is swapped in and notifyDataSetChanged
            // rebuilds every page, because getItemPosition returns POSITION_NONE.
            if (adapter == null) {
                adapter = new RechargeWayPagerAdapter(getSupportFragmentManager());
                adapter.setRechargeList(rechargeList);
                viewPager.setAdapter(adapter);
            } else {
                adapter.setRechargeList(rechargeList);
                adapter.notifyDataSetChanged();
            }
            // An empty list leaves payWayId unchanged.
            if (rechargeList.size() > 0) {
                payWayId = rechargeList.get(0).id;
            }

            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
            // setupWithViewPager creates one tab per page from getPageTitle. This has to happen
            // before setupTabCustomViews walks those tabs.
            tabLayout.setupWithViewPager(viewPager);

            // The tab container is made visible only when there are two or more ways. This code
            // never makes it visible for a single way.
            if (rechargeList.size() > 1) {
                binding.tabContainer.setVisibility(View.VISIBLE);
            }

            List<SysaLinLocalDataItem> checkShowRechargeActiveBanner =
                    QuameVoManager.INSTANCE.getBannerItems(7);
            // When banner items for slot 7 exist, the plain button is replaced by the activity
            // layout, which shows the first item's title and subtitle. An empty subtitle hides
            // both the subtitle and its divider.
            if (checkShowRechargeActiveBanner != null && checkShowRechargeActiveBanner.size() > 0) {
                binding.rechargeButton.setVisibility(View.GONE);
                binding.layoutActivie.setVisibility(View.VISIBLE);
                Log.d("wangming", " mBinding.layoutActivie hash() : " + binding.layoutActivie.hashCode());
                binding.activeTitle.setText(checkShowRechargeActiveBanner.get(0).getTitle());
                if (!checkShowRechargeActiveBanner.get(0).getSub_title().isEmpty()) {
                    binding.activeSubtitle.setText(checkShowRechargeActiveBanner.get(0).getSub_title());
                } else {
                    binding.activeSubtitle.setVisibility(View.GONE);
                    binding.activeSubtitleDivider.setVisibility(View.GONE);
                }
            } else {
                binding.rechargeButton.setVisibility(View.VISIBLE);
                binding.layoutActivie.setVisibility(View.GONE);
            }

            // Both click targets do the same thing: they hand the purchase to whichever fragment
            // the pager currently shows.
            binding.rechargeButton.setOnClickListener(view -> {
                if (adapter != null) {
                    RechargeListFragment fragment = getCurrentFragment();
                    if (fragment != null) {
                        fragment.submitRecharge();
                    }
                }
            });

            binding.layoutActivie.setOnClickListener(view -> {
                if (adapter != null) {
                    RechargeListFragment fragment = getCurrentFragment();
                    if (fragment != null) {
                        fragment.submitRecharge();
                    }
                }
            });

            setupTabCustomViews(rechargeList);
            // Shares the raw recharge_list with ShowPayEvent's companion.
            ShowPayEvent.Companion.setRechargeList(rechargeWayListBean.recharge_list);

        });
    }

    /**
     * 设置顶部支付方式 Tab
     */
    private void setupTabCustomViews(ArrayList<RechargeWayListBean.RechargeWay> payWayList) {
        // Each tab shows the payment way's icon when PayWayIcons has one, and hides the name.
        // Otherwise it shows the name text and hides the icon.
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            View tabCustomView = View.inflate(this, R.layout.recharge_tab_item, null);
            tabCustomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));
            ImageView icon = tabCustomView.findViewById(R.id.top_up_icon);
            TextView title = tabCustomView.findViewById(R.id.top_up_name);
            // The index matches the tab index because the tabs were just built from the same list
            // through the adapter.
            RechargeWayListBean.RechargeWay rechargeWay = payWayList.get(i);
            if (rechargeWay != null) {
                Drawable drawable = getWayDrawable(rechargeWay.id);
                if (drawable != null) {
                    icon.setImageDrawable(drawable);
                    title.setVisibility(View.GONE);
                } else {
                    title.setText(rechargeWay.name);
                    title.setVisibility(View.VISIBLE);
                    icon.setVisibility(View.GONE);
                }
            }
            tab.setCustomView(tabCustomView);
        }

    }

    private Drawable getWayDrawable(int wayId) {
        return PayWayIcons.INSTANCE.getIcon(this, wayId);
    }

    @Subscribe
    public void onRecallFeeTplEvent(RecallFeeTplEvent event) {
        // Marking success first makes canShowExitDialog false, so any later finish closes the
        // screen without a dialog.
        if (event.isRechargeSuccess()) {
            rechargeSuccess = true;//充值成功
            finishIfSpecialFrom();
        }
    }

    @Subscribe
    public void onEventPayResult(EventPayResult event) {
        // Only status 0 is handled. The visibility swap back to the plain button is posted to the
        // app's current handler.
        if (event.getStatus() == 0) {
            Log.d("wangming", "onEventPayResult");
            APP.getCurrHandler().post(new Runnable() {
                @Override
                public void run() {
                    binding.layoutActivie.setVisibility(View.GONE);
                    binding.rechargeButton.setVisibility(View.VISIBLE);
                }
            });

            binding.rechargeButton.setOnClickListener(
                    view -> {
                        if (adapter != null) {
                            RechargeListFragment fragment = getCurrentFragment();
                            if (fragment != null) {
                                fragment.submitRecharge();
                            }
                        }
                    });
        }
    }

    /**
     * A banner load result redraws slot 7 into quameVo, but only in recharge style.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        if (isRechargeStyle()) {
            QuameVoManager.INSTANCE.showBanner(7, quameVo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (quameVo != null) {
            Object tagObj = quameVo.getTag();
            // The banner view is hidden only when its tag is an Integer equal to the removed id. A
            // view with no tag or a different tag stays visible.
            if (tagObj instanceof Integer && (event.getId() == (int) tagObj)) {
                quameVo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any overlay left open and stops event delivery to this destroyed activity.
        OverlayManager.getInstance().dismiss();
        EventBusRegistry.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts false and is set only by onRecallFeeTplEvent. Once true, it disables the exit dialog.
     */
    public boolean rechargeSuccess = false;//充值是否成功

    public void finishIfSpecialFrom() {
        // 来自购买弹窗时直接关闭
        String from = RechargeTracker.getSource();
        // The screen closes without animation only for the three purchase-popup sources reported
        // by RechargeTracker. Every other source keeps it open.
        if ("orderPlugin".equals(from) || "purchasePopup".equals(from) || "batchPurchasePopup".equals(from)) {
            finishNoAnim();
        }
    }

    //重写 activity finsh，拦截返回按钮，提示退出
    @Override
    public void finish() {
        // When the dialog is allowed, finishing is replaced by showing it. Because the dialog
        // turns its own config off, the next finish call goes through.
        if (isRechargeStyle()) {
            if (canShowExitDialog()) {
                showExitDialog();
                return;
            }
        }
        super.finish();
        // The custom finish transition runs only in recharge style, after super.finish.
        if (isRechargeStyle()) {
            Util.overridePendingTransitionFinish(this);
        }
    }

    /**
     * Builds one RechargeListFragment per payment way and keeps the fragments in fragmentCache,
     * keyed by position, while their pages are alive.
     */
    public class RechargeWayPagerAdapter extends FragmentStatePagerAdapter {
        public List<RechargeWayListBean.RechargeWay> rechargeWays;

        public List<ImageView> iconViews = new ArrayList<>();

        public RechargeWayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public HashMap<Integer, Fragment> fragmentCache = new HashMap<>();


        private Fragment getOrCreateFragment(int position) {
            if (null != fragmentCache.get(position)) {
                //缓存
                return fragmentCache.get(position);
            }
            // Arguments carry the way's id, name, position and jump url, plus the order source and
            // style. The voucher values are added only when voucherId is above 0.
            RechargeWayListBean.RechargeWay rechargeWay = rechargeWays.get(position);
            RechargeListFragment fragment = new RechargeListFragment();
            Bundle b = new Bundle();
            b.putInt("PARAM_PAY_WAY", rechargeWay.id);
            b.putString("PARAM_PAY_WAY_NAME", rechargeWay.name);
            b.putInt("PARAM_PAY_WAY_POSITION", position);
            b.putCharSequence("PARAM_JUMP_URL", rechargeWay.jump_url);
            b.putCharSequence("PARAM_ORDER_FROM", orderFrom);
            b.putInt("PARAM_ACTIVITY_STYLE", getActivityStyle());
            if (voucherId > 0) {
                b.putInt("use_voucher_id", voucherId);
                b.putFloat("use_voucher_price", voucherPrice);
                b.putFloat("voucher_limit_value", voucherLimitValue);
            }
            fragment.setArguments(b);
            // Caching lets getCurrentFragment return the same instance the pager shows, as long as
            // the page has not been destroyed.
            fragmentCache.put(position, fragment);
            return fragment;
        }

        public View getIconView(int position) {
            if (iconViews.get(position) == null) {
                ImageView imageView = new ImageView(getParent().getBaseContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(Util.dipToPixel(ActivityRechargeIntermediate.this, 100),
                        Util.dipToPixel(ActivityRechargeIntermediate.this, 62)));
                imageView.setImageDrawable(ContextCompat.getDrawable(ActivityRechargeIntermediate.this, R.drawable.new_login_google));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                iconViews.add(position, imageView);
                return iconViews.get(position);
            } else {
                return iconViews.get(position);
            }
        }


        public void setRechargeList(List<RechargeWayListBean.RechargeWay> rechargeWays) {
            this.rechargeWays = rechargeWays;
        }

        @Override
        public void destroyItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {
            super.destroyItem(container, position, object);
            // Dropping the cache entry along with the page means a later getItem builds a fresh
            // fragment for that position.
            if (null != fragmentCache.get(position)) {
                //缓存
                fragmentCache.remove(position);
            }
        }

        public List<RechargeWayListBean.RechargeWay> getRechargeList() {
            return rechargeWays;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE for every object makes notifyDataSetChanged discard and
            // recreate all pages, so a replaced list is always shown.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Gives zero pages until setRechargeList has supplied a list.
            return rechargeWays != null ? rechargeWays.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return getOrCreateFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // An index past the end of the list falls back to the default PagerAdapter title.
            if (rechargeWays != null && rechargeWays.size() > position) {
                return rechargeWays.get(position).name;
            }
            return super.getPageTitle(position);
        }
    }

    //当前Fragment
    public RechargeListFragment getCurrentFragment() {
        // Returns null when there is no adapter or the current index is not below the page count,
        // for example index 0 with an empty list. Otherwise it goes through getItem, which uses
        // the cache or creates a fragment.
        if (adapter != null && viewPager.getCurrentItem() < adapter.getCount()) {
            return (RechargeListFragment) adapter.getItem(viewPager.getCurrentItem());
        }
        return null;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first hides the current page's upslide tip and then dispatches normally.
        RechargeListFragment fm = getCurrentFragment();
        if (fm != null) {
            fm.hideUpslideTip();
        }
        return super.dispatchTouchEvent(ev);
    }

    // 浮层显示时拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while an overlay shows, so it neither closes the activity nor reaches
        // the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && OverlayManager.getInstance().isShowing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // A fresh enter event is reported on every resume, and banner slot 7 is shown into quameVo
        // again.
        super.onResume();
        EnterRechargeEventModel eventModel = new EnterRechargeEventModel();
        StatisticsReporter.report(eventModel);

        QuameVoManager.INSTANCE.showBanner(7, quameVo);

    }

    public void updateSubtitle() {
        RechargeListFragment fragment = getCurrentFragment();
        // The pay info line is hidden when there is no current fragment or its pay info is empty.
        // Otherwise it shows the fragment's text.
        if (fragment == null || TextUtils.isEmpty(fragment.getPayInfo())) {
            binding.payInfo.setVisibility(View.GONE);
        } else {
            binding.payInfo.setVisibility(View.VISIBLE);
            binding.payInfo.setText(fragment.getPayInfo());
        }
    }

    //展示退出Dialog
    private void showExitDialog() {
        // The config is turned off before the dialog is shown, so canShowExitDialog stays false
        // afterwards and the dialog appears at most once.
        RechargeExitDialog.CONFIG.setEnabled(false);
        new RechargeExitDialog(this).show();
    }
}
