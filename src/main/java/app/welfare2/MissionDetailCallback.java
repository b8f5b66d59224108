/*
 * Turns a mission detail reply into the ordered row list shown by GiftMissionPresenter's view.
 * Rows go in a fixed order: type 0 gift rows, type 1 progress bar, type 2 grouped gifts, type 3
 * description, type 4 op link. Whether each appears depends on the presenter's task as well as the
 * reply. Bad or empty replies call onLoadFailed instead of onDetailLoaded, and a cancelled call
 * reports nothing.
 */
package app.welfare2;

import android.text.TextUtils;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MissionDetailCallback implements Callback<Result<MissionDetailBean>> {
    final GiftMissionPresenter owner;

    MissionDetailCallback(GiftMissionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Result<MissionDetailBean>> call, Response<Result<MissionDetailBean>> response) {
        if (response == null || response.body() == null || !response.body().isOk()) {
            if (owner.view != null)
                owner.view.onLoadFailed();
            return;
        }

        MissionDetailBean detail = response.body().body;
        if (detail == null) {
            if (owner.view != null)
                owner.view.onLoadFailed();
            return;
        }

        List<MissionDetailItemBean> dataList = new ArrayList<>();
        MissionDetailItemBean detailItemBean;
        // 基础数据展示 只有不展示多档进度的任务，会只展示一组 gift_list
        if (!owner.task.hasMultiProgressValue()
                && detail.gift_list != null
                && detail.gift_list.size() > 0) {
            // Types 0 and 2 never both appear, since they test hasMultiProgressValue with opposite
            // results; here each gift becomes its own row.
            for (int ii = 0; ii < detail.gift_list.size(); ii++) {
                MissionDetailBean.GiftItem giftItem = detail.gift_list.get(ii);
                detailItemBean = new MissionDetailItemBean();
                detailItemBean.type = 0;
                detailItemBean.giftItem = giftItem;
                dataList.add(detailItemBean);
            }
        }
        // 进度条展示
        if (owner.task.show_progressbar == 1) {
            detailItemBean = new MissionDetailItemBean();
            detailItemBean.type = 1;
            dataList.add(detailItemBean);
        }
        // 分档数据展示 会展示多组 gift_list
        if (owner.task.hasMultiProgressValue()
                && detail.gift_list != null
                && detail.gift_list.size() > 0) {
            detailItemBean = new MissionDetailItemBean();
            detailItemBean.type = 2;
            // TreeMap keeps the groups in ascending key order whatever order getProgressInfo
            // returns them in.
            detailItemBean.girdGiftMap = new TreeMap<>();
            // 通过key 去 gift_list 里 匹配 数据填充
            Map<Integer, List<Integer>> progressMap = owner.task.getProgressInfo();
            List<Integer> valueList;
            // Example: progress map {10:[1,2], 30:[3]} with gift ids 1, 2, 3 gives 10→[1,2] and
            // 30→[3]. A key whose ids match no gift gets an empty list, a gift can fall under
            // several keys, and each group keeps gift_list order.
            for (Integer key : progressMap.keySet()) {
                valueList = progressMap.get(key);
                List<MissionDetailBean.GiftItem> giftGroupItems = new ArrayList<>();
                for (int i = 0; i < detail.gift_list.size(); i++) {
                    MissionDetailBean.GiftItem giftItem = detail.gift_list.get(i);
                    if (valueList.contains(giftItem.id)) {
                        giftGroupItems.add(giftItem);
                    }
                }
                detailItemBean.girdGiftMap.put(key, giftGroupItems);
            }
            dataList.add(detailItemBean);
        }

        // These rows carry only a type; no payload is set on them here.
        if (!TextUtils.isEmpty(owner.task.description)) {
            detailItemBean = new MissionDetailItemBean();
            detailItemBean.type = 3;
            dataList.add(detailItemBean);
        }
        if (owner.task.op_info != null && !TextUtils.isEmpty(owner.task.op_info.url_desc)) {
            detailItemBean = new MissionDetailItemBean();
            detailItemBean.type = 4;
            dataList.add(detailItemBean);
        }

        // dataList can be empty if the task enables no row; it is still delivered as loaded.
        if (owner.view != null)
            owner.view.onDetailLoaded(dataList);
    }

    @Override
    public void onFailure(Call<Result<MissionDetailBean>> call, Throwable t) {
        if (!call.isCanceled()) {
            if (owner.view != null)
                owner.view.onLoadFailed();
        }
    }
}
