package mission;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;

import java.util.List;

/**
 * The task-reward list as its presenter drives it.
 */
public interface MissionRewardListView {

    void showRewards(MissionRewardBean rewardBean, List<MissionRewardItemBean> data);

    void showError();
}
