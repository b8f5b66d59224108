package com.torbedor.iReader.nativeBookStore.model;

import android.support.annotation.Keep;

import com.torbedor.read.kt.subscribe.model.VipProductCashierList;
import com.torbedor.read.kt.topup.model.MaxDiscountBanner;

import java.util.ArrayList;

/**
 * The recharge gears of one pay way, as the "body" of the recharge list response: the gears
 * ("items"), the activity period ("act_time"), the renew-coin gears, the discount banner and the
 * VIP cashier list. Field names are the JSON keys, so Gson fills them directly.
 */
@Keep
public class RechargeListBean {

    /**
     * 充值档位
     */
    public ArrayList<ChargeBean> items;
    /**
     * 活动时间
     */
    public ActiveTime act_time;
    /**
     * 是否充值过
     */
    public boolean is_recharge;
    /**
     * 续费金币档位
     */
    public ArrayList<RenewCoin> renewcoin_items;
    /**
     * 最大折扣横幅
     */
    public MaxDiscountBanner maxDiscountBanner;
    /**
     * VIP 收银台
     */
    public VipProductCashierList vip_product_cashier_list;

    /**
     * Index of the gear the server marks as selected by default, or 0 when none is marked.
     */
    public int getDefaultIndex() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).mDefaultSelected == 1) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Index of the first gear whose coins cover the given price, or the last gear when none does.
     * An empty list gives 0.
     */
    public int getIndexGreaterThenPrice(int price) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getICoins() >= price) {
                return i;
            }
        }
        return items.size() - 1;
    }

    /**
     * 活动时间段："count_down" 秒数，"act_start" 与 "act_end" 为开始与结束时间
     */
    @Keep
    public static class ActiveTime {
        public long count_down;
        public String act_start;
        public String act_end;
    }

    /**
     * 续费金币档位，由服务端下发，随充值方式一起传递
     */
    @Keep
    public static class RenewCoin {
    }
}
