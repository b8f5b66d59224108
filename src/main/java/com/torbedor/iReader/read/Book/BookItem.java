/*
 * Holds one shelf book's stored fields, which are public and mostly filled by other code. The
 * file-name constructor sets mID to -1 and derives mName from the path. getPinYin and getPinYinALL
 * compute their strings from mName on first use and keep them in fields, and the remaining methods
 * test single fields.
 */
package com.torbedor.iReader.read.Book;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;

import java.util.Calendar;

/** 
 * 书架上书籍的结构
 */
public class BookItem {

    public int mAutoOrder = -1;

    /**
     * 格式(书籍识别)
     */
    public int mType;
    /**
     * 资源类型 0:本地 1:杂志 2:漫画
     */
    public int mResourceType;
    /**
     * 资源id
     */
    public int mResourceId;
    public String mResourceName;
    /**
     * 文件全路径
     */
    public String mFile;
    /**
     * 文件名称
     */
    public String mName;
    /**
     * 作者
     */
    public String mAuthor;
    /**
     * 出版社
     */
    public String mPublisher;
    /**
     * ISBN号
     */
    public String mISBN;
    /**
     * 上次阅读页标题
     */
    public String mLastPageTitle;
    /**
     * 书名拼音
     */
    public String mPinYin;

    /**
     * 书签数量
     */
    public int mBookMarkNum = 0;
    /**
     * 笔记数量
     */
    public int mBookNoteNum = 0;
    /**
     * 更新章节数量
     */
    public int mNewChapCount;

    // 书籍服务器id,0为本地书
    public int mBookID;
    public int mBookOverStatus;
    /**
     * 书籍下载状态
     */
    public int mDownStatus;
    /**
     * 已下载的长度
     */
    public long mDownTotalSize;
    /**
     * 用于下载书籍的url
     */
    public String mDownUrl;
    /**
     * 上次阅读时间
     */
    public long mReadTime;
    /**
     * 上次更新时间
     */
    public long mLastUpdateDate;
    public long mLastDate;
    /**
     * 阅读位置
     */
    public String mReadPosition;
    /**
     * 阅读百分比
     */
    public float mReadPercent;
    /**
     * 阅读偏移量 X
     */
    public float mReadOffsetX;
    /**
     * 阅读偏移量 Y
     */
    public float mReadOffsetY;
    /**
     * 标签
     */
    public String mTags;
    /**
     * 字符集
     */
    public String mCharset;
    /**
     * 封面路径
     */
    public String mCoverPath;
    public String mClass = "\u4e66\u67b6";
    /**
     * 是否100%阅读过
     */
    public int mReadFullProgress = 0;
    /**
     * 阅读时长
     */
    public int mReadTotalTime = 0;
    /**
     * 云书架状态
     */
    public int mBookCloudStatus = 0;
    /**
     * 阅读摘要
     */
    public String mReadSumary;
    /**
     * 数据库id
     */
    public long mID;
    /**
     * online book read zoom
     */
    public int mReadZoom;
    /**
     * online book drm token
     */
    public String mDRMToken;
    /**
     * 是否可以删除
     */
    public boolean mIsDeleteable;
    /**
     * (云书架)是否隐藏
     */
    public boolean mShelfHide;
    /**
     * 加入书架状态(addtoshelf): 0 已在书架, 1 未加入
     */
    public int mAddToShelf;
    /**
     * 加入书架时间
     */
    public long mAddToShelfTime;
    /**
     * 上传至云书架时间
     */
    public String mLastUploadDate;
    /**
     * 云书架恢复时间
     */
    public String mLastRestoreDate;
    /**
     * (云书架)书架排序
     */
    public int mShelfOrderWeight;
    /**
     * (云书架)资源版本
     */
    public int mResourceVersion;
    /**
     * 是否有用户自定义封面
     */
    public boolean mIsUserDefCover;
    /**
     * 本地书的下载类型
     */
    public int mDownloadResType = 0;

    public static final String BOOK_LANG_THAI = "12";
    public String mBookLanguage;
    /**
     * 书籍来源类型，0为默认
     */
    public int mBookFromType;

    public BookItem() {
    }

    public BookItem(String bookName) {
        // mID stays -1 until BaseBook assigns the row id returned by insertBook.
        mID = -1;
        setFileName(bookName);
    }

    public final void setLastDate() {
        // Stores the current time in milliseconds since the epoch.
        mLastDate = Calendar.getInstance().getTimeInMillis();
    }

    public void setFileName(String fileName) {
        // Takes the part after the last '/', drops the last extension, then keeps the text inside
        // the title marks. For example "/sd/books/《Red》v2.txt" gives "《Red》v2" and then "Red",
        // while "a.b.txt" gives "a.b".
        mFile = fileName;
        int index = mFile.lastIndexOf('/');
        if (-1 != index) {
            mName = mFile.substring(index + 1, mFile.length());
        } else {
            mName = mFile;
        }
        index = mName.lastIndexOf(".");
        if (-1 != index) {
            mName = mName.substring(0, index);
        }
        mName = replaceBookTitle(mName);
    }

    /**
     * 替换书名中的书名号
     *
     * @param fileName
     * @return
     */
    public String replaceBookTitle(String fileName) {
        // Uses the first opening mark and the last closing mark, so "《A》and《B》" becomes "A》and《B";
        // a name without both marks in that order is returned unchanged.
        int index = fileName.indexOf("《");
        int lastIndex = fileName.lastIndexOf("》");
        if (index != -1 && lastIndex != -1 && index < lastIndex && index + 1 <= fileName.length()) { // index+1为取到下个字
            fileName = fileName.substring(index + 1, lastIndex);
        }
        return fileName;
    }

    /**
     * 获取书名的汉字首字母
     *
     * @return String
     */
    public String getPinYin() {
        // The native core computes it only while the cached value is empty and mName is set, so an
        // empty result is recomputed on the next call.
        if (TextUtils.isEmpty(mPinYin) && !TextUtils.isEmpty(mName)) {
            mPinYin = core.getPinYinStr(mName);
        }
        return mPinYin;
    }
    /**
     * 保存汉字以及拼音的ALL
     */
    public String mPinYinAll;

    /**
     * 获取书名的汉字以及拼音
     */
    public String getPinYinALL() {
        // Any exception from the lookup is swallowed, which leaves mPinYinAll null or empty so the
        // next call tries again.
        try {
            if (mPinYinAll == null || mPinYinAll.equals("")) {
                mPinYinAll = SearchLocalBookUtil.getPinYin(mName);
            }
        } catch (Exception ex) {
        }
        return mPinYinAll;
    }

    public boolean isLocalBook() {
        // Any mBookID other than exactly 0, negatives included, counts as not local.
        return mBookID == 0;
    }

    /**
     * 是否已完结
     */
    public boolean isEnd() {
        return mBookOverStatus == 1;
    }

    public boolean isMagazine() {
        return mResourceType == 1;
    }

    public boolean isCartoon() {
        return mResourceType == 2;
    }
}
