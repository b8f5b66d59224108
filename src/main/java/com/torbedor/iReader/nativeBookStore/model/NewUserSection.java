package com.torbedor.iReader.nativeBookStore.model;

/**
 * One book of the store's new-user section ("newUserSection" / "newUserSectionV2" entries).
 */
public class NewUserSection extends BaseStoreItemBean {

    public int bookId;
    public String bookName;
    public String bookDescription;
    public String picUrl;
    public String price;
    public String tag;
    /**
     * 推荐语
     */
    public String recommendation;
    /**
     * 评分
     */
    public double score;
    public String bookLabel;
    public String iconUrl;
    /**
     * 书籍类型，缺省为 -1
     */
    public int bookType = -1;
}
