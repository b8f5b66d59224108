package com.torbedor.iReader.nativeBookStore.model;

public class StoreItemBarBean extends BaseStoreItemBean{
    public com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate mItemAggregate;
    private String mGotoType;
    /**
     * Boxed Long, so the goto id may be null when no target is set.
     */
    private Long mGotoID;
    private String mType;
    private boolean mMore;
    /** The section id the parser sets; the category bar opens AllCategoryFragment with it. */
    public String mExtraData;
    /** The header's category labels (shared list, not a copy). */
    public java.util.List<BaseEntity> mCategoryList;
    /** The keyword the bar's list opens with; null (no parser sets one yet) opens the section's list. */
    public String mGotoKey;

    /**
     * Every bar bean starts with style "STYLE_BAR" so it can be told apart from other store items
     * without further setup.
     */
    public StoreItemBarBean() {
        mStyle = "STYLE_BAR";
    }

    public String getGotoType() {
        return mGotoType;
    }

    public void setGotoType(String mGotoType) {
        this.mGotoType = mGotoType;
    }

    public Long getGotoID() {
        return mGotoID;
    }

    public void setGotoID(Long mGotoID) {
        this.mGotoID = mGotoID;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public boolean isMore() {
        return mMore;
    }

    public void setMore(boolean more) {
        mMore = more;
    }
}
