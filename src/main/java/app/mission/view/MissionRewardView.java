/*
 * Screen contract: one call delivers the loaded bean with its row items, the other a failed load.
 */
package app.mission.view;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;

import java.util.List;

public interface MissionRewardView {

    void showMissionData(MissionRewardBean bean, List<MissionRewardItemBean> list);

    void showLoadError();
}
