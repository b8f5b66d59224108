/*
 * Models one purchasable VIP product parsed from a JSON item. It holds ids, prices and their
 * display strings, days, discount data, optional gifts and a subscription flag. parse fills every
 * field through its setter with optX defaults, so absent keys become 0, 0.0, the empty string or
 * false rather than errors.
 */
package vip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipProduct {

    public static final int STATUS_ACTIVE = 1;
    public double deration;
    public List<Gift> gifts;

    /**
     * A gift bundled with a product: an integer voucher and a name, which default to 0 and the
     * empty string. Gift.parse has no catch of its own, so a null object throws into the caller.
     */
    public static class Gift {
        public int voucher;
        public String name;

        public static Gift parse(JSONObject object) {
            Gift gift = new Gift();
            gift.voucher = object.optInt("voucher");
            gift.name = object.optString("name");
            return gift;
        }
    }

    public void setDeration(double deration) {
        this.deration = deration;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public int getDays() {
        return days;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * Only the value 1 counts as a subscription; 0, 2 or -1 all return false.
     */
    public boolean isSubscription(){
        if (this.subscription == 1){
            return true;
        }
        return false;
    }
    public double getPrice() {
        return price;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public double discount;
    public String priceShow;
    public String basePriceShow;
    public double price;

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String feeId;
    public int productId;
    public int days;
    /**
     * Read from the JSON key is_subsciption, spelled as in the response. Changing that key string
     * would make every product read as non-subscription.
     */
    public int subscription;

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public boolean discounted;

    public List<Gift> getGifts() {
        return gifts;
    }
    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public String getBasePriceShow() {
        return basePriceShow;
    }

    public void setBasePriceShow(String basePriceShow) {
        this.basePriceShow = basePriceShow;
    }

    /**
     * Returns null if any step throws, for example when a gifts element is not an object or the
     * object itself is null.
     */
    public static VipProduct parse(JSONObject object) {
        try {
            VipProduct product = new VipProduct();

            // Explicit 0.0 fallbacks mean a missing or non-numeric value becomes 0.0 rather than
            // NaN.
            product.setDiscount(object.optDouble("discount",0.0));
            product.setPrice(object.optDouble("price",0.0));
            product.setPriceShow(object.optString("price_show"));
            product.setBasePriceShow(object.optString("base_price_show"));
            product.setDeration(object.optDouble("deration",0.0));
            product.setFeeId(object.optString("fee_id"));
            product.setDays(object.optInt("days"));
            product.setDiscounted(object.optBoolean("is_discount",false));
            JSONArray giftArray = object.optJSONArray("gifts");
            if (giftArray != null && giftArray.length() > 0) {
                List<Gift> list = new ArrayList<>();
                for (int i = 0; i < giftArray.length(); i++) {
                    Gift gift = Gift.parse(giftArray.getJSONObject(i));
                    list.add(gift);
                }
                product.setGifts(list);
            }
            // The id key becomes productId and fee_id becomes feeId. ChargeManager sends one of
            // these as the fee_id query parameter.
            product.setProductId(object.optInt("id"));
            product.setSubscription(object.optInt("is_subsciption"));
            return product;
        } catch (Exception e) {
            return null;
        }

    }
}
