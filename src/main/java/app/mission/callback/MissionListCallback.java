/*
 * Load lifecycle callbacks for the mission list: start, loaded beans, failure and finish.
 */
package app.mission.callback;

import com.torbedor.iReader.active.bean.ActiveCountBean;

import java.util.List;

public interface MissionListCallback {
    void onLoadStart();
    void onListLoaded(List<ActiveCountBean> beanList);
    void onLoadFailed();
    void onLoadFinish();
}
