/*
 * Holds the user's growth level data: privilege and growth levels, experience, points, and the
 * next experience range.
 */
package com.torbedor.iReader.active.bean;

import android.support.annotation.Keep;

@Keep
public class MissionRewardLevelBean {

    /**
     * priv_id 特权等级
     *
     */
    public int    priv_id;
    /**
     * level 当前成长等级
     *
     */
    public int    level;
    /**
     * exp 当前成长经验值
     *
     */
    public int    exp;
    /**
     * user_name 用户名
     *
     */
    public String user_name;
    /**
     * max_level 最高等级
     *
     */
    public int    max_level;
    /**
     * exp_range 升级经验区间
     *
     */
    public String   exp_range;
    public NextExp  next_exp;
    /**
     * 升级阶段，枚举类型【1】 吾之所长 + 【2】 卓尔不凡 +【3】登峰造极 +【4】超凡脱俗；在枚举类型下分等级【例：V1-Max】
     */
    public int    level_step;
    /**
     * 可用积分
     */
    public int    points;
    /**
     * 下一个礼品等级
     */
    public int    next_gift_level;

    /**
     * getExpStart lazily parses the lower bound of exp_range and caches it, so "1200-2500" gives
     * 1200. A value of -1 marks it as not yet parsed; if exp_range is null or not numeric, the
     * exception is printed, -1 is returned, and parsing is retried on the next call.
     */
    @Keep
    public static class NextExp {
        public int    level;
        public String exp_range;
        private int mExpStart = -1;

        public int getExpStart() {
            try {
                if (mExpStart == -1) {
                    String[] expRanges = exp_range.split("-");
                    mExpStart = Integer.parseInt(expRanges[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mExpStart;
        }
    }

}
