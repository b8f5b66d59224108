/*
 * Keeps the fee and preview state of one item, identified by id, and answers display and payment
 * questions from it. Most checks branch on APP.isWatchAdMode(): in that mode they read
 * watchAdInfo, otherwise feeInfo. applyFeeResult copies the fields of a fetched FeeResultBean in
 * one step, while the setters change them one at a time; feeResult also supplies VIP data and
 * coupons. An empty previewSource means nothing is loaded, and "fee_preview_load_error" marks a
 * failed load.
 */
package fee;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.kt.ad.model.DownloadInfo;
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo;
import com.torbedor.read.kt.dalvaro.bean.DelayInfo;
import com.torbedor.read.kt.read.models.BatchDiscountInfo;
import com.torbedor.read.kt.subscribe.model.VipInfoInRead;

import util.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeeState {
    /**
     * volatile, so a write from one thread is seen by readers on other threads.
     */
    @Nullable
    public volatile FeeInfoBean feeInfo;
    public final int id;
    public static void placeholder() {
    }
    public boolean feeLoaded;
    @Nullable
    public WatchAdDownloadInfo watchAdInfo;

    @Nullable
    public BatchDiscountInfo batchDiscountInfo;

    @Nullable
    public DelayInfo delayInfo;

    public int buttonShow;

    @Nullable
    public FeeResultBean feeResult;

    @NotNull
    public String previewSource;

    public FeeState(int i) {
        this.id = i;
        // buttonShow starts at 4 and previewSource starts empty, until a result or a setter
        // changes them.
        this.buttonShow = 4;
        this.previewSource = "";
    }

    private final void setId(int i) {
    }

    /**
     * True when the source is empty or equals the load-error marker; both sides are always
     * evaluated.
     */
    public final boolean isPreviewUnavailable() {
        return this.previewSource.length() == 0 | Intrinsics.areEqual((Object) this.previewSource, (Object) "fee_preview_load_error");
    }

    public final void setPreviewSource(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.previewSource = str;
    }

    @Nullable
    public final DelayInfo getDelayInfo() {
        return this.delayInfo;
    }

    @Nullable
    public final BatchDiscountInfo getBatchDiscountInfo() {
        return this.batchDiscountInfo;
    }

    public final boolean isPreviewLoadError() {
        return Intrinsics.areEqual((Object) this.previewSource, (Object) "fee_preview_load_error");
    }

    public final int getId() {
        return this.id;
    }

    @Nullable
    public final FeeResultBean getFeeResult() {
        return this.feeResult;
    }

    /**
     * Returns 0 when there is no result or the result has no VIP info.
     */
    public final int getVipStatus() {
        VipInfoInRead vipInfo;
        FeeResultBean bean = this.feeResult;
        if (bean == null || (vipInfo = bean.vipInfo) == null) {
            return 0;
        }
        return vipInfo.getVipStatus();
    }

    public final boolean isFeeLoaded() {
        return this.feeLoaded;
    }

    public final boolean isReadyForPreview() {
        // In watch-ad mode only watchAdInfo matters; otherwise any non-empty source counts,
        // including the load-error marker, unlike isPreviewAvailable.
        return APP.isWatchAdMode() ? this.watchAdInfo != null : this.previewSource.length() > 0;
    }

    @NotNull
    public final String getPreviewSource() {
        return this.previewSource;
    }

    public final void setFeeResult(@Nullable FeeResultBean feeResultBean) {
        this.feeResult = feeResultBean;
    }

    public final void applyFeeResult(@NotNull FeeResultBean result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.feeInfo = result.fee_info;
        this.delayInfo = result.delayInfo;
        this.buttonShow = result.button_show;
        // feeLoaded is taken from is_download, so isFeeLoaded, isLoaded and isPaidFee follow it
        // after this call.
        this.feeLoaded = result.is_download;
        setFeeResult(result);
    }

    public final boolean isLoaded() {
        return this.feeLoaded;
    }

    @Nullable
    public final WatchAdDownloadInfo getWatchAdInfo() {
        return this.watchAdInfo;
    }

    public final void setWatchAdInfo(@Nullable WatchAdDownloadInfo watchAdDownloadInfo) {
        this.watchAdInfo = watchAdDownloadInfo;
    }

    public final boolean isPreviewAvailable() {
        boolean bl = true;
        // Needs the mode's info object to be present, a non-empty source, and a source other than
        // the load-error marker; failing any one of these gives false.
        if ((APP.isWatchAdMode() ? this.watchAdInfo : this.feeInfo) != null && this.previewSource.length() > 0) {
            if (Intrinsics.areEqual((Object) this.previewSource, (Object) "fee_preview_load_error")) {
                bl = false;
            }
        } else {
            bl = false;
        }
        return bl;
    }

    @Nullable
    public final FeeInfoBean getFeeInfo() {
        return this.feeInfo;
    }

    public final void setFeeInfo(@Nullable FeeInfoBean feeInfoBean) {
        this.feeInfo = feeInfoBean;
    }

    public final float getMaxBatchDiscount() {
        FeeInfoBean bean = this.feeInfo;
        if (bean != null) {
            return bean.max_batch_discount;
        }
        // 0.0 when no fee info is loaded.
        return 0.0f;
    }

    public final int getPayType() {
        VipInfoInRead vipInfo;
        FeeResultBean bean = this.feeResult;
        // Defaults to 2 when there is no result or no VIP info.
        return (bean == null || (vipInfo = bean.vipInfo) == null) ? 2 : vipInfo.getPayType();
    }

    public final void setFeeLoaded(boolean z) {
        this.feeLoaded = z;
    }

    public final boolean canAfford() {
        FeeResultBean bean;
        ArrayList<CouponBean> couponList;
        // Checks run in order: the watch-ad shortcut, then VIP-only mode, then the balance against
        // the price after the first coupon.
        boolean adMode = APP.isWatchAdMode();
        boolean bl = true;
        if (adMode) {
            WatchAdDownloadInfo watchAdDownloadInfo = this.watchAdInfo;
            // An entry that needs no ad to be watched is affordable right away
            if (watchAdDownloadInfo != null && !watchAdDownloadInfo.getWatchAd()) {
                return true;
            }
        }
        Boolean onlyShowVip = APP.isOnlyShowVip();
        Intrinsics.checkNotNullExpressionValue(onlyShowVip, "isOnlyShowVip()");
        // In VIP-only mode only a VIP status of 1 counts as affordable, whatever the balance.
        if (onlyShowVip) {
            bean = this.feeResult;
            if (bean != null) {
                VipInfoInRead vipInfo = bean.vipInfo;
                if (vipInfo != null && vipInfo.getVipStatus() == 1) {
                    return bl;
                }
            }
            return false;
        }
        FeeInfoBean bean2 = this.feeInfo;
        if (bean2 == null) {
            return false;
        }
        int normalCost = bean2.price;
        bean = getFeeResult();
        if (bean != null) {
            couponList = bean.voucher_list;
            if (couponList != null && !couponList.isEmpty()) {
                CouponBean couponBean = couponList.get(0);
                // Discounted price, rounded down to a multiple of 6
                int discounted = (int) (bean2.price * couponBean.discount);
                // Example: a price of 100 with discount 0.85 gives 85, and 85 - 85 % 6 = 84 is the
                // cost compared below.
                normalCost = discounted - discounted % 6;
            }
        }
        int myBalance = bean2.coin_balance;
        // Vouchers add to the coin balance only when allowed; for example, 50 coins plus 40
        // vouchers gives 90, which covers the cost of 84.
        if (bean2.is_vouchers_allowed) {
            myBalance += bean2.vouchers_balance;
        }
        return myBalance >= normalCost;
    }

    public final boolean isFeeUnitCoin() {
        String string;
        boolean adMode = APP.isWatchAdMode();
        boolean bl = false;
        if (adMode) {
            WatchAdDownloadInfo watchAdDownloadInfo = this.watchAdInfo;
            if (watchAdDownloadInfo != null) {
                DownloadInfo downloadInfo = watchAdDownloadInfo.getDownloadInfo();
                if (downloadInfo != null) {
                    string = downloadInfo.getFeeUnit();
                } else {
                    string = null;
                }
            } else {
                string = null;
            }
            // Watch-ad mode compares the fee unit with the string "10"; a missing info object or
            // missing download info gives false.
            if (Intrinsics.areEqual((Object) "10", (Object) string)) {
                bl = true;
            }
            return bl;
        }
        FeeInfoBean bean = this.feeInfo;
        // Otherwise the int fee_unit must equal 10.
        if (bean != null && bean.fee_unit == 10) {
            bl = true;
        }
        return bl;
    }

    public final int getFreeChapterCount() {
        FeeInfoBean bean = this.feeInfo;
        return bean == null ? 0 : bean.free_chapter_count;
    }

    public final boolean isInsufficientBalance() {
        boolean adMode = APP.isWatchAdMode();
        boolean bl = false;
        // Unlike canAfford, this uses the full price with no coupon and no VIP check, and it is
        // false in watch-ad mode or when there is no fee info.
        if (adMode) {
            return false;
        }
        FeeInfoBean bean = this.feeInfo;
        if (bean == null) {
            return false;
        }
        int myBalance = bean.coin_balance;
        int i = 0;
        if (bean.is_vouchers_allowed) {
            i = bean.vouchers_balance;
        }
        if (myBalance + i < bean.price) {
            bl = true;
        }
        return bl;
    }

    public final boolean hasFeeInfo() {
        if (APP.isWatchAdMode()) {
            return this.watchAdInfo != null;
        }
        return this.feeInfo != null;
    }

    public final boolean isPaidFee() {
        FeeInfoBean bean;
        // True only when the fee is not marked loaded and fee info exists with a price above zero.
        if (isFeeLoaded()) {
            return false;
        }
        FeeInfoBean bean2 = this.feeInfo;
        if (bean2 == null || bean2.price <= 0) {
            bean = null;
        } else {
            bean = bean2;
        }
        return bean != null;
    }

    public final void setDelayInfo(@Nullable DelayInfo delayInfo) {
        this.delayInfo = delayInfo;
    }

    public final void setBatchDiscountInfo(@Nullable BatchDiscountInfo batchDiscountInfo) {
        this.batchDiscountInfo = batchDiscountInfo;
    }
}
