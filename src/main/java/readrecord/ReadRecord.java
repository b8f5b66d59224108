/*
 * A per-id reading record with a count, a sync version and a flag where -1 means not recorded,
 * markPending sets 0 and isFinished tests for 1; clear resets count and flag but keeps id and
 * version.
 */
package readrecord;

public class ReadRecord {
    public final static String TYPE_STORY = "0";
    public final static String TYPE_NOVEL = "2";

    public String id = "";
    public int count = 0;
    public int version = 0;     // 同步版本号
    public int flag = -1;       // 标志位，-1 为初始

    /**
     * 设置为初始状态
     */

    public void reset() {
        flag = -1;
    }

    /**
     * 数据是否被记录
     */

    public boolean isRecorded() {
        return flag != -1;
    }

    /**
     * id 相同的实例判定为同一个
     * @param obj 用于比较的数据
     * @return true 相同, false 不同
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        // An argument that is not a ReadRecord throws ClassCastException here.
        ReadRecord temp = (ReadRecord) obj;
        return id.equals(temp.id);
    }

    /**
     * 标志位是否为 1
     */

    public boolean isFinished() {
        return flag == 1;
    }

    public void markPending() {
        flag = 0;
    }

    public void clear() {
        count = 0;
        flag = -1;
    }
}
