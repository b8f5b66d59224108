/*
 * Runs a daily sign-in page. onCreate adds a title bar and binds the views. onResume checks the
 * account and, if shouldLoad is set, calls loadSignInfo, whose request listener passes the parsed
 * SignBean to bindSignInfo. bindSignInfo saves that bean in the shared signBean field and redraws
 * the day cells, signed count, charge tip, main sign button and guess-like grid. Sign and resign
 * clicks go through SignActionListener. The card dialog flows from showGiftDialog to
 * requestLuckyGift to showLuckyAnimation, and the last step reads its grid from giftDialog, so
 * showGiftDialog must run first. Ad reward messages arrive through onHandleMessage.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.ad.AdGiftConfig;
import com.torbedor.iReader.ad.AdManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;
import com.torbedor.iReader.nativeBookStore.model.SignBean;
import com.torbedor.iReader.nativeBookStore.model.SignBookItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SignCardView;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.LuckLimitGridView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

import app.bookstore.util.ChargeLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ActivitySign extends ActivityBase implements View.OnClickListener {
    /**
     * loadSignInfo fetches the whole page state from this endpoint and hands the reply to
     * SignResponseListener.
     */
    private static final String GUESS_LIKE_VOUCHER = "https://api.books-service.example/activity/sign/info";
    private static final String GET_GIFT = "https://api.books-service.example/activity/sign/get_gift";
    /**
     * Package-visible, unlike the others. SignActionListener compares against it and leaves this
     * URL unchanged, while any other URL gets the parameter appended.
     */
    static final String OPEN_GIFT = "https://api.books-service.example/activity/sign/gift";
    /**
     * The URL ends with an open query key, so SignActionListener appends the date of the day being
     * re-signed.
     */
    private static final String REV_SIGN = "https://api.books-service.example/activity/sign/resign?rev_sign_date=";
    private ViewGroup itemContent;
    private View topContent;
    private View bottomContent;
    private TextView signCountText;
    private LimitGridView guessLikeGrid;
    /**
     * bindSignInfo swaps this button's click listener and background according to the sign and
     * draw state.
     */
    View signView;
    private View chargeButton;
    private TextView signButtonText;
    private View guessLikeContent;
    private LoadingErrorHelper loadingView;
    private TextView chargeTipText;
    private TextView signTitle;

    private View adButton;

    /**
     * Feeds the guess-like grid. getItem returns null and every id is 0, so click handling gets
     * the book list separately through SignItemClickListener.
     */
    class BookAdapter extends BaseAdapter {
        private List<SignBookItemBean> books;

        private BookAdapter() {}

        @Override
        public int getCount() {
            // A null list reads as an empty grid, so the grid can hold this adapter before
            // setBooks runs.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SignBookItemBean bean = books.get(position);
            // A fresh item view is inflated on every call, and convertView is never reused.
            View itemView = getLayoutInflater().inflate(R.layout.sign_guess_like_book_item, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_sign_book);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_sign_book);
            // The loader gets both the cover URL and a local icon path derived from that URL, so a
            // downloaded cover is stored under a path computed from its address.
            String fullPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.mCover);
            VolleyLoader.getInstance().loadImage(imageView, bean.mCover, fullPath, new ImageViewLoadListener(this, imageView));
            textView.setText(bean.mName);
            View contentView = itemView.findViewById(R.id.content);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemView.findViewById(R.id.content).getLayoutParams();
            // Items are aligned by position modulo 3. Position 3 gives 0 and is pushed left,
            // position 4 gives 1 and keeps the layout's gravity, and position 5 gives 2 and is
            // pushed right.
            int index = position % 3;
            if (index == 0) {
                layoutParams.gravity = Gravity.LEFT;
                contentView.setLayoutParams(layoutParams);
            } else if (index == 2) {
                layoutParams.gravity = Gravity.RIGHT;
                contentView.setLayoutParams(layoutParams);
            }
            return itemView;
        }

        public void setBooks(  List<SignBookItemBean> books) {
            this.books = books;
        }
    }

    SignBean signBean = new SignBean();

    SwipeRefreshLayout refreshLayout;
    private SwitchCompat notifySwitch;

    /**
     * onResume reloads only while this is true. It is set in onCreate and again when the charge
     * button is tapped, so coming back from charging refreshes the page.
     */
    boolean shouldLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_layout);
        shouldLoad = true;
        ZYTitleBar titleBar = new ZYTitleBar(this);
        titleBar.setTitleTextRes(R.string.sign);
        // The bar's height comes from a dimen, and addContentView layers it at the top over the
        // content set on the line above.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.default_public_top_hei));
        params.gravity = Gravity.TOP;
        addContentView(titleBar, params);

        initViews();
        updateAdVisibility();

        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "discover_sign_page"));
    }

    void loadSignInfo() {
        // setRefreshing is queued on the view's message queue, so it runs after pending layout
        // work. That matters when onResume calls this right after onCreate.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        // The reply goes to SignResponseListener. In this class, bindSignInfo and onRefreshDone
        // are the methods that stop the spinner.
        RequestUtil.onGetData(true, false, GUESS_LIKE_VOUCHER, new SignResponseListener(this));
    }

    private void showSignedCount(int signedCount) {
        String signedCountString = String.format(getResources().getString(R.string.sign_day_text), signedCount);
        int start = 0;
        // Scans to the first digit in the formatted text. With a pattern like "Signed %d days" and
        // a count of 5, start stops at 7, the index of '5'.
        while (start < signedCountString.length() && !Character.isDigit(signedCountString.charAt(start))) {
            start++;
        }
        // The span covers one character from start. In the example above that is 7 to 8, which
        // styles the '5'.
        int end = start + 1;
        SpannableString spannableString = new SpannableString(signedCountString);
        TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.sign_count_num);
        spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signCountText.setText(spannableString);
    }

    void bindSignInfo(SignBean bean) {
        // The reply can arrive after the user has left the page, and views of a finishing activity
        // are not updated.
        if(this.isFinishing() ){
            return;
        }
        // Assigned before updateSignItems, because that method reads signBean.getResignTimes() to
        // choose the click action of resign cells.
        signBean = bean;
        refreshLayout.setRefreshing(false);
        topContent.setVisibility(View.VISIBLE);
        // Clears any running animation on the sign button and restarts a scale animation on it.
        clearCurrActivity();
        showSignedCount(bean.getSignedCount());
        updateSignItems(bean.getItemBeans());
        bindGuessLikeBooks(bean.getSignBookItemBeans());
        // When resign chances remain, their count goes into the tip. Otherwise the tip invites the
        // user to charge.
        if (bean.getResignTimes() != 0) {
            chargeTipText.setText(String.format(getResources().getString(R.string.sign_resign_tip) ,bean.getResignTimes()));
        } else {
            chargeTipText.setText(R.string.sign_tocharge_1);
        }
        // The button has three states: signed with draws left (opens the draw), signed with no
        // draws (no click, signed background), and not yet signed (opens the sign request).
        if(bean.isSigned()){
            if (bean.getDrawTimes() != 0) {
                signTitle.setText(R.string.sign_draw);
                signButtonText.setText(String.format(getResources().getString(R.string.sign_remain_draw_time), signBean.getDrawTimes()));
                // Passes OPEN_GIFT, so today's date is kept in the listener but not appended to
                // the URL.
                signView.setOnClickListener(new SignActionListener(OPEN_GIFT, signBean.getToday()));
                signView.setBackgroundResource(R.drawable.bg_sign_draw);
            } else {
                signTitle.setText(R.string.sign_today);
                signButtonText.setText(R.string.sign_signed);
                signView.setOnClickListener(null);
                signView.setBackgroundResource(R.drawable.bg_sign_signed);
            }
        }else{
            signView.setOnClickListener(new SignActionListener(OPEN_GIFT, bean.getToday()));
            signTitle.setText(R.string.sign);
            signButtonText.setText(R.string.take_voucher);
        }
    }

    private void clearCurrActivity() {
        signView.clearAnimation();
        signView.post(new SignScaleAnimRunnable(this));
    }

    private void bindGuessLikeBooks(List<SignBookItemBean> books) {
        // A null list hides bottomContent, and a non-null list reveals guessLikeContent, which
        // initViews hid.
        if (books == null) {
            bottomContent.setVisibility(View.INVISIBLE);
        } else {
            guessLikeContent.setVisibility(View.VISIBLE);
            final BookAdapter adapter = new BookAdapter();
            adapter.setBooks(books);
            guessLikeGrid.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The click listener gets the same list the adapter shows, so a clicked position maps
            // to the same book.
            guessLikeGrid.setItemClickListener(new SignItemClickListener(this, books));
        }
    }

    /**
     * Maps each day item's state code to a cell icon, a label and an optional click action. A cell
     * whose code matches no case keeps whatever it showed before.
     */
    private void updateSignItems(List<SignBean.SignItemBean> items) {
        // Loops to the smaller of the view count and the item count, so every index in the loop
        // exists both in items and among itemContent's children.
        int maxSize = Math.min(itemContent.getChildCount(), items.size());
        for (int i = 0; i < maxSize; i++) {
            SignBean.SignItemBean item = items.get(i);

            ImageView imageView = (ImageView) itemContent.getChildAt(i).findViewById(R.id.sign_item_image);
            TextView textView = (TextView) itemContent.getChildAt(i).findViewById(R.id.sign_item_state);
            // Cells are reused across refreshes. The old listener is cleared first, and only state
            // 3 sets a new one.
            imageView.setOnClickListener(null);
            switch (item.getState()) {
                case 0:
                // States 0 and 2 look the same: the unsigned icon with the label hidden.
                case 2:
                    imageView.setImageResource(R.drawable.icon_no_sign);
                    textView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.icon_signed);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("");
                    // The label text is emptied so that only the success icon shows beside it.
                    textView.setCompoundDrawables(loadSuccessIcon(), null, null, null);
                    break;
                // State 3 is a re-signable day. With resign chances left, tapping requests
                // REV_SIGN plus this item's date. With none left, tapping goes to the
                // supplementary charge handler.
                case 3:
                    imageView.setImageResource(R.drawable.sign_supplementary);
                    textView.setText(R.string.sign_supplementary);
                    textView.setVisibility(View.VISIBLE);
                    if( signBean.getResignTimes() > 0){
                        imageView.setOnClickListener(new SignActionListener(REV_SIGN, item.getDate()));
                    }else {
                        setSupplementaryChargeClick(imageView);
                    }
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.icon_signed);
                    textView.setText("");
                    textView.setVisibility(View.VISIBLE);
                    textView.setCompoundDrawables(loadSuccessIcon(), null, null, null);
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.icon_sign_today);
                    textView.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.icon_sign_double);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(R.string.sign_double);
                    break;
                default:
                    break;
            }
            // Each cell keeps its item's date as its tag, so code holding the view can find which
            // day it is.
            itemContent.getChildAt(i).setTag(item.getDate());
        }
    }

    /**
     * Stops the pull-to-refresh spinner and hides the loading/error overlay.
     */
    void onRefreshDone() {
        refreshLayout.setRefreshing(false);
        loadingView.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("discover_sign_page");
        BEvent.umOnPageResume(this);
        // Runs on every resume, so logging out elsewhere closes this page on return.
        if (!Account.getInstance().hasAccount() || !Account.getInstance().hasToken()) {
            finish();
            return;
        }
        // loadSignInfo posts the spinner and sends the request. onCreate sets shouldLoad, so the
        // first resume always loads.
        if (shouldLoad) {
            loadSignInfo();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("discover_sign_page");
        BEvent.umOnPagePause(this);

    }

    private void initViews() {
        // The loading/error view is inflated from a stub, and its retry button reloads through
        // SignRetryClickListener.
        loadingView = LoadingErrorHelper.create((ViewStub) findViewById(R.id.loading_error_view_stub), new SignRetryClickListener(this));
        bottomContent = findViewById(R.id.bottom_content);
        bottomContent.setBackgroundColor(getResources().getColor(R.color.public_white));
        itemContent = (ViewGroup) findViewById(R.id.sign_item_content);
        topContent = findViewById(R.id.top_content);
        signCountText = (TextView) findViewById(R.id.sign_item_num_count);
        guessLikeGrid = (LimitGridView) findViewById(R.id.sign_guess_like);
        guessLikeGrid.setMinSpacingY(Util.dipToPixel(this, 10));
        chargeButton = findViewById(R.id.sign_to_charge);
        signView = findViewById(R.id.sign_view);
        signButtonText = (TextView) findViewById(R.id.sign_btn_text);
        signTitle = (TextView) findViewById(R.id.sign_btn_title);
        guessLikeContent = findViewById(R.id.guess_like_content);
        // Stays hidden until bindGuessLikeBooks receives a non-null list.
        guessLikeContent.setVisibility(View.INVISIBLE);
        chargeTipText = (TextView) findViewById(R.id.sign_to_charge_tip);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        notifySwitch = (SwitchCompat) findViewById(R.id.sign_notify);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSignInfo();
            }
        });
        chargeButton.setOnClickListener(this);
        // The switch starts from the stored noticeSign setting. Toggles go to
        // SignCheckedChangeListener.
        notifySwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().noticeSign);
        notifySwitch.setOnCheckedChangeListener(new SignCheckedChangeListener(this));


        // The ad button gets its click listener in bindAdState, not here.
        adButton = findViewById(R.id.sign_ad_btn);

        findViewById(R.id.sign_to_store).setOnClickListener(this);

        // One label per day cell. The array needs at least as many entries as itemContent has
        // children, or the loop indexes past its end.
        String[] texts = getResources().getStringArray(R.array.sign_days);
        for (int i = 0; i < itemContent.getChildCount(); i++) {
            TextView textView = (TextView) itemContent.getChildAt(i).findViewById(R.id.sign_item_day);
            textView.setText(texts[i]);
        }
    }

    /**
     * Logged-in users with a token open this page, and everyone else is sent to login. onResume
     * repeats the same check.
     */
    public static void startSignActivity(Context context) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            context.startActivity(new Intent(context, ActivitySign.class));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_ad_btn:
                // Hands this activity's handler to AdManager with the sign ad type. The ad outcome
                // messages are handled in onHandleMessage.
                AdManager.sendRewardMessage(getHandler(),AdManager.TYPE_SIGN);
                BEvent.gaEvent("ad_gp", "sign", null, null);
                break;
            case R.id.sign_to_store:
                openBookStore();
                BEvent.umEvent("sign_operation", UmengParams.buildParams("operation", "click_bookstore"));
                BEvent.gaEvent("guesslike", "gotostore",null, null);
                break;
            case R.id.sign_to_charge:
                BEvent.gaEvent("signpage","charge", null, null);
                // After launching the charge screen, shouldLoad is set so the next onResume
                // fetches fresh counts.
                ChargeLauncher.launchCharge(this, "?from=sign");
                shouldLoad = true;
                BEvent.umEvent("sign_operation", UmengParams.buildParams("operation", "click_recharge"));
                break;
        }
    }
    void openBookStore(){
        Intent intent = new Intent(this, BookStoreMainActivity.class);
        // The store opens as a single page of type 5.
        intent.putExtra("type", 5);
        intent.putExtra("isSinglePage", true);
        startActivity(intent);
    }

    private Drawable loadSuccessIcon() {
        Drawable drawable = getResources().getDrawable(R.drawable.sign_success);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // intrinsic size first. Without this, the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public void setSupplementaryChargeClick(View view) {
        view.setOnClickListener(new SignSupplementClickListener(this));
    }

    /**
     * Builds its final URL once, at construction. `param` stays in a field, and
     * GiftInfoHttpListener receives this listener.
     */
    class SignActionListener implements View.OnClickListener {
        final ActivitySign sign = ActivitySign.this;
        String url;
        String param;
        public SignActionListener(String urlIn, String paramsIn) {
            url = urlIn;
            param = paramsIn;
            // For REV_SIGN with a given date, the URL becomes REV_SIGN followed by that date. For
            // OPEN_GIFT the URL is used as is.
            if(!url.equals(OPEN_GIFT)) {
                url = url + param;
            }
        }

        @Override
        public void onClick(View v) {
            // A progress dialog appears before the request. Nothing in this class dismisses it.
            APP.showProgressDialog(getString(R.string.dealing_tip));
            RequestUtil.onGetData(true, false, url, new GiftInfoHttpListener(this));
            BEvent.umEvent("sign_operation", UmengParams.buildParams("operation", "click_sign"));
        }

    }


    /**
     * Sends no state of its own. The card index, gift list, lucky index, grid and params all ride
     * on SignHttpListener for use when the reply arrives.
     */
    final void requestLuckyGift(final int cardIndex, final List<Integer> giftIn,  final int indexOfLucky, final String params, final LimitGridView dialogGridView){
        RequestUtil.onGetData(true, false, GET_GIFT, new SignHttpListener(this, cardIndex, giftIn, indexOfLucky, dialogGridView, params));
        BEvent.umEvent("sign_operation", UmengParams.buildParams("operation", "click_lucky"));

    }


    /**
     * Backs the card grid in the gift dialog. It always reports six cards and reuses convertView
     * when the grid passes one, or else creates a new SignCardView.
     */
    private class SignCardAdapter extends BaseAdapter {

        private int selectedIndex;
        private List<Integer> gifts;

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }


        public List<Integer> getGifts() {
            return gifts;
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
            if(convertView == null){
                convertView = new SignCardView(ActivitySign.this);
            }
            SignCardView card = (SignCardView) convertView;

            return convertView;
        }
    }


    ButtonDialog giftDialog;

    /**
     * Builds a new dialog on each call and stores it in giftDialog, where showLuckyAnimation later
     * finds the card grid.
     */
    void showGiftDialog(List<Integer> gifts, int selectedIndex, String params ){
        giftDialog = new ButtonDialog(this);
        giftDialog.setContentView(R.layout.sign_card_layout);
        // The width is the display width minus twice Util.dipToPixel(this, 30). If that returns 90
        // on a 1080-pixel display, the width is 1080 - 180 = 900.
        giftDialog.setWidth(DeviceInfor.DisplayWidth()-(Util.dipToPixel(this, 30) * 2));
        // Outside touches do not close the dialog. It closes through its own close button, and
        // SignDismissListener runs on dismissal.
        giftDialog.setCanceledOnTouchOutside(false);
        giftDialog.setOnDismissListener(new SignDismissListener(this));
        giftDialog.findViewById(R.id.sign_to_store).setOnClickListener(new SignLuckyClickListener(this));

        LimitGridView gridview = (LimitGridView) giftDialog.findViewById(R.id.sign_gift_grid_layout);
        SignCardAdapter giftAdapter = new SignCardAdapter();
        giftAdapter.setSelectedIndex(selectedIndex);
        giftAdapter.setGifts(gifts);
        gridview.setMinSpacingX(getResources().getDimensionPixelSize(R.dimen.sign_card_space_x));
        // The grid's click listener carries the gifts, the preselected index and params, which it
        // needs to call requestLuckyGift.
        gridview.setItemClickListener(new SignGridItemClickListener(this, gridview, gifts, selectedIndex, params));
        giftDialog.findViewById(R.id.sign_gift_close).setOnClickListener(new SignCloseClickListener(this));
        gridview.setAdapter(giftAdapter);
        giftAdapter.notifyDataSetChanged();
        giftDialog.show();
    }
    ButtonDialog secondDialog;

    void showLuckyAnimation(int luckyIndex, List<Integer> gifts, int luckyValue) {
        // Collections.copy needs a destination at least as long as the source, so the list is
        // first filled with nulls of the same size. Removing from this copy leaves the caller's
        // list unchanged.
        List<Integer> giftSet = new ArrayList<>(Arrays.asList(new Integer[gifts.size()]));
        Collections.copy(giftSet, gifts);
        Random random = new Random();
        LuckLimitGridView dialogGridView = (LuckLimitGridView) giftDialog.findViewById(R.id.sign_gift_grid_layout);
        // Tells the grid which child is the lucky card and enables its lucky-card handling.
        dialogGridView.setLuckChildIndex(luckyIndex);
        dialogGridView.setEnableLuckyChild(true);
        View cardView = giftDialog.findViewById(R.id.sign_dialog_card_view);
        for (int i = 0; i < dialogGridView.getChildCount(); i++) {
            SignCardView view = (SignCardView) dialogGridView.getChildAt(i);
            // Each card listener knows its own index and the lucky index, so it can tell whether
            // it holds the win when its flip animation fires.
            view.setIreaderAnimationListener(new SignCardAnimationListener(this, view, cardView,  i,  luckyIndex));
            if (i == luckyIndex) {//抽中的卡片
                view.setState(1);
                view.setValue(luckyValue);
            } else {
                // other cards show the remaining gift values in random order
                view.setState(2);
                // Each other card takes one random remaining value and removes it, so no value
                // repeats. With six children and one lucky card, five values are used, and the
                // list must hold at least five or nextInt(0) throws.
                view.setValue(giftSet.remove(random.nextInt(giftSet.size())));
            }
            // Every card flips in the same loop pass, after its state and value are set.
            view.flip();
        }
    }

    /**
     * A missing sign-ad config removes the button from layout. A present one shows the button and
     * applies its state.
     */
    private void updateAdVisibility() {
        AdGiftConfig adGiftConfig = AdManager.adCache.get(AdManager.TYPE_SIGN);
        if (adGiftConfig == null) {
            adButton.setVisibility(View.GONE);
        }else {
            adButton.setVisibility(View.VISIBLE);
            bindAdState(adGiftConfig);
        }

    }

    private void bindAdState(AdGiftConfig adGiftConfig) {
        // A disabled config makes the button INVISIBLE, so it keeps its space, unlike the GONE
        // used when there is no config.
        if(!adGiftConfig.isEnabled()){
            adButton.setVisibility(View.INVISIBLE);
            return;
        }

        // With totalDayNum at 0 or below, the three ad pieces switch to their disabled drawables
        // and clicks are removed. Otherwise this activity handles the click.
        boolean hasAd = adGiftConfig.totalDayNum > 0;
        if (!hasAd) {
            View top = findViewById(R.id.sign_ad_top);
            View bottom = findViewById(R.id.sign_ad_bottom);
            View bg = findViewById(R.id.sign_ad_bg);
            top.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_ad_top_disable));
            bottom.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_ad_bottom_disable));
            bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_ad_bg_disable));
            adButton.setOnClickListener(null);
        }else{
            adButton.setOnClickListener(this);
        }
    }


    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // The first two cases ignore messages for other ad types and stop when AdManager
            // reports no sign ad. This case shows progress and loads the ad, with the cached
            // config's extraId as ad_id in the record URL.
            case 11000001:
                if (msg.arg1 != AdManager.TYPE_SIGN )
                    return;
                if (!AdManager.hasAd(AdManager.TYPE_SIGN)) {
                    return;
                }
                APP.showProgressDialog(APP.getString(R.string.progressing));
                AdManager.loadAdWithDialog("https://api.books-service.example/activity/ad/record?ad_id=" + AdManager.adCache.get(AdManager.TYPE_SIGN).extraId, AdManager.TYPE_SIGN);
                break;
            // After the success toast, the button is rebound from the cached config so its enabled
            // or greyed-out look follows the latest totalDayNum.
            case 11000002:
                if (msg.arg1 != AdManager.TYPE_SIGN )
                    return;
                if (!AdManager.hasAd(AdManager.TYPE_SIGN)) {
                    return;
                }


                APP.showToast(R.string.ad_voucher_get_success);

                if (!AdManager.hasAd(AdManager.TYPE_SIGN)) {
                    return;
                }

                AdGiftConfig adGiftConfig = AdManager.adCache.get(AdManager.TYPE_SIGN);
                bindAdState(adGiftConfig);
                break;
            // This case shows a failure toast and does not check the ad type.
            case 11000003:
                APP.showToast(R.string.ad_voucher_unlock_fail);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getStatusBarColor() {
        return 0xFF28248E;
    }
}
