/*
 * Builds the VIP membership page from two sources. A ChargeManager presenter queries VIP status
 * and reports back through the VipChargeView callbacks, and it also handles older product
 * purchases. When APP.isSubscribeEnabled() is true, a SubscribeFeeViewModel's LiveData decides
 * which panel shows: overdue, subscribed, or the unsubscribed product tabs. A store channel list
 * fetched over HTTP fills homeVipRecycler, and purchases of subscription products go through a
 * PayFlowController using the recharge way selected in the view model. The fragment registers on
 * EventBus in onCreateView and unregisters in onDestroy, so pay results that arrive in between
 * trigger a reload.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vip.ChargeManager;
import vip.VipChargeView;
import vip.VipProduct;
import vip.VipStatus2;
import vip.VipPageData;
import vip.VipTitleHelper;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.VipHomePageLayoutBinding;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.VipInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.rank.dialog.VipRuleDialog;
import com.torbedor.read.kt.statistic.model.ClickVipBuyEventModel;
import com.torbedor.read.kt.statistic.model.ClickVipItemEventModel;
import com.torbedor.read.kt.statistic.model.ShowVipContentEventModel;
import com.torbedor.read.kt.statistic.model.ShowVipItemEventModel;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;
import com.torbedor.read.kt.subscribe.adapter.FeeVipTabItemAdapter;
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2;
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import l8.UmengEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import event.EventBusHelper;

import app.bookstore.PageInfoBundler;
import app.bookstore.StoreDataParser;

import app.recharge.PayFlowController;

import app.sync.GooglePayManager;

import li.StatisticsTracker;

import util.DateFormatter;

/**
 * Acts as the ChargeManager's view, so order, progress, status and query results from the
 * presenter land in the overridden callbacks below. Most of those callbacks are posted to the
 * application handler and dropped once isUnavailable() is true. Also listens for clicks on the
 * back arrow and on views whose tag holds a product position.
 */
public class HomeVipFragment extends BookStoreFragmentBase implements VipChargeView, View.OnClickListener {
    /**
     * Inflated in onCreateView, and every UI method below dereferences it, so none of them may run
     * before onCreateView.
     */
    public VipHomePageLayoutBinding binding;

    /**
     * Read from the "showBack" argument in onCreate, before setupViews uses it to show or hide the
     * back arrow.
     */
    public boolean showBackButton = false;
    /**
     * Stays null unless subscriptions are enabled when the view is created. loadSubscribeInfo and
     * the rules link check for null, while showRechargeWay and startPurchase dereference it and
     * are only reached from paths that set it.
     */
    public SubscribeFeeViewModel viewModel = null;
    /**
     * When true, showSubscribedInfo draws the subscribed benefits list hidden with a down arrow.
     * Each tap on layoutArrow applies the opposite state and then flips the flag, so a later
     * redraw keeps whatever state the user left.
     */
    public boolean isRightExpanded = true;
    /**
     * Position of the last product picked in the tab adapter, sent with buy-click tracking. It
     * starts at 0 to match the first item selected by updateItems(list, 0).
     */
    public int selectedIndex = 0;
    public FeeVipTabItemAdapter tabAdapter;
    /**
     * Replaced by whichever of showVipProducts or showSubscribedInfo ran last; the tab selection
     * listener pushes new benefits into it.
     */
    public VipUnSubscribeRightAdapter rightAdapter;
    /**
     * Created once in onCreateView with the activity attached at that moment.
     */
    public PayFlowController paypalHelper;

    /**
     * Set only by updateAccountInfo after the presenter reports status. While it is false, product
     * clicks in onClick open the login screen instead of buying.
     */
    public boolean isLoggedIn;

    public static final String TAG = "SubscribeVip";
    /**
     * Assigned in setupViews and hidden again by onLoadError.
     */
    public View loadingView;
    /**
     * Inflated lazily from a ViewStub on the first load error. A stub inflates only once, so later
     * errors reuse this field.
     */
    public View errorView;
    public ChargeManager presenter;
    public String placeholderText = "";
    public StoreHomePageRVAdapter storeAdapter;

    public SlideAccountView slideAccountView;

