package readrecord;

import java.util.HashMap;

/**
 * The manager passes its live map here, not a copy.
 */
public interface RecordListener {
    /**
     * 阅读记录改变监听回调
     * @param records 阅读记录改变后的阅读记录
     */
    void onRecordsChanged(HashMap<String, ReadRecord> records);
}
