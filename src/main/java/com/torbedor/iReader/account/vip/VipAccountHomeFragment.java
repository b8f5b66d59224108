/*
 * VIP home page that acts as the view for a VipPresenter. onCreate makes the presenter once, and
 * onCreateView inflates the layout, binds views, starts the presenter and requests data. Presenter
 * callbacks post their work onto the application handler and drop it if the page is already
 * destroyed. showPriceData refreshes the user header and rebuilds one tappable row per price item,
 * each tagged with its list index. On a tap, onClick routes privilege tags to sub pages on the
 * host activity, sends users who are not logged in to login (request 28672, reloaded on return),
 * and otherwise looks the item up by index and starts a purchase.
 */
package com.torbedor.iReader.account.vip;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.account.vip.VipPresenter;
import vipcenter.VipUserInfo;
import vipcenter.VipPriceData;
import vip.VipView;
import vipcenter.VipPriceItem;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DeleteLineTextView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import stat.EventParams;

import org.json.JSONObject;

import payment.PaymentManager;

public class VipAccountHomeFragment extends BookStoreFragmentBase implements VipView, View.OnClickListener {
    public static final String TAG = "VipAccountHomeFragment";
    /**
     * Inflated from a ViewStub on the first showError and null until then, which showLoading
     * checks before hiding it.
     */
    public View errorView;
    public View loadingView;
    /**
     * Set by updateVipInfo; onClick uses it to send taps that no other branch handles to login
     * instead of to a purchase.
     */
    public boolean loggedIn;
    public TextView nicknameText;
    public LinearLayout priceListLayout;
    /**
     * Created only in onCreate when null, so the same presenter survives view recreation.
     */
    public VipPresenter presenter;
    public SlideAccountView avatarView;
    public View topLayout;
    public ImageView vipMarkView;
    public TextView vipInfoText;

