/*
 * Callback contract with two methods: onReward takes a reward bean and a list of reward items, and
 * onDone takes no arguments.
 */
package mission;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;

import java.util.List;

public interface MissionRewardCallback {
    public void onReward(MissionRewardBean rewardBean, List<MissionRewardItemBean> items);

    public void onDone();
}
