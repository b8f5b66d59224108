/*
 * Runs on a worker thread started by GiftMissionPresenter.receiveGifts and claims each gift in the
 * list with blocking calls, one after another. It counts claims whose reward code is 0 and reports
 * success and total once through onGiftsReceived, along with the row index and type. The owner's
 * receiving flag is held true for the whole run and cleared in finally, so no new batch can start
 * until this one ends.
 */
package app.welfare2;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

class GiftClaimRunnable implements Runnable {
    final GiftMissionPresenter owner;
    final List gifts;
    final int index;
    final int type;

    GiftClaimRunnable(GiftMissionPresenter owner, List gifts, int index, int type) {
        this.owner = owner;
        this.gifts = gifts;
        this.index = index;
        this.type = type;
    }

    @Override
    public void run() {
        owner.receiving.set(true);
        // 领取过程中最后统计 success 数和总数， 一起回调
        int success = 0;
        try {
            for (Object obj : gifts) {
                MissionDetailBean.GiftItem gift = (MissionDetailBean.GiftItem) obj;
                // execute() blocks this thread; a null body or reward throws and aborts the rest
                // of the batch.
                Result<MissionGiftRewardBean> result = owner.api.getGiftReward(String.valueOf(owner.task.id), String.valueOf(gift.id)).execute().body();
                MissionGiftRewardBean reward = result.body;
                if (reward.code == 0)
                    success++;
            }

            if (owner.view != null)
                owner.view.onGiftsReceived(index, type, success, gifts.size());
        } catch (Exception e) {
            if (owner.view != null)
                owner.view.onGiftsReceived(index, type, 0, gifts.size());
        } finally {
            owner.receiving.set(false);
        }
    }
}
