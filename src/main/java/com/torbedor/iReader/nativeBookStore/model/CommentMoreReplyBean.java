/*
 * Paging state for loading further replies under one parent comment.
 */
package com.torbedor.iReader.nativeBookStore.model;

/**
 * 用于更多回复-加载存储预留数据
 */
public class CommentMoreReplyBean {

    public int page;
    public int pageSize;
    public String parentId; //父id，用于回复主评使用
    public int pageCount = -1; // 标识是否加载更多

    // 处理相同回复下二级回复设计时
    public boolean isLoadingMore = false;

    /**
     * Restarts paging at page 2 with pageCount -1; isLoadingMore is not reset.
     */
    public void resetMoreReply() {
        page = 2;
        pageCount = -1;
    }
}
