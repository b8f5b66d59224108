/*
 * Load lifecycle callbacks for one mission detail page: start, data with its page id, failure and
 * finish.
 */
package app.mission.callback;

import com.torbedor.iReader.active.bean.ActiveDetailBean;

public interface MissionDetailCallback {
    void onLoadStart();
    void onDataLoaded(int pageId,ActiveDetailBean bean);
    void onLoadFailed();
    void onLoadFinish();
}
