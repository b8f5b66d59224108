package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/**
 * 书城"书评荐书"栏目（SECTION_STYLE_CUSTOM_BC）：栏目名与其中由用户推荐的书
 */
public class CommentBookBean extends BaseStoreItemBean {

    private List<CommentBookItemBean> mCommentBookItemBeans;

    public void setName(String name) {
        mName = name;
    }

    public List<CommentBookItemBean> getCommentBookItemBeans() {
        return mCommentBookItemBeans;
    }

    public void setCommentBookItemBeans(List<CommentBookItemBean> commentBookItemBeans) {
        mCommentBookItemBeans = commentBookItemBeans;
    }

    /**
     * 一本被推荐的书：书籍信息加推荐用户的昵称、头像与推荐语
     */
    public static class CommentBookItemBean extends BaseStoreItemBean {
        private String mBookId;
        private String mBookName;
        private String mAuthor;
        private String mCover;
        private float mScore;
        private int mCorner;
        private boolean mKrForbid;
        private String mUserName;
        private String mUserPortrait;
        private String mUserComment;

        public String getBookId() {
            return mBookId;
        }

        public void setBookId(String bookId) {
            mBookId = bookId;
        }

        public String getBookName() {
            return mBookName;
        }

        public void setBookName(String bookName) {
            mBookName = bookName;
        }

        public String getAuthor() {
            return mAuthor;
        }

        public void setAuthor(String author) {
            mAuthor = author;
        }

        public String getCover() {
            return mCover;
        }

        public void setCover(String cover) {
            mCover = cover;
        }

        public float getScore() {
            return mScore;
        }

        public void setScore(float score) {
            mScore = score;
        }

        public void setCorner(int corner) {
            mCorner = corner;
        }

        public void setKrForbid(boolean krForbid) {
            mKrForbid = krForbid;
        }

        public String getUserName() {
            return mUserName;
        }

        public void setUserName(String userName) {
            mUserName = userName;
        }

        public String getUserPortrait() {
            return mUserPortrait;
        }

        public void setUserPortrait(String userPortrait) {
            mUserPortrait = userPortrait;
        }

        public String getUserComment() {
            return mUserComment;
        }

        public void setUserComment(String userComment) {
            mUserComment = userComment;
        }
    }
}
