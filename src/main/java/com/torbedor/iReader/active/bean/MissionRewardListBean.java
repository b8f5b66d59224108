/*
 * Wraps the task list response: a status code and the tasks.
 */
package com.torbedor.iReader.active.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class MissionRewardListBean {

    public int                   code;
    public List<MissionRewardTaskBean> task_list;

}
