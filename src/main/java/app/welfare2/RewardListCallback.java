/*
 * Builds the mission reward rows shown by MissionRewardPresenter's view2. After checking
 * attachment and content, tasks are bucketed by type_id into eight groups and flattened into one
 * list: a level row, then for each non-empty group a header row followed by its task rows, then a
 * footer row. Groups always come out in the fixed order below, whatever order the server sends
 * tasks in.
 */
package app.welfare2;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RewardListCallback implements Callback<Result<MissionRewardBean>> {
    final MissionRewardPresenter owner;

    RewardListCallback(MissionRewardPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Result<MissionRewardBean>> call, Response<Result<MissionRewardBean>> response) {
        // A detached view gets nothing, not even an error.
        if (!owner.isViewAttached())
            return;

        if (response == null || response.body() == null || !response.body().isOk()) {
            if (owner.view2 != null)
                owner.view2.showLoadError();
            return;
        }

        MissionRewardBean reward = response.body().body;
        if (reward == null || reward.list == null || reward.list.task_list == null) {
            if (owner.view2 != null)
                owner.view2.showLoadError();
            return;
        }
        // An empty task_list is not an error; it yields just the level row and the footer row.
        List<MissionRewardItemBean> dataSet = new ArrayList<>();
        MissionRewardItemBean rewardItemBean = new MissionRewardItemBean();
        // level 数据展示
        rewardItemBean.type = 0;
        rewardItemBean.level = reward.level;
        dataSet.add(rewardItemBean);
        // 根据 task 的 type_id 分组
        List<MissionRewardTaskBean> NEW_USER = new ArrayList<>();
        List<MissionRewardTaskBean> ONE_OFF = new ArrayList<>();
        List<MissionRewardTaskBean> DAILY = new ArrayList<>();
        List<MissionRewardTaskBean> WEEKLY = new ArrayList<>();
        List<MissionRewardTaskBean> WELFARE_DAILY = new ArrayList<>();
        List<MissionRewardTaskBean> WELFARE_WEEKLY = new ArrayList<>();
        List<MissionRewardTaskBean> WELFARE_EVENT = new ArrayList<>();
        List<MissionRewardTaskBean> WELFARE_ONE_OFF = new ArrayList<>();
        // Tasks whose type_id matches no case are left out of the list.
        for (int ii = 0; ii < reward.list.task_list.size(); ii++) {
            MissionRewardTaskBean task = reward.list.task_list.get(ii);
            // Example: type_ids 264, 263, 999 give level row (0), header 1, the 263 task rows,
            // header 3, the 264 task rows, footer 10; the 999 task is dropped.
            switch (task.type_id) {
                case 263:
                    NEW_USER.add(task);
                    break;
                case 1010:
                    ONE_OFF.add(task);
                    break;
                case 264:
                    DAILY.add(task);
                    break;
                case 266:
                    WEEKLY.add(task);
                    break;
                case 261:
                    WELFARE_DAILY.add(task);
                    break;
                case 262:
                    WELFARE_WEEKLY.add(task);
                    break;
                case 265:
                    WELFARE_EVENT.add(task);
                    break;
                case 267:
                    WELFARE_ONE_OFF.add(task);
                    break;
            }
        }

        // Each header row carries only its type; createTaskBean turns the group's tasks into the
        // rows that follow it.
        if (NEW_USER.size() > 0) {
            rewardItemBean = new MissionRewardItemBean();
            rewardItemBean.type = 1;
            dataSet.add(rewardItemBean);
            dataSet.addAll(MissionRewardItemBean.createTaskBean(NEW_USER));
        }
        if (ONE_OFF.size() > 0) {
            rewardItemBean = new MissionRewardItemBean();
            rewardItemBean.type = 2;
            dataSet.add(rewardItemBean);
            dataSet.addAll(MissionRewardItemBean.createTaskBean(ONE_OFF));
        }
        if (DAILY.size() > 0) {
            rewardItemBean = new MissionRewardItemBean();
            rewardItemBean.type = 3;
            dataSet.add(rewardItemBean);
            dataSet.addAll(MissionRewardItemBean.createTaskBean(DAILY));
        }
        if (WEEKLY.size() > 0) {
            rewardItemBean = new MissionRewardItemBean();
            rewardItemBean.type = 4;
            dataSet.add(rewardItemBean);
            dataSet.addAll(MissionRewardItemBean.createTaskBean(WEEKLY));
        }
        if (WELFARE_DAILY.size() > 0) {
            rewardItemBean = new MissionRewardItemBean();
            rewardItemBean.type = 5;
            dataSet.add(rewardItemBean);
            dataSet.addAll(MissionRewardItemBean.createTaskBean(WELFARE_DAILY));
        }
        if (WELFARE_WEEKLY.size() > 0) {
            rewardItemBean = new MissionRewardItemBean();
            rewardItemBean.type = 6;
            dataSet.add(rewardItemBean);
            dataSet.addAll(MissionRewardItemBean.createTaskBean(WELFARE_WEEKLY));
        }
        if (WELFARE_EVENT.size() > 0) {
            rewardItemBean = new MissionRewardItemBean();
            rewardItemBean.type = 7;
            dataSet.add(rewardItemBean);
            dataSet.addAll(MissionRewardItemBean.createTaskBean(WELFARE_EVENT));
        }
        if (WELFARE_ONE_OFF.size() > 0) {
            rewardItemBean = new MissionRewardItemBean();
            rewardItemBean.type = 8;
            dataSet.add(rewardItemBean);
            dataSet.addAll(MissionRewardItemBean.createTaskBean(WELFARE_ONE_OFF));
        }

        // 列表底部项
        if (dataSet.size() > 0) {
            rewardItemBean = new MissionRewardItemBean();
            rewardItemBean.type = 10;
            dataSet.add(rewardItemBean);
        }

        // The raw reward goes to the view alongside the flattened rows.
        if (owner.view2 != null)
            owner.view2.showMissionData(reward, dataSet);
    }

    @Override
    public void onFailure(Call<Result<MissionRewardBean>> call, Throwable t) {
        if (!call.isCanceled()) {
            if (owner.view2 != null)
                owner.view2.showLoadError();
        }
    }
}
