/*
 * Holds one book search result as a mutable record with public fields, plus four integer status
 * constants.
 */
package com.torbedor.iReader.Plug.Search;

public class LocalSearchBookInfo {
    public long mID;
    public String mBookName;
    public String mCoverPath;
    public int mBookId;
    public int mType;
    public String mBookPath;
    public int mDownloadStatus;
    public float mDownloadPercent;
    public String mAuthor;

    public static final int DOWNLOAD = 1;
    public static final int PAUSE = 2;
    public static final int WAIT = 3;
    public static final int NONE = 4;

    /**
     * String fields start empty rather than null, while numeric fields keep Java's default of
     * zero.
     */
    public LocalSearchBookInfo(){
        mBookName = "";
        mCoverPath = "";
        mBookPath = "";
        mAuthor = "";
    }
}
