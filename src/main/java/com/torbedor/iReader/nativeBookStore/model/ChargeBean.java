/*
 * One top-up tier for the cashier. It is filled either by Gson through the SerializedName keys or
 * by the hand-written parse, which sets only a subset of the fields. Derived getters work out what
 * is credited. getICoins adds the first gift's coins to the tier's coins, and
 * getTopupCardIVouchers multiplies that total by the card rate when canUserTopUpCard holds.
 * mTimeTemp is transient, so Gson and Java serialization both skip it.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import com.torbedor.read.kt.model.VipItem;
import com.torbedor.read.kt.subscribe.model.CashierItemType;

public class ChargeBean implements CashierItemType, Serializable {
    /**
     * parse fills mBaseGift, mVoucher and mName but not mCoin, so gifts built by parse add 0 in
     * getICoins. Gifts built by Gson can carry "coin".
     */
    public static class ChargeGift implements Serializable {
        @SerializedName("base_gift")
        public int    mBaseGift;
        @SerializedName("voucher")
        public int    mVoucher;
        @SerializedName("name")
        public String mName;
        @SerializedName("coin")
        public int    mCoin;


    }

    @SerializedName("amount_show")
    public String         mAmoutShow;
    @SerializedName("fee_id")
    public String         mFeeID;
    @SerializedName("id")
    public String         mID;
    @SerializedName("currency")
    public String         mCurrency;
    @SerializedName("amount")
    public double         mAmount;
    @SerializedName("dolar")
    public double         mDoloar;
    @SerializedName("coin")
    public int            mCoin;
    @SerializedName("corner")
    public String         mCorner;
    @SerializedName("is_recommend")
    public int            mIsRecommend;
    @SerializedName("voucher")
    public int            mVoucher;
    @SerializedName("gifts")
    public List<ChargeGift> mGifts;
    /**
     * 原价显示
     */
    @SerializedName("base_amount_show")
    public String         mBaseAmoutShow;
    /**
     * 角标样式，含 "content" 时显示文字角标，含 "image" 时显示图片角标
     */
    @SerializedName("corner_style")
    public String         mCornerStyle;
    @SerializedName("corner_content")
    public String         mCornerContent;
    /**
     * 1 为默认选中的档位
     */
    @SerializedName("default_selected")
    public int            mDefaultSelected;
    /**
     * 限时档位倒计时（秒），大于 0 时为限时档位
     */
    @SerializedName("count_down")
    public int            mCountDown;
    /**
     * 0 时需要提交倒计时，1 时倒计时任务已完成
     */
    @SerializedName("count_down_status")
    public int            mCountDownStatus;
    @SerializedName("count_down_key")
    public String         mCountDownKey;
    /**
     * 显示的赠送代金券数
     */
    @SerializedName("display_voucher")
    public double         mDisplayVoucher;
    /**
     * 卡充一体：可用券 id 与折扣率
     */
    @SerializedName("use_voucher_id")
    public int            mUseVoucherId;
    @SerializedName("use_voucher_price")
    public float          mUseVoucherPrice;
    /**
     * 档位内置的优惠券实例 id
     */
    @SerializedName("built_in_voucher_instance_id")
    public int            mBuiltInVoucherInstanceID;
    @SerializedName("voucher_price")
    public float          mVoucherPrice;
    @SerializedName("trade_price")
    public String         mTradePrice;
    @SerializedName("trade_price_currency")
    public String         mTradePriceCurrency;
    /**
     * 续费礼包：每天赠送的代金券数与赠送天数
     */
    @SerializedName("gift_voucher_per_day")
    public int            mGiftVoucherPerDay;
    @SerializedName("gift_day_num")
    public int            mGiftDayNum;
    /**
     * 倒计时开始时的 elapsedRealtime，由列表适配器记录
     */
    public transient long mTimeTemp;
    /**
     * 由 VIP 档位构造时的来源、内容与充值类型
     */
    public VipItem mVipItem;
    /**
     * Has no SerializedName, so Gson matches it by the field name as written.
     */
    public String mContent;
    public int  mRechargeType;

    /**
     * 收银台条目类型：1 为充值档位（VIP 商品为 2）
     */
    @Override
    public int getType() {
        // Always 1, whatever the tier's content.
        return 1;
    }

    /**
     * 到账金币：档位金币加第一个赠品的金币
     */
    public int getICoins() {
        // Only the gift at index 0 counts. For example, mCoin 500 plus a first gift of 50 gives
        // 550, and any later gifts are ignored.
        int coins = mCoin;
        if (mGifts != null && mGifts.size() > 0) {
            coins += mGifts.get(0).mCoin;
        }
        return coins;
    }

    /**
     * 到账代金券
     */
    public int getIVouchers() {
        // The cast truncates, so a display voucher of 12.9 gives 12.
        return (int) mDisplayVoucher;
    }

    /**
     * 档位带有可用的充值卡（券 id 与折扣率都有效）时可卡充一体
     */
    public boolean canUserTopUpCard() {
        // Both the voucher id and the rate must be positive. A zero in either turns the card
        // option off.
        return mUseVoucherId > 0 && mUseVoucherPrice > 0;
    }

    /**
     * 使用充值卡额外获得的代金券：折扣率乘以到账金币
     */
    public int getTopupCardIVouchers() {
        // Example: rate 0.1 with 550 coins gives 55. Any fraction is dropped by the int cast, and
        // the result is 0 when the card cannot be used.
        return canUserTopUpCard() ? (int) (mUseVoucherPrice * getICoins()) : 0;
    }

    /**
     * Fields such as the corner style, default selection and countdown values keep their Java
     * defaults here. optDouble gives NaN for a missing "amount" or "dolar".
     */
    public static ChargeBean parse(JSONObject object) throws Exception {
        ChargeBean item = new ChargeBean();
        item.mCurrency = object.optString("currency");
        item.mFeeID = object.optString("fee_id");
        item.mAmount = object.optDouble("amount");
        item.mID = object.optString("id");
        item.mDoloar = object.optDouble("dolar");
        item.mCoin = object.optInt("coin");
        item.mCorner = object.optString("corner");
        item.mAmoutShow=object.optString("amount_show");
        item.mIsRecommend = object.optInt("is_recommend");
        // The list is created before reading, so mGifts is never null after parse.
        item.mGifts = new ArrayList<>();

        // parse expects a "gifts" array. Without one, optJSONArray gives null and the length call
        // below throws out of parse.
        JSONArray giftsJsonArray = object.optJSONArray("gifts");
        for (int i = 0; i < giftsJsonArray.length(); i++) {
            ChargeGift gift = new ChargeGift();
            // A non-object element makes getJSONObject throw a JSONException, which also leaves
            // parse.
            JSONObject giftJsonObject = giftsJsonArray.getJSONObject(i);
            gift.mBaseGift = giftJsonObject.optInt("base_gift");
            gift.mVoucher = giftJsonObject.optInt("voucher");
            gift.mName = giftJsonObject.optString("name");
            item.mGifts.add(gift);
        }

        item.mVoucher = object.optInt("voucher");
        item.mGiftVoucherPerDay = object.optInt("gift_voucher_per_day");
        item.mGiftDayNum = object.optInt("gift_day_num");

        return item;

    }
}
