/*
 * Book detail record filled from JSON by Gson: annotated fields take the named keys, and
 * unannotated ones bind only under their own field names or are set by other code. Nested Preview,
 * TagItem and Authors hold image variants, tag names and author name and id pairs, and toString
 * dumps every field for logging.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class BookDetailBean {
    /**
     * Gson fills this array from the authors key; an absent key leaves it null.
     */
    @SerializedName("authors")
    public Authors mAuthors[];
    @SerializedName("chapter_count")
    public int mChapterCount;
    @SerializedName("chapter_begin")
    public int mChapterBegin;
    @SerializedName("fee_unit")
    public int mFeeUnit;
    @SerializedName("copyright_code")
    public String mCopyrightCode;
    @SerializedName("put_away_date")
    public String mPutAwayDate;
    @SerializedName("full_name")
    public String mFullName;
    /**
     * Not annotated, so the JSON tags key goes to mTagArray, not here; this string array is filled
     * only under the key mTags or by other code.
     */
    public String mTags[];
    @SerializedName("tags")
    public TagItem mTagArray[];
    /**
     * Stored as double while mPricePerUnit and mBasePrice are int, so mixing them needs explicit
     * conversion.
     */
    @SerializedName("price")
    public double mPrice;
    @SerializedName("promo_type")
    public int mPromoType;
    @SerializedName("name")
    public String mName;
    @SerializedName("publisher")
    public String mPublisher;
    @SerializedName("word_count")
    public int mWordCount;
    @SerializedName("area")
    public String mArea[];
    @SerializedName("isbn")
    public String mIsbn;
    @SerializedName("description")
    public String mDescription;
    @SerializedName("price_per_unit")
    public int mPricePerUnit;
    @SerializedName("file_size")
    public long mFileSize;
    @SerializedName("is_complete")
    public boolean mIsComplete;
    @SerializedName("cover")
    public String mCover;
    @SerializedName("is_vouchers")
    public int mIsVouchers;
    @SerializedName("score")
    public float mScore;
    @SerializedName("last_chapter_time")
    public String mLastChapterTime;
    @SerializedName("id")
    public String mId;
    @SerializedName("pub_price_unit")
    public String mPubPriceUnit;
    /**
     * These five fields, like mRelBookType, mRelBookId, mAuthor, corner, the comment paging fields
     * and originalFlag, have no SerializedName, so under Gson's default naming they bind only to
     * keys spelled exactly as the field.
     */
    public int mVipPrice;
    public String mPromoStartTime;
    public String mPromoEndTime;
    public String mFreeStartTime;
    public String mFreeEndTime;
    // 0:中文，1：英文，2：繁体
    @SerializedName("lang")
    public int lang;
    @SerializedName("base_price")
    public int mBasePrice;
    @SerializedName("is_free")
    public boolean mIsFree;
    @SerializedName("pub_price")
    public double mPubPrice;
    public int mRelBookType;
    public String mRelBookId;
    // 是否韩国禁止
    @SerializedName("is_kr_forbid")
    public boolean mIsKrForbid;
    /**
     * Single author string, separate from the mAuthors array; nothing here keeps the two in sync.
     */
    public String mAuthor;
    @SerializedName("porn")
    public int mPorn;
    @SerializedName("chapter_price_unit")
    public double mChapterPriceUnit;
    @SerializedName("type")
    public int mType;
    // 推荐信息
    public int corner;
    /**
     * Comment list plus its paging counters; they stay null or 0 until set.
     */
    public CommentBean[] mComments;
    public int mCommentsPageRecordCount;
    public int mCommentsPageCurrentSize;
    public int mCommentsPageCurrentPage;
    public int mCommentsPageCount;

    /**
     * Array of preview image pairs from the preview key; null when absent.
     */
    @SerializedName("preview")
    public Preview mPreviews[];

    // 原创信息,true:表示对应的书为原创，false表示对应的书为普通图书
    public boolean originalFlag;

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing
     * BookDetailBean.
     */
    public class Preview {
        // normal用于阅读器、书籍详情等页面
        public String mNormal;
        // small用于书架、书籍搜索等页面
        public String mSmall;
    }

    /**
     * Only the name key of each tag is kept.
     */
    public class TagItem {
        @SerializedName("name")
        public String mName;
    }

    /**
     * Author name and id, both kept as strings.
     */
    public class Authors {
        @SerializedName("name")
        public String mName;
        @SerializedName("id")
        public String mId;
    }

    /**
     * Arrays.toString prints null for a missing array and uses each element's own toString;
     * TagItem, Authors and Preview define none here, so their elements show as class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "BookDetailBean{" +
                "mPutAwayDate='" + mPutAwayDate + '\'' +
                ", mChapterBegin=" + mChapterBegin +
                ", mFullName='" + mFullName + '\'' +
                ", mTags=" + Arrays.toString(mTags) +
                ", mTagArray=" + Arrays.toString(mTagArray) +
                ", mPrice=" + mPrice +
                ", mPorn=" + mPorn +
                ", mName='" + mName + '\'' +
                ", mPublisher='" + mPublisher + '\'' +
                ", mPromoType=" + mPromoType +
                ", mWordCount=" + mWordCount +
                ", mArea=" + Arrays.toString(mArea) +
                ", mDescription='" + mDescription + '\'' +
                ", mChapterPriceUnit=" + mChapterPriceUnit +
                ", mFeeUnit=" + mFeeUnit +
                ", mCover='" + mCover + '\'' +
                ", mIsVouchers=" + mIsVouchers +
                ", mScore=" + mScore +
                ", mCopyrightCode='" + mCopyrightCode + '\'' +
                ", mLastChapterTime='" + mLastChapterTime + '\'' +
                ", mId='" + mId + '\'' +
                ", mPubPriceUnit='" + mPubPriceUnit + '\'' +
                ", mVipPrice=" + mVipPrice +
                ", mPromoStartTime='" + mPromoStartTime + '\'' +
                ", mPromoEndTime='" + mPromoEndTime + '\'' +
                ", mFreeStartTime='" + mFreeStartTime + '\'' +
                ", mFreeEndTime='" + mFreeEndTime + '\'' +
                ", mIsComplete=" + mIsComplete +
                ", mBasePrice=" + mBasePrice +
                ", mIsFree=" + mIsFree +
                ", mIsKrForbid=" + mIsKrForbid +
                ", mPubPrice=" + mPubPrice +
                ", mRelBookType=" + mRelBookType +
                ", mRelBookId='" + mRelBookId + '\'' +
                ", mIsbn='" + mIsbn + '\'' +
                ", mAuthors=" + Arrays.toString(mAuthors) +
                ", mAuthor='" + mAuthor + '\'' +
                ", mChapterCount=" + mChapterCount +
                ", mPricePerUnit=" + mPricePerUnit +
                ", mFileSize=" + mFileSize +
                ", mType=" + mType +
                ", mComments=" + Arrays.toString(mComments) +
                ", mCommentsPageRecordCount=" + mCommentsPageRecordCount +
                ", mCommentsPageCurrentSize=" + mCommentsPageCurrentSize +
                ", mCommentsPageCurrentPage=" + mCommentsPageCurrentPage +
                ", mCommentsPageCount=" + mCommentsPageCount +
                ", mPreviews=" + Arrays.toString(mPreviews) +
                ", originalFlag=" + originalFlag +
                ", corner=" + corner +
                ", lang=" + lang +
                '}';
    }
}
