/*
 * Holds a book's extended details: pricing units, author, description, corner badge, promotion,
 * cartoon image and title, language, category, weekly update text, popular count and an optional
 * comment. json2Obj is the single entry point that reads them all from one JSON object. Missing
 * keys take the org.json defaults: 0 for ints, false for booleans, "" for strings. The comment is
 * parsed only when a "comment" object exists. mPopularCount has no setter and is assigned directly
 * by json2Obj.
 */
package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

public class BookExt {

    public int getCornerType() {
        return mCornerType;
    }

    public void setCornerType(int cornerType) {
        mCornerType = cornerType;
    }

    /**
     * Read from the "corner" key.
     */
    private int mCornerType;
    private int mBasePrice;

    private String mAuthor;

    private int mChapterPriceUnit;
    private String mFullName;
    private int mPricePerUnit;
    private int mFeeUnit;
    private int mBookType;

    private boolean mIsFree;
    private int mPromoType;
    private String mDescription;

    private boolean mIsKrForbid;
    /**
     * Filled from the "custom_title" and "custom_pic" keys respectively.
     */
    private String mCartoonTitle;
    private String mCartoonUrl;

    private int mLang;
    private CommentBean mComment;
    private String mCategoryName;

    /**
     * 更新
     */
    private String mWeeklyUpdate;
    /**
     * 人气值的显示文字
     */
    private String mPopularCount;
    /**
     * 当前用户对本书的点赞信息
     */
    private UserLikeInfo mUserLikeInfo;

    /**
     * 点赞数与当前用户是否已点赞
     */
    public static class UserLikeInfo {
        /**
         * A plain holder with public fields. Nothing in BookExt creates one, so getUserLikeInfo
         * returns null for objects built by json2Obj.
         */
        public int count;
        public boolean isLike;
    }

    public String getPopularCount() {
        return mPopularCount;
    }

    public UserLikeInfo getUserLikeInfo() {
        return mUserLikeInfo;
    }

    public void setBasePrice(int price) {
        mBasePrice = price;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public void setChapterPriceUnit(int priceUnit) {
        mChapterPriceUnit = priceUnit;
    }


    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setPricePerUnit(int pricePerUnit) {
        mPricePerUnit = pricePerUnit;
    }

    public void setFeeUnit(int feeUnit) {
        mFeeUnit = feeUnit;
    }

    public void setBookType(int bookType) {
        mBookType = bookType;
    }

    public int getBasePrice() {
        return mBasePrice;
    }

    public String getAuthor() {
        return mAuthor;
    }


    public int getChapterPriceUnit() {
        return mChapterPriceUnit;
    }


    public String getFullName() {
        return mFullName;
    }

    public int getPricePerUnit() {
        return mPricePerUnit;
    }

    public int getFeeUnit() {
        return mFeeUnit;
    }

    public int getBookType() {
        return mBookType;
    }

    public void setIsFree(boolean isFree) {
        mIsFree = isFree;
    }

    public void setPromoType(int promoType) {
        mPromoType = promoType;
    }

    public boolean isFree() {
        return mIsFree;
    }


    public int getPromoType() {
        return mPromoType;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String s) {
        // Removes every carriage return and line feed, so "a\r\nb" becomes "ab". A null argument
        // throws, but json2Obj passes optString's result, which is "" when the key is absent.
        mDescription = s.replaceAll("\r|\n", "");
    }

    public boolean isKrForbid() {
        return mIsKrForbid;
    }

    public void setKrForbid(boolean krForbid) {
        mIsKrForbid = krForbid;
    }

    public String getCartoonTitle() {
        return mCartoonTitle;
    }

    public void setCartoonTitle(String cartoonTitle) {
        this.mCartoonTitle = cartoonTitle;
    }

    public String getCartoonUrl() {
        return mCartoonUrl;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.mCartoonUrl = cartoonUrl;
    }

    public int getLang() {
        return mLang;
    }

    public void setLang(int lang) {
        mLang = lang;
    }

    public CommentBean getComment() {
        return mComment;
    }

    public void setComment(CommentBean comment) {
        mComment = comment;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getWeeklyUpdate() {
        return mWeeklyUpdate;
    }

    public void setWeeklyUpdate(String weeklyUpdate) {
        mWeeklyUpdate = weeklyUpdate;
    }

    /**
     * jsonObject must be non-null, because the first optString call dereferences it.
     */
    public static BookExt json2Obj(JSONObject jsonObject) throws Exception{
        BookExt obj = new BookExt();
        obj.setAuthor(jsonObject.optString("author"));
        obj.setBasePrice(jsonObject.optInt("base_price"));
        obj.setFeeUnit(jsonObject.optInt("fee_unit"));
        obj.setPricePerUnit(jsonObject.optInt("price_per_unit"));
        obj.setFullName(jsonObject.optString("full_name"));
        obj.setChapterPriceUnit(jsonObject.optInt("chapter_price_unit"));
        obj.setBookType(jsonObject.optInt("book_type"));

        obj.setPromoType(jsonObject.optInt("promo_type"));
        obj.setIsFree(jsonObject.optBoolean("is_free"));

        obj.setDescription(jsonObject.optString("description"));
        obj.setCornerType(jsonObject.optInt("corner"));
        obj.setKrForbid(jsonObject.optBoolean("is_kr_forbid"));

        obj.setCartoonUrl(jsonObject.optString("custom_pic"));
        obj.setCartoonTitle(jsonObject.optString("custom_title"));

        obj.setLang(jsonObject.optInt("lang"));
        // When "comment" is missing or not an object, optJSONObject returns null and mComment
        // stays null. Readers of getComment must handle that.
        JSONObject commentJson = jsonObject.optJSONObject("comment");
        if (commentJson != null) {
            obj.setComment(CommentBean.parse(commentJson));
        }
        obj.setCategoryName(jsonObject.optString("category"));
        obj.setWeeklyUpdate(jsonObject.optString("weekly_update"));
        // Assigned directly because there is no setter. A missing key leaves "".
        obj.mPopularCount = jsonObject.optString("popular_count");
        return obj;
    }




}
