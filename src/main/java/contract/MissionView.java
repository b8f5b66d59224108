/*
 * Operations a mission screen exposes: loading and clearing missions, showing a total, per-id
 * progress, detail lists, rewards and removing a mission.
 */
package contract;

import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;

import java.util.List;

public interface MissionView {

	void loadMissions();

	void showMission(final int total);

	void clearMissions();

	void updateProgress(int id, int totalProgress, int curProgress, int maxProgress);

	void showDetails(List<MissionDetailItemBean> details);

	void showReward(MissionRewardTaskBean obj);

	void removeMission(int obj);
}
