/*
 * Store comment entry that keeps the editor list and can derive its bottom row.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/**
 * 存储点评的编辑和底部
 */
public class StoreCommentItem extends BaseStoreItemBean{

    // 编辑人
    public List<String> mEditors;

    /**
     * clone一份底部的bean ，用于显示点评详情的底部
     */
    public StoreCommentItem cloneBottomBean() {
        // The copy shares the same mEditors list object, so changes to that list show in both
        // items; only the rank id and name are carried over, and mStyle is forced to
        // comment_bottom.
        StoreCommentItem commentBean = new StoreCommentItem();
        commentBean.mRankID = mRankID;
        commentBean.mStyle = "comment_bottom";
        commentBean.mRankName = mRankName;
        commentBean.mEditors = mEditors;

        return commentBean;
    }
}
