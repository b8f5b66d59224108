/*
 * Shows the recharge tiers and voucher options for one payment method, acting as the view that
 * RechargePresenter drives. onCreateView inflates the binding, registers for bus events and reads
 * the arguments; with arguments present, that step builds the presenter and starts loading. The
 * presenter answers through showChargeList or showLoadError. showChargeList may move the default
 * tier onto one that meets the voucher threshold, then renders one item view per tier inside the
 * constraint layout. Each tap or default selection rebuilds the voucher tip and the total line
 * held in payInfo. Voucher values from the arguments take precedence over per-tier voucher data
 * while useVoucherPrice is above zero.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import stats.StatisticsReporter;

import eventbus.EventBusRegistry;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.GoogleChargeLayoutBinding;
import com.torbedor.read.kt.sysalin.model.SysaLinLocalDataItem;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventSwitchRechargePage;
import com.torbedor.read.kt.model.RecallFeeTplEvent;
import com.torbedor.read.kt.statistic.model.ShowPayEvent;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import quamevo.QuameVoManager;

import util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rechargeview.RechargeListView;

import rechargepresenter.RechargePresenter;

import voucher.IVoucherManager;

public class RechargeListFragment extends BookStoreFragmentBase implements RechargeListView {

    public static final String ARG_PAY_WAY_NAME = "PARAM_PAY_WAY_NAME";
    public static final String ARG_PAY_WAY_POSITION = "PARAM_PAY_WAY_POSITION";

    public static final String ARG_JUMP_URL = "PARAM_JUMP_URL";
    public static final String ARG_ORDER_FROM = "PARAM_ORDER_FROM";

    public static final String ARG_ACTIVITY_STYLE = "PARAM_ACTIVITY_STYLE";

    public static final String ARG_PAY_WAY = "PARAM_PAY_WAY";

    public SwipeRefreshLayout swipeRefresh;
    public ConstraintLayout chargeListLayout;
    public ZYTitleBar titleBar;
    public TextView tipView;
    public FrameLayout loadingContainer;
    public RechargePresenter presenter;
    public GoogleChargeLayoutBinding binding;
    public int activityStyle;
    public int useVoucherId = 0;// 充值赠送的券id = 0或者没传，表示不用赠送券
    public float useVoucherPrice = 0;//券的折扣率,没有折扣传0
    public float voucherLimitValue = 0;//充值金额门槛

    /**
     * Total line built by updateTotalText and returned by getPayInfo; it stays empty until a tier
     * is selected or marked as default.
     */
    public String payInfo = "";

    /**
     * Without arguments no presenter is created, which is why later callbacks check presenter for
     * null.
     */
    private void initArgs() {
        titleBar.setVisibility(View.GONE);
        if (getArguments() != null) {
            activityStyle = getArguments().getInt(ARG_ACTIVITY_STYLE);
            // The presenter needs the pay way, name and position before init and the first load,
            // so they are set in this order.
            presenter = new RechargePresenter(this, getArguments().getInt(ARG_PAY_WAY));
            presenter.payWayName = getArguments().getString(ARG_PAY_WAY_NAME);
            presenter.payWayPosition = getArguments().getInt(ARG_PAY_WAY_POSITION);
            useVoucherId = getArguments().getInt("use_voucher_id", 0);
            useVoucherPrice = getArguments().getFloat("use_voucher_price", 0);
            voucherLimitValue = getArguments().getFloat("voucher_limit_value", 0);
            loadingContainer.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
            presenter.init();
            presenter.loadChargeList();

            // Pull-to-refresh reloads through the same presenter call; the spinner is stopped
            // again in showChargeList or showLoadError.
            swipeRefresh.setOnRefreshListener(presenter::loadChargeList);
            swipeRefresh.setColorSchemeResources(R.color.app_theme_color);
        }
    }

    /**
     * Only tiers after the original default can take over. Example: limit 10 with dollars [1
     * default, 5, 10, 20] clears the first tier and marks the 10 tier. When no later tier reaches
     * the limit, the last tier becomes the default instead.
     */
    private void selectDefaultCharge(List<ChargeBean> chargeList) {
        if (chargeList == null || chargeList.size() <= 0) return;
        // 有门槛券才处理
        if (voucherLimitValue <= 0) {
            return;
        }
        boolean isMoveDefault = false;
        int i;
        for (i = 0; i < chargeList.size(); i++) {
            ChargeBean item = chargeList.get(i);
            // A tier ahead of the default that already meets the limit breaks the loop with
            // isMoveDefault false, so the original default stays.
            if (item.mDoloar >= voucherLimitValue || item.mDefaultSelected == 1) {
                // A default that sits on the last tier is left alone, because there is nothing
                // after it to move to.
                if (item.mDefaultSelected == 1 && i < chargeList.size() - 1) {
                    // 取消原默认档位，改选达到门槛的档位
                    item.mDefaultSelected = 0;
                    isMoveDefault = true;
                    continue;
                }
                if (item.mDoloar >= voucherLimitValue) {
                    if (isMoveDefault) {
                        item.mDefaultSelected = 1;
                        isMoveDefault = false;
                    }
                    break;
                }
            }
        }
        // Reached only when the loop ran to the end without a qualifying tier, so i equals the
        // size and i - 1 is the last tier.
        if (isMoveDefault) {
            chargeList.get(i - 1).mDefaultSelected = 1;
        }
    }

    /**
     * A voucher passed in the arguments (price above zero) wins over the one attached to the tier
     * the presenter currently holds. With no current tier the id is 0.
     */
    private int getSelectedVoucherId() {
        int id;
        if (useVoucherPrice > 0) {
            id = useVoucherId;
        } else {
            ChargeBean chargeBean = presenter.currentChooseChargeItemBean;
            id = chargeBean != null ? chargeBean.mUseVoucherId : 0;
        }
        return id;
    }

    private void bindViews() {
        swipeRefresh = binding.swipeRefreshLayout;
        chargeListLayout = binding.clChargeList;
        titleBar = binding.titleBar;
        tipView = binding.tvTip;
        loadingContainer = binding.loadingLayout.getRoot();
    }

    /**
     * The binding can already be null when a bus event arrives, because the view is torn down
     * before onDestroy unregisters this fragment.
     */
    private void refreshNewUserTip() {
        if (getContext() == null || binding == null) {
            return;
        }
        if (IVoucherManager.IVoucherState.isNewUserActive()) {
            binding.tvNewUserTip.setVisibility(View.VISIBLE);
            final Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.dollar_icon_with_color);
            // The icon is sized to 16dp square with explicit bounds, which setCompoundDrawables
            // requires.
            icon.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_16), (int) getResources().getDimension(R.dimen.dp_16));
            binding.tvNewUserTip.setCompoundDrawables(icon, null, null, null);
            binding.tvNewUserTip.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_6));
            binding.tvNewUserTip.setText(String.format(APP.getString(R.string.new_user_ivouchers), IVoucherManager.IVoucherState.getNewUserVoucherCount()));
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.tvNewUserTip.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            binding.tvNewUserTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError() {
        // Presenter callbacks may come from another thread, so the view work is posted to the UI
        // thread and skipped once the activity is finishing.
        APP.runOnUiThread(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            swipeRefresh.setRefreshing(false);
            binding.loadErrorView.setVisibility(View.VISIBLE);
            // Retry hides the error view first, so a second failure can show it again.
            binding.loadErrorView.setRetryListener(view -> {
                binding.loadErrorView.setVisibility(View.GONE);
                presenter.loadChargeList();
            });
        });
    }

    public String getPayInfo() {
        return payInfo;
    }

    /**
     * Runs once, just before the first draw after showChargeList adds it. It shows the up-slide
     * tip when the list's bottom edge on screen lies below the tip's top, meaning part of the list
     * is off screen.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (binding == null) {
                return false;
            }
            int[] sliderLocation = new int[2];
            binding.upSlideTip.getLocationOnScreen(sliderLocation);
            int[] listLocation = new int[2];
            binding.clChargeList.getLocationOnScreen(listLocation);
            if (listLocation[1] + binding.clChargeList.getHeight() > sliderLocation[1]) {
                binding.upSlideTip.setVisibility(View.VISIBLE);
                // Clearing the preference stops showChargeList from installing this listener on
                // later loads.
                SPHelperTemp.getInstance().setBoolean("show_topup_list_upslide_tip", false);
            }
            binding.getRoot().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            // The listener removes itself so it measures only once. Returning false cancels the
            // current draw pass.
            return false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GoogleChargeLayoutBinding.inflate(getLayoutInflater());
        mContentView = binding.getRoot();
        // Registered here but unregistered only in onDestroy, so the subscribers below must
        // tolerate a null binding.
        EventBusRegistry.register(this);
        bindViews();
        initArgs();

        // When the manager has items for key 7, the first item's title and subtitle are shown as
        // two differently coloured HTML spans separated by two spaces; otherwise a fixed label is
        // used.
        List<SysaLinLocalDataItem> data = QuameVoManager.INSTANCE.getItems(7);
        if (data != null && data.size() > 0) {
            String mTipsContent = "<font color='#372D2C'>" + data.get(0).getTitle() + "</font><font color='#FF7373'>" + "  " + data.get(0).getSub_title() + "" + "</font>";
            binding.tvRechargeTitle.setText(Html.fromHtml(mTipsContent));
        } else {
            binding.tvRechargeTitle.setText(getResources().getString(R.string.label_recharge_amount));
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        EventBusRegistry.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped here so the handlers and callbacks that outlive the view can detect it through
        // the null checks.
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (binding != null) {
            // The banner's tag holds an Integer id, and only a removal event with the same id
            // hides it.
            Object tagID = binding.bannerView.getTag();
            if (tagID instanceof Integer) {
                int id = (int) tagID;
                if (event.getId() == id) {
                    binding.bannerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity event) {
        refreshNewUserTip();
    }

    /**
     * Main-thread subscriber that skips the view update when binding is null.
     * Status 0 marks slot 7 with 17 before re-reading its items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult event) {
        // Only status 0 triggers the update. The manager update runs even without a view, so its
        // state changes whether or not the title can be redrawn.
        if (event.getStatus() == 0) {
            QuameVoManager.INSTANCE.update(7, 17);
            if (binding == null) {
                return;
            }
            List<SysaLinLocalDataItem> data = QuameVoManager.INSTANCE.getItems(7);
            if (data != null && data.size() > 0) {
                String mTipsContent = "<font color='#372D2C'>" + data.get(0).getTitle() + "</font><font color='#FF7373'>" + "  " + data.get(0).getSub_title() + "" + "</font>";
                binding.tvRechargeTitle.setText(Html.fromHtml(mTipsContent));
            } else {
                binding.tvRechargeTitle.setText(getResources().getString(R.string.label_recharge_amount));
            }
        }
    }

    /**
     * Without a threadMode this handler runs on the posting thread, as does onRecallFeeTplEvent.
     */
    @Subscribe
    public void onEventSwitchRechargePage(EventSwitchRechargePage event) {
        if (presenter != null) {
            presenter.onPageShow();
        }
    }

    @Subscribe
    public void onRecallFeeTplEvent(RecallFeeTplEvent event) {
        if (event.isRechargeSuccess()) {
            // Clearing the voucher fields first means the reload skips the threshold move (limit
            // 0) and voucher ids fall back to each tier's own.
            resetVoucherState();
            if (presenter != null) {
                presenter.loadChargeList();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (presenter != null && data != null) {
                // Reloading happens only when the launched screen returned RESULT_OK and set
                // shouldRefresh to true.
                if (data.getBooleanExtra("shouldRefresh", false)) {
                    presenter.loadChargeList();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void refresh() {
        if (mHandler != null) {
            // Posted through the base class handler so the spinner starts after any pending layout
            // work; nothing happens if that handler is absent.
            mHandler.post(() -> {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            });
        }
    }

    @Nullable
    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    public Resources getRechargeResources() {
        return getResources();
    }

    @Override
    public void showChargeList(List<ChargeBean> list) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        swipeRefresh.setRefreshing(false);
        // The first child is kept, so tier views occupy indices from 1 onward. selectItem relies
        // on this when it maps child j to tier j - 1.
        while (chargeListLayout.getChildCount() > 1) {
            chargeListLayout.removeViewAt(chargeListLayout.getChildCount() - 1);
        }

        // The use-voucher toggle starts ticked on every list load. Each tap flips it, swaps the
        // tick image and recomputes the total for the presenter's current tier.
        binding.llUseVoucher.setSelected(true);
        binding.ivUseVoucher.setSelected(true);
        binding.ivUseVoucher.setImageDrawable(ContextCompat.getDrawable(APP.getCurrActivity(), R.drawable.blue_tick));
        binding.llUseVoucher.setOnClickListener(v -> {
            binding.llUseVoucher.setSelected(!v.isSelected());
            binding.ivUseVoucher.setSelected(binding.llUseVoucher.isSelected());
            binding.ivUseVoucher.setImageDrawable(v.isSelected() ? ContextCompat.getDrawable(APP.getCurrActivity(), R.drawable.blue_tick) : null);
            updateTotalText(presenter.currentChooseChargeItemBean);
        });
        refreshNewUserTip();
        //处理券门槛值，选中对应档位
        selectDefaultCharge(list);
        renderChargeItems(list, chargeListLayout);
        // The preference defaults to true, so the tip check runs until the pre-draw listener once
        // finds the list overflowing.
        if (SPHelperTemp.getInstance().getBoolean("show_topup_list_upslide_tip", true)) {
            binding.getRoot().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    public void hideUpslideTip() {
        if (binding != null && binding.upSlideTip.getVisibility() == View.VISIBLE) {
            binding.upSlideTip.setVisibility(View.GONE);
        }
    }

    /**
     * While account cancellation is pending, the recharge is deferred to the dialog's confirm
     * action; otherwise it starts at once. In both paths the voucher id is 0 when the tick is
     * cleared.
     */
    public void submitRecharge() {
        if (CancelAccountViewModel.Companion.isCancelPending()) {
            CancelAccountViewModel.Companion.showDialog(getActivity(), APP.getString(R.string.reopen_account),
                    APP.getString(R.string.the_account_is_under_review_tip_by_recharge),
                    APP.getString(R.string.recharge),
                    null,
                    () -> {
                        if (presenter != null) {
                            presenter.recharge(binding.ivUseVoucher.isSelected() ? getSelectedVoucherId() : 0);
                        }
                    });
        } else {
            if (presenter != null) {
                presenter.recharge(binding.ivUseVoucher.isSelected() ? getSelectedVoucherId() : 0);
            }
        }

    }

    @Override
    public void onPayCallback(long paramLong, String paramString1, String paramString2) {

    }

    /**
     * Each tier gets a fresh layout with a generated id, and those ids are handed to the Flow
     * helper, which positions the items. An empty list only reports a "none" show-pay event when
     * the default pay way is active.
     */
    public void renderChargeItems(List<ChargeBean> list, ViewGroup group) {
        presenter.bindChargeList(list, chargeListLayout);
        Flow flow = group.findViewById(R.id.flow_group);
        int[] flowReferencedIds = new int[list.size()];
        if (list == null || list.size() <= 0) {
            if (presenter != null) {
                if (ShowPayEvent.Companion.isDefaultPayWay(presenter.payWay, null)) {
                    StatisticsReporter.report(ShowPayEvent.Companion.getShowPayEvent("none", "none", "recharge", null));
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            ChargeBean bean = list.get(i);
            // Failures are caught per tier, so one bad tier does not stop the rest from rendering.
            try {
                ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(APP.getAppContext())
                        .inflate(R.layout.google_charge_layout_item, group, false);
                int viewId = View.generateViewId();
                layout.setId(viewId);
                flowReferencedIds[i] = viewId;
                TextView tagView = layout.findViewById(R.id.tv_tag);
                TextView coinView = layout.findViewById(R.id.tv_coin_num);
                TextView vouchersView = layout.findViewById(R.id.tv_ivouchers_num);
                TextView priceView = layout.findViewById(R.id.tv_price);
                TextView oldPriceView = layout.findViewById(R.id.tv_price_base);
                layout.setBackgroundResource(R.drawable.bg_selector_item_5886ff);
                priceView.setTextColor(APP.getResColor(R.color.font_gray_999));
                View layer = layout.findViewById(R.id.layer_price);
                layer.setBackgroundResource(R.drawable.bg_rect_f6_corner_bl_br_5dp);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layer.getLayoutParams();
                int margin = (int) APP.getResources().getDimension(R.dimen.dp_2);
                marginLayoutParams.setMargins(margin, 0, margin, margin);
                layout.setSelected(bean.mDefaultSelected == 1);
                // The default tier fills in the voucher tip and total immediately and reports its
                // show-pay event, so the screen is complete before any tap.
                if (bean.mDefaultSelected == 1) {
                    layout.setSelected(true);
                    updateVoucherTip(bean);
                    updateTotalText(bean);
                    if (presenter != null) {
                        if (ShowPayEvent.Companion.isDefaultPayWay(presenter.payWay, null)) {
                            StatisticsReporter.report(ShowPayEvent.Companion.getShowPayEvent(String.valueOf(bean.mDoloar), bean.mFeeID, "recharge", null));
                        }
                    }
                } else {
                    layout.setSelected(false);
                }
                group.addView(layout);
                // A tap reselects through selectItem, which also tells the presenter the tier
                // index, then refreshes the tip and total; click analytics need the arguments for
                // the pay way.
                layout.setOnClickListener(view -> {
                    selectItem(view, group);
                    updateVoucherTip(bean);
                    updateTotalText(bean);
                    if (getArguments() != null) {
                        BEvent.iEventClick("", "recharge_item_click",
                                String.valueOf(getArguments().getInt(ARG_PAY_WAY)), bean.mFeeID);
                        BEvent.firebaseEvent("recharge_click", "itemclick", bean.mFeeID, String.valueOf(getArguments().getInt(ARG_PAY_WAY)));
                    }
                });
                priceView.setText(bean.mAmoutShow);
                oldPriceView.setText(bean.mBaseAmoutShow);
                oldPriceView.setVisibility(StringUtils.isEmpty(bean.mBaseAmoutShow) ? View.GONE : View.VISIBLE);
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // Displayed coins add the first gift's coins to the base. Example: mCoin 500 with
                // a gift of 50 coins, 20 base gift and 30 voucher shows "550" and "+50" vouchers.
                int coinNum = bean.mCoin;
                int ivouchersNum = 0;
                if (bean.mGifts != null && bean.mGifts.size() > 0) {
                    ChargeBean.ChargeGift chargeGift = bean.mGifts.get(0);
                    coinNum += chargeGift.mCoin;
                    ivouchersNum += chargeGift.mBaseGift;
                    ivouchersNum += chargeGift.mVoucher;
                    // The corner tag appears only for tiers whose first gift carries vouchers. A
                    // "content" style shows text and an "image" style adds an icon, with 2dp
                    // padding only when both are present.
                    if (chargeGift.mBaseGift != 0 || chargeGift.mVoucher != 0) {
                        if (StringUtils.isNotEmpty(bean.mCornerStyle)) {
                            boolean hasText = false;
                            if (bean.mCornerStyle.contains("content") && StringUtils.isNotEmpty(bean.mCornerContent)) {
                                tagView.setVisibility(View.VISIBLE);
                                tagView.setText(bean.mCornerContent);
                                hasText = true;
                            }

                            if (bean.mCornerStyle.contains("image")) {
                                tagView.setVisibility(View.VISIBLE);
                                Drawable drawable = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot_white);
                                if (drawable != null) {
                                    tagView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    if (hasText) {
                                        tagView.setCompoundDrawablePadding(Util.dipToPixel(APP.getAppContext(), 2));
                                    }
                                }
                            }
                        }
                    }
                }
                coinView.setText(coinNum + "");
                if (ivouchersNum > 0) {
                    vouchersView.setVisibility(View.VISIBLE);
                    vouchersView.setText("+" + ivouchersNum + " " + APP.getString(R.string.fee_vouchers));
                } else {
                    vouchersView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            flow.setReferencedIds(flowReferencedIds);
        }
        // The presenter is told the page is shown only after every tier view is added.
        presenter.onPageShow();
    }

    public void updateVoucherTip(ChargeBean bean) {
        // With an argument voucher, a tier at or below the limit hides the row. Example: price 0.1
        // on a 500-coin tier formats as 10 and 50.
        if (useVoucherPrice > 0) {//券的主动发放折扣,同一个页面内各个充值档位无差异
            if (bean.mDoloar <= voucherLimitValue) {
                binding.llUseVoucher.setVisibility(View.GONE);
            } else {
                binding.llUseVoucher.setVisibility(View.VISIBLE);
                binding.tvUseVoucherTip.setText(String.format(getResources().getString(R.string.use_top_up_card_tip), (int) (useVoucherPrice * 100),
                        (int) (useVoucherPrice * bean.getICoins())));
            }
        } else {
            if (bean.mUseVoucherId > 0) {
                binding.llUseVoucher.setVisibility(View.VISIBLE);
                binding.tvUseVoucherTip.setText(String.format(getResources().getString(R.string.use_top_up_card_tip), (int) (bean.mUseVoucherPrice * 100),
                        (int) (bean.mUseVoucherPrice * bean.getICoins())));
            } else {
                binding.llUseVoucher.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取券抵扣值，取自动发券和活动送券的折扣率
     *
     * @param chargeBean 充值档位信息
     */
    private float getVoucherDiscount(ChargeBean chargeBean) {
        // Mirrors updateVoucherTip: an argument discount applies only to tiers strictly above the
        // limit; otherwise the tier's own discount is used, and 0 is returned without a tier.
        if (useVoucherPrice <= 0) {
            return chargeBean != null ? chargeBean.mUseVoucherPrice : 0;
        } else {
            return (chargeBean != null && (voucherLimitValue < chargeBean.mDoloar)) ? useVoucherPrice : 0;
        }
    }

    private void selectItem(View view, ViewGroup group) {
        // Index 0 is skipped because it is not a tier view; child j corresponds to tier j - 1 in
        // the presenter's list.
        for (int j = 1; j < group.getChildCount(); j++) {
            View fChild = group.getChildAt(j);
            if (fChild.getId() == view.getId()) {
                fChild.setSelected(true);
                presenter.selectCharge(j - 1);
            } else {
                fChild.setSelected(false);
            }
        }
    }

    public void resetVoucherState() {//清空券状态
        useVoucherId = 0;
        useVoucherPrice = 0;
        voucherLimitValue = 0;
    }

    /**
     * Builds "Total: coins + vouchers". Example: 500 coins, 50 vouchers, ticked discount 0.1 and a
     * new-user bonus of 20 gives 500 + 120.
     */
    public void updateTotalText(ChargeBean bean) {
        if (bean == null) return;
        StringBuilder stringBuilder = new StringBuilder(APP.getString(R.string.label_total));
        stringBuilder.append(": ").append(bean.getICoins()).append(" ").append(APP.getString(R.string.icoins)).append(" + ");
        int iVouchers = bean.getIVouchers();
        if (binding.ivUseVoucher.isSelected() && getVoucherDiscount(bean) > 0) {//有优惠券且选择使用的情况下
            iVouchers += (int) (getVoucherDiscount(bean) * bean.getICoins());
        }
        if (IVoucherManager.IVoucherState.isNewUserActive()) {    //新用户活动，额外增送券
            iVouchers += IVoucherManager.IVoucherState.getNewUserVoucherCount();
        }
        // The result is stored before notifying ActivityRechargeIntermediate, so its subtitle
        // refresh can read it through getPayInfo.
        payInfo = stringBuilder.append(iVouchers).append(APP.getString(R.string.voucher)).toString();
        FragmentActivity activity = getActivity();
        if (activity instanceof ActivityRechargeIntermediate) {
            ((ActivityRechargeIntermediate) activity).updateSubtitle();
        }
    }
}
