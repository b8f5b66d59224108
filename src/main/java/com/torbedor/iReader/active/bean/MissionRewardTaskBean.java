/*
 * Models one task from the task list with its status, targets, gifts and progress thresholds, and
 * derives display data from them. getGiftListText totals gift amounts by type into a cached reward
 * label. hasMultiProgressValue inverts progress_info into a sorted map from progress value to gift
 * ids and caches it. getProgressInfo and getProgressKeyList read that cache, so
 * hasMultiProgressValue must run first on a non-null progress_info. Derived values are computed
 * once and are not refreshed if the public fields change later. The class and each nested type
 * implement Serializable.
 */
package com.torbedor.iReader.active.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Keep
public class MissionRewardTaskBean implements Serializable {

    public static final int TASK_NEW_USER = 261;
    public static final int TASK_GROWING  = 262;
    public static final int TASK_DAILY    = 263;
    public static final int TASK_MONTH    = 264;
    public static final int TASK_REWARD   = 265;
    public static final int TASK_ACTIVITY = 266;
    public static final int TASK_ACTIVITY_DAILY = 267;
    /**
     * TASK_WEEK uses 1010, outside the 261 to 267 run of the other category ids.
     */
    public static final int TASK_WEEK     = 1010;

    /**
     * A fixed serialVersionUID keeps serialized tasks readable after compatible class changes.
     */
    private static final long serialVersionUID = -5151566698025125330L;

    /**
     * id : 1010
     * name : 新手任务
     * description : 单笔消费1000元以上获得5张8.5折优惠券
     * status : {"is_drawed":false,"can_draw":true,"is_rewarded":false,"is_finished":true,"is_canceled":true}
     * start_time : 2018-01-24 17:19:22
     * show_progressbar : 1
     * period_type : week #周期类型：Daily-天 Week-周 Month-月 Permanent-永久
     * period_count : 2 #周期次数
     * need_draw : 1	#是否需要领取：0-不发 1-奖励直发 2-领取之后才发
     * cancelable : 1 	#是否能取消：0-不能 1-能
     * parent_logic : AND #AND与OR或
     * target_list : [{"mode":1,"task_id":1010,"style":1,"name":"sub","value":{"type":1},"id":1010,"type_id":0,"current":999,"description":"描述5","is_finished":1,"order_no":1,"quota":650},{"mode":0,"task_id":1011,"name":"sub2","description":"描述6","is_finished":1,"order_no":2}]
     * gift_list : [{"id":1010,"name":"奖励1","type_id":0,"value":{"amount":5}},{"id":1011,"name":"奖励2","type_id":1,"value":{"amount":15}}]
     * type_info : {"id":1010,"name":"任务","order_no":1}
     * user_ident : #用户唯一标识，遵循排序、md5不可逆加密
     */

    public String      user_ident;

    public OpInfo           op_info;
    public String           channel_id;
    public String           version_id;
    public String           platform;
    public String           device;
    public String           user_rank;
    public String           diqu;
    public int              id;
    public String           name;
    public String           description;
    public String           sub_title;
    /**
     * status uses plain booleans, unlike MissionDetailBean's can_draw, which accepts either a
     * boolean or an integer.
     */
    public StatusItem       status;
    public String           start_time;
    public String           end_time;
    public int              show_progressbar;
    public String           period_type;
    public String           parent_logic;
    public String           pic_url;

    public int              period_count;
    public int              need_draw;
    public int              cancelable;
    public int              order_no;
    /**
     * target_list and gift_list hold the nested arrays shown in the sample above; only gift_list
     * is read by code in this class.
     */
    public List<TargetItem> target_list;
    public String display_name;
    public int is_excluded;//是否允许用户参与领取 0-允许，1-不允许
    public List<GiftItem>   gift_list;
    public TypeInfo         type_info;
    public int type_id; //任务类型
    public int type_order_no; //任务类型展示顺序
    /**
     * Maps each gift id to a progress value; hasMultiProgressValue inverts this into
     * mProgressInfo.
     */
    public Map<Integer, Integer> progress_info;


    /**
     * Cache for getGiftListText; once set, it is returned without recomputing.
     */
    private String      mGiftListText;
    /**
     * 根据type分离出礼品的文案
     * @return
     */
    public String getGiftListText() {
        // The computed text always starts with "+", so it is never empty once built. Every later
        // call returns the cached value, even if gift_list has changed.
        if (!TextUtils.isEmpty(mGiftListText)) {
            return mGiftListText;
        }
        int giftCoinAmount = 0;
        int expAmount = 0;
        int voucherAmount = 0;
        // Sums the amounts for each gift type; type_ids other than the three GiftItem constants
        // are skipped. gift_list and each gift's value must be non-null, or this throws
        // NullPointerException.
        for (GiftItem gift : gift_list) {
            switch (gift.type_id) {
                case GiftItem.TYPE_ICOIN:
                    giftCoinAmount += gift.value.amount;
                    break;
                case GiftItem.TYPE_EXP:
                    expAmount += gift.value.amount;
                    break;
                case GiftItem.TYPE_VOUCHER:
                    voucherAmount += gift.value.amount;
                    break;
            }
        }
        // Parts are appended in the order experience, voucher, coin, joined by "/", and each only
        // when its total is positive. Example: exp 10 and coins 5 with no voucher give "+", the
        // exp text, "/", then the coin text. With no positive totals the result is just "+".
        StringBuffer buffer = new StringBuffer();
        buffer.append("+");
        boolean hasPrevious = false;
        if (expAmount > 0) {
            hasPrevious = true;
            String expText =  String.format(APP.getString(R.string.mission_task_reward_exp), expAmount);
            buffer.append(expText);
        }
        if (voucherAmount > 0) {
            if (hasPrevious) {
                buffer.append("/");
            }
            hasPrevious = true;
            String voucherText = String.format(APP.getString(R.string.mission_task_reward_voucher), voucherAmount);
            buffer.append(voucherText);
        }
        if (giftCoinAmount > 0) {
            // The coin part comes last, so hasPrevious needs no update after it.
            if (hasPrevious) {
                buffer.append("/");
            }
            String giftCoinText = String.format(APP.getString(R.string.mission_task_reward_icoin), giftCoinAmount);
            buffer.append(giftCoinText);
        }
        mGiftListText = buffer.toString();
        return mGiftListText;
    }

