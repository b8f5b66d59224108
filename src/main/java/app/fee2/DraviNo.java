/*
 * Drives a purchase dialog for paid book content, from the price query to starting the download of
 * what was bought. The show methods store the request (book, payType, chapter, downloadType,
 * count) and ask FeeService for a price. inflateDetailWindow builds an overlay in the activity's
 * decor view from a FeeResultBean, binds the best coupon and registers this object on the event
 * bus. The confirm button either sends the user to recharge or asks DownloadService for the
 * content, and a handle* method then starts the matching download manager and dismisses the
 * overlay. feeInfo, couponKey and priceToPay are shared state: bindCoupon sets the last two, and
 * needsRecharge and the download requests read them.
 */
package app.fee2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import l8.UmengEvents;
import com.torbedor.iReader.active.welfare.ActivityUserWelfare;
import com.torbedor.iReader.ad.AdGiftConfig;
import com.torbedor.iReader.ad.AdManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeDownloadInfoChapterBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import app.region.LanguageUtil;
import com.torbedor.iReader.ui.extension.view.TagChildLinearLayout;
import com.torbedor.read.R;

import app.book.drm.BatchDownloadManager;
import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import app.book.drm.PaidDownloadManager;
import app.eldazo.InternalBookManager;
import app.bookstore.util.ChargeLauncher;
import app.fee.OrderTaskManager;
import download.CartoonHeadManager;
import event.EventBusHelper;
import com.torbedor.read.kt.model.RecallFeeTplEvent;
import store.request.DownloadService;
import store.request.FeeService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds one dialog at a time. Every show call overwrites the request fields, and
 * inflateDetailWindow first removes any earlier overlay tagged "mCurrWindow".
 */
public class DraviNo {
    /**
     * Static, so it outlives this instance and can be read without a reference to it.
     * openCouponList fills it with the response's voucher list just before it starts
     * ActivityCoupon.
     */
    public static List<CouponBean> couponList;
    /**
     * Static hook for the coupon picker's result. openCouponList sets it to rebind this dialog's
     * price views, and dismiss clears it so the static field stops holding views of a closed
     * dialog.
     */
    public static CouponCallback pendingCouponCallback;
    /**
     * True from the moment the coupon list is opened until a coupon comes back through
     * pendingCouponCallback.
     */
    public boolean couponSelected = false;
    ViewGroup decorView;
    View windowView;
    FeeShowAnimView feeContainer;
    FeeInfoBean feeInfo;
    int chapterCount;
    /**
     * Selects the FeeService query in buildFeeRequest and the confirm behaviour in
     * inflateDetailWindow; 1, 2, 3 and 4 are the handled values.
     */
    int payType;
    String bookId;
    private Activity activity;
    private TextView balanceText, needPayText, offerText, couponTipText;
    private TagChildLinearLayout buttonLayout;
    private Button confirmButton;
    private View windowBg;
    private Animation showAnim;
    private Animation hideAnim;
    /**
     * couponKey is null when no coupon applies and is sent with every download request; chapterId
     * may hold a numeric start chapter for batch purchases.
     */
    private String chapterId, couponKey, filePath, extraInfo;
    /**
     * The "###" pattern prints no fraction digits, so formatDiscount shows whole numbers only.
     */
    private DecimalFormat discountFormat = new DecimalFormat("###");
    /**
     * priceToPay is the coin amount after the coupon, written only by bindCoupon and compared with
     * the balances in needsRecharge.
     */
    private int downloadType, purchaseCoins, purchaseVouchers, priceToPay, couponCount = 0;
    private float discountRatio = 1.0f;

    /**
     * With a null activity nothing is set; attachActivity can supply an activity and decor view
     * later but does not create the two fade animations.
     */
    public DraviNo(Activity activity) {
        if (activity != null) {
            this.activity = activity;
            decorView = (ViewGroup) this.activity.getWindow().getDecorView();
            // Fades the dim background in over 250 ms on show and out over 150 ms on dismiss.
            showAnim = new AlphaAnimation(0, 1);
            showAnim.setDuration(250);
            hideAnim = new AlphaAnimation(1, 0);
            hideAnim.setDuration(150);
        }
    }

    /**
     * Swaps the host activity and the decor view that later overlays are added to, leaving all
     * other state unchanged.
     */
    public void attachActivity(Activity activity) {
        if (activity != null) {
            this.activity = activity;
            decorView = (ViewGroup) this.activity.getWindow().getDecorView();
        }
    }

    /**
     * Returns dismiss's result, so the caller learns whether a dialog was actually closed. Inside
     * the cartoon reader the cartoon head cache is cleared first.
     */
    public boolean closeOnBack() {
        if (APP.getCurrActivity() instanceof ActivityCartoon) {
            CartoonHeadManager.getInstance().clearAll();
        }
        return dismiss();
    }

    /**
     * Starts the charge flow for the current activity and then closes the dialog. The message is
     * sent only when the current activity is the cartoon reader.
     */
    public boolean dismissForRecharge() {
        if (APP.getCurrActivity() instanceof ActivityCartoon) {
            APP.sendEmptyMessage(11200000);
        }
        ChargeLauncher.launchCharge(activity);
        return dismiss();
    }

    /**
     * Closes whichever form is on screen and returns false when nothing was showing. The event-bus
     * unregistration comes first, so refetch events stop arriving even before the hide animation
     * ends.
     */
    public boolean dismiss() {
        pendingCouponCallback = null;
        if (EventBusHelper.isRegistered(this)) {
            EventBusHelper.unregister(this);
        }

        // The full overlay is attached: hide the panel through a listener bound to this instance,
        // fade the background and log a cancel event.
        if (windowView != null && windowView.getParent() != null) {
            feeContainer.hide(new OrderHideListener(this));
            windowBg.startAnimation(hideAnim);
            BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", "purchase_pop_cancel", "book_id", bookId));
            return true;
        } else if (feeContainer != null && (feeContainer.getParent() instanceof ViewGroup)) {
            feeContainer.hide(new OrderCoverRemoveListener(this));
            return true;
        }
        return false;
    }

