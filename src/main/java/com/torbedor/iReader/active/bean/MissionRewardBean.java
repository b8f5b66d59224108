/*
 * Top-level task list response, pairing the user's level data with the task list wrapper.
 */
package com.torbedor.iReader.active.bean;

import android.support.annotation.Keep;

/**
 * @Descrip 任务列表json封装
 */
@Keep
public class MissionRewardBean {

    /**
     * level : {...}
     * list : {...}
     */

    public MissionRewardLevelBean level;
    public MissionRewardListBean  list;

}
