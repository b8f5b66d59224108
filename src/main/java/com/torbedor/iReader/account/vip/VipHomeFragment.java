/*
 * Shows the VIP home page: the user's VIP status, purchasable products, and links to benefit,
 * protocol and help pages. onCreate creates the presenter once; onCreateView inflates the layout,
 * wires the views, then calls the presenter's init and a first page load. The presenter reports
 * back through the VipAccountView methods, most of which post a runnable to the application
 * handler. Tapping a price row either starts login, whose successful result reloads the page, or
 * requests charge info. The purchase outcome then returns through BuyResultCallback. The loggedIn
 * flag, set while rendering VIP info, picks between those paths.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.online.VipChargeHelper;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DeleteLineTextView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreBackFragment;
import util.DateFormatter;

import org.json.JSONObject;

public class VipHomeFragment extends BaseStoreBackFragment
        implements View.OnClickListener, VipAccountView {

    public static final String TAG = "VipAccountHomeFragment";

    View loadingView;
    View contentView;

    /**
     * Package-private so BuyResultCallback can pass purchases to it. It is created only when null,
     * so a second onCreate on the same fragment keeps the existing presenter.
     */
    VipPresenter presenter;

    /**
     * Filled by PriceListRenderer, which clears and repopulates it on each data post.
     */
    LinearLayout priceListLayout;

    private View topLayout;

    private SlideAccountView headView;

    private TextView nicknameView;

    private TextView vipInfoView;

    private ImageView vipMarkView;

    /**
     * Set by renderVipInfo from the account's user name and token. onClick reads it to send a
     * tapped price row to login instead of charging.
     */
    private boolean loggedIn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = new VipPresenter(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vip_home_page_layout, null);

        // Views are wired before the presenter starts loading, because the load's results are
        // rendered into the fields initViews sets.
        initViews();

        presenter.init();

        presenter.loadVipPage(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "me_myvip_page"));
    }

    @Override
    public String getPageId() {
        return null;
    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewSafe(R.id.vip_home_titlebar);
        topLayout = findViewSafe(R.id.vip_top_layout);
        // On KitKat and later the top area is pushed down by the menu header height; the null
        // check covers a layout without this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (topLayout != null) {
                topLayout.setPadding(0, IMenu.MENU_HEAD_HEI, 0, 0);
            }
        }
        titleBar.setTitleTextRes(R.string.home_user_my_vip);
        titleBar.setIconOnClickListener(this);

        loadingView = findViewSafe(R.id.home_loading_progress);
        nicknameView = (TextView) findViewSafe(R.id.user_nickname);
        vipInfoView = (TextView) findViewSafe(R.id.user_vip_info);
        headView = (SlideAccountView) findViewSafe(R.id.img_head);

        vipMarkView = (ImageView) findViewSafe(R.id.user_vip_mark);

        priceListLayout = (LinearLayout) findViewSafe(R.id.vip_price_list_layout);
        findViewSafe(R.id.vip_service_protocol).setOnClickListener(this);
        findViewSafe(R.id.vip_question_answer).setOnClickListener(this);
        findViewSafe(R.id.vip_free_book_tag).setOnClickListener(this);
        findViewSafe(R.id.vip_vouchers_tag).setOnClickListener(this);
        findViewSafe(R.id.vip_medal_tag).setOnClickListener(this);

        // The callback goes onto the shared charge helper singleton each time this page's views
        // are built, routing purchase results to this fragment's presenter.
        VipChargeHelper.getInstance().setCallback(new BuyResultCallback(this));
    }

    @Override
    public void showVipData(VipPageData pageData) {
        // Rendering is deferred to a handler post, so PriceListRenderer re-checks that the page
        // still exists before touching views.
        IreaderApplication.getInstance().getHandler().post(new PriceListRenderer(this, pageData));
    }

    /**
     * Inserts two price labels into a row right after its first child. price1 goes in at index 1
     * as a grey DeleteLineTextView, and price2 at index 2 in the VIP colour. PriceListRenderer
     * passes the base price as price1 and the current price as price2.
     */
    final void addPriceRow(ViewGroup item, String price1, String price2) {
        DeleteLineTextView discountView = new DeleteLineTextView(getContext());
        LinearLayout.LayoutParams discountLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        discountLP.leftMargin = Util.dipToPixel(APP.getAppContext(), 4);
        discountView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        discountView.setLayoutParams(discountLP);
        int padding = Util.dipToPixel(APP.getAppContext(), 1);
        discountView.setPadding(padding, 0, padding, 0);
        discountView.setTextColor(APP.getResources().getColor(R.color.book_list__general__999999));
        discountView.setTextSize(14);
        discountView.setText(price1);
        item.addView(discountView, 1);

        TextView basePriceView = new TextView(getContext());
        LinearLayout.LayoutParams basePriceLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        basePriceLP.leftMargin = Util.dipToPixel(APP.getAppContext(), 4);
        basePriceView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        basePriceView.setLayoutParams(discountLP);
        basePriceView.setTextColor(APP.getResources().getColor(R.color.vip_text_color));
        basePriceView.setTextSize(14);
        basePriceView.setText(price2);
        item.addView(basePriceView, 2);
    }

    @Override
    public void updateUserInfo(boolean isNetError, JSONObject user) {
        // The user JSON and network-error flag are handed to OrderCheckRunnable on the application
        // handler instead of being applied here.
        IreaderApplication.getInstance().getHandler().post(new OrderCheckRunnable(this, user, isNetError));
    }

    void renderVipInfo(VipAccountInfo vipInfo) {
        // Being logged in requires both a non-empty user name and a token; only then are the
        // nickname and head picture refreshed.
        if (TextUtils.isEmpty(Account.getInstance().getUserName()) || !Account.getInstance().hasToken()) {
            loggedIn = false;
        } else {
            nicknameView.setText(Account.getInstance().getNickName());
            headView.invalidateHeadPic();
            loggedIn = true;
        }
        if (VipAccountInfo.isVip(vipInfo) && loggedIn) {
            String expireDate;
            // If the expiry string cannot be parsed and reformatted, the raw server value is shown
            // instead.
            try {
                expireDate = DateFormatter.formatDate(DateFormatter.parseDate(vipInfo.getExpireAt()));
            } catch (Exception e) {
                expireDate = vipInfo.getExpireAt();
            }
            if (vipInfo.isRenewEnabled()) {
                vipInfoView.setText(String.format(APP.getString(R.string.vip_renew_desc_text), expireDate));
            } else {
                vipInfoView.setText(String.format(APP.getString(R.string.vip_expire_date), expireDate));
            }
            vipMarkView.setVisibility(View.VISIBLE);
            // The VIP level is copied into the account's user mode only on this logged-in VIP
            // path.
            Account.getInstance().setUserMode(vipInfo.getLevel());
        } else {
            vipInfoView.setText(R.string.vip_no_buy_welcome);
            vipMarkView.setVisibility(View.INVISIBLE);
            // Without a token or an account, the top area becomes a login entry and shows the
            // stored user name.
            if (!Account.getInstance().hasToken() || !Account.getInstance().hasAccount()) {
                nicknameView.setText(Account.getInstance().getUserName());
                topLayout.setOnClickListener(new LoginClickListener(this));
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
        IreaderApplication.getInstance().getHandler().post(new QueryResultRunnable(this, status));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        } else if (v.getId() == R.id.vip_service_protocol) {
            Online.startOnlineURL(getActivity(), "http://portal.example/zyhw/app/app.php?ca=Vip.VipProtocol", false);
            BEvent.umEvent("my_vip_operation", UmengParams.buildParams("operation", "click_agreement"));
        } else if (v.getId() == R.id.vip_question_answer) {
            Online.startOnlineURL(getActivity(), "http://portal.example/zyhw/app/app.php?ca=Vip.VipProblem", false);
            BEvent.umEvent("my_vip_operation", UmengParams.buildParams("operation", "click_question"));
        } else if (v.getId() == R.id.vip_free_book_tag) {
            VipFreeBookFragment freeBookFragment = new VipFreeBookFragment();
            freeBookFragment.setPageName(BookStoreFragmentManager.getInstance().generateFragmentTag());
            openSubFragment(freeBookFragment);
            BEvent.umEvent("my_vip_operation", UmengParams.buildParams("operation", "click_rights_freebooks"));
        } else if (v.getId() == R.id.vip_medal_tag) {
            VipMedalFragment medalFragment = new VipMedalFragment();
            medalFragment.setPageName(BookStoreFragmentManager.getInstance().generateFragmentTag());
            openSubFragment(medalFragment);
            BEvent.umEvent("my_vip_operation", UmengParams.buildParams("operation", "click_rights_show"));
        } else if (v.getId() == R.id.vip_vouchers_tag) {
            VipVouchersFragment vouchersFragment = new VipVouchersFragment();
            vouchersFragment.setPageName(BookStoreFragmentManager.getInstance().generateFragmentTag());
            openSubFragment(vouchersFragment);
            BEvent.umEvent("my_vip_operation", UmengParams.buildParams("operation", "click_rights_voucher"));
        } else {
            // Any view not matched above is treated as a price row. Logged-out users are sent to
            // login first, and onActivityResult reloads the page when that login succeeds.
            if (!loggedIn) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, 28672);
                return;
            }
            // price rows carry their list index as tag
            int priceIndex = (int) v.getTag();
            // If the presenter has no product at that index, the click does nothing. Otherwise the
            // charge request uses the product's subscription flag and fee id.
            VipProduct product = presenter.getProduct(priceIndex);
            if (product != null) {
                presenter.loadChargeInfo(product.isSubscription(), product.getFeeId());
            }
        }
    }

    private void openSubFragment(BaseStoreBackFragment fragment) {
        // Sub-pages are added only when the host activity is present and not finishing; otherwise
        // the request is dropped.
        VipAccountHomeActivity accountActivity = (VipAccountHomeActivity) getActivity();
        if (accountActivity == null || accountActivity.isFinishing()) {
            return;
        }

        // The page goes on the back stack so that back returns here. commitAllowingStateLoss lets
        // the commit proceed even after the activity has saved its state, where a plain commit
        // would throw.
        accountActivity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
                .addToBackStack(null)
                .add(R.id.fragment_container, fragment, fragment.getPageName())
                .commitAllowingStateLoss();
        accountActivity.refreshGuesture();
    }

    @Override
    public void showProgress() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void hideProgress() {
        APP.hideProgressDialog();
    }

    @Override
    public void setUserInfoLoading(boolean isLoading) {
        if (isLoading) {
            showUserInfo();
        } else {
            APP.showProgressDialog(APP.getString(R.string.vip_user_info_refresh));
        }
    }

    @Override
    public void setQueryLoading(boolean isLoading) {
        if (isLoading) {
            hideUserInfo();
        } else {
            APP.hideProgressDialog();
        }
    }

    public void showUserInfo() {
        IreaderApplication.getInstance().getHandler().post(new ShowProgressRunnable(this));
    }

    public void hideUserInfo() {
        IreaderApplication.getInstance().getHandler().post(new HideProgressRunnable(this));
    }

    @Override
    public void refreshPage() {
        // A page refresh request is answered by posting ShowLoadErrorRunnable to the application
        // handler.
        IreaderApplication.getInstance().getHandler().post(new ShowLoadErrorRunnable(this));
    }

    @Override
    public void onOrderFail() {
        // Closes any showing progress dialog before the failed-order toast appears.
        APP.hideProgressDialog();
        APP.showToast(R.string.vip_get_order_fail);
    }

    @Override
    public void showQueryProgress() {
        APP.showProgressDialog(APP.getString(R.string.vip_query_tip));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login started in onClick, matched by the same request
        // code, reloads the page. That reload passes false, whereas the first load in onCreateView
        // passes true.
        if (requestCode == 28672
                && resultCode == Activity.RESULT_OK) {
            presenter.loadVipPage(false);
        }
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // The back key returns false without reaching the superclass; every other key goes to the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.handleKeyEvent(keyCode, event);
    }
}
