/*
 * Gift entry with key, type, amounts, chapter range, order id, description and picture.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class GiftBean {

    public String gift_key;
    public String gift_type;
    public int donateType;
    public int feeUnit;
    public String chapterStart;
    public String chapterEnd;
    public int gift_amount;
    public String order_id;
    public String desc;
    public String pic;

}