    /**
     * Hands dismiss to APP.postRunnable so it runs later rather than inside the network callback
     * that called this. Does nothing when the overlay is not attached.
     */
    public void postDismiss() {
        if (windowView != null && windowView.getParent() != null) {
            APP.postRunnable(this::dismiss);
        }
    }

    public void show(String bookId, int payType, String filePath, String chapterId, int downloadType, int chapterCount) {
        showWithExtra(bookId, payType, filePath, chapterId, downloadType, chapterCount, null);
    }

    /**
     * Stores every argument before loadFeeDetail runs, because buildFeeRequest and later the
     * confirm handlers read these fields rather than parameters.
     */
    public void showWithExtra(String bookId, int payType, String filePath, String chapterId, int downloadType, int chapterCount, String extraInfo) {
        this.payType = payType;
        this.bookId = bookId;
        this.filePath = filePath;
        this.chapterId = chapterId;
        this.downloadType = downloadType;
        this.chapterCount = chapterCount;
        this.extraInfo = extraInfo;
        loadFeeDetail();
    }

    /**
     * A null request means payType matched none of the handled values; the user gets the network
     * error toast and no progress dialog is shown.
     */
    private void loadFeeDetail() {
        Call<Result<FeeResultBean>> request = buildFeeRequest();
        if (request == null) {
            APP.showNetErrorToast();
            return;
        }
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        request.enqueue(new FeeInfoCallback(this));
    }

    /**
     * Maps payType to a FeeService query: 3 queryBookFee, 1 queryChapterFee, 2
     * queryChapterBatchFee, 4 queryDiscreteChapterFee. Any other value returns null.
     * onRecallFeeTplEvent reuses this to refetch the same price.
     */
    @Nullable
    private Call<Result<FeeResultBean>> buildFeeRequest() {
        FeeService service = new FeeService();
        Call<Result<FeeResultBean>> call = null;
        if (payType == 3) {
            call = service.queryBookFee(bookId, extraInfo);
        } else if (payType == 1) {
            call = service.queryChapterFee(bookId, chapterId, extraInfo);
        } else if (payType == 2) {
            // For batch queries chapterId must parse to a positive int to be sent as the start
            // chapter. For example, "15" is sent as "15", while "0" or a non-number is logged and
            // sent as null.
            int start = 0;
            try {
                start = Integer.parseInt(chapterId);
            } catch (NumberFormatException e) {
                LOG.E("showFeeDetailWindow", "batch startChapter id error");
            }
            String startChapter = start > 0 ? chapterId : null;
            call = service.queryChapterBatchFee(bookId, startChapter, chapterCount, extraInfo);
        } else if (payType == 4) {
            call = service.queryDiscreteChapterFee(bookId, chapterId, extraInfo);
        }
        return call;
    }

