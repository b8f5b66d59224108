/*
 * Wraps exactly one of three comment payloads, chosen by constructor, and records which one in
 * mType. It also sets the inherited mStyle key that goes with that type.
 */
package com.torbedor.iReader.nativeBookStore.model;

/**
 * 包含一级评论、二级评论和加载更多类型
 */
public class StoreCommentTypeBean extends BaseStoreItemBean {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_COMMENT_REPLY = 1;
    public static final int TYPE_COMMENT_MORE_REPLY = 2;
    /**
     * The no-arg constructor leaves this at TYPE_COMMENT with all three payload fields null and
     * mStyle untouched.
     */
    public int mType = TYPE_COMMENT;
    public CommentBean mCommentBean;
    public CommentReplyBean mCommentReplyBean;
    public CommentMoreReplyBean mCommentMoreReplyBean;

    public StoreCommentTypeBean() {
    }

    /**
     * Each typed constructor fills only its own payload field, so readers should switch on mType
     * before reading a payload.
     */
    public StoreCommentTypeBean(CommentBean commentBean) {
        mType = TYPE_COMMENT;
        mStyle = "comment_item";
        mCommentBean = commentBean;
    }

    public StoreCommentTypeBean(CommentReplyBean commentReplyBean) {
        mType = TYPE_COMMENT_REPLY;
        mStyle = "comment_item_reply";
        mCommentReplyBean = commentReplyBean;
    }

    public StoreCommentTypeBean(CommentMoreReplyBean commentMoreReplyBean) {
        mType = TYPE_COMMENT_MORE_REPLY;
        mStyle = "comment_item_more_reply";
        mCommentMoreReplyBean = commentMoreReplyBean;
    }
}
