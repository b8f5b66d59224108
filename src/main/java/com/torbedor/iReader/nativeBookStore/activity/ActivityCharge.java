/*
 * Runs a recharge screen that lists charge options, shows an optional promotion countdown and
 * reacts to purchase results. onCreate reads the order source from the intent and builds a
 * ChargePresenter with it. It then wires the views, asks the presenter for the charge list, starts
 * the Google Play billing manager and recovers pending payments. The presenter reports back
 * through the ChargeView methods: the loading calls toggle the swipe-refresh spinner, showCharges
 * rebuilds the list, and setActiveTime shows or hides the countdown. Purchase outcomes arrive as
 * handler messages that show toasts and refresh VIP state.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.nativeBookStore.ui.view.ActiveCountDownView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.region.LanguageUtil;
import app.sync.GooglePayManager;
import vip.VipManager;

/**
 * Charging page
 *
 */
public class ActivityCharge extends ActivityBase implements chargeview.ChargeView {

    private ZYTitleBar            titleBar;
    private SwipeRefreshLayout    refreshLayout;
    private LoadingErrorHelper    loadingErrorHelper;
    private LinearLayout          chargeListLayout;
    private ActiveCountDownView   countDownView;
    private View                  activeTimeView;
    private View                  activeTimeContentView;
    private TextView              activeTimeText;
    private View                  activeFloatButton;
    /**
     * Once set by the countdown's finish listener, this keeps the promotion views hidden even if
     * setActiveTime is later called again with a nonzero time.
     */
    private boolean               countdownFinished = false;
    private chargepresenter.ChargePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_charge_layout);

        String from = getIntent().getStringExtra("order_from");
        // A missing or empty extra becomes "none", so the presenter is never given an empty order
        // source.
        if (TextUtils.isEmpty(from)) {
            from = "none";
        }
        // The presenter must exist before initViews, because initViews calls presenter.start()
        // directly and its listeners call into the presenter.
        presenter = new chargepresenter.ChargePresenter(this, from, 36);
        initViews();

        presenter.loadChargeList();
        GooglePayManager.getInstance().startBillingManager();
        GooglePayManager.getInstance().recoverPendingPayments();
    }

    private void initViews() {

        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.charge_title);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        chargeListLayout = (LinearLayout) findViewById(R.id.charge_list);
        activeTimeView = findViewById(R.id.charge_active_time);
        countDownView = (ActiveCountDownView) findViewById(R.id.charge_countdown_view);
        activeTimeContentView = findViewById(R.id.charge_active_time_tv_content);
        activeTimeText = (TextView) findViewById(R.id.charge_active_time_tv);

        // Pull-to-refresh and the error view's retry both use loadChargeList, the same path as the
        // first load, so every reload ends in showCharges or the loading callbacks.
        refreshLayout.setOnRefreshListener(() -> presenter.loadChargeList());
        ViewStub loadingErrorViewStub = (ViewStub) findViewById(R.id.loading_error_view_stub);
        loadingErrorHelper = LoadingErrorHelper.create(loadingErrorViewStub, (v) -> onRetryClick(v));
        countDownView.setFinishListener(() -> onCountdownFinished());
        presenter.start();
        activeFloatButton = findViewById(R.id.active_float_btn);
    }

    private void onRetryClick(View view) {
        presenter.loadChargeList();
    }

    private void onCountdownFinished() {
        countdownFinished = true;
        activeTimeView.setVisibility(View.GONE);
        activeTimeContentView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        BEvent.umOnPageStart("me_recharge_page");
        BEvent.umOnPageResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        BEvent.umOnPageEnd("me_recharge_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sets the destroyed flag object that the presenter hands out, so the presenter itself
        // sees that this screen has gone.
        presenter.isDestroyed().set(true);
    }

    private void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showLoading() {
        // showLoading posts to the handler and hideLoading uses runOnUiThread, so the presenter
        // may call either one from any thread while the views are still only touched on the main
        // thread.
        mHandler.post(() -> showRefreshing());
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> onLoadFinished());
    }

    private void onLoadFinished() {
        // Skips view updates when a load finishes after the activity has started closing.
        if (isFinishing()) {
            return;
        }

        refreshLayout.setRefreshing(false);
        loadingErrorHelper.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code leads to a new purchase query, and only while the billing client
        // is connected.
        if (requestCode == 8193) {
            GooglePayManager.getInstance().queryPurchasesIfConnected();
        }
    }

    /**
     * Stores the source under "order_from", the key that onCreate reads back.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, ActivityCharge.class);
        intent.putExtra("order_from", from);
        context.startActivity(intent);
    }

    @Override
    public void setActiveTime(long countTime, String start, String end) {
        // A countTime of 0, or a countdown that has already finished, takes the else branch and
        // hides both promotion views.
        if (countTime != 0 && !countdownFinished) {

            // The clock icon appears only for language tags that start with "zh-": "zh-CN" shows
            // it, while "en-US" hides it.
            if (LanguageUtil.getLanguage().startsWith("zh-")) {
                findViewById(R.id.iv_time).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.iv_time).setVisibility(View.GONE);
            }
            activeTimeView.setVisibility(View.VISIBLE);
            activeTimeView.setVisibility(View.VISIBLE);
            activeTimeContentView.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.VISIBLE);
            countDownView.startCountDown(countTime);
            // The label is followed by start, "-" and end; with "10:00" and "12:00" the text ends
            // in "10:00-12:00".
            activeTimeText.setText(APP.getString(R.string.text_active_time) + start + "-" + end);
        } else {
            activeTimeView.setVisibility(View.GONE);
            activeTimeContentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCharges(List<ChargeBean> list) {
        if (isFinishing()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // Old rows are removed first so that a refresh replaces the list instead of appending a
        // second copy of it.
        chargeListLayout.removeAllViews();
        presenter.addChargeViews(list, chargeListLayout);
    }

    @Override
    public Resources getHostResources() {
        return getResources();
    }

    @Nullable
    @Override
    public View getRootView() {
        // The root is the title bar's parent when that parent is a ViewGroup, and null otherwise,
        // which matches the @Nullable contract.
        if (titleBar != null && titleBar.getParent() instanceof ViewGroup) {
            return (ViewGroup) titleBar.getParent();
        }
        return null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // 680 shows the success toast, hides the float button and refreshes VIP state; 690 and 691
        // both show the failure toast, and 691 also closes the progress dialog; 11100002 only
        // hides the float button.
        switch (msg.what) {
            case 680:
                APP.showToast(R.string.vip_buy_succ);
                activeFloatButton.setVisibility(View.INVISIBLE);
                VipManager.refresh();
                break;
            case 690:
                APP.showToast(R.string.vip_buy_fail);
                break;
            case 691:
                APP.showToast(R.string.vip_buy_fail);
                hideProgressDialog();
                break;
            case 11100002:
                activeFloatButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
