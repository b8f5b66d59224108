/*
 * Holds an activity's detail data: titles, time span, button text and jump URL, rules and flags.
 * The gift and task lists start as empty lists rather than null, so callers can add to them
 * directly.
 */
package com.torbedor.iReader.active.bean;

import java.util.ArrayList;
import java.util.List;

public class ActiveDetailBean {
    public boolean isComplete;
    public String subTitle;
    public String startTime;
    public String endTime;
    public String buttonText;
    public String jumpUrl;
    public String ruleText;
    public boolean isOpen;

    public String title;
    public List<ActiveDescBean> giftList = new ArrayList<>();
    public List<ActiveTaskBean> taskList = new ArrayList<>();
}
