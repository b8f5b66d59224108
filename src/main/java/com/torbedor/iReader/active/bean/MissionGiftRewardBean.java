package com.torbedor.iReader.active.bean;

import android.support.annotation.Keep;

/**
 * @Description 领取任务奖励后的返回
 */
@Keep
public class MissionGiftRewardBean {

    /**
     * code : 0
     */

    public int code;
}
