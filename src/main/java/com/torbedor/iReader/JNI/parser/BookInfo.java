package com.torbedor.iReader.JNI.parser;

/**
 * What the reading engine reads from a book file; the native code fills it in (core.getBookInfo,
 * core.getFileBookInfo), and Book_Property takes it over.
 */
public class BookInfo {
    public String mTitle;
    public String mAuthor;
    public int mBookType;
    /** The ZY book type: 1 a magazine, 2 a cartoon. */
    public int mBookProperty;
    public int mBookID;
    public boolean mIsTorbeDorEpub;
    /** A trial copy of the book. */
    public boolean mIsTrail;
    public int mMagaID;
    public String mMagaName;
    /** FORBIDEN_FLAG_* bits of Book_Property. */
    public int mProhibitFlag;
    public int mLayoutType;
    public int mCartChapID;
    /** The copyright holder/source line of the book, shown in the reader's copyright tip. */
    public String mCopyright;
}