    /**
     * Must run before the presenter is asked for data, because the presenter callbacks write into
     * these fields.
     */
    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findView(R.id.vip_home_titlebar);
        View findViewById = findView(R.id.vip_top_layout);
        this.topLayout = findViewById;
        // On API 19 and later, the top area is pushed down by the menu head height; this is
        // skipped if the layout lacks vip_top_layout.
        if (Build.VERSION.SDK_INT >= 19 && findViewById != null) {
            findViewById.setPadding(0, IMenu.MENU_HEAD_HEI, 0, 0);
        }
        titleBar.setTitleText(R.string.home_user_my_vip);
        titleBar.setIconOnClickListener(this);
        this.loadingView = findView(R.id.home_loading_progress);
        this.nicknameText = (TextView) findView(R.id.user_nickname);
        this.vipInfoText = (TextView) findView(R.id.user_vip_info);
        this.avatarView = (SlideAccountView) findView(R.id.img_head);
        this.vipMarkView = (ImageView) findView(R.id.user_vip_mark);
        this.priceListLayout = (LinearLayout) findView(R.id.vip_price_list_layout);
        findView(R.id.vip_service_protocol).setOnClickListener(this);
        findView(R.id.vip_question_answer).setOnClickListener(this);
        findView(R.id.vip_free_book_tag).setOnClickListener(this);
        findView(R.id.vip_vouchers_tag).setOnClickListener(this);
        findView(R.id.vip_medal_tag).setOnClickListener(this);
    }

    /**
     * Adds rather than replaces, so the home page stays underneath with its own back stack entry.
     * Nothing happens if the host is gone or finishing, and the cast requires the host to be a
     * VipAccountHomeActivity.
     */
    private void openSubFragment(BookStoreFragmentBase itemFragment) {
        VipAccountHomeActivity activity = (VipAccountHomeActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
            transaction.addToBackStack(null);
            transaction.add(R.id.fragment_container, itemFragment, itemFragment.getFragmentTag()).commitAllowingStateLoss();
            // Called after the commit is scheduled, so the gesture state is re-read from the
            // manager's count.
            activity.refreshGuesture();
        }
    }

    /**
     * Inserts the struck-through original price at child index 1 and the current price at index 2
     * of the row. The row must already hold at least one child, or index 1 is out of range for
     * addView.
     */
    private void addPriceLabel(ViewGroup layout, String itemName, String text) {
        DeleteLineTextView myDeleteLineTextView = new DeleteLineTextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
        layoutParams.leftMargin = Util.dipToPixel(APP.getAppContext(), 4);
        myDeleteLineTextView.setGravity(19);
        myDeleteLineTextView.setLayoutParams(layoutParams);
        int pad = Util.dipToPixel(APP.getAppContext(), 1);
        myDeleteLineTextView.setPadding(pad, 0, pad, 0);
        myDeleteLineTextView.setTextColor(APP.getResources().getColor(R.color.book_list__general__999999));
        myDeleteLineTextView.setTextSize(14.0f);
        myDeleteLineTextView.setText(itemName);
        layout.addView(myDeleteLineTextView, 1);
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -1);
        layoutParams2.leftMargin = Util.dipToPixel(APP.getAppContext(), 4);
        textView.setGravity(19);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(APP.getResources().getColor(R.color.vip_text_color));
        textView.setTextSize(14.0f);
        textView.setText(text);
        layout.addView(textView, 2);
    }

    private void updateVipInfo(VipUserInfo userInfo) {
        // A user counts as logged in only with both a non-empty user name and a token; the avatar
        // and nickname refresh only in that case.
        if (!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()) {
            this.nicknameText.setText(Account.getInstance().getNickName());
            this.avatarView.invalidateHeadPic();
            this.loggedIn = true;
        } else {
            this.loggedIn = false;
        }
        // VIP details are shown only when the info marks a VIP and the user is logged in; a VIP
        // record without login falls to the welcome branch.
        if (VipUserInfo.isVip(userInfo) && this.loggedIn) {
            String expiredate;
            try {
                // The expire date is passed through DateUtil.convert twice; if either call throws,
                // the raw string from the server is shown unchanged.
                expiredate = dateutil.DateUtil.convert(dateutil.DateUtil.convert(userInfo.getExpireDate()));
            } catch (Exception e) {
                expiredate = userInfo.getExpireDate();
            }
            // Auto-renew chooses the renewal text and anything else the expiry text; both are
            // filled with the same date.
            if (userInfo.isAutoRenew()) {
                this.vipInfoText.setText(String.format(APP.getString(R.string.vip_renew_desc_text), expiredate));
            } else {
                this.vipInfoText.setText(String.format(APP.getString(R.string.vip_expire_date), expiredate));
            }
            this.vipMarkView.setVisibility(0);
            // Copies the server's VIP level into the shared account, for other code that reads it.
            Account.getInstance().setVipLevel(userInfo.getVipLevel());
        } else {
            this.vipInfoText.setText(R.string.vip_no_buy_welcome);
            this.vipMarkView.setVisibility(4);
            // Without a token or account, the whole top layout becomes a login entry using the
            // same request code that onActivityResult checks.
            if (!Account.getInstance().hasToken() || !Account.getInstance().hasAccount()) {
                this.nicknameText.setText(Account.getInstance().getUserName());
                this.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(VipAccountHomeFragment.this.getActivity(), LoginActivity.class);
                        VipAccountHomeFragment.this.startActivityForResult(intent, 28672);
                    }
                });
            }
        }
    }

    @Override
    public void onQueryResult(final int result) {
        // Posted to the application handler, so the UI work runs there even when the presenter
        // reports from another thread.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (VipAccountHomeFragment.this.isPageDestroyed()) {
                    return;
                }
                // The progress dialog is hidden for every result as long as the page still exists.
                APP.hideProgressDialog();
                // Result 0 shows success, reloads with false and notifies store channels of the
                // VIP change; -1 shows a query failure; -2 shows a timeout. Any other value only
                // hides the dialog.
                int i = result;
                if (i != -2) {
                    if (i != -1) {
                        if (i == 0) {
                            APP.showToast(R.string.vip_buy_succ);
                            VipAccountHomeFragment.this.presenter.loadData(false);
                            StoreChannelView.notifyVipChanged();
                        }
                    } else {
                        APP.showToast(R.string.vip_query_fail);
                    }
                } else {
                    APP.showToast(R.string.vip_query_time_out);
                }
            }
        });
    }

    @Override
    public void showPriceData(final VipPriceData priceData) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null priceData is ignored entirely, but null price items still let the header
                // update before returning.
                if (VipAccountHomeFragment.this.isPageDestroyed() || priceData == null) {
                    return;
                }
                VipAccountHomeFragment.this.updateVipInfo(priceData.getUserInfo());
                if (priceData.getPriceItems() == null) {
                    return;
                }
                // Rows are rebuilt from scratch each time, so repeated loads do not duplicate
                // them.
                VipAccountHomeFragment.this.priceListLayout.removeAllViews();
                LayoutInflater layoutInflater = LayoutInflater.from(APP.getCurrActivity());
                int count = priceData.getPriceItems().size();
                for (int i = 0; i < count; i++) {
                    VipPriceItem priceGroup = (VipPriceItem) priceData.getPriceItems().get(i);
                    // Inflated without a parent, so the row's size comes from the 60 dp layout
                    // params given when it is added below.
                    BottomLineLinearLayout priceItem = (BottomLineLinearLayout) layoutInflater.inflate(R.layout.vip_price_item_layout, null);
                    TextView priceText = (TextView) priceItem.findViewById(R.id.vip_price_text);
                    TextView giftText = (TextView) priceItem.findViewById(R.id.vip_gift_text);
                    // Subscription items show a subscription label; other items show a month
                    // count. A discount adds the original and current price labels instead of a
                    // single formatted price.
                    if (priceGroup.isSubscription()) {
                        if (priceGroup.hasDiscount()) {
                            priceText.setText(R.string.vip_subscription);
                            VipAccountHomeFragment.this.addPriceLabel(priceItem, priceGroup.getOriginalPrice(), priceGroup.getPrice());
                        } else {
                            priceText.setText(Html.fromHtml(String.format(APP.getString(R.string.vip_subscription_price), priceGroup.getPrice())));
                        }
                        // When the user already auto-renews, the renewal notice takes the gift
                        // text's place. Otherwise only the first gift's amount is shown, and only
                        // if there is at least one gift.
                        if (priceData.getUserInfo() != null && priceData.getUserInfo().isAutoRenew()) {
                            giftText.setText(R.string.vip_renew_enable_text);
                        } else if (priceGroup.getGifts() != null && priceGroup.getGifts().size() > 0) {
                            giftText.setVisibility(0);
                            giftText.setText(String.format(APP.getString(R.string.vip_gift_text), Integer.valueOf(((VipPriceItem.Gift) priceGroup.getGifts().get(0)).amount)));
                        }
                    } else {
                        // Integer division by 31; for example 90 days gives 2, 365 days gives 11,
                        // and 30 days gives 0.
                        int mouth = priceGroup.getDays() / 31;
                        if (priceGroup.hasDiscount()) {
                            priceText.setText(String.format(APP.getString(R.string.vip_user_info_discount), Integer.valueOf(mouth)));
                            VipAccountHomeFragment.this.addPriceLabel(priceItem, priceGroup.getOriginalPrice(), priceGroup.getPrice());
                        } else {
                            priceText.setText(Html.fromHtml(String.format(APP.getString(R.string.vip_user_info), Integer.valueOf(mouth), priceGroup.getPrice())));
                        }
                        if (priceGroup.getGifts() != null && priceGroup.getGifts().size() > 0) {
                            giftText.setVisibility(0);
                            giftText.setText(String.format(APP.getString(R.string.vip_gift_text), Integer.valueOf(((VipPriceItem.Gift) priceGroup.getGifts().get(0)).amount)));
                        }
                    }
                    // The last row gets line height 0, so no bottom line is drawn under the list.
                    if (i == count - 1) {
                        priceItem.setLineHeight(0);
                    }
                    priceItem.setBackgroundResource(R.drawable.bg_list_selector);
                    // onClick passes this index to presenter.getPriceItem to find the item that
                    // was tapped.
                    priceItem.setTag(Integer.valueOf(i));
                    priceItem.setOnClickListener(VipAccountHomeFragment.this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, Util.dipToPixel(APP.getAppContext(), 60));
                    VipAccountHomeFragment.this.priceListLayout.addView(priceItem, layoutParams);
                }
            }
        });
    }

    @Override
    public void showError() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (VipAccountHomeFragment.this.isPageDestroyed()) {
                    return;
                }
                // Both loading indicators are hidden before the error view appears.
                VipAccountHomeFragment.this.loadingView.setVisibility(8);
                ((MaterialProgressBar) VipAccountHomeFragment.this.findView(R.id.md_progress)).setVisibility(8);
                // The first call inflates the stub, which makes the error view visible, and wires
                // retry to loadData(true); later calls only make the existing view visible again.
                if (VipAccountHomeFragment.this.errorView == null) {
                    ViewStub errorViewStub = (ViewStub) VipAccountHomeFragment.this.findView(R.id.store_loading_error);
                    VipAccountHomeFragment.this.errorView = errorViewStub.inflate();
                    ((TextView) VipAccountHomeFragment.this.errorView.findViewById(R.id.online_error_btn_retry))
                            .setOnClickListener(view -> VipAccountHomeFragment.this.presenter.loadData(true));
                    return;
                }
                VipAccountHomeFragment.this.errorView.setVisibility(0);
            }
        });
    }

    @Override
    public void onOrder(boolean order, JSONObject data) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (VipAccountHomeFragment.this.isPageDestroyed()) {
                    return;
                }
                // The only reaction is a toast when no PaymentManager instance is available;
                // otherwise nothing is shown here.
                if (PaymentManager.getInstance() == null) {
                    APP.showToast(R.string.recharge_no_gp_service_tip);
                }
            }
        });
    }

    @Override
    public void onLoadStart(boolean show) {
        // true shows the in-page loader and false shows a progress dialog with the refresh text.
        if (show) {
            showLoading();
        } else {
            APP.showProgressDialog(APP.getString(R.string.vip_user_info_refresh));
        }
    }

    @Override
    public void onLoadFinished(boolean succ) {
        // Success hides the in-page loader; failure hides only the progress dialog.
        if (succ) {
            hideLoading();
        } else {
            APP.hideProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        APP.hideProgressDialog();
    }

    @Override
    public void showQuerying() {
        APP.showProgressDialog(APP.getString(R.string.vip_query_tip));
    }

    @Override
    public void showProcessing() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void onOrderFailed() {
        APP.hideProgressDialog();
        APP.showToast(R.string.vip_get_order_fail);
    }

    public void hideLoading() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (VipAccountHomeFragment.this.isPageDestroyed()) {
                    return;
                }
                VipAccountHomeFragment.this.loadingView.setVisibility(8);
                ((MaterialProgressBar) VipAccountHomeFragment.this.findView(R.id.md_progress)).setVisibility(8);
            }
        });
    }

    public void showLoading() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (VipAccountHomeFragment.this.isPageDestroyed()) {
                    return;
                }
                // A previously shown error view is hidden so it does not sit over the loader
                // during a retry.
                if (VipAccountHomeFragment.this.errorView != null) {
                    VipAccountHomeFragment.this.errorView.setVisibility(4);
                }
                VipAccountHomeFragment.this.loadingView.setVisibility(0);
                ((MaterialProgressBar) VipAccountHomeFragment.this.findView(R.id.md_progress)).setVisibility(0);
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for the login request code with result code -1, without the full-page
        // loader.
        if (requestCode == 28672 && resultCode == -1) {
            this.presenter.loadData(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Branches go by view id. Any view that matches none of them, including the price rows,
        // falls to the login check and then to a purchase.
        int id = v.getId();
        if (id == R.id.title_iv_back) {
            // Only the manager steps back here; no fragment transaction is made in this branch.
            BookStoreFragmentManager.getInstance().goBack();
        } else if (id == R.id.vip_service_protocol) {
            Online.startOnlineURL(getActivity(), "https://pages.vipservice.example/app/app.php?ca=Vip.VipProtocol", false);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_agreement"));
        } else if (id == R.id.vip_question_answer) {
            Online.startOnlineURL(getActivity(), "https://pages.vipservice.example/app/app.php?ca=Vip.VipProblem", false);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_question"));
        } else if (id == R.id.vip_free_book_tag) {
            VipPrivilegeFreeBookFragment fragment = new VipPrivilegeFreeBookFragment();
            // Each sub page takes its index from the manager before it is opened, and the same
            // pattern repeats for the medal and vouchers pages.
            fragment.setIndex(BookStoreFragmentManager.getInstance().nextIndex());
            openSubFragment(fragment);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_rights_freebooks"));
        } else if (id == R.id.vip_medal_tag) {
            VipPrivilegeMedalFragment fragment2 = new VipPrivilegeMedalFragment();
            fragment2.setIndex(BookStoreFragmentManager.getInstance().nextIndex());
            openSubFragment(fragment2);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_rights_show"));
        } else if (id == R.id.vip_vouchers_tag) {
            VipPrivilegeVouchersFragment fragment3 = new VipPrivilegeVouchersFragment();
            fragment3.setIndex(BookStoreFragmentManager.getInstance().nextIndex());
            openSubFragment(fragment3);
            BEvent.umEvent("my_vip_operation", EventParams.of("operation", "click_rights_voucher"));
        } else if (!this.loggedIn) {
            // Users who are not logged in go to login first, and a successful return triggers a
            // reload through onActivityResult.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 28672);
        } else {
            // Price rows carry their list position as tag
            int index = ((Integer) v.getTag()).intValue();
            VipPriceItem priceGroup = this.presenter.getPriceItem(index);
            // A null item means nothing is purchased; otherwise the subscription flag and product
            // id go to the presenter.
            if (priceGroup != null) {
                this.presenter.purchase(priceGroup.isSubscription(), priceGroup.getProductId());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.presenter == null) {
            this.presenter = new VipPresenter(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a container, and initViews must run before start and loadData, since
        // the callbacks use the bound views.
        this.rootView = inflater.inflate(R.layout.vip_home_page_layout, null);
        initViews();
        this.presenter.start();
        // true is the flag the retry button also passes, while reloads after a purchase or login
        // pass false.
        this.presenter.loadData(true);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BEvent.umEvent("page_show", EventParams.of("page_name", "me_myvip_page"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 returns false at once, without calling the base handler.
        if (keyCode == 4) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
