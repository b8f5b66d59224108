/*
 * Batch of pushed books with a state code and a download mode that PushBookManager.downloadBooks
 * reads to decide whether downloads wait for wifi.
 */
package push;

import java.io.Serializable;
import java.util.ArrayList;

public class PushBookInfo implements Serializable {
    public static final long serialVersionUID = -8681903838482349235L;

    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public int state;

    /**1 或 0 且为 wifi 时仅 wifi 下载*/
    public int downloadType = 0;
    /**
     * Read by downloadBooks; a null list makes that call do nothing.
     */
    public ArrayList<PushBook> books;
}
