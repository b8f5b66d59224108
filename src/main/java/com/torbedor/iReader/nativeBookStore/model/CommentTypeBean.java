/*
 * Wraps one row of a comment list. It pairs a type code with the payload bean for that row. Each
 * typed factory sets mType and fills exactly one payload field. create(int) fills none, for rows
 * that carry no bean.
 */
package com.torbedor.iReader.nativeBookStore.model;

/**
 * 封装评论bean
 */
public class CommentTypeBean {

    public static final int TYPE_COMMENT        = 0;//评论item
    public static final int TYPE_COMMENT_REPLY  = 1;//二级评论item
    public static final int TYPE_COMMENT_MORE_REPLY  = 2;//更多回复item
    public static final int TYPE_COMMENT_HOT_HEADER  = 3;//热门评论
    public static final int TYPE_COMMENT_ALL_HEADER  = 4;//全部评论
    public static final int TYPE_COMMENT_LOADING  = 5;//加载更多
    public static final int TYPE_COMMENT_TOPIC  = 6;//话题头部
    public static final int TYPE_COMMENT_TOPIC_REPLY  = 7;//话题评论回复item

    public static final int STATUS_LOADING=1;//正在加载
    public static final int STATUS_LOADING_ERROR=2;//加载失败

    public int mType = TYPE_COMMENT;                    // item类型
    /**
     * Starts at STATUS_LOADING, and no factory here changes it.
     */
    public int mLoadingStatus=STATUS_LOADING;           //加载评论时状态
    public CommentBean mCommentBean;                    // 根评论实体
    public CommentReplyBean mCommentReplyBean;          // 二级评论实体
    public CommentMoreReplyBean mCommentMoreReplyBean;  // 更多回复实体
    public CommentTopicBean mCommentTopicBean;          // 评论话题头部实体

    public static CommentTypeBean create(CommentBean bean) {
        CommentTypeBean typeBean = new CommentTypeBean();
        typeBean.mType = TYPE_COMMENT;
        typeBean.mCommentBean = bean;

        return typeBean;
    }

    public static CommentTypeBean create(CommentReplyBean bean) {
        CommentTypeBean typeBean = new CommentTypeBean();
        typeBean.mType = TYPE_COMMENT_REPLY;
        typeBean.mCommentReplyBean = bean;
        return typeBean;
    }

    public static CommentTypeBean create(CommentMoreReplyBean bean) {
        CommentTypeBean typeBean = new CommentTypeBean();
        typeBean.mType = TYPE_COMMENT_MORE_REPLY;
        typeBean.mCommentMoreReplyBean = bean;
        return typeBean;
    }

    public static CommentTypeBean create(CommentTopicBean bean){
        CommentTypeBean typeBean = new CommentTypeBean();
        typeBean.mType = TYPE_COMMENT_TOPIC;
        typeBean.mCommentTopicBean = bean;
        return typeBean;
    }

    /**
     * Needs its own name because create(CommentReplyBean) already takes the same parameter type.
     * This one marks the row as TYPE_COMMENT_TOPIC_REPLY.
     */
    public static CommentTypeBean createTopicReply(CommentReplyBean bean){
        CommentTypeBean typeBean = new CommentTypeBean();
        typeBean.mType = TYPE_COMMENT_TOPIC_REPLY;
        typeBean.mCommentReplyBean = bean;
        return typeBean;
    }

    public static CommentTypeBean create(int type) {
        CommentTypeBean typeBean = new CommentTypeBean();
        // Any int is accepted unchecked, and every payload field stays null.
        typeBean.mType=type;
        return typeBean;
    }
}
