/*
 * List row for the task screen: type picks one of the TYPE_ constants, and depending on it the row
 * carries level data or a task. It implements LoadMoreStatusBean through a mutable status field.
 */
package com.torbedor.iReader.active.bean;

import android.support.annotation.Keep;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 解析等级和任务类型一起，方便recyclerview滚动
 */
@Keep
public class MissionRewardItemBean implements LoadMoreStatusBean {

    public static final int TYPE_USER_LEVEL           = 0;
    public static final int TYPE_DAILY_ACTIVITY_HEAD  = 1;
    public static final int TYPE_WEEK_ACTIVITY_HEAD   = 2;
    public static final int TYPE_MONTH_ACTIVITY_HEAD  = 3;
    public static final int TYPE_ACTIVITY_TASK_HEAD   = 4;
    public static final int TYPE_NEW_USER_TASK_HEAD   = 5;
    public static final int TYPE_GROWING_TASK_HEAD    = 6;
    public static final int TYPE_REWARD_TASK_HEAD     = 7;
    public static final int TYPE_ACTIVITY_DAILY_HEAD  = 8;
    public static final int TYPE_TASK_ITEM            = 9;
    public static final int TYPE_FOOTER               = 10;


    public int                   type;
    public MissionRewardLevelBean level;
    public MissionRewardTaskBean  taskBean;

    /**
     * Every row starts with status 2 until setLoadStatus changes it.
     */
    private int mLoadingStatus = 2;

    @Override
    public int getLoadStatus() {
        return mLoadingStatus;
    }

    @Override
    public void setLoadStatus(int status) {
        mLoadingStatus = status;
    }

    /**
     * Wraps each task as a TYPE_TASK_ITEM row, keeping source order. An empty list gives an empty
     * result, while a null list throws NullPointerException.
     */
    public static List<MissionRewardItemBean> createTaskBean(List<MissionRewardTaskBean> sourceList) {
        List<MissionRewardItemBean> targetList = new ArrayList<>();
        for (MissionRewardTaskBean task : sourceList) {
            MissionRewardItemBean item = new MissionRewardItemBean();
            item.type = MissionRewardItemBean.TYPE_TASK_ITEM;
            item.taskBean = task;
            targetList.add(item);
        }
        return targetList;
    }

}
