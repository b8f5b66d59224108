package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.opt.readtime.ReadTaskList;

/**
 * 新用户阅读任务: the store row (style "readTask") that shows the user's readTaskList.
 */
public class NewUserReadTaskBean extends BaseStoreItemBean {

    public ReadTaskList readTaskList;

    /**
     * Builds the row for the given readTaskList at the given data position. The rank fields take the
     * style, so the row is tracked as a "readTask" block.
     */
    public static NewUserReadTaskBean build(ReadTaskList readTaskList, int dataPosition) {
        NewUserReadTaskBean bean = new NewUserReadTaskBean();
        bean.readTaskList = readTaskList;
        bean.mStyle = "readTask";
        bean.mRankID = "readTask";
        bean.mRankName = "readTask";
        bean.mRankStyle = "readTask";
        bean.mRankType = "readTask";
        bean.mDataPosition = dataPosition;
        return bean;
    }
}
