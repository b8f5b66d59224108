/*
 * Presenter for one reward task's detail screen; its callbacks read api, task and view through
 * their owner reference. Each callback checks view for null before using it, so detach() keeps
 * later results away from a destroyed view. receiving guards batch claims so only one
 * GiftClaimRunnable runs at a time.
 */
package app.welfare2;

import app.mission.callback.MissionListener;
import app.service.MissionService;
import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GiftMissionPresenter {
    MissionService api;
    public MissionRewardTaskBean task;
    MissionListener view;
    /**
     * Set true by compareAndSet below and cleared by the runnable's finally, or by the catch if
     * the thread cannot start.
     */
    AtomicBoolean receiving = new AtomicBoolean(false);

    public GiftMissionPresenter(MissionListener view, MissionRewardTaskBean task) {
        this.view = view;
        this.task = task;
        api = new MissionService();
    }

    public void loadMissionDetail(String taskId) {
        api.getMissionDetail(taskId).enqueue(new MissionDetailCallback(this));
    }

    public void receiveGift(final int position, final MissionDetailBean.GiftItem gift) {
        api.getGiftReward(String.valueOf(task.id), String.valueOf(gift.id)).enqueue(new GiftRewardCallback(this, position));
    }

    public void loadRewardTask(String taskId) {
        api.getMissionTask(taskId).enqueue(new RewardTaskCallback(this));
    }

    public void receiveGifts(final int position, final int typeId, final List<MissionDetailBean.GiftItem> gifts) {
        // A second call while a batch runs returns at once, with no callback to the view.
        if (!receiving.compareAndSet(false, true)) return;

        try {
            new Thread(new GiftClaimRunnable(this, gifts, position, typeId)).start();
        } catch (Exception e) {
            receiving.set(false);
            e.printStackTrace();
        }
    }

    /**
     * Requests in flight are not cancelled; their callbacks simply skip the view once it is null.
     */
    public void detach() {
        this.view = null;
    }
}
