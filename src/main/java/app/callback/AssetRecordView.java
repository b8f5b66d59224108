/*
 * Callback interface delivering ConsumeRecord lists with a flag, plus a separate end call taking
 * pullDown.
 */
package app.callback;

import asset.data.ConsumeRecord;

import java.util.List;

public interface AssetRecordView {

    void onRecordList(List<ConsumeRecord> list, boolean more);

    void onRecordListEnd(boolean pullDown);
}
