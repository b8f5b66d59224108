package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargeBean {
    public static class ChargeGift {
        public int    mBaseGift;
        public int    mVoucher;
        public String mName;


    }

    public String         mAmoutShow;
    public String         mFeeID;
    public String         mID;
    public String         mCurrency;
    public double         mAmount;
    public double         mDoloar;
    public int            mCoin;
    public String         mCorner;
    public int            mIsRecommend;
    public int            mVoucher;
    public List<ChargeGift> mGifts;

    /**
     * Missing keys fall back to org.json defaults: an empty string, 0, or NaN for the two doubles.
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
        item.mGifts = new ArrayList<>();

        JSONArray giftsJsonArray = object.optJSONArray("gifts");
        // A missing "gifts" key makes giftsJsonArray null, and the resulting NullPointerException
        // escapes to the caller. Any field set before this point is lost with it.
        for (int i = 0; i < giftsJsonArray.length(); i++) {
            ChargeGift gift = new ChargeGift();
            // getJSONObject throws JSONException if an element is not an object, and this method
            // declares that throw instead of catching it.
            JSONObject giftJsonObject = giftsJsonArray.getJSONObject(i);
            gift.mBaseGift = giftJsonObject.optInt("base_gift");
            gift.mVoucher = giftJsonObject.optInt("voucher");
            gift.mName = giftJsonObject.optString("name");
            item.mGifts.add(gift);
        }

        // Voucher is read after the gifts loop, so a gifts failure leaves it unset along with the
        // rest of the bean.
        item.mVoucher = object.optInt("voucher");

        return item;

    }
}
