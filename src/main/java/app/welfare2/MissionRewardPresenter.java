/*
 * Loads the mission reward list and lets RewardListCallback render it through view2, the fragment
 * cast to MissionRewardView at construction; a fragment without that interface throws
 * ClassCastException there.
 */
package app.welfare2;

import app.bookstore.category.BaseStoreBackFragment;
import app.comment.BasePresenter;
import app.mission.view.MissionRewardView;
import app.service.MissionService;

public class MissionRewardPresenter extends BasePresenter {
    MissionRewardView view2;
    private MissionService api;

    public MissionRewardPresenter(BaseStoreBackFragment view) {
        super(view);
        view2 = (MissionRewardView) view;
        api = new MissionService();
    }

    public void loadRewards() {
        api.getMissionRewards().enqueue(new RewardListCallback(this));
    }
}
