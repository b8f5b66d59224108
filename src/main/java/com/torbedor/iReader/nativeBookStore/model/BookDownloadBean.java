/*
 * Request data for downloading a book or chapter, built through one of two constructors.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class BookDownloadBean {
    //下载书籍的Id
    public String mBookId;
    public boolean mIsFreeRead;
    //书籍中的章节 Id
    public int mChapterId;
    public int mBookType;
    public String mFullName;
    public int mFeeUnit;
    // KR版本添加到书架
    public boolean mIsAddBookShelf;

    /**
     * Leaves mIsAddBookShelf at its default false.
     */
    public BookDownloadBean(String id, boolean is_free_read, int chapter_id, int book_type, String full_name, int feeUnit) {
        this.mBookId = id;
        this.mIsFreeRead = is_free_read;
        this.mChapterId = chapter_id;
        this.mBookType = book_type;
        this.mFullName = full_name;
        this.mFeeUnit = feeUnit;
    }

    /**
     * Same as the six-argument constructor, but also sets mIsAddBookShelf from the last argument.
     */
    public BookDownloadBean(String id, boolean is_free_read, int chapter_id, int book_type, String full_name, int feeUnit, boolean isAddbookShelf) {
        this.mBookId = id;
        this.mIsFreeRead = is_free_read;
        this.mChapterId = chapter_id;
        this.mBookType = book_type;
        this.mFullName = full_name;
        this.mFeeUnit = feeUnit;
        this.mIsAddBookShelf = isAddbookShelf;
    }
}
