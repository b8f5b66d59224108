/*
 * Holds precomputed display values for a comment row: shortened user name, book name and author
 * strings, a StaticLayout for the content, and a text x offset. Nothing here computes them, so
 * each value reads as null or 0 until a caller sets it.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.text.StaticLayout;

/**
 * 封装一些评论item的通用项
 */
public class CommonItemBean {

    private String userNameEllipsize;
    private String bookNameEllipsize;
    private String authorEllipsize;

    public String getAuthorEllipsize() {
        return authorEllipsize;
    }

    public void setAuthorEllipsize(String authorEllipsize) {
        this.authorEllipsize = authorEllipsize;
    }

    public String getBookNameEllipsize() {
        return bookNameEllipsize;
    }

    public void setBookNameEllipsize(String bookNameEllipsize) {
        this.bookNameEllipsize = bookNameEllipsize;
    }

    public StaticLayout getLayout() {
        return layout;
    }

    public void setLayout(StaticLayout layout) {
        this.layout = layout;
    }

    /**
     * Declared below its accessors. The StaticLayout built for the comment body is kept here so it
     * can be reused.
     */
    private StaticLayout layout;                //评论内容结构
    private int textX;

    public int getTextX() {
        return textX;
    }

    public void setTextX(int textX) {
        this.textX = textX;
    }

    public String getUserNameEllipsize() {
        return userNameEllipsize;
    }

    public void setUserNameEllipsize(String userNameEllipsize) {
        this.userNameEllipsize = userNameEllipsize;
    }

}
