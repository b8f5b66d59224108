package com.torbedor.iReader.nativeBookStore.model;

public class FeeDetailBean {
    // 书籍Id
    public String mBookId;
    // 书籍名称
    public String mBookName;
    // 起始章节ID
    public int mStartChapterId;
    // 起始章节名称
    public String mStartChapterName;
    // 终止章节ID
    public int mEndChapterId;
    // 终止章节名称
    public String mEndChapterName;
    // 收费章节数量
    public int mFeeChapterCount;
    // 书籍VIP
    public boolean mIsBookVip;
    // 书籍打折
    public boolean mIsBookDiscounted;
    // 是否Vip购买
    public boolean mIsVipUsed;
    // 是否需要充值
    public boolean mIsRechargingNeeded;
    // 购买章节名称
    public String mChapterName;
    // 原始总价
    public int mOriginalPrice;
    // 实际价格
    public int mPrice;
    // 收费类型
    public int mFeeUnit;
    // 收费价格
    public int mPricePerUnit;
    // 章节单价
    public int mChapterPriceUnit;
    // 折扣
    public float mDiscount;
    // 是否允许优惠券
    public boolean mIsVouchersAllowed;
    // 优惠券余额
    public int mVouchersBalance;
    // 书币余额
    public int mCoinBalance;
    // 是否需要进行DRM解密
    public boolean mIsNeedDrm;
    // 下载地址
    public String mDownloadUrl;
    // 是否是下载
    public boolean mIsDownload;
    // DRM版本
    public int mDrmVersion;
}
