/*
 * Row model for a mission detail list: type holds one of the TYPE_ constants, and the row carries
 * either a single giftItem or girdGiftMap, which groups gifts under integer keys.
 */
package com.torbedor.iReader.active.bean;

import android.support.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class MissionDetailItemBean {

    public static final int TYPE_GIFT_ITEM    = 0;
    public static final int TYPE_PROGRESS     = 1;
    public static final int TYPE_REWARD_GIRD  = 2;
    public static final int TYPE_TIP          = 3;
    public static final int TYPE_ACTION_BTN   = 4;

    public MissionDetailBean.GiftItem giftItem;
    public Map<Integer, List<MissionDetailBean.GiftItem>> girdGiftMap;
    public int type;

}
