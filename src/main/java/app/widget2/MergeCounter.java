/*
 * Wraps one public int count that callers set, read, or scale by ten in place, alongside a set of
 * named int constants.
 */
package app.widget2;

/**
 * @desc 计数
 */
public class MergeCounter {
    public static final int CODE_101 = 101;
    public static final int CODE_100000 = 100000;
    public static final int CODE_10 = 10;
    public static final int CODE_100 = 100;
    public static final int CODE_120 = 120;
    public static final int CODE_100001 = 100001;
    public static final int CODE_12 = 12;
    public static final int CODE_1201 = 1201;
    public static final int CODE_1000 = 1000;
    public static final int CODE_1 = 1;
    public static final int CODE_10000 = 10000;
    public static final int CODE_10010 = 10010;
    public static final int CODE_1001 = 1001;
    public static final int CODE_10100 = 10100;
    public static final int CODE_10101 = 10101;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1200 = 1200;
    public static final int CODE_10011 = 10011;
    public static final int CODE_100111 = 100111;
    public static final int CODE_100110 = 100110;

    /**
     * Public, so callers can also write it directly without going through setCount.
     */
    public int count;

    /**
     * 将计数器缩小10倍
     */
    public void shrink() {
        // Integer division truncates toward zero: 25 becomes 2 and -25 becomes -2, so a shrink
        // followed by a grow turns 25 into 20.
        this.count = (count / 10);
    }

    /**
     * 扩大计数器10倍
     */
    public void grow() {
        // int multiplication wraps on overflow: 300000000 becomes -1294967296.
        this.count = (count * 10);
    }

    /**
     * 设置计数器参数
     *
     * @param count 计数器参数
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 获取计数器参数
     *
     * @return 计数器参数
     */
    public int getCount() {
        return count;
    }
}
