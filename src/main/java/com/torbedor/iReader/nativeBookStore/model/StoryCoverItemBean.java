package com.torbedor.iReader.nativeBookStore.model;

/**
 * One chat story cover, filled field by field from the server's JSON ("id", "name", "author",
 * "des", "small_image", "normal_image", "chapter_count", "read_uv", "comment_count",
 * "vote_count", "is_vote") or from the parameters of a story url.
 */
public class StoryCoverItemBean {

    /**
     * 书籍id
     */
    private String mId;
    /**
     * 书籍名称
     */
    private String mName;
    /**
     * 作者
     */
    private String mAuthor;
    /**
     * 摘要
     */
    private String mDes;
    /**
     * 小图
     */
    private String mSmallImageUrl;
    /**
     * 大图
     */
    private String mNormalImageUrl;
    /**
     * 章节数量
     */
    private int mChapterCount;
    /**
     * 阅读数目
     */
    private int mReadUV;
    /**
     * 评论数目
     */
    private int mCommentNum;
    /**
     * 点赞数目
     */
    private int mLikeNum;
    /**
     * 是否已点赞
     */
    private boolean mIsVote;
    /**
     * 来源页面信息
     */
    private String mPrePageInfo;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public String getDes() {
        return mDes;
    }

    public void setDes(String des) {
        mDes = des;
    }

    public String getSmallImageUrl() {
        return mSmallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        mSmallImageUrl = smallImageUrl;
    }

    public String getNormalImageUrl() {
        return mNormalImageUrl;
    }

    public void setNormalImageUrl(String normalImageUrl) {
        mNormalImageUrl = normalImageUrl;
    }

    public int getChapterCount() {
        return mChapterCount;
    }

    public void setChapterCount(int chapterCount) {
        mChapterCount = chapterCount;
    }

    public int getReadUV() {
        return mReadUV;
    }

    public void setReadUV(int readUV) {
        mReadUV = readUV;
    }

    public int getCommentNum() {
        return mCommentNum;
    }

    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public void setLikeNum(int likeNum) {
        mLikeNum = likeNum;
    }

    public boolean isVote() {
        return mIsVote;
    }

    public void setIsVote(boolean isVote) {
        mIsVote = isVote;
    }

    public String getPrePageInfo() {
        return mPrePageInfo;
    }

    public void setPrePageInfo(String prePageInfo) {
        mPrePageInfo = prePageInfo;
    }
}
