/*
 * Drives a mission's detail screen: it loads the detail rows, loads the task itself, and claims
 * gifts either one at a time or as a batch. Each network result goes to the MissionDetailView only
 * while the view is set, and detach clears it so that late callbacks are dropped. Detail rows are
 * shaped by the task bean passed to the constructor, which also supplies the task id for gift
 * claims. Batch claims run on a background thread guarded by the running flag, so only one batch
 * can be in progress at a time.
 */
package presenter;

import android.text.TextUtils;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import api.MissionApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.MissionDetailView;

public class MissionRewardPresenter {
    public MissionDetailView view;
    public MissionApi api;
    /**
     * The detail layout and the task id sent with every gift claim come from this bean, not from
     * any response.
     */
    public MissionRewardTaskBean task;
    /**
     * True while a receiveGifts batch is in flight. It is set in receiveGifts and reset when the
     * worker finishes or fails to start.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    public MissionRewardPresenter(MissionDetailView view, MissionRewardTaskBean bean) {
        this.view = view;
        task = bean;
        api = new MissionApi();
    }

    /**
     * Rows come in this order: per-gift rows or a progress grid, a progress bar row, a description
     * row, and an op-info row. Each row appears only when its condition holds.
     */
    public void loadMissionDetail(String task_id) {
        api.getMissionDetail(task_id).enqueue(new Callback<Result<MissionDetailBean>>() {
            @Override
            public void onFailure(Call<Result<MissionDetailBean>> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (view != null)
                        view.onDetailFailed();
                }
            }

            @Override
            public void onResponse(Call<Result<MissionDetailBean>> call, Response<Result<MissionDetailBean>> response) {
                if (response == null || response.body() == null || !response.body().isOk()) {
                    if (view != null)
                        view.onDetailFailed();
                    return;
                }

                MissionDetailBean body = response.body().body;
                if (body == null) {
                    if (view != null)
                        view.onDetailFailed();
                    return;
                }

                List<MissionDetailItemBean> list = new ArrayList<>();

                // Only in this mode does each gift get its own type 0 row, in gift_list order.
                if (!task.hasMultiProgressValue()) {
                    // 简单模式
                    if (body.gift_list != null && body.gift_list.size() > 0) {
                        for (int i = 0; i < body.gift_list.size(); i++) {
                            MissionDetailBean.GiftItem gift = body.gift_list.get(i);
                            MissionDetailItemBean item = new MissionDetailItemBean();
                            item.type = 0;
                            item.giftItem = gift;
                            list.add(item);
                        }
                    }
                }

                // The progress bar row carries only its type; no data is attached to it.
                if (task.show_progressbar == 1) {
                    MissionDetailItemBean item = new MissionDetailItemBean();
                    item.type = 1;
                    list.add(item);
                }

                // Each progress key maps to the gifts whose id is in that key's id list. For
                // example, progress info {20:[7], 10:[5,7]} with gift ids [5,7,9] gives
                // {10:[g5,g7], 20:[g7]}. A gift can appear under several keys, and a gift listed
                // under no key, such as g9, is left out of the grid.
                if (task.hasMultiProgressValue()) {
                    // 复杂模式
                    if (body.gift_list != null && body.gift_list.size() > 0) {
                        MissionDetailItemBean item2 = new MissionDetailItemBean();
                        item2.type = 2;
                        // The TreeMap keeps the keys in ascending order, whatever order
                        // getProgressInfo returns them in.
                        item2.girdGiftMap = new TreeMap<>();

                        Map<Integer, List<Integer>> map = task.getProgressInfo();
                        for (int key : map.keySet()) {
                            List<Integer> giftIds = map.get(key);
                            List<MissionDetailBean.GiftItem> gifts = new ArrayList<>();
                            for (int i = 0; i < body.gift_list.size(); i++) {
                                MissionDetailBean.GiftItem gift = body.gift_list.get(i);
                                if (giftIds.contains(gift.id)) {
                                    gifts.add(gift);
                                }
                            }
                            item2.girdGiftMap.put(key, gifts);
                        }
                        list.add(item2);

                    }
                }

                // The description and op-info rows also carry only their type, with no data set on
                // them.
                if (!TextUtils.isEmpty(task.description)) {
                    MissionDetailItemBean item = new MissionDetailItemBean();
                    item.type = 3;
                    list.add(item);
                }

                MissionRewardTaskBean.OpInfo opInfo = task.op_info;
                if (opInfo != null && !TextUtils.isEmpty(opInfo.url_desc)) {
                    MissionDetailItemBean item = new MissionDetailItemBean();
                    item.type = 4;
                    list.add(item);
                }

                if (view != null)
                    view.onDetailLoaded(list);
            }

        });
    }

    /**
     * Fetches the task bean for task_id. A null payload reports onTaskFailed, while a bad Result
     * reports onDetailFailed.
     */
    public void loadMissionReward(String task_id) {
        api.getMissionTask(task_id).enqueue(new Callback<Result<MissionRewardTaskBean>>() {
            @Override
            public void onFailure(Call<Result<MissionRewardTaskBean>> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (view != null)
                        view.onTaskFailed();
                }
            }

            @Override
            public void onResponse(Call<Result<MissionRewardTaskBean>> call, Response<Result<MissionRewardTaskBean>> response) {
                if (response == null || response.body() == null || !response.body().isOk()) {
                    if (view != null)
                        view.onDetailFailed();
                    return;
                }

                MissionRewardTaskBean body = response.body().body;
                if (body != null) {
                    // This branch checks the view like the other callbacks do.
                    if (view != null)
                        view.onTaskLoaded(body);
                } else {
                    if (view != null)
                        view.onTaskFailed();
                }

            }

        });
    }

    /**
     * position is handed back untouched so the view knows which row's claim finished. Success
     * needs both isOk() on the Result and a code of 0 in the payload.
     */
    public void receiveGift(int position, MissionDetailBean.GiftItem gift) {
        api.receiveGift(String.valueOf(task.id), String.valueOf(gift.id)).enqueue(new Callback<Result<MissionGiftRewardBean>>() {
            @Override
            public void onFailure(Call<Result<MissionGiftRewardBean>> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (view != null)
                        view.onGiftFailed(position);
                }
            }

            @Override
            public void onResponse(Call<Result<MissionGiftRewardBean>> call, Response<Result<MissionGiftRewardBean>> response) {
                if (response == null || response.body() == null || !response.body().isOk()) {
                    if (view != null)
                        view.onGiftFailed(position);
                    return;
                }

                MissionGiftRewardBean body = response.body().body;

                if (body != null && body.code == 0) {
                    if (view != null)
                        view.onGiftReceived(position);
                } else {
                    if (view != null)
                        view.onGiftFailed(position);
                }

            }

        });
    }

    /**
     * Claims every gift in order on one worker thread and reports how many succeeded out of
     * gifts.size(). For example, codes 0, 1, 0 report onGiftsReceived(type, level, 2, 3).
     */
    public void receiveGifts(int type, int level, List<MissionDetailBean.GiftItem> gifts) {
        // Returns early if a batch is already running. The flag is claimed atomically here,
        // so two calls made close together cannot both get past this check.
        if (!running.compareAndSet(false, true)) {
            // 已经在领取了
            return;
        }

        try {
            // The view callbacks below are made on this worker thread, not on the thread that
            // called receiveGifts.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    running.set(true);

                    int cur = 0;

                    try {

                        // 同步请求
                        for (MissionDetailBean.GiftItem gift : gifts) {
                            // Each execute() blocks until its response arrives. A null Result or
                            // payload throws here and jumps to the catch below.
                            Result<MissionGiftRewardBean> result = api.receiveGift(String.valueOf(task.id), String.valueOf(gift.id)).execute().body();
                            if (result.body.code == 0) {
                                cur++;
                            }
                        }

                        if (view != null) {
                            view.onGiftsReceived(type, level, cur, gifts.size());
                        }

                    } catch (Exception e) {
                        // Any exception reports zero successes, even if gifts earlier in the loop
                        // were already counted.
                        if (view != null) {
                            view.onGiftsReceived(type, level, 0, gifts.size());
                        }
                    } finally {
                        // Runs on every exit from the worker, so a failed batch does not block
                        // later batches.
                        running.set(false);
                    }
                }
            });

            thread.start();

        } catch (Exception e) {
            // This path is reached only if creating or starting the thread throws, because the
            // worker's own failures are caught inside run().
            running.set(false);
            e.printStackTrace();
        }

    }

    /**
     * Every callback in this class checks view before using it, so once this runs, pending
     * responses are ignored.
     */
    public void detach() {
        view = null;
    }

}
