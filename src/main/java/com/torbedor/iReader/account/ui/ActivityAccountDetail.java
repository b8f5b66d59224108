/*
 * Shows the user's account values with pull-to-refresh and opens the recharge, payment record,
 * voucher and coupon pages. On creation it binds the views, then asks a UserInfoFetcher built with
 * this activity for user info. The ShelfListener callbacks do not touch views directly; each posts
 * a runnable to the application's handler. Starting a recharge sets a flag that makes the next
 * onResume show the spinner and fetch again. Page taps, page shows, resumes and pauses are
 * reported through BEvent.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.activity.ActivityChargeRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.util.ChargeLauncher;
import app.shelf.ShelfListener;
import app.vip.VipInfo;
import bookshelf.presenter.UserInfoFetcher;

public class ActivityAccountDetail extends FragmentActivityBase implements View.OnClickListener, ShelfListener {

    /**
     * Root pull-to-refresh container; onResume also sets it refreshing by hand before a refetch.
     */
    SwipeRefreshLayout refreshLayout;
    TextView iconValueView;
    TextView voucherValueView;
    TextView discountExpiredView;
    TextView expiredWeekView;
    /**
     * Created in onCreate and used again in onResume and onDestroy, so it is non-null for the rest
     * of the activity's life.
     */
    UserInfoFetcher presenter;

    private ZYTitleBar titleBar;
    /**
     * Set when the recharge flow is launched; onResume consumes it once to fetch user info again.
     */
    private boolean needRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_detail_layout);
        Window window = getWindow();
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat); with it, the content can
        // extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        View mContentView = window.getDecorView().findViewById(android.R.id.content);
        // Clears any padding on the root content frame so the layout begins at the window's top
        // edge.
        mContentView.setPadding(0, 0, 0, 0);
        // initViews runs before the fetch, so refreshLayout and the value views already exist when
        // fetch callbacks arrive.
        initViews();
        presenter = new UserInfoFetcher(this);
        presenter.fetchUserInfo();
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "me_account_page"));

    }

    private void initViews() {
        //Title bar
        titleBar = findViewById(R.id.account_detail_title);
        titleBar.setTitleText(R.string.home_user_my_account);
        titleBar.applyStatusBarPadding();

        //Icon and voucher values
        iconValueView = findViewById(R.id.account_detail_icon_value);
        voucherValueView = findViewById(R.id.account_detail_voucher_value);
        // createFromAsset loads the font file from the APK assets on every creation and throws if
        // the asset is missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "CherryDin.OTF");
        iconValueView.setTypeface(typeface);
        voucherValueView.setTypeface(typeface);

        //SwipeRefreshLayout
        refreshLayout = findViewById(R.id.account_detail_root_layout);
        // Spinner starts 60dp above the top, out of sight, and settles at 20dp plus
        // IMenu.MENU_HEAD_HEI pixels; at density 2 that is -120 px and 40 px plus the header
        // height.
        refreshLayout.setProgressViewOffset(false, -Util.dipToPixel(this, 60), Util.dipToPixel(this, 20) + IMenu.MENU_HEAD_HEI);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.bookshelf_top_bg));
        refreshLayout.setOnRefreshListener(new AccountDetailRefreshListener(this));
        // Posted rather than run now, so it executes on the UI thread after the view is attached
        // to the window.
        refreshLayout.post(new ShowRefreshRunnable(this));

        //Hide expired time
        expiredWeekView = findViewById(R.id.expired_week);
        // INVISIBLE rather than GONE, so the hidden expiry labels still reserve their space in the
        // layout.
        expiredWeekView.setVisibility(View.INVISIBLE);
        discountExpiredView = findViewById(R.id.discount_expired_week);
        discountExpiredView.setVisibility(View.INVISIBLE);

        TextView textView = findViewById(R.id.account_detail_voucher_click);
        // Parses the string resource as HTML, so any tags in it become styled text.
        textView.setText(Html.fromHtml(APP.getString(R.string.account_detail_voucher_show)));

        //OperationButtons
        findViewById(R.id.account_detail_recharge_record).setOnClickListener(this);
        findViewById(R.id.account_detail_consume_record).setOnClickListener(this);
        findViewById(R.id.account_detail_voucher).setOnClickListener(this);
        findViewById(R.id.account_detail_recharge_btn).setOnClickListener(this);
        findViewById(R.id.account_detail_voucher_show).setOnClickListener(this);
        findViewById(R.id.account_detail_discount).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each branch opens a page and then sets the slide animation, which must follow the start
        // call to apply to it, and then logs analytics.
        if (id == R.id.account_detail_recharge_record) {

            // The cast picks the Context overload of start.
            ActivityChargeRecoder.start((Context) ActivityAccountDetail.this);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            BEvent.gaEvent("homepage", "account", "rechargerecord", null);
            BEvent.umEvent("my_account_operation", UmengParams.buildParams("operation", "click_recharge_record"));


        } else if (id == R.id.account_detail_consume_record) {
            startActivity(new Intent(this, ActivityAccountAsset.class));
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            BEvent.gaEvent("homepage", "account", "payrecord", null);
            BEvent.umEvent("my_account_operation", UmengParams.buildParams("operation", "click_pay_record"));

        } else if (id == R.id.account_detail_voucher || id == R.id.account_detail_voucher_show) {
            ActivityVoucherRecoder.start((Context) ActivityAccountDetail.this);
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            BEvent.gaEvent("homepage", "account", "myvoucher", null);
            if (id == R.id.account_detail_voucher_show) {
                BEvent.umEvent("my_account_operation", UmengParams.buildParams("operation", "click_see_voucher"));
            } else {
                BEvent.umEvent("my_account_operation", UmengParams.buildParams("operation", "click_my_voucher"));

            }

        } else if (id == R.id.account_detail_recharge_btn) {
            // Set before launching, so the next onResume refetches user info once.
            needRefresh = true;
            ChargeLauncher.launchCharge(this);
            BEvent.gaEvent("homepage", "account", "recharge", null);
            BEvent.umEvent("my_account_operation", UmengParams.buildParams("operation", "click_recharge"));

        } else if (id == R.id.account_detail_discount) {
            startActivity(new Intent(this, ActivityCoupon.class));
            Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            BEvent.umEvent("my_account_operation", UmengParams.buildParams("operation", "click_my_coupon"));


        }


    }

    @Override
    public void onResult(VipInfo vipInfo) {
        // Results are handed to the application handler rather than applied here, so the view
        // update runs on that handler's thread whatever thread delivered them.
        IreaderApplication.getInstance().getHandler().post(new VoucherUpdateRunnable(this, vipInfo));

    }

    @Override
    public void onAction() {
        // Same handoff to the application handler as onResult.
        IreaderApplication.getInstance().getHandler().post(new HideRefreshRunnable(this));

    }

    @Override
    public void onClose() {
        IreaderApplication.getInstance().getHandler().post(new StopRefreshRunnable(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fetcher was given this activity in onCreate; its callback is cleared once the
        // activity is being destroyed.
        presenter.clearCallback();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the push-right animations apply to this closing
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_account_page");
        BEvent.umOnPageResume(this);
        // Cleared before fetching, so one recharge launch causes exactly one refetch; the spinner
        // is shown by hand because this fetch does not start from a pull.
        if (needRefresh) {
            needRefresh = false;
            refreshLayout.setRefreshing(true);
            presenter.fetchUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_account_page");
        BEvent.umOnPagePause(this);
    }


}
