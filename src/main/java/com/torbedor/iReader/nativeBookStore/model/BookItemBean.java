/*
 * Builds a flat book list item from a JSON object or a JSON string, with id, name, author,
 * description, cover, corner, KR-forbid flag, halved score, type and popular count. Both parse
 * methods catch every exception, print it, and return null instead of a partly filled bean. The
 * popular-count display flag is not read by parse; it changes only through setShowPopularCount.
 * isCartoon decides from the numeric type alone.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.cartoon.CartoonUtil;

import org.json.JSONObject;

public class BookItemBean {

    private int bookId;
    /**
     * 图书名称
     */
    private String bookName;
    /**
     * 作者
     */
    private String author;
    /**
     * 图书摘要
     */
    private String description;
    /**
     * 图书封面图片路径
     */
    private String coverUrl;

    private int mCornerType;

    private boolean mIsKrForbid;

    /**
     * 书籍类型id
     */
    private int type;

    /**
     * 评分
     */
    private float mScore;

    /**
     * 人气值的显示文字
     */
    private String mPopularCount;

    /**
     * 是否显示人气值，1 为显示（取自列表数据的 popular_count_show）
     */
    private int mShowPopularCount;

    public String getPopularCount() {
        return mPopularCount;
    }

    public int getShowPopularCount() {
        return mShowPopularCount;
    }

    public void setShowPopularCount(int showPopularCount) {
        mShowPopularCount = showPopularCount;
    }

    public void setScore(float score) {
        mScore = score;
    }

    public float getScore() {
        return mScore;
    }

    public int getCornerType() {
        return mCornerType;
    }

    public void setCornerType(int cornerType) {
        mCornerType = cornerType;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String s) {
        // Only CRLF pairs become LF, so "a\r\nb" becomes "a\nb". A lone "\r" is kept. This differs
        // from BookExt, which strips all line breaks.
        this.description = s.replaceAll("\r\n", "\n");
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isKrForbid() {
        return mIsKrForbid;
    }

    public void setKrForbid(boolean krForbid) {
        mIsKrForbid = krForbid;
    }

    /**
     * A null jsonObject throws on the first opt call. The exception is caught, and the method
     * returns null.
     */
    public static BookItemBean parse(JSONObject jsonObject) {
        try {
            BookItemBean bean = new BookItemBean();
            bean.setBookId(jsonObject.optInt("id"));
            bean.setBookName(jsonObject.optString("name"));
            bean.setAuthor(jsonObject.optString("author"));
            bean.setDescription(jsonObject.optString("description"));
            bean.setCoverUrl(jsonObject.optString("cover"));
            bean.setCornerType(jsonObject.optInt("corner"));
            bean.setKrForbid(jsonObject.optBoolean("is_kr_forbid"));
            // Halves the score as BookEntity does: 8 gives 4.0. A missing score gives NaN.
            bean.setScore((float) (jsonObject.optDouble("score") / 2));
            bean.setType(jsonObject.optInt("type"));
            // Set directly because there is no setter. An absent key leaves "".
            bean.mPopularCount = jsonObject.optString("popular_count");
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Invalid JSON makes the JSONObject constructor throw, and the method returns null. Valid JSON
     * goes through parse(JSONObject).
     */
    public static BookItemBean parse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            return parse(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only the integer type is passed to CartoonUtil.
     */
    public boolean isCartoon() {
        return CartoonUtil.isSpecialType(type);
    }
}