    /**
     * Must run after binding is inflated, because it reads binding views and findView;
     * onCreateView calls it right after setting rootView.
     */
    private void setupViews() {
        // 处理返回按钮
        if (showBackButton) {
            binding.ivVipBack.setVisibility(View.VISIBLE);
            binding.nestedScroollView.scrollTo(0, 0);
        } else {
            binding.ivVipBack.setVisibility(View.GONE);
        }
        // The fragment itself is the listener; onClick recognises this id and finishes the host
        // activity with the finish transition.
        findView(R.id.iv_vip_back).setOnClickListener(this);

        // 加载视图
        loadingView = findView(R.id.home_loading_progress);

        binding.tvVipRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only opens once the view model exists and has loaded subscribe info
                // with rule content; taps before that do nothing.
                VipSubscribeInfo vipSubscribeInfo = viewModel != null ? viewModel.getVipSubscribeInfo() : null;
                if (vipSubscribeInfo != null && vipSubscribeInfo.getRule_content() != null) {
                    VipRuleDialog vipRuleDialog = new VipRuleDialog(vipSubscribeInfo.getRule_content());
                    vipRuleDialog.show(getParentFragmentManager(), "sign rule");
                }
            }
        });
    }

    /**
     * Does nothing when the subscription feature is off. Results arrive later through the
     * getSubscribeInfoLiveData observer, not as a return value.
     */
    private void loadSubscribeInfo() {
        if (viewModel != null) {
            viewModel.loadVipSubscribeInfo(3,null,null);
        }
    }

    @Override
    public void onGetOrderFail() {
        APP.hideProgressDialog();
        APP.showToast(R.string.vip_get_order_fail);
    }

    @Override
    public void onHideProgress() {
        APP.hideProgressDialog();
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        if (isVisibleToUser && !this.isVisibleToUser) {
            if (storeAdapter != null) {
                storeAdapter.setUserVisible(true);
            }
        }

        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            loadSubscribeInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 28672 is the request code used when onClick starts LoginActivity. A successful login
        // re-queries VIP status so onVipStatusLoaded can refresh isLoggedIn and the names.
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            // 获取订阅信息
            presenter.queryVip(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_vip_back) {
            if (getActivity() != null) {
                getActivity().finish();
                Util.overridePendingTransitionFinish(getActivity());
            }
        } else {
            // Any non-back click needs a logged-in user. Otherwise the login screen opens, and its
            // result is handled in onActivityResult.
            if (!isLoggedIn) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 28672);
            } else {
                // Views routed here must carry an Integer tag; with a missing tag the unboxing
                // cast throws.
                int selectedPosition = (int) v.getTag();
                VipProduct vipItem = presenter.getProduct(selectedPosition);
                // presenter.getProduct may return null for an unknown position, in which case the
                // click buys nothing.
                if (vipItem != null) {
                    presenter.purchase(vipItem.getProductId(), vipItem.getPrice());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created only when absent, so onCreateView can call init and queryVip on
        // it.
        if (presenter == null) {
            presenter = new ChargeManager(this);
        }
        if (getArguments() != null) {
            showBackButton = getArguments().getBoolean("showBack");
        }
        SystemBarUtil.initMainStatusBar(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; pay result and PayPal agreement events reach
        // this fragment only between these two calls.
        EventBusHelper.register(this);

        // 绑定视图，主内容
        binding = VipHomePageLayoutBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();

        setupViews();

        // 加载商店信息
        storeAdapter = new StoreHomePageRVAdapter(getActivity(), handler, "", false);
        storeAdapter.setUserVisible(true);
        // 加载商品信息
        tabAdapter = new FeeVipTabItemAdapter(APP.getAppContext(), binding.vipUnsubscribeRecycler);

        LeftSnapHelper unsubscribeItemSnapHelper = new LeftSnapHelper();
        // Makes the vertical benefits list of the unsubscribed panel snap items to the start edge.
        unsubscribeItemSnapHelper.attachToRecyclerView(binding.vipRightContainer);


        // init runs before the first status query; the result comes back asynchronously through
        // onVipStatusLoaded.
        presenter.init();
        presenter.queryVip(true);
        if (paypalHelper == null) {
            paypalHelper = new PayFlowController();
            paypalHelper.setActivity(getActivity());
        }

        // All subscription wiring sits behind this check. When it is false, viewModel stays null
        // and only the presenter-driven parts of the page work.
        if (APP.isSubscribeEnabled()) {
            viewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);
            // Picks the panel for fresh subscribe info. Subscribed users get the subscribed panel.
            // A renewal failure leaves only what updateSubscribeStatus shows. Everyone else gets
            // the recharge selector and products, but only if those lists are already cached.
            viewModel.getSubscribeInfoLiveData().observe(this, subscribeInfo -> {
                if (subscribeInfo != null) {
                    hideErrorView();
                    updateSubscribeStatus(subscribeInfo);
                    if (subscribeInfo.isSubscribed()) {
                        showSubscribedInfo(subscribeInfo.getVip_info());
                    } else if (!subscribeInfo.isRenewalFailed()) {
                        if (viewModel.getSelectedRechargeWayValue() != null) {
                            showRechargeWay(viewModel.getSelectedRechargeWayValue());
                        }
                        if (viewModel.getCashierList() != null) {
                            showVipProducts(subscribeInfo.isExpired(), viewModel.getCashierList());
                        }
                    }
                }
            });

            // This observer and the cashier list observer redraw only once subscribe info exists
            // and the user is neither subscribed nor in renewal failure. Lists that arrive late
            // therefore cannot draw products over the subscribed panel.
            viewModel.getSelectedWayLiveData().observe(this, rechargeWay -> {
                VipSubscribeInfo vipSubscribeInfo = viewModel.getVipSubscribeInfo();
                if (vipSubscribeInfo != null && !vipSubscribeInfo.isRenewalFailed() && !vipSubscribeInfo.isSubscribed()) {
                    if (rechargeWay != null) {
                        showRechargeWay(rechargeWay);
                    }
                }
            });

            viewModel.getCashierListLiveData().observe(this, vipProductCashierV2s -> {
                VipSubscribeInfo vipSubscribeInfo = viewModel.getVipSubscribeInfo();
                if (vipSubscribeInfo != null && !vipSubscribeInfo.isRenewalFailed() && !vipSubscribeInfo.isSubscribed()) {
                    showVipProducts(vipSubscribeInfo.isExpired(), vipProductCashierV2s);
                }
            });

            // The view model is scoped to the fragment and can outlive a recreated view. If it
            // already holds subscribe info, the page is redrawn at once from cached values and the
            // cashier list is fetched only when missing; otherwise a full load starts.
            VipSubscribeInfo vipSubscribeInfo = viewModel.getVipSubscribeInfo();
            if (vipSubscribeInfo == null) {
                loadSubscribeInfo();
            } else {
                updateSubscribeStatus(vipSubscribeInfo);
                if (vipSubscribeInfo.isSubscribed()) {
                    showSubscribedInfo(vipSubscribeInfo.getVip_info());
                } else if (!vipSubscribeInfo.isRenewalFailed()) {
                    showRechargeWay(viewModel.getSelectedRechargeWayValue());
                    if (viewModel.getCashierList() == null) {
                        viewModel.loadCashierList(viewModel.getSelectedRechargeWayValue(),3, null, null);
                    } else {
                        showVipProducts(vipSubscribeInfo.isExpired(), viewModel.getCashierList());
                    }
                }
            }

        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult result) {
        if (result.isSuccess() && APP.isSubscribeEnabled()) {
            loadSubscribeInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only the channel list when the fragment is shown again, not the subscribe
        // info.
        if (!hidden) {
            LOG.E(TAG, "onHiddenChanged() :requestSubscribeVipInfo");
            loadVipChannel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.E(TAG, "onResume(), requestSubscribeVipInfo()");
        // 请求VIP订阅信息
        loadSubscribeInfo();
        loadVipChannel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BEvent.umEvent("page_show", UmengEvents.buildMap("page_name", "me_myvip_page"));

    }

    /**
     * Only responses whose code is 0 are used. The list is parsed on the calling thread and
     * applied through runOnUiThread. Any exception is logged and swallowed, including a missing
     * body or a null getActivity() after detach, so a bad response leaves the old list in place.
     */
    private void parseChannelResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            if (code == 0) {
                final List storeDataList = StoreDataParser.parseStoreArray(json.optJSONObject("body").optJSONArray("data"));
                getActivity().runOnUiThread(() -> {
                    // 更新渠道列表
                    binding.homeVipRecycler.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
                    binding.homeVipRecycler.setAdapter(storeAdapter);
                    storeAdapter.setItems(storeDataList);
                    // Each response reruns this block, and without the count check the bottom
                    // spacing would be added again every time.
                    if (binding.homeVipRecycler.getItemDecorationCount() == 0) {
                        binding.homeVipRecycler.addItemDecoration(new StoreItemDecoration(0, 0, 0, 15, 0, 0));
                    }
                });
            }
        } catch (Exception e) {
            LOG.E(TAG, "e:" + e.toString());
        }
    }

    /**
     * A recharge way type of 0 hides the payment selector. Otherwise the selector shows the view
     * model's list with the given way selected. Picking a way stores it and reloads the cashier
     * list, and the cashier list observer then redraws the products.
     */
    private void showRechargeWay(RechargeWayWrapV2 rechargeWayWrapV2) {
        if (viewModel.getRechargeWayType() == 0) {
            binding.paymentTypeId.setVisibility(View.GONE);
        } else {
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            binding.paymentTypeId.bind(getActivity(), viewModel.getRechargeWayList(), rechargeWayWrapV2, selectedWay -> {
                viewModel.setSelectedRechargeWay(selectedWay);
                viewModel.loadCashierList(selectedWay,2,null,null);
                return null;
            });
        }
    }

    /**
     * Hides all four status views first so only the ones for the current status end up visible.
     * The subscribed and unsubscribed panels are re-shown afterwards by showSubscribedInfo or
     * showVipProducts, and a status outside 0 to 3 leaves everything hidden.
     */
    private void updateSubscribeStatus(VipSubscribeInfo subscribeInfo) {
        binding.layoutVipSubscribeOverdue.setVisibility(View.GONE);
        binding.layoutVipSubscribed.setVisibility(View.GONE);
        binding.layoutVipUnsubscribe.setVisibility(View.GONE);
        binding.tvVipTime.setVisibility(View.GONE);

        int subscribeStatus = subscribeInfo.getVip_status();
        VipInfo vipInfo = subscribeInfo.getVip_info();
        switch (subscribeStatus) {
            case 0: // 未订阅
                StatisticsTracker.track(new ShowVipContentEventModel("\u672a\u8ba2\u9605", "0"));
                break;
            case 1: // 订阅中
                StatisticsTracker.track(new ShowVipContentEventModel("\u8ba2\u9605\u4e2d", "1"));
                break;
            case 2: // 已欠费
                binding.layoutVipSubscribeOverdue.setVisibility(View.VISIBLE);
                // Status 2 relies on vip_info being present, since getExpiredTip is called on it
                // directly.
                binding.vipInvalidContent.setText(vipInfo.getExpiredTip(true, APP.getColor(R.color.font_black)));
                StatisticsTracker.track(new ShowVipContentEventModel("\u5df2\u6b20\u8d39", "2"));
                break;
            case 3: // 已过期
                binding.tvVipTime.setVisibility(View.VISIBLE);
                int expireDays = subscribeInfo.getExpireDays();
                // A count above 1 uses the plural string: 5 gives vip_more_expired formatted with
                // 5. Counts of 1 or less, 0 included, use vip_one_expired.
                String vipDaysText = expireDays > 1 ? String.format(APP.getString(R.string.vip_more_expired), expireDays) : String.format(APP.getString(R.string.vip_one_expired), expireDays);
                binding.tvVipTime.setText(vipDaysText);

                binding.tvVipNickname.setText(Account.getInstance().getNickName());
                StatisticsTracker.track(new ShowVipContentEventModel("\u5df2\u8fc7\u671f", "3"));
                break;
        }
    }

    /**
     * A null or empty list returns before the unsubscribed panel is made visible. Otherwise the
     * first product supplies the title, benefits list and button text, and every product becomes a
     * tab with index 0 selected.
     */
    private void showVipProducts(boolean isExpired, List<VipProductCashierV2> vipProductInfoList) {
        if (vipProductInfoList == null) {
            return;
        }
        int productCount = vipProductInfoList.size();
        if (productCount <= 0) {
            return;
        }

        binding.layoutVipUnsubscribe.setVisibility(View.VISIBLE);
        binding.tvVipNickname.setText(Account.getInstance().getNickName());
        binding.userUnsubscribeMyAvatar.invalidateHeadPic();

        String title = VipTitleHelper.getMineTitle(isExpired, vipProductInfoList.get(0).getPkMineTitleShow());
        LOG.E(TAG, "title: " + title);

        binding.vipTvTitle.setText(title);
        if (vipProductInfoList.get(0).getPkRightShow() != null) {
            // The benefits adapter is rebuilt from the first product only when it has benefits;
            // otherwise rightAdapter keeps its previous instance.
            rightAdapter = new VipUnSubscribeRightAdapter(vipProductInfoList.get(0).getPkRightShow(), 2);
            if (binding.vipRightContainer.getItemDecorationCount() == 0) {
                binding.vipRightContainer.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }
            binding.vipRightContainer.setLayoutManager(new LinearLayoutManager(APP.getAppContext(), RecyclerView.VERTICAL, false));
            binding.vipRightContainer.setAdapter(rightAdapter);
        }

        if (vipProductInfoList.get(0).getPkMineButtonShow() != null) {
            binding.tvOrderBtn.setText(vipProductInfoList.get(0).getPkButtonShow());
        }

        binding.vipUnsubscribeRecycler.setLayoutManager(new LinearLayoutManager(APP.getAppContext(), RecyclerView.HORIZONTAL, false));
        binding.vipUnsubscribeRecycler.setAdapter(tabAdapter);
        if (binding.vipUnsubscribeRecycler.getItemDecorationCount() == 0) {
            binding.vipUnsubscribeRecycler.addItemDecoration(new StoreItemDecoration(0, 0, 15, 0, 0, 0));
        }
        tabAdapter.updateItems(vipProductInfoList, 0);

        // One show event per product, then a click event for index 0 because that tab starts
        // selected without a user tap.
        for (int i = 0; i < productCount; i++) {
            VipProductCashierV2 vipProductCashierV2 = vipProductInfoList.get(i);
            StatisticsTracker.track(new ShowVipItemEventModel(vipProductCashierV2.getPkMineButtonShow(), 0, vipProductCashierV2.getProductId()));
        }
        if (productCount > 0) {
            StatisticsTracker.track(new ClickVipItemEventModel(vipProductInfoList.get(0).getPkMineButtonShow(), 0, vipProductInfoList.get(0).getProductId()));
        }

        // The listeners are set again on every redraw, replacing the previous ones. A tab
        // selection swaps the benefits, button text and selectedIndex to that product.
        tabAdapter.setSelectionListener(new Function2<Integer, VipProductCashierV2, Unit>() {
            @Override
            public Unit invoke(Integer position, VipProductCashierV2 vipProductCashierV2) {
                selectedIndex = position;
                rightAdapter.setData(vipProductCashierV2.getPkRightShow());
                rightAdapter.notifyDataSetChanged();
                binding.tvOrderBtn.setText(vipProductCashierV2.getPkButtonShow());

                StatisticsTracker.track(new ClickVipItemEventModel(vipProductCashierV2.getPkButtonShow(), position, vipProductCashierV2.getProductId()));
                return null;
            }
        });
        tabAdapter.setClickListener(new Function1<VipProductCashierV2, Unit>() {
            @Override
            public Unit invoke(VipProductCashierV2 vipProductCashierV2) {
                // Tapping a tab's own buy action purchases that tab's product directly, bypassing
                // the order button.
                startPurchase(vipProductCashierV2);

                return null;
            }
        });
        tabAdapter.setPositionListener(new Function2<Integer, VipProductCashierV2, Unit>() {
            @Override
            public Unit invoke(Integer position, VipProductCashierV2 vipProductCashierV2) {

                return null;
            }
        });

        binding.tvOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行下单操作
                startPurchase(tabAdapter.selectedItem());
            }
        });
    }

    private void startPurchase(VipProductCashierV2 vipProductCashierV2) {
        if (vipProductCashierV2 != null) {
            // Uses the introductory price amount when one exists and the literal "none" otherwise,
            // passed to startPay as the price string.
            String vipPrice = vipProductCashierV2.getIntroducePrice() != null ? String.valueOf(vipProductCashierV2.getIntroducePrice().getAmount()) : "none";

            StatisticsTracker.track(new ClickVipBuyEventModel(vipProductCashierV2.getPkMineButtonShow(),vipProductCashierV2.getProductId(), selectedIndex));

            Map<String, String> param = new HashMap<>();
            param.put("recharge_type", "36");
            param.put("inner_item_id", vipProductCashierV2.getProductId());
            param.put("outer_item_id", vipProductCashierV2.getExternalProductId());
            param.put("from", "vip");
            PayModelFunKt.tracePayEvent("pay_click", param);
            // Objects.requireNonNull throws if no recharge way is selected, so tracking events are
            // sent but startPay is never reached in that case.
            paypalHelper.startPay(Objects.requireNonNull(viewModel.getSelectedRechargeWayValue()), vipProductCashierV2.getExternalProductId(), vipPrice, vipProductCashierV2.getProductId(), "1", "vip", "0");
        } else {
            LOG.E(TAG, "vipItem == null");
        }
    }

    /**
     * With no vip info the subscribed panel stays hidden, as updateSubscribeStatus left it.
     */
    private void showSubscribedInfo(VipInfo vipInfo) {
        if (vipInfo == null) {
            return;
        }

        binding.layoutVipSubscribed.setVisibility(View.VISIBLE);
        String expiredText = String.format(APP.getString(R.string.vip_activated_expires_on), vipInfo.getExpireTime());
        binding.tvEndDate.setText(expiredText);
        binding.tvVipSubscribedNickname.setText(Account.getInstance().getNickName());
        binding.userVipSubscribedAvatar.invalidateHeadPic();

        if (vipInfo.getPkRightShow() != null) {
            rightAdapter = new VipUnSubscribeRightAdapter(vipInfo.getPkRightShow(), 0);
            if (binding.vipRightSubscribedContainer.getItemDecorationCount() == 0) {
                binding.vipRightSubscribedContainer.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }
            binding.vipRightSubscribedContainer.setLayoutManager(new LinearLayoutManager(APP.getAppContext(), RecyclerView.VERTICAL, false));
            binding.vipRightSubscribedContainer.setAdapter(rightAdapter);
        }

        // Draws the initial state from the flag, so a redraw after a toggle keeps the list as the
        // user left it.
        if (isRightExpanded) {
            binding.vipRightSubscribedContainer.setVisibility(View.GONE);
            binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_down);
        } else {
            binding.vipRightSubscribedContainer.setVisibility(View.VISIBLE);
            binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_up);
        }

        binding.layoutArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRightExpanded) {
                    binding.vipRightSubscribedContainer.setVisibility(View.VISIBLE);
                    binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_up);
                } else {
                    binding.vipRightSubscribedContainer.setVisibility(View.GONE);
                    binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_down);
                }
                isRightExpanded = !isRightExpanded;
            }
        });
    }

    @Override
    public void onVipStatusLoaded(VipPageData param) {
        // The presenter may report from another thread, so the update is posted to the
        // application's handler and skipped if the fragment has become unavailable.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }

                if (param != null) {
                    updateAccountInfo(param.getStatus());
                }
            }
        });
    }

    /**
     * Counts the user as logged in only with a non-empty user name and a token, and stores the
     * result in isLoggedIn for onClick. With a valid status while logged in, the account's VIP
     * level is updated; otherwise the plain user name is shown when there is no token or no
     * account.
     */
    private void updateAccountInfo(VipStatus2 vipInfo) {
        if (!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()) {
            isLoggedIn = true;
            binding.tvVipNickname.setText(Account.getInstance().getNickName());
            binding.tvVipSubscribedNickname.setText(Account.getInstance().getNickName());
            binding.userVipSubscribedAvatar.invalidateHeadPic();
            binding.userUnsubscribeMyAvatar.invalidateHeadPic();
        } else {
            isLoggedIn = false;
        }

        // 有效的VIP信息且已登录时同步VIP状态
        if (VipStatus2.isValid(vipInfo) && isLoggedIn) {
            try {
                // The expiry date is formatted as in VipHomeFragment (the result is not used
                // here). Any exception is caught so the account update below still runs.
                DateFormatter.formatDate(DateFormatter.parseDate(vipInfo.getExpireAt()));
            } catch (Exception e) {
                vipInfo.getExpireAt();
            }
            // Runs whether or not the date formatting above threw, because the try block swallows
            // its exceptions.
            Account.getInstance().updateVip(vipInfo.getLevel());
        } else {
            // 没有登录时显示用户名
            if (!Account.getInstance().hasToken() || !Account.getInstance().hasAccount()) {
                binding.tvVipNickname.setText(Account.getInstance().getUserName());
            }
        }
    }

    @Override
    public void onPayChannelChecked(boolean vip, JSONObject vipJson) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }

                // Only checks whether the Google Play pay manager exists and shows a toast when it
                // does not.
                if (GooglePayManager.getInstance() == null) {
                    APP.showToast(R.string.recharge_no_gp_service_tip);
                }

            }
        });
    }

    @Subscribe
    public void onEventPaypalAgreement(EventPaypalAgreementResult event) {
        if (paypalHelper != null) {
            paypalHelper.onSubscribeResult(event.isSuccess(), event.getBaToken());
        }
    }

    @Override
    public void onLoadError() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the application handler and is skipped once the fragment is unavailable.
                if (isUnavailable()) {
                    return;
                }

                // 设置正在加载LOGO不显示
                loadingView.setVisibility(View.GONE);
                // 隐藏加载进度条
                MaterialProgressBar mpProgress = (MaterialProgressBar) findView(R.id.md_progress);
                mpProgress.setVisibility(View.GONE);

                // 展示网络及点击重试
                if (errorView == null) {
                    ViewStub mvViewStub = (ViewStub) findView(R.id.store_loading_error);
                    errorView = mvViewStub.inflate();
                    TextView mvRetry = errorView.findViewById(R.id.online_error_btn_retry);
                    mvRetry.setOnClickListener(v -> {
                        loadSubscribeInfo();
                        loadVipChannel();
                    });
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowProgress() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void onShowQueryProgress() {
        APP.showProgressDialog(APP.getString(R.string.vip_query_tip));
    }

    @Override
    public void onVipQueryResult(int state) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }

                APP.hideProgressDialog();
                // State 0 means the purchase went through, so status is re-queried and pending
                // store refreshes are flushed. -1 and -2 only show their toasts, and any other
                // value just closes the dialog.
                switch (state) {
                    case 0:
                        // 支付成功
                        APP.showToast(R.string.vip_buy_succ);
                        // 查询是否为VIP
                        presenter.queryVip(false);
                        StoreChannelView.flushPendingRefresh();

                        break;
                    case -1:
                        APP.showToast(R.string.vip_query_fail);
                        break;
                    case -2:
                        APP.showToast(R.string.vip_query_time_out);
                        break;
                }
            }
        });
    }

    /**
     * Public entry point used on resume, on unhide and by the error retry. The URL gets track info
     * appended before the request.
     */
    public void loadVipChannel() {
        String channelUrl = PageInfoBundler.appendTrack("https://api.bookapp.example/store/vip/channel?scene=3&payType=2&not_query_vip=1", "");
        RequestUtil.onGetData(
                false, true,
                channelUrl, new OnHttpsEventCacheListener() {
                    @Override
                    public void onHttpEvent(boolean isSuccess, int type, Object data) {
                        // Only events of type 5 carry a response string to parse; other event
                        // types, success flag included, are ignored.
                        if (type == 5) {
                            String response = (String) data;
                            parseChannelResponse(response);
                        }
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports back as not handled here instead of deferring to the base class, so the key
        // reaches whatever handles it after this fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPayViewChanged(boolean controller) {
    }

    @Override
    public String getExtendInfo() {
        return null;
    }

    @Override
    public void onChargeFinished(boolean isShow) {
    }
}
