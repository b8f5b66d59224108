/*
 * Fee summary for a chapter range of a book: prices, discounts, balances, counts and the flags
 * that decide whether vouchers, VIP or recharging apply.
 */
package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

@Keep
public class FeeInfoBean {
    public String book_id;
    public String book_name;
    public String author;
    public int start_chapter_id;
    public int end_chapter_id;
    public String start_chapter_name;
    public String end_chapter_name;
    public String price_per_unit;
    public int fee_chapter_count;
    public int free_chapter_count;
    public int vouchers_balance;
    public int price;
    public boolean is_recharging_needed;
    public boolean is_vouchers_allowed;
    public boolean is_book_vip;
    public boolean is_vip_used;
    public float original_price;
    public float discount;
    public int book_type;
    public boolean is_book_discounted;
    public int coin_balance;
    public int fee_unit;
    public float max_batch_discount;
    public String chapter_name;
    public int chapter_price_unit;

    /**
     * Uses original_price, truncated toward zero, when it is positive, and otherwise falls back to
     * price; for example 12.9 gives 12, while 0 returns price.
     */
    public int getOriginalPrice() {
        return original_price > 0 ? (int) original_price : price;
    }
}
