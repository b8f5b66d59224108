/*
 * Maps a mission detail response: a status code and a list of gifts, each with progress counts, a
 * type description and a value amount. @Keep stops the shrinker from removing or renaming these
 * fields, whose names match the JSON keys, so reflection-based parsing can still find them.
 */
package com.torbedor.iReader.active.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class MissionDetailBean {

    /**
     * code: 0
     * code_desc: 0
     * gift_list: [{"can_draw":1,"id":1010,"name":"书币","quota":1,"type_id":284,"current":999,"is_drawed":0,"type_info":{"id":3,"name":"vip","pic_url":"http://typepppic.jpg","order_no":1},"value":{"resource_id":1,"amount":1}},{"can_draw":0,"id":1010,"name":"经验","quota":650,"type_id":530,"current":999,"is_drawed":0,"type_info":{"id":4,"name":"成长","pic_url":"http://typepppic.jpg","order_no":1},"value":{"resource_id":1,"amount":888}}]
     */

    public int         code;
    public String      code_desc;
    public List<GiftItem> gift_list;

    @Keep
    public static class GiftItem {
        /**
         * can_draw : 1
         * id : 1010
         * name : 书币
         * quota : 1
         * type_id : 284
         * current : 999
         * is_drawed : 0
         * type_info : {"id":3,"name":"vip","pic_url":"http://typepppic.jpg","order_no":1}
         * value : {"resource_id":1,"amount":1}
         */

        public Object can_draw;
        public int    id;
        public String name;
        public int    quota;
        public int    type_id;
        public int    current;
        public int    is_drawed;
        public TypeInfo  type_info;
        public Value     value;

        /**
         * can_draw is held as Object so either a boolean or an integer fits, and canDraw folds
         * both into one flag. A Boolean is used as is; an Integer counts only when it equals 1, so
         * 1 gives true while 0 or 2 give false; null or any other type gives false.
         */
        public boolean canDraw() {
            boolean result = false;
            if (can_draw instanceof Boolean) {
                result = (boolean) can_draw;
            } else if (can_draw instanceof Integer) {
                result = (int) can_draw == 1;
            }
            return result;
        }
    }

    @Keep
    public static class TypeInfo {
        /**
         * id : 3
         * name : vip
         * pic_url : http://typepppic.jpg
         * order_no : 1
         */

        public int    id;
        public String name;
        public String pic_url;
        public int    order_no;
    }

    @Keep
    public static class Value {
        /**
         * resource_id : 1
         * amount : 1
         */

        public int resource_id;
        public int amount;
    }
}
