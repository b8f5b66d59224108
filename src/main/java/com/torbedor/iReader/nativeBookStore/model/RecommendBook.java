package com.torbedor.iReader.nativeBookStore.model;

/**
 * A book recommended to the user (bookshelf, store pop-up, book end, search), with the title and
 * text of the recommendation. Field names are the JSON keys of the recommend response, so Gson
 * fills them directly; search results fill them by hand.
 */
public class RecommendBook {

    public String bookId;
    public String bookName;
    public String author;
    /**
     * 书籍类型
     */
    public int type;
    /**
     * 封面
     */
    public String pic;
    public String picUrl;
    public String fileName;
    public String fullUrl;
    /**
     * 人气
     */
    public int popular;
    /**
     * 推荐标题与推荐语
     */
    public String recommendTitle;
    public String recommendContent;
}
