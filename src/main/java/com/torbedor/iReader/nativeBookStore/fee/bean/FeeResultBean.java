/*
 * Holds the server's fee answer for a chapter and works out purchase decisions from it.
 * getRealPrice applies the first voucher's discount to the list price. isFree and isNeedRecharge
 * combine that price with the download flag, the VIP switch in APP and the balances in fee_info.
 * getLessBalance reports a shortfall only when isNeedRecharge is true, and the coupon getters read
 * only the first entry of voucher_list, returning an empty string when there is none.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.kt.dalvaro.bean.DelayInfo;
import com.torbedor.read.kt.subscribe.model.VipInfoInRead;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

@Keep
public class FeeResultBean {
    public FeeInfoBean fee_info;
    //是否下载
    public boolean is_download;

    public float max_recharge_discount;
    public ArrayList<CouponBean> voucher_list;
    public DownloadBookBean download_info;

    /**
     * 延时解锁信息
     */
    @SerializedName(value = "delay_info")
    public DelayInfo delayInfo;

    /**
     * 会员信息
     */
    @SerializedName(value = "vip_info")
    public VipInfoInRead vipInfo;

    /**
     * Starts as BUTTON_SHOW_TYPE_GIFT (4) and is meant to hold one of the BUTTON_SHOW_TYPE_*
     * constants below.
     */
    public int button_show = BUTTON_SHOW_TYPE_GIFT;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonShowTypes {
    }

    /**
     * 按钮 其他类型 默认
     */
    public final static int BUTTON_SHOW_TYPE_OTHER = 0;
    /**
     * 按钮 无限广告解锁
     */
    public final static int BUTTON_SHOW_TYPE_UNLIMITED_AD_UNLOCK = 1;
    /**
     * 按钮 广告解锁
     */
    public final static int BUTTON_SHOW_TYPE_AD_UNLOCK = 2;
    /**
     * 按钮 ES组广告解锁
     */
    public final static int BUTTON_SHOW_TYPE_AD_UNLOCK_ES = 3;
    /**
     * 按钮 赠送类型
     */
    public final static int BUTTON_SHOW_TYPE_GIFT = 4;

    //真实价格 打过折的
    public int getRealPrice() {
        if (fee_info == null)
            return 0;
        ArrayList<CouponBean> couponBeans = voucher_list;
        if (couponBeans != null && couponBeans.size() > 0) {
            CouponBean couponBean = couponBeans.get(0);
            // The first voucher's discount factor scales the list price and the cast truncates,
            // e.g. a discount of 0.8 on price 100 gives 80.
            int realPrice = (int) (couponBean.discount * fee_info.price);
            // Rounds down to a multiple of 6: 80 % 6 is 2, so 78 is returned.
            realPrice -= realPrice % 6;
            return realPrice;
        }
        return fee_info.price;
    }

    //是否免费章节
    public boolean isFree() {
        // A downloaded chapter is always free; a zero or negative price counts as free only while
        // the VIP feature is off.
        if (is_download || (fee_info != null && fee_info.price <= 0 && !APP.isVipEnabled())) {
            return true;
        }
        //若开启vip功能，则根据后台返回的status判断是否可vip阅读
        if (APP.isVipEnabled() && vipInfo != null && vipInfo.getVipStatus() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 是否充值
     */
    public boolean isNeedRecharge() {
        if (APP.isVipEnabled()) {
            // With VIP enabled the answer rests only on the VIP status, before fee_info or any
            // balance is checked.
            return !(vipInfo.getVipStatus() == 1);
        }
        if (fee_info == null) {
            return false;
        }
        if (isFree()) {
            return false;
        }
        // Vouchers, when allowed, add to the coins: a real price of 78 with 50 coins and 30
        // vouchers needs no recharge, but with vouchers disallowed 78 > 50 does.
        if (fee_info.is_vouchers_allowed) {
            if (getRealPrice() > (fee_info.coin_balance + fee_info.vouchers_balance)) {
                return true;
            } else {
                return false;
            }
        } else {
            if (getRealPrice() > fee_info.coin_balance) {
                return true;
            } else {
                return false;
            }
        }
    }

    public int getLessBalance() {
        if (isNeedRecharge()) {
            if (fee_info.is_vouchers_allowed) {
                // The shortfall uses the undiscounted fee_info.price rather than getRealPrice,
                // e.g. price 100 with 50 coins and 30 vouchers gives 20.
                return fee_info.price - (fee_info.coin_balance + fee_info.vouchers_balance);
            }
            return fee_info.price - fee_info.coin_balance;
        }
        return 0;
    }

    /**
     * Key of the first voucher, the same one getRealPrice takes its discount from; empty string
     * when the list is null or empty.
     */
    public String getCouponKey() {
        String couponKey = "";
        if (voucher_list != null && voucher_list.size() > 0) {
            CouponBean couponBean = voucher_list.get(0);
            couponKey = couponBean.key;
        }
        return couponKey;
    }

    public String getCouponName() {
        String couponName = "";
        if (voucher_list != null && voucher_list.size() > 0) {
            CouponBean couponBean = voucher_list.get(0);
            couponName = couponBean.voucherName;
        }
        return couponName;
    }

    public String getCouponText() {
        String couponText = "";
        if (voucher_list != null && voucher_list.size() > 0) {
            CouponBean couponBean = voucher_list.get(0);
            couponText = couponBean.getDiscountText();
        }
        return couponText;
    }
}