    /**
     * 是否存在多个奖励进度值
     * @return
     */
    public boolean hasMultiProgressValue() {
        // A null progress_info returns false and leaves mProgressInfo null, so getProgressInfo
        // returns null and getProgressKeyList cannot build its list.
        if (progress_info == null) {
            return false;
        }
        // Later calls reuse the map built on the first call.
        if (mProgressInfo != null) {
            return mProgressInfo.size() > 1;
        }
        // A TreeMap keeps progress values ascending, which getProgressKeyList relies on. Example:
        // progress_info {101:3, 102:3, 103:5} becomes {3:[101,102], 5:[103]}, which has size 2, so
        // the result is true.
        mProgressInfo = new TreeMap<>();
        for (Integer giftId : progress_info.keySet()) {
            // Unboxing here throws NullPointerException if a gift id maps to null.
            int progressVal = progress_info.get(giftId);
            List<Integer> gifts = mProgressInfo.get(progressVal);
            if (gifts == null) {
                gifts = new ArrayList<>();
                gifts.add(giftId);
                mProgressInfo.put(progressVal, gifts);
            } else {
                gifts.add(giftId);
                mProgressInfo.put(progressVal, gifts);
            }
        }
        return mProgressInfo.size() > 1;
    }


    /** progressInfo参数信息：key为进度值，value为奖励ID列表 **/
    private Map<Integer, List<Integer>> mProgressInfo;
    /**
     * Returns null until hasMultiProgressValue has run on a non-null progress_info.
     */
    public Map<Integer, List<Integer>> getProgressInfo() {
        return mProgressInfo;
    }
    /**
     * 将key顺序存放队列里
     */
    private List<Integer> mProgressKeyList;
    /**
     * Needs mProgressInfo already built by hasMultiProgressValue, or addAll throws
     * NullPointerException. The result is cached after the first call.
     */
    public List<Integer> getProgressKeyList() {
        if (mProgressKeyList != null) {
            return mProgressKeyList;
        }
        mProgressKeyList = new ArrayList<>();
        mProgressKeyList.addAll(mProgressInfo.keySet());
        // Because the keys are ascending, index 0 holds the smallest progress value. If it is
        // above 0, a 0 is inserted in front, so keys [3, 5] become [0, 3, 5] while [0, 4] stays
        // unchanged.
        if (mProgressKeyList.size() > 0) {
            int zeroIndex = mProgressKeyList.get(0);
            if (zeroIndex > 0) {
                mProgressKeyList.add(0, 0);
            }
        }
        return mProgressKeyList;
    }

    @Keep
    public static class GiftItem implements Serializable {

        /**
         * These are the type_id values that getGiftListText sums into coin, experience and voucher
         * totals; any other type_id is left out of the label.
         */
        public static final int TYPE_ICOIN = 284;
        public static final int TYPE_EXP = 530;
        public static final int TYPE_VOUCHER    = 9047;//代金卷

        /**
         * id : 1010
         * name : 奖励1
         * type_id : 0
         * value : {"amount":5}
         */

        public int    id;
        public String name;
        public int    type_id;
        public GiftItemValue value;
    }

    @Keep
    public static class GiftItemValue implements Serializable {
        /**
         * amount : 5
         */
        public int amount;
    }

    /**
     * One sub-target of the task, with the progress fields current and quota, a finished flag held
     * as an int, and order_no.
     */
    @Keep
    public static class TargetItem implements Serializable {
        /**
         * mode : 1
         * task_id : 1010
         * style : 1
         * name : sub
         * value : {"type":1}
         * id : 1010
         * type_id : 0
         * current : 999
         * description : 描述5
         * is_finished : 1
         * order_no : 1
         * quota : 650
         */

        public int             mode;
        public int             task_id;
        public int             style;
        public String          name;
        public TargetItemValue value;
        public int             id;
        public int             type_id;
        public int             current;
        public String          description;
        public int             is_finished;
        public int             order_no;
        public int             quota;
    }

    @Keep
    public static class TargetItemValue implements Serializable {
        /**
         * type : 1
         */

        public int type;
    }

    @Keep
    public static class TypeInfo implements Serializable {
        /**
         * id : 1010
         * name : 任务
         * order_no : 1
         */

        public int    id;
        public String name;
        public String pic_url;
        public int    order_no;
    }

    @Keep
    public static class StatusItem implements Serializable {
        /**
         * is_drawed : false
         * can_draw : true
         * is_rewarded : false
         * is_finished : true
         * is_canceled : true
         */

        public boolean is_drawed;
        public boolean can_draw;
        public boolean is_rewarded;
        public boolean is_finished;
        public boolean is_canceled;
    }

    @Keep
    public static class OpInfo implements Serializable {
        /**
         * type : h5_url
         * url_desc : 立即完成
         */

        public String type;
        public String url;
        public String url_desc;
    }

}
