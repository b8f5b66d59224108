/*
 * One row of the top-up history list, built from JSON by parse. The amount is stored with a "+"
 * prefix and split into two font segments for CustomFontTextView: the amount in the custom font,
 * then the coin unit string in the normal font. The first seven characters of the receive time
 * become the category that rows are grouped by. parse leaves the row type at 0 (TYPE_NORMAL);
 * TYPE_PINNED is set only through setType.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChargeItemBean {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PINNED = 1;

    private String           mDate;
    private String           mCategory;
    private String           mValue;
    private int              mType;
    /**
     * Despite its name this is an int, filled from "recharging_type".
     */
    private int              mTypeName;
    private int              mGiftType;

    /**
     * parse overwrites this default with optBoolean("display"), which is false when the key is
     * absent.
     */
    private boolean          mIsDisplay = true;

    private List<CustomFontTextView.FontSegment> mFontTexts;


    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public int getTypeName() {
        return mTypeName;
    }

    public void setTypeName(int value) {
        this.mTypeName = value;
    }

    public int getGiftType() {
        return mGiftType;
    }

    public String getValue() {
        return mValue;
    }
    
    public List<CustomFontTextView.FontSegment> getFontText(){
    	return mFontTexts;
    }


    public void setValue(String value) {
        this.mValue = value;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
    	mCategory = category;
    }


    public boolean isDisplay() {
        return mIsDisplay;
    }

    public void setDisplay(boolean isDisplay) {
    	mIsDisplay = isDisplay;
    }


    public static ChargeItemBean parse(JSONObject object) {

        ChargeItemBean item = new ChargeItemBean();

        item.setDate(object.optString("receive_time"));
        item.setTypeName(object.optInt("recharging_type"));
        item.mGiftType = object.optInt("gift_type");
        // For a total_amount of "100" the value is "+100". A missing key gives just "+".
        item.setValue("+" + object.optString("total_amount"));
        item.mFontTexts = new ArrayList<>();
        CustomFontTextView.FontSegment segment = new CustomFontTextView.FontSegment();
        segment.type  = CustomFontTextView.FontType.CUSTOM_FONT;
        segment.text = item.getValue();
        CustomFontTextView.FontSegment segment2 = new CustomFontTextView.FontSegment();
        segment2.type  = CustomFontTextView.FontType.NORMAL_FONT;

        segment2.text = APP.getString(R.string.icoins);
        item.mFontTexts.add(segment);
        item.mFontTexts.add(segment2);
        item.setDisplay(object.optBoolean("display"));
        // A receive time in yyyy-MM form or longer gives its year-month part. A value shorter than
        // seven characters throws StringIndexOutOfBoundsException, which parse does not catch.
        String category = item.getDate().substring(0,7);
        item.setCategory(category);
        return item;
    }

}
