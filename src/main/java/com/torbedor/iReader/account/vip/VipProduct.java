/*
 * Holds one purchasable VIP product parsed from an element of the page's items array. It stores
 * prices and their display strings, a duration in days, gifts, ids and a subscription marker.
 * isSubscription turns the integer marker into a boolean, and VipGift parses the gift entries.
 */
package com.torbedor.iReader.account.vip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * VIP产品数据模型
 */
public class VipProduct {

    /**
     * The subscription value that makes isSubscription true. Any other value, including a missing
     * key read as 0, makes it false.
     */
    public static final int TYPE_SUBSCRIBED = 1;

    private double discount;

    private double price;

    private double deration;

    private String feeId;

    private int days;

    private List<VipGift> gifts;

    private String priceShow;

    private String basePriceShow;

    private boolean discounted;

    private int productId;

    private int subscription;

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public void setDeration(double deration) {
        this.deration = deration;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public List<VipGift> getGifts() {
        return gifts;
    }

    public void setGifts(List<VipGift> gifts) {
        this.gifts = gifts;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public boolean isSubscription() {
        return subscription == TYPE_SUBSCRIBED;
    }

    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public String getBasePriceShow() {
        return basePriceShow;
    }

    public void setBasePriceShow(String basePriceShow) {
        this.basePriceShow = basePriceShow;
    }

    /**
     * Missing numbers read as 0, missing strings as empty and is_discount as false. So only a null
     * json, or a gift element that is not an object, makes this return null.
     */
    public static VipProduct fromJson(JSONObject json) {
        try {
            VipProduct item = new VipProduct();
            item.setDiscount(json.optDouble("discount", 0));
            item.setPrice(json.optDouble("price", 0));
            item.setPriceShow(json.optString("price_show"));
            item.setBasePriceShow(json.optString("base_price_show"));
            item.setDeration(json.optDouble("deration", 0));
            item.setFeeId(json.optString("fee_id"));
            item.setDays(json.optInt("days"));
            item.setDiscounted(json.optBoolean("is_discount", false));
            JSONArray giftsArray = json.optJSONArray("gifts");
            // A missing or empty gifts array leaves gifts null rather than an empty list.
            if (giftsArray != null && giftsArray.length() > 0) {
                List<VipGift> giftList = new ArrayList<VipGift>();
                for (int i = 0; i < giftsArray.length(); i++) {
                    giftList.add(VipGift.fromJson(giftsArray.getJSONObject(i)));
                }
                item.setGifts(giftList);
            }
            item.setProductId(json.optInt("id"));
            // The key is read exactly as is_subsciption; renaming it only here would stop any
            // product from counting as a subscription.
            item.setSubscription(json.optInt("is_subsciption"));
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One gift attached to a product, holding the voucher and name fields from its JSON object.
     */
    public static class VipGift {

        public int voucher;

        public String name;

        /**
         * Has no try block, so an exception here reaches VipProduct.fromJson, which then returns
         * null for the whole product. Missing fields read as 0 and as empty.
         */
        public static VipGift fromJson(JSONObject json) {
            VipGift gift = new VipGift();
            gift.voucher = json.optInt("voucher");
            gift.name = json.optString("name");
            return gift;
        }
    }
}
