/*
 * Callbacks for mission screen events: tab selection, loading state, detail, progress, reward and
 * task results, and single or batch gift claims. The batch callback reports the index, the success
 * count and the total.
 */
package app.mission.callback;

import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;

import java.util.List;

public interface MissionListener {
    void onTabSelected(int pos);
    void showLoading();
    void clearCurrActivity();
    void onDetailLoaded(List<MissionDetailItemBean> bean);
    void onProgressUpdated(int progress,int total,int upgrade_days,int miss_days);
    void onRewardLoaded(MissionRewardTaskBean task);
    void onRewardDrawn(int detailItemPos);
    void onTaskLoaded(MissionRewardTaskBean task);
    void onTaskLoadFailed();
    void onLoadFailed();
    void onGiftReceived(int position);
    void onGiftReceiveFailed(int position);
    void onGiftsReceived(int position, int index, int success, int total);
}
