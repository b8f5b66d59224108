/*
 * Requests the welfare init data through WelfareTaskCallback, which reports to view5, the fragment
 * cast to MissionListCallback at construction.
 */
package app.welfare2;

import app.bookstore.category.BaseStoreBackFragment;
import app.comment.BasePresenter;
import app.mission.callback.MissionListCallback;
import app.service.WelfareService;

public class MissionTaskPresenter extends BasePresenter {
    MissionListCallback view5;

    public MissionTaskPresenter(BaseStoreBackFragment view) {
        super(view);
        view5 = (MissionListCallback) view;
    }

    public void loadMissionTasks() {
        view5.onLoadFinish();
        new WelfareService().getWelfareInit().enqueue(new WelfareTaskCallback(this));
    }
}
