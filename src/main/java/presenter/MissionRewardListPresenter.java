/*
 * Loads the user's mission rewards and flattens them into one typed row list for a list view.
 * loadData makes one asynchronous request through MissionService; the callback drops the result if
 * the view is detached, shows an error for an unusable response, and otherwise builds the rows.
 * The rows are a level header, then each non-empty group of tasks as a group marker followed by
 * its task rows, then a closing item. The presenter holds no state between calls beyond the view
 * and the service, so each call rebuilds the whole list.
 */
package presenter;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;

import app.service.MissionService;

import app.bookdetail.BasePresenter;

import mission.MissionRewardListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionRewardListPresenter extends BasePresenter {
    public MissionRewardListView view;
    public MissionService api;


    public MissionRewardListPresenter(BookStoreFragmentBase baseFragment) {
        super(baseFragment);
        // The cast fails with ClassCastException at construction if the fragment does not
        // implement MissionRewardListView.
        this.view = (MissionRewardListView) baseFragment;
        this.api = new MissionService();
    }

    public void loadData() {
        api.getMissionRewards().enqueue(new Callback<Result<MissionRewardBean>>() {
            @Override
            public void onResponse(Call<Result<MissionRewardBean>> call, Response<Result<MissionRewardBean>> response) {

                // Checked before anything else, so a response that arrives after the fragment has
                // gone is dropped with no error shown.
                if (!isViewAttached()) {
                    return;
                }

                // A null response or body, or a Result whose isOk() is false, ends here, before
                // the payload itself is inspected.
                if (response == null || response.body() == null || !response.body().isOk()) {
                    if (view != null)
                        view.showError();
                    return;
                }

                // A missing body, list or task_list is shown as an error.
                MissionRewardBean body = response.body().body;
                if (body == null || body.list == null || body.list.task_list == null) {
                    if (view != null)
                        view.showError();
                    return;
                }

                // The type 0 row is always first and carries only the user's level, so the list is
                // never empty past this point.
                List<MissionRewardItemBean> list = new ArrayList<>();
                MissionRewardItemBean item = new MissionRewardItemBean();
                item.type = 0;
                item.level = body.level;
                list.add(item);

                List<MissionRewardTaskBean> oneInList = new ArrayList<>();
                List<MissionRewardTaskBean> twoInLists = new ArrayList<>();
                List<MissionRewardTaskBean> threeInList = new ArrayList<>();
                List<MissionRewardTaskBean> fourInList = new ArrayList<>();
                List<MissionRewardTaskBean> fiveInList = new ArrayList<>();
                List<MissionRewardTaskBean> sixInList = new ArrayList<>();
                List<MissionRewardTaskBean> interList = new ArrayList<>();
                List<MissionRewardTaskBean> finalList = new ArrayList<>();

                // group the tasks by their type id
                for (int i = 0; i < body.list.task_list.size(); i++) {
                    MissionRewardTaskBean task = body.list.task_list.get(i);
                    // A task whose type_id matches no case is silently dropped. Tasks keep their
                    // order from task_list inside each group.
                    switch (task.type_id) {
                        case 263:
                            oneInList.add(task);
                            break;
                        case 1010:
                            twoInLists.add(task);
                            break;
                        case 264:
                            threeInList.add(task);
                            break;
                        case 266:
                            fourInList.add(task);
                            break;
                        case 261:
                            fiveInList.add(task);
                            break;
                        case 262:
                            sixInList.add(task);
                            break;
                        case 265:
                            interList.add(task);
                            break;
                        case 267:
                            finalList.add(task);
                            break;
                    }

                }

                // Groups are appended in this fixed order, whatever their order in task_list, and
                // an empty group adds neither a marker nor rows. For example, type_ids [261, 263,
                // 999, 263] give: header, type 1 marker, rows for both 263 tasks, type 5 marker,
                // rows for the 261 task, then the closing item; 999 appears nowhere.
                if (oneInList.size() > 0) {
                    MissionRewardItemBean item1 = new MissionRewardItemBean();
                    item1.type = 1;
                    list.add(item1);
                    list.addAll(MissionRewardItemBean.createTaskBean(oneInList));
                }

                if (twoInLists.size() > 0) {
                    MissionRewardItemBean item2 = new MissionRewardItemBean();
                    item2.type = 2;
                    list.add(item2);
                    list.addAll(MissionRewardItemBean.createTaskBean(twoInLists));
                }

                if (threeInList.size() > 0) {
                    MissionRewardItemBean item3 = new MissionRewardItemBean();
                    item3.type = 3;
                    list.add(item3);
                    list.addAll(MissionRewardItemBean.createTaskBean(threeInList));
                }

                if (fourInList.size() > 0) {
                    MissionRewardItemBean item4 = new MissionRewardItemBean();
                    item4.type = 4;
                    list.add(item4);
                    list.addAll(MissionRewardItemBean.createTaskBean(fourInList));
                }

                if (fiveInList.size() > 0) {
                    MissionRewardItemBean item5 = new MissionRewardItemBean();
                    item5.type = 5;
                    list.add(item5);
                    list.addAll(MissionRewardItemBean.createTaskBean(fiveInList));
                }

                if (sixInList.size() > 0) {
                    MissionRewardItemBean item6 = new MissionRewardItemBean();
                    item6.type = 6;
                    list.add(item6);
                    list.addAll(MissionRewardItemBean.createTaskBean(sixInList));
                }

                if (interList.size() > 0) {
                    MissionRewardItemBean item7 = new MissionRewardItemBean();
                    item7.type = 7;
                    list.add(item7);
                    list.addAll(MissionRewardItemBean.createTaskBean(interList));
                }

                if (finalList.size() > 0) {
                    MissionRewardItemBean item8 = new MissionRewardItemBean();
                    item8.type = 8;
                    list.add(item8);
                    list.addAll(MissionRewardItemBean.createTaskBean(finalList));
                }

                // The level header makes this test true on every path that reaches it, so the type
                // 10 item always ends the list.
                if (list.size() > 0) {
                    MissionRewardItemBean item8 = new MissionRewardItemBean();
                    item8.type = 10;
                    list.add(item8);
                }

                // The view gets the raw body together with the built rows, so it can read fields
                // that the rows do not carry.
                if (view != null)
                    view.showRewards(body, list);
            }

            @Override
            public void onFailure(Call<Result<MissionRewardBean>> call, Throwable t) {
                // A cancelled call reports nothing, so cancelling a request does not flash an
                // error.
                if (!call.isCanceled()) {
                    if (view != null)
                        view.showError();
                }
            }
        });
    }

}