    /**
     * Fills the price views for one coupon choice and records couponKey and priceToPay, which the
     * download request and needsRecharge use. A null coupon means no coupon: the tip shows how
     * many are available and the price stays as quoted.
     */
    private void bindCoupon(CouponBean coupon, TextView discountTipText, TextView nowPriceText, TextView originalPriceText) {
        int original = feeInfo.getOriginalPrice();
        int currentPrice = feeInfo.price;
        if (coupon == null) {
            String availableCoupons = String.format(APP.getString(R.string.fee_detail_coupon_available_num), couponCount);
            discountTipText.setText(couponCount <= 0 ? APP.getString(R.string.fee_detail_coupon_unavailable) : availableCoupons);
            discountTipText.setTextColor(Color.parseColor("#999999"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                discountTipText.setBackground(null);
            } else {
                discountTipText.setBackgroundDrawable(null);
            }
            if (currentPrice <= 0) {
                nowPriceText.setText(R.string.free);
            } else {
                // Shrinks the trailing currency label to 60% size by spanning the last
                // label-length characters of "price+label".
                SpannableString priceSpan = new SpannableString(String.format("%d%s", currentPrice, APP.getString(R.string.icoins)));
                int priceLength = priceSpan.length();
                int coinsLength = APP.getString(R.string.icoins).length();
                priceSpan.setSpan(new RelativeSizeSpan(0.6f), priceLength - coinsLength, priceSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                nowPriceText.setText(priceSpan);
            }
            // The struck-through original price appears only when it is above the price to pay.
            // The current price then aligns to the end, sitting next to it.
            if (original > currentPrice) {
                originalPriceText.setVisibility(View.VISIBLE);
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceText.setText(String.format("%d%s", original, APP.getString(R.string.icoins)));
                nowPriceText.setGravity(Gravity.END);
            } else {
                originalPriceText.setVisibility(View.GONE);
                nowPriceText.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            couponKey = null;
            priceToPay = currentPrice;
        } else {
            couponKey = coupon.key;
            discountTipText.setText(formatDiscount(coupon.discount));
            discountTipText.setBackgroundResource(R.drawable.batch_fee_window_dis_bg);
            discountTipText.setTextColor(Color.parseColor("#ffffff"));
            // Multiplies by the coupon's factor and truncates to int. Example: price 100 with
            // discount 0.85 gives 85, and the next line lowers it to 84.
            int discounted = (int) (currentPrice * coupon.discount);
            // round down to a multiple of 6
            discounted = discounted - discounted % 6;
            // Compares the original price with the discounted price, so even an undiscounted book
            // shows a strikethrough once a coupon lowers the amount.
            if (original > discounted) {
                originalPriceText.setVisibility(View.VISIBLE);
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceText.setText(String.format("%d%s", original, APP.getString(R.string.icoins)));
                nowPriceText.setGravity(Gravity.END);
            } else {
                originalPriceText.setVisibility(View.GONE);
                nowPriceText.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            // A coupon that brings the amount to 0, such as 5 coins rounded down to 0, shows the
            // free label, and priceToPay becomes 0.
            if (discounted <= 0) {
                nowPriceText.setText(R.string.free);
            } else {
                SpannableString priceSpan = new SpannableString(String.format("%d%s", discounted, APP.getString(R.string.icoins)));
                int priceLength = priceSpan.length();
                int coinsLength = APP.getString(R.string.icoins).length();
                priceSpan.setSpan(new RelativeSizeSpan(0.6f), priceLength - coinsLength, priceSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                nowPriceText.setText(priceSpan);
            }
            priceToPay = discounted;
        }
    }

    /**
     * Package-private entry point that turns a fee response into the on-screen dialog. It returns
     * silently when the activity is gone or finishing or the result is null. bookId must parse as
     * an int here, because it is used for the database lookup and the auto-order calls.
     */
    void inflateDetailWindow(int chapterCount, FeeResultBean result) {
        if (activity == null || activity.isFinishing() || result == null) {
            return;
        }

        if (decorView != null) {
            // Removes earlier overlays from the top of the decor view's children down. It stops at
            // the first child without the "mCurrWindow" tag. Example: children [A, W, W] have both
            // W removed and A kept. When the last child is removed, i stays at 0 and the i <
            // childCount check ends the loop.
            int count = decorView.getChildCount();
            if (count > 0) {
                for (int i = count - 1; i >= 0 && i < decorView.getChildCount()
                        && "mCurrWindow".equals(decorView.getChildAt(i).getTag()); ) {
                    decorView.removeViewAt(i);
                    // 如果前一条删除后还有余，检测被删除控件的下一个元素是否也是mCurrWindow，
                    if (decorView.getChildCount() > 0) {
                        i--;
                    }
                }
            }
        }

        feeInfo = result.fee_info;
        // The stale overlays are already gone, so a response without fee_info leaves nothing on
        // screen except the toast.
        if (feeInfo == null) {
            APP.showNetErrorToast();
            return;
        }
        windowView = View.inflate(activity, R.layout.new_fee_window_detail, null);
        windowView.setTag("mCurrWindow");
        View couponLayout;
        TextView couponTip, couponNeedOffer, couponNeedPay;
        TextView tvNowPrice, tvOriginalPrice;
        View loadingProgress, container;
        AppCompatCheckBox autoBuyCheck;
        View autoBuyCheckLayout;
        View adLayout;
        feeContainer = windowView.findViewById(R.id.fee_container);
        balanceText = windowView.findViewById(R.id.balance_text);
        TextView productTitle = windowView.findViewById(R.id.chapter_name_text);
        TextView productName = windowView.findViewById(R.id.book_name_hint);
        adLayout = windowView.findViewById(R.id.ad_chapter_unlock);
        couponLayout = windowView.findViewById(R.id.coupon_layout);
        couponNeedPay = windowView.findViewById(R.id.coupon_need_pay);
        couponNeedOffer = windowView.findViewById(R.id.coupon_need_offer);
        container = windowView.findViewById(R.id.container);
        loadingProgress = windowView.findViewById(R.id.loading_progress);
        autoBuyCheck = windowView.findViewById(R.id.fee_auto_buy_check);
        autoBuyCheckLayout = windowView.findViewById(R.id.fee_auto_buy_check_layout);
        BookItem bookItem = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        List<CouponBean> couponList = result.voucher_list;
        couponTip = windowView.findViewById(R.id.coupon_available_tip);
        tvNowPrice = windowView.findViewById(R.id.tv_nowPrice);
        tvOriginalPrice = windowView.findViewById(R.id.tv_originalPrice);
        // Collections.min picks the smallest coupon by CouponBean's natural ordering, and that one
        // is applied by default. An empty or missing list binds no coupon.
        CouponBean bestCoupon = couponList != null && couponList.size() != 0 ? Collections.min(couponList) : null;
        bindCoupon(bestCoupon, couponTip, tvNowPrice, tvOriginalPrice);
        if (couponList != null && couponList.size() != 0) {
            couponCount = couponList.size();
            couponTip.setText(formatDiscount(Collections.min(couponList).discount));
            // The coupon row is clickable only when vouchers exist. Without them the tip's
            // compound drawables are removed and no click listener is set.
            couponLayout.setOnClickListener(v -> openCouponList(result, couponTip, tvNowPrice, tvOriginalPrice, v));
        } else {
            couponTip.setText(R.string.fee_detail_coupon_unavailable);
            couponTip.setCompoundDrawables(null, null, null, null);
        }
        discountRatio = 1;
        couponTipText = couponTip;
        // Uses the stored auto-order flag for books found in the database whose mAutoOrder is not
        // -1. Otherwise auto-buy starts checked.
        if (bookItem != null && bookItem.mAutoOrder != -1) {
            autoBuyCheck.setChecked(OrderTaskManager.isAutoOrder(Integer.parseInt(bookId)));
        } else {
            autoBuyCheck.setChecked(true);
        }

        TextView noVouchers = windowView.findViewById(R.id.no_vouchers);
        autoBuyCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoBuyChanged(buttonView, isChecked));

        TextView tvGoWelfare = windowView.findViewById(R.id.tv_goUerWelfare);
        tvGoWelfare.setOnClickListener(v -> openWelfare(v));

        View cancelBtn = windowView.findViewById(R.id.fee_cancel);
        cancelBtn.setOnClickListener(v -> onCancelClicked(v));
        buttonLayout = windowView.findViewById(R.id.fee_btn_layout);
        confirmButton = windowView.findViewById(R.id.fee_ok);

        windowBg = windowView.findViewById(R.id.window_bg);
        windowBg.setOnClickListener(null);

        // The overlay is attached before feeContainer.show and the event-bus registration. From
        // here on dismiss finds a parent and takes its animated branch.
        decorView.addView(windowView);
        windowBg.startAnimation(showAnim);

        feeContainer.show();
        if (!EventBusHelper.isRegistered(this)) {
            EventBusHelper.register(this);
        }

        container.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);

        if (!feeInfo.is_vouchers_allowed) {
            noVouchers.setText(R.string.fee_no_vouchers);
        } else {
            noVouchers.setText(R.string.priority_consume_voucher);
        }

        TextView noDiscountTip = windowView.findViewById(R.id.no_discount_tip);

        // Discounted books show either a no-discount tip (discount of 1 or more) or a discount tip
        // with fee_chapter_count. Example: discount 0.8 gives disNum 20 as the percentage off for
        // non-Chinese language tags, and 0.8 × 10 for "zh" tags.
        if (feeInfo.is_book_discounted) {
            noDiscountTip.setVisibility(View.VISIBLE);
            if (feeInfo.discount >= 1f) {
                noDiscountTip.setVisibility(View.VISIBLE);
                noDiscountTip.setText(String.format(APP.getString(R.string.fee_detail_no_discount_tip), feeInfo.fee_chapter_count));
            } else {
                int disNum = 100 - (int) (feeInfo.discount * 100);
                String disNumStr = String.valueOf(LanguageUtil.getLanguageTag().startsWith("zh") ? feeInfo.discount * 10 : disNum);
                noDiscountTip.setText(String.format(APP.getString(R.string.fee_detail_discount_tip), String.valueOf(feeInfo.fee_chapter_count), disNumStr));
            }
        } else {
            noDiscountTip.setVisibility(View.GONE);
        }

        int tmp = feeInfo.is_book_discounted ? (int) feeInfo.original_price : feeInfo.price;
        SpannableString ss = new SpannableString(String.valueOf(tmp) + APP.getString(R.string.icoins));
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5050")), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        needPayText = couponNeedPay;
        offerText = couponNeedOffer;
        // Balance and button are refreshed only after feeInfo, balanceText and confirmButton are
        // all set, because both methods return early while those are null.
        refreshBalance();
        refreshButton();

        // Whole-book purchases, by payType 3 or a fee_unit of 10, hide auto-buy, and their confirm
        // goes through onConfirmClicked to purchaseChapter.
        if (payType == 3 || feeInfo.fee_unit == 10) {
            autoBuyCheckLayout.setVisibility(View.GONE);
            productName.setText(APP.getString(R.string.fee_book_name));
            productTitle.setText(feeInfo.book_name);
            confirmButton.setOnClickListener(v -> onConfirmClicked(container, loadingProgress, v));
        } else if (payType == 1 || payType == 2) {
            // The ad unlock option appears only for chapter and batch purchases whose
            // end_chapter_id is 0, and only while an order-type ad config is cached and enabled.
            if (feeInfo.end_chapter_id == 0 && AdManager.hasAd(AdManager.TYPE_ORDER)) {
                AdGiftConfig cfg = AdManager.adCache.get(AdManager.TYPE_ORDER);
                if (cfg != null && cfg.isEnabled()) {
                    adLayout.setVisibility(View.VISIBLE);
                    adLayout.setOnClickListener(v -> onAdChargeClicked(v));
                }
            }
            autoBuyCheckLayout.setVisibility(View.VISIBLE);
            productName.setText(APP.getString(R.string.fee_buy_chapter));
            if (payType == 1) {
                productTitle.setText(feeInfo.chapter_name);
            } else {
                // Batch titles format the start and end chapter ids with a cartoon string when
                // book_type is 2 and a book string otherwise.
                productTitle.setText(String.format(APP.getString(feeInfo.book_type == 2 ? R.string.fee_detail_chapter_cartoon : R.string.fee_detail_chapter_book), feeInfo.start_chapter_id, feeInfo.end_chapter_id));
            }
            if (feeInfo.fee_unit == 10) {
                productName.setText(APP.getString(R.string.fee_book_name));
                productTitle.setText(feeInfo.book_name);
                autoBuyCheckLayout.setVisibility(View.GONE);
            }
            confirmButton.setOnClickListener(v -> onBatchConfirmClicked(container, loadingProgress, autoBuyCheck, chapterCount, result, v));
        } else if (payType == 4) {
            autoBuyCheckLayout.setVisibility(View.VISIBLE);
            productName.setVisibility(View.GONE);
            productTitle.setVisibility(View.GONE);
            confirmButton.setOnClickListener(v -> onBookConfirmClicked(container, loadingProgress, autoBuyCheck, v));
        }
        BEvent.umOnPageStart("store_bookdetails_order_box");
    }

    /**
     * Publishes the voucher list and a callback in the static fields before it starts
     * ActivityCoupon. The picked coupon can then come back to this dialog's price views through
     * pendingCouponCallback.
     */
    private void openCouponList(FeeResultBean result, TextView couponTip, TextView tvNowPrice, TextView tvOriginalPrice, View v) {
        couponList = result.voucher_list;
        pendingCouponCallback = coupon -> onCouponPicked(couponTip, tvNowPrice, tvOriginalPrice, coupon);
        couponSelected = true;
        Intent intent = new Intent(activity, ActivityCoupon.class);
        intent.putExtra("isFromFee", true);
        activity.startActivity(intent);
        BEvent.gaEvent("list", "clickcoupon", null, null);
        BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", "purchase_pop_coupon"));
    }

    /**
     * Rebinding recalculates couponKey and priceToPay, so the next confirm uses the newly picked
     * coupon.
     */
    private void onCouponPicked(TextView couponTip, TextView tvNowPrice, TextView tvOriginalPrice, CouponBean coupon) {
        bindCoupon(coupon, couponTip, tvNowPrice, tvOriginalPrice);
        couponSelected = false;
    }

    /**
     * Only logs analytics. The checked state is saved to OrderTaskManager when a chapter, batch or
     * discrete purchase is confirmed.
     */
    private void onAutoBuyChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", "purchase_pop_auto_pay", "book_id", bookId));
        } else {
            BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", "purchase_pop_close_auto_pay", "book_id", bookId));
        }
        BEvent.gaEvent("readingprocess", "autobuy", isChecked ? "Checked" : "Unchecked", null);
    }

    private static void openWelfare(View v) {
        ActivityUserWelfare.launch(v.getContext(), 0);
    }

    private void onCancelClicked(View v) {
        closeOnBack();
        BEvent.gaEvent("readingprocess", "close", null, null);
    }

    /**
     * The same recharge check as the other confirm handlers. When the balance suffices, the panel
     * is swapped for the loading spinner and the whole-book download request is sent.
     */
    private void onConfirmClicked(View container, View loadingProgress, View v) {
        if (needsRecharge()) {
            launchRecharge();
        } else {
            container.setVisibility(View.INVISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            purchaseChapter();
            BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", "purchase_pop_confirm", "book_id", bookId, "purchase_coins", String.valueOf(purchaseCoins), "puchase_vouchers", String.valueOf(purchaseVouchers)));
        }
    }

    /**
     * Hands the reward request for the current chapterId to the current handler and closes the
     * dialog straight away.
     */
    private void onAdChargeClicked(View v) {
        BEvent.gaEvent("ad_gp", "charge", null, null);
        AdManager.sendRewardMessage(APP.getCurrHandler(), AdManager.TYPE_ORDER, chapterId);
        dismiss();
        BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", "purchase_pop_ad", "book_id", bookId));
    }

    /**
     * Saves the auto-buy choice before the request goes out. payType 1 downloads the single
     * chapter without the pre-charge flag, and payType 2 starts the batch download with the
     * original fee response.
     */
    private void onBatchConfirmClicked(View container, View loadingProgress, AppCompatCheckBox autoBuyCheck, int chapterCount, FeeResultBean result, View v) {
        if (needsRecharge()) {
            launchRecharge();
        } else {
            container.setVisibility(View.INVISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            OrderTaskManager.setAutoOrder(Integer.parseInt(bookId), autoBuyCheck.isChecked());
            if (payType == 1) {
                downloadChapter(false);
            } else if (payType == 2) {
                batchDownload(chapterCount, result);
            }
            BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", "purchase_pop_confirm", "book_id", bookId, "purchase_coins", String.valueOf(purchaseCoins), "puchase_vouchers", String.valueOf(purchaseVouchers)));
        }
    }

    /**
     * Same flow as the batch handler, except that the request covers the discrete chapter list
     * held in chapterId.
     */
    private void onBookConfirmClicked(View container, View loadingProgress, AppCompatCheckBox autoBuyCheck, View v) {
        if (needsRecharge()) {
            launchRecharge();
            BEvent.gaEvent("readingprocess", "clickcharge", null, null);
        } else {
            container.setVisibility(View.INVISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            OrderTaskManager.setAutoOrder(Integer.parseInt(bookId), autoBuyCheck.isChecked());
            requestBookDownload();
            BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", "purchase_pop_confirm", "book_id", bookId, "purchase_coins", String.valueOf(purchaseCoins), "puchase_vouchers", String.valueOf(purchaseVouchers)));
        }
    }

    /**
     * Brings the balance line and the confirm button up to date, as after a fee refetch.
     */
    public void refresh() {
        refreshBalance();
        refreshButton();
    }

    /**
     * The button's label follows needsRecharge. In the recharge state the layout's enable tag
     * mirrors BookOpener.sOpenInProgress, and otherwise it is false.
     */
    final void refreshButton() {
        if (confirmButton == null || buttonLayout == null) {
            return;
        }
        if (needsRecharge()) {
            confirmButton.setText(APP.getString(R.string.fee_recharge));
            buttonLayout.setEnableTag(BookOpener.sOpenInProgress);
        } else {
            confirmButton.setText(APP.getString(R.string.fee_buy));
            buttonLayout.setEnableTag(false);
        }
    }

    /**
     * Shows the coins and voucher balances together. Example: 120 coins and 30 vouchers give
     * "120<coins> + 30<vouchers>".
     */
    final void refreshBalance() {
        if (feeInfo == null || balanceText == null) {
            return;
        }
        String balance = String.format("%d%s + %d%s", feeInfo.coin_balance, APP.getString(R.string.icoins), feeInfo.vouchers_balance, APP.getString(R.string.fee_vouchers));
        balanceText.setText(balance);
    }

    /**
     * HTML-encodes the name before placing it in the font tag, so characters such as < in a user
     * name are shown as text rather than parsed by Html.fromHtml.
     */
    private void showThanks(String userName, TextView thanksText) {
        String encoded = TextUtils.htmlEncode(userName);
        String nameHtml = "<font color='#333333'>" + encoded + "</font>";
        thanksText.setText(Html.fromHtml(String.format(APP.getString(R.string.fee_thanks_tips), nameHtml)));
    }

    /**
     * Vouchers count toward the balance only when the fee allows them. Example: price 84 with 50
     * coins and 30 vouchers needs a recharge (84 > 80), whether or not vouchers are allowed.
     * Returns false before any fee is loaded.
     */
    private boolean needsRecharge() {
        if (feeInfo == null) {
            return false;
        }
        if (feeInfo.is_vouchers_allowed) {
            return priceToPay > feeInfo.coin_balance + feeInfo.vouchers_balance;
        }
        return priceToPay > feeInfo.coin_balance;
    }

    private void launchRecharge() {
        if (APP.getCurrActivity() instanceof ActivityCartoon) {
            APP.sendEmptyMessage(11200000);
        }
        ChargeLauncher.launchCharge(activity);
        BEvent.umEvent("click_consumption_product", UmengEvents.buildMap("operation", "purchase_pop_recharge", "book_id", bookId));
    }

    /**
     * Requests the whole book with the current couponKey.
     */
    final void purchaseChapter() {
        new DownloadService()
                .downloadBook(bookId, couponKey)
                .enqueue(new DownloadBookCallback(this));
    }

    /**
     * Handles the whole-book purchase response. Cartoons (downloadType 2) are reopened at
     * chapterId. A book file already on disk leads to a re-download prompt. Otherwise a DRM
     * download task is queued. A missing body, a non-OK result and every caught exception all end
     * in postDismiss.
     */
    void handleFullDownload(Response<Result<DownloadBookBean>> response) {
        APP.hideProgressDialog();
        if (response == null || response.body() == null) {
            postDismiss();
            return;
        }
        try {
            Result<DownloadBookBean> responseBody = response.body();
            if (responseBody.isOk()) {
                DownloadBookBean bookBean = responseBody.body;
                final String newDownloadURL = bookBean.url;
                if (downloadType == 2) {
                    int cartoonCid = 0;
                    try {
                        // A non-numeric chapterId is logged and leaves cartoonCid at 0 for
                        // openCartoonAt.
                        cartoonCid = Integer.parseInt(chapterId);
                    } catch (Exception e2) {
                        LOG.E("fullDownload", e2.getMessage());
                    }
                    if (APP.getCurrActivity() instanceof ActivityCartoon) {
                        CartoonHeadManager.getInstance().clearAll();
                        APP.sendEmptyMessage(910028);
                    } else {
                        CartoonUtil.openCartoonAt(Integer.parseInt(bookId), cartoonCid, 1);
                    }
                    postDismiss();
                    return;
                }
                // An existing local file is not overwritten here. Its details go into a JSON
                // object whose keys retryPackDownload and redownloadBook read back, and the user
                // decides in askRedownload, which also dismisses this dialog.
                if (FILE.isExist(filePath)) {
                    final JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("bookId", bookId);
                        jsonObject.put("filePathName", filePath);
                        jsonObject.put("feeURL", "");
                        jsonObject.put("downloadURL", newDownloadURL);
                        jsonObject.put("Version", bookBean.drm_version);
                        jsonObject.put("getDrmAuth", bookBean.is_need_drm);
                        askRedownload(jsonObject);
                    } catch (Exception e1) {
                        LOG.E("fullDownload", e1.getMessage());
                    }
                    return;
                } else {
                    // Only warns when the path is already downloading; the task is still added
                    // below.
                    if (!TextUtils.isEmpty(filePath)) {
                        DownloadManager dm = DownloadManager.getInstance();
                        if (dm.isDownloading(filePath)) {
                            APP.showToast(R.string.downloadeding);
                            UiKeyConstants.logInfo("toast2Log", filePath + " " + APP.getString(R.string.downloadeding));
                        }
                    }
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("getDRMAuth", bookBean.is_need_drm);
                    extras.put("bookVersion", bookBean.drm_version);
                    String taskId = DownloadManager.getInstance().addBookByUrl(Integer.parseInt(bookId), filePath, bookBean.file_size, "", newDownloadURL, extras);
                    // The opening tip appears only when the returned task is neither running nor
                    // pending.
                    if (!DownloadManager.getInstance().isDownloading(taskId) && !DownloadManager.getInstance().isTaskPending(taskId)) {
                        DownloadManager.showOpeningTip(APP.getString(R.string.opening_tip), filePath);
                    }
                    // Closes an open text reader so the book can be reopened from the new
                    // download.
                    if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                        APP.getCurrActivity().finish();
                    }
                }
            }
        } catch (Exception e2) {
            LOG.E("fullDownload", e2.getMessage());
        }
        postDismiss();
    }

    /**
     * Sends the batch request from the positive start chapter parsed out of chapterId, or null
     * when it is absent, along with chapterCount and the chosen coupon.
     */
    final void batchDownload(int chapterCount, FeeResultBean result) {
        DownloadService service = new DownloadService();
        int start = 0;
        try {
            start = Integer.parseInt(chapterId);
        } catch (NumberFormatException e2) {
            LOG.E("batchDownload", e2.getMessage());
        }
        String startChapterId = start > 0 ? chapterId : null;
        service.downloadChapterBatch(bookId, startChapterId, chapterCount, couponKey)
                .enqueue(new DownloadBookWithFeeCallback(this, result));
    }

    /**
     * Handles the batch purchase response. Chapter-divided content becomes per-chapter cartoon
     * tasks, and anything else becomes one paid download of the chapter range. The dialog is
     * posted for dismissal in every case.
     */
    void handleBatchDownload(Response<Result<DownloadBookBean>> response, FeeResultBean result) {
        APP.hideProgressDialog();
        try {
            if (response == null || response.body() == null) {
                postDismiss();
                return;
            }
            Result<DownloadBookBean> responseBody = response.body();
            if (responseBody.isOk()) {
                DownloadBookBean bookBean = responseBody.body;
                if (bookBean.is_chapter_divided) {
                    batchDownloadCartoon(bookBean.chapters);
                } else {
                    String newDownloadURL = bookBean.url;
                    if (!TextUtils.isEmpty(filePath)) {
                        // The old file and its cache are deleted only when an open-fail marker
                        // exists for the path and the network type is not -1, so the paid download
                        // replaces them.
                        if (FILE.isExist(PATH.getOpenFailPathFor(filePath))
                                && Device.getNetType() != -1) {

                            FILE.delete(PATH.getBookCacheFilePath(filePath));
                            FILE.delete(filePath);
                        }
                    }

                    newDownloadURL = InternalBookManager.getInstance().appendSourceParam(newDownloadURL, Integer.parseInt(bookId));

                    if (!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT)) {
                        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
                    } else {
                        APP.showToast(APP.getString(R.string.pack_accept_success));
                    }
                    int price = 0, startChapterId = 0, endChapterId = 0;
                    FeeInfoBean info = result.fee_info;
                    // The price and chapter range come from fee_info when present; otherwise the
                    // range comes from download_info and the price stays 0.
                    if (info != null) {
                        price = info.price;
                        startChapterId = info.start_chapter_id;
                        endChapterId = info.end_chapter_id;
                    } else {
                        startChapterId = result.download_info.start_chapter_id;
                        endChapterId = result.download_info.end_chapter_id;
                    }
                    PaidDownloadManager.getInstance().startDownload(Integer.parseInt(bookId), String.valueOf(price), startChapterId, endChapterId, "", newDownloadURL, filePath);
                }
            }
        } catch (Exception e2) {
            LOG.E("handleBatchDownload", e2.getMessage());
        }
        postDismiss();
    }

    /**
     * isPreCharge passes through to handleChapterDownload, where it decides whether a cartoon head
     * download is counted.
     */
    void downloadChapter(boolean isPreCharge) {
        new DownloadService()
                .downloadChapter(bookId, chapterId, couponKey)
                .enqueue(new DownloadBookWithFlagCallback(this, isPreCharge));
    }

    /**
     * Handles the single-chapter response. Text chapters (downloadType 0) are restarted through
     * ChapterDownloadManager, and cartoons (downloadType 2) refresh the reader head or open the
     * cartoon. chapterId must be numeric, otherwise parsing throws and is only logged.
     */
    void handleChapterDownload(Response<Result<DownloadBookBean>> response, boolean isPreCharge) {
        APP.hideProgressDialog();
        try {
            if (response == null || response.body() == null) {
                postDismiss();
                return;
            }
            Result<DownloadBookBean> responseBody = response.body();
            if (responseBody.isOk()) {
                String newDownloadURL = responseBody.body.url;
                int cid = Integer.parseInt(chapterId);
                if (downloadType == 0) {
                    int bid = Integer.parseInt(bookId);
                    // Chapter files use a zero-based index, so chapterId "5" maps to index 4. A
                    // download already running at that path is removed from the order queue and
                    // cancelled before the new one starts.
                    String path = PATH.getChapterFilePath(bid, cid - 1);
                    if (ChapterDownloadManager.getInstance().isDownloading(path)) {
                        OrderTaskManager.getInstance().removeTask(path);
                        ChapterDownloadManager.getInstance().cancelTask(path);
                    }
                    ChapterDownloadManager.showConfirmDialog(APP.getString(R.string.opening_tip), path);
                    ChapterDownloadManager.getInstance().startTaskNow(Integer.parseInt(bookId), cid - 1, filePath, null, newDownloadURL);
                } else if (downloadType == 2) {
                    if (APP.getCurrActivity() instanceof ActivityCartoon) {
                        String path = CartoonHeadManager.getInstance().updateHead(newDownloadURL, bookId, cid, true);
                        // Only records a count when the head update returned a path and this is
                        // not a pre-charge download.
                        if (!isPreCharge && !TextUtils.isEmpty(path)) {
                            CartoonHeadManager.getInstance().recordCount(path);
                        }
                    } else {
                        CartoonUtil.openCartoonAt(Integer.parseInt(bookId), cid, 1);
                    }
                }
            }
        } catch (Exception e) {
            LOG.E("handleChapterDownload", e.getMessage());
        }
        postDismiss();
    }

    /**
     * Sends the discrete chapter ids in chapterId together with the coupon key.
     */
    private void requestBookDownload() {
        new DownloadService()
                .downloadChaptersDiscrete(bookId, chapterId, couponKey)
                .enqueue(new DownloadChaptersCallback(this));
    }

    /**
     * Creates one task per chapter, with the user parameters added to each URL. It queues them all
     * for bookId, resumes that queue and opens the download page. Null or empty lists do nothing,
     * and exceptions are logged.
     */
    void batchDownloadCartoon(List<FeeDownloadInfoChapterBean> chapterIdList) {
        if (chapterIdList == null)
            return;
        try {
            ArrayList<ba.DownloadTask> list = new ArrayList<>();
            int size = chapterIdList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    int absId = chapterIdList.get(i).id;
                    String url = chapterIdList.get(i).url;
                    ba.DownloadTask loader = ba.DownloadManager.getInstance().createTask(bookId, absId, "", URL.appendUserParams(url));
                    list.add(loader);
                }

                ba.DownloadManager.getInstance().addTasks(bookId, list, 3);
                ba.DownloadManager.getInstance().resume(bookId);
                CartoonUtil.openDownloadPageEx(bookId, "", 1, true);
            }
        } catch (Exception e) {
            LOG.E("batchDownloadCartoon", e.getMessage());
        }
    }

    /**
     * Dismisses first and then asks the user. Inside the text reader the dialog offers switching
     * to the pack download and answers to retryPackDownload; elsewhere it offers re-downloading
     * and answers to redownloadBook.
     */
    private void askRedownload(JSONObject jsonObj) {
        postDismiss();
        if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
            APP.showTwoTextDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.down_chap2Pack),
                    (buttonType, checkResult, data, extra) -> retryPackDownload(buttonType, checkResult, data, extra), jsonObj);
        } else {
            APP.showTwoTextDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book),
                    (buttonType, checkResult, data, extra) -> redownloadBook(buttonType, checkResult, data, extra), jsonObj);
        }
    }

    /**
     * Dialog callback that re-downloads a book from the JSON built in handleFullDownload.
     * buttonType 2 does nothing. A positive check result finishes the current activity, deletes
     * the file, its cache and database entry, then queues a new task. Missing required keys throw
     * from getString/getInt and end the call silently.
     */
    public static void retryPackDownload(int buttonType, Object checkResult, Object data, int extra) {
        JSONObject jsonObject = (JSONObject) data;
        try {
            String filePathName;
            int bookId;
            String feeURL, downloadURL;
            int version;
            String resourceName = "";
            int resourceId = 0;
            int resourceType = 0;
            int resourceVersion = 0;
            // The optional bookCatalog block supplies resource metadata. Without it, the name
            // stays empty and the numbers stay 0.
            JSONObject bookCatalog = jsonObject.optJSONObject("bookCatalog");
            if (bookCatalog != null) {
                JSONObject catalogData = bookCatalog.optJSONObject("data");
                resourceType = bookCatalog.optInt("type");
                if (catalogData != null) {
                    resourceName = catalogData.optString("genreName");
                    resourceId = catalogData.optInt("genreId");
                    resourceVersion = catalogData.optInt("orderId");
                }
            }

            filePathName = jsonObject.getString("filePathName");
            bookId = jsonObject.getInt("bookId");
            feeURL = jsonObject.getString("feeURL");
            downloadURL = jsonObject.getString("downloadURL");
            version = jsonObject.optInt("Version");
            boolean getDrmAuth = jsonObject.optBoolean("getDrmAuth", true);

            boolean isOK = (Boolean) checkResult;
            if (buttonType == 2) {
                return;
            }
            if (isOK) {
                APP.getCurrActivity().finish();
                FILE.delete(filePathName);
                FILE.delete(PATH.getBookCacheFilePath(filePathName));
                DBAdapter.getInstance().deleteBook(filePathName);
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("getDRMAuth", getDrmAuth);
                extras.put("bookVersion", version);
                extras.put("resourceName", resourceName);
                extras.put("resourceId", resourceId);
                extras.put("resourceType", resourceType);
                extras.put("resourceVersion", resourceVersion);
                String taskId = DownloadManager.getInstance().addBookByUrl(bookId, filePathName, 0, feeURL, downloadURL, extras);
                if (!DownloadManager.getInstance().isDownloading(taskId) && !DownloadManager.getInstance().isTaskPending(taskId)) {
                    DownloadManager.showOpeningTip(APP.getAppContext().getResources().getString(R.string.opening_tip), filePathName);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Same flow as retryPackDownload, except that it leaves the current activity open, uses
     * optString/optInt so missing keys become defaults rather than aborting, and sends message
     * 10110 after queueing.
     */
    public static void redownloadBook(int buttonType, Object checkResult, Object data, int extra) {
        JSONObject jsonObject = (JSONObject) data;
        try {
            String filePathName;
            int bookId;
            String feeURL, downloadURL;
            int version, resourceType, resourceId, resourceVersion;
            String resourceName = "";
            resourceId = resourceType = resourceVersion = 0;
            JSONObject bookCatalog = jsonObject.optJSONObject("bookCatalog");
            if (bookCatalog != null) {
                JSONObject catalogData = bookCatalog.optJSONObject("data");
                resourceType = bookCatalog.optInt("type");
                if (catalogData != null) {
                    resourceName = catalogData.optString("genreName");
                    resourceId = catalogData.optInt("genreId");
                    resourceVersion = catalogData.optInt("orderId");
                }
            }

            filePathName = jsonObject.optString("filePathName");
            bookId = jsonObject.optInt("bookId");
            feeURL = jsonObject.optString("feeURL");
            downloadURL = jsonObject.optString("downloadURL");
            version = jsonObject.optInt("Version");
            boolean getDrmAuth = jsonObject.optBoolean("getDrmAuth", true);

            boolean isOK = (Boolean) checkResult;
            if (buttonType == 2) {
                return;
            }
            if (isOK) {
                FILE.delete(filePathName);
                FILE.delete(PATH.getBookCacheFilePath(filePathName));
                DBAdapter.getInstance().deleteBook(filePathName);
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("getDRMAuth", getDrmAuth);
                extras.put("bookVersion", version);
                extras.put("resourceName", resourceName);
                extras.put("resourceId", resourceId);
                extras.put("resourceType", resourceType);
                extras.put("resourceVersion", resourceVersion);
                String taskId = DownloadManager.getInstance().addBookByUrl(bookId, filePathName, 0, feeURL, downloadURL, extras);
                if (!DownloadManager.getInstance().isDownloading(taskId) && !DownloadManager.getInstance().isTaskPending(taskId)) {
                    DownloadManager.showOpeningTip(APP.getAppContext().getResources().getString(R.string.opening_tip), filePathName);
                }
                Message msg = Message.obtain();
                msg.what = 10110;
                APP.sendMessage(msg);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Formats a coupon factor in one of two ways. With is_china_discount it is shown in tenths
     * (0.8 → "8"). Otherwise it is shown as the percentage off (0.8 → "20"). The label from
     * fee_discount is then appended.
     */
    private String formatDiscount(float discount) {
        String discountTag = APP.getString(R.string.fee_discount);
        if (APP.getResources().getBoolean(R.bool.is_china_discount)) {
            return discountFormat.format(discount * 10) + discountTag;
        }
        return discountFormat.format((1 - discount) * 100) + discountTag;
    }

    /**
     * Delivered on an event-bus background thread, and only while registered, which is from
     * inflateDetailWindow until dismiss. It refetches the price with the current request fields
     * through a separate refresh callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRecallFeeTplEvent(RecallFeeTplEvent event) {
        Call<Result<FeeResultBean>> request = buildFeeRequest();
        if (request != null) {
            request.enqueue(new FeeInfoRefreshCallback(this));
        }
    }

    /**
     * Implemented by the lambda in openCouponList. The coupon passed in is handed to bindCoupon,
     * where null means no coupon.
     */
    public interface CouponCallback {
        void onFinish(CouponBean coupon);
    }
}
