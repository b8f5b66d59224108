package com.torbedor.iReader.active.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.active.welfare.adapter.MissionDetailListAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.mission.callback.MissionListener;
import app.welfare2.GiftMissionPresenter;

/**
 * 任务详情页：展示一个奖励任务的奖励、进度、说明与去完成按钮，并领取奖励。
 * 由任务列表带 "task_info"（MissionRewardTaskBean）打开，或由链接带 "task_id" 打开；
 * 领取过奖励后以 RESULT_OK 和 "is_need_refresh" 返回，让列表刷新。
 */
public class ActivityMissionDetail extends FragmentActivityBase implements MissionListener,
        MissionDetailListAdapter.MissionDetailListener {

    public ZYTitleBar titleBar;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MissionDetailListAdapter adapter;
    public GiftMissionPresenter presenter;
    public String taskId;
    /**
     * 本页领到过奖励时为 true，返回时通知列表刷新
     */
    public boolean needRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_detail_layout);

        MissionRewardTaskBean task = (MissionRewardTaskBean) getIntent().getSerializableExtra("task_info");
        taskId = task != null ? String.valueOf(task.id) : getIntent().getStringExtra("task_id");

        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.getLeftIconView().setOnClickListener(v -> finish());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mission_detail_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(() -> loadData());
        recyclerView = (RecyclerView) findViewById(R.id.mission_detail_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        presenter = new GiftMissionPresenter(this, task);
        showTitle(task);
        loadData();
    }

    /**
     * 没有任务信息（由链接打开）时先取任务，取到后再取详情
     */
    private void loadData() {
        if (TextUtils.isEmpty(taskId)) {
            finish();
            return;
        }
        showLoading();
        if (presenter.task == null) {
            presenter.loadRewardTask(taskId);
        } else {
            presenter.loadMissionDetail(taskId);
        }
    }

    private void showTitle(MissionRewardTaskBean task) {
        if (task != null && !TextUtils.isEmpty(task.name)) {
            titleBar.setTitleText(task.name);
        }
    }

    private void stopRefreshing() {
        runOnUiThread(() -> refreshLayout.setRefreshing(false));
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> refreshLayout.setRefreshing(true));
    }

    @Override
    public void onDetailLoaded(final List<MissionDetailItemBean> items) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            refreshLayout.setRefreshing(false);
            adapter = new MissionDetailListAdapter(items, presenter.task);
            adapter.setListener(ActivityMissionDetail.this);
            recyclerView.setAdapter(adapter);
        });
    }

    public void onTaskLoaded(final MissionRewardTaskBean task) {
        presenter.task = task;
        runOnUiThread(() -> showTitle(task));
        presenter.loadMissionDetail(taskId);
    }

    public void onTaskLoadFailed() {
        onLoadFailed();
    }

    public void onLoadFailed() {
        stopRefreshing();
        APP.showToast(R.string.tip_net_error);
    }

    public void onGiftReceived(final int position) {
        needRefresh = true;
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.markGiftDrawn(position);
            }
            APP.showToast(R.string.mission_detail_gift_reward_success);
        });
    }

    public void onGiftReceiveFailed(int position) {
        APP.showToast(R.string.mission_detail_gift_reward_failure);
    }

    /**
     * 一格里的奖励逐个领取完后回调；领到任意一个即把这一格标为已领
     */
    public void onGiftsReceived(final int position, final int index, final int success, int total) {
        if (success <= 0) {
            APP.showToast(R.string.mission_detail_gift_reward_failure);
            return;
        }
        needRefresh = true;
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.markGridDrawn(position, index);
            }
            APP.showToast(R.string.mission_detail_gift_reward_success);
        });
    }

    @Override
    public void onRewardDrawn(final int detailItemPos) {
        onGiftReceived(detailItemPos);
    }

    @Override
    public void onRewardLoaded(MissionRewardTaskBean task) {
        onTaskLoaded(task);
    }

    @Override
    public void onProgressUpdated(int progress, int total, int upgrade_days, int miss_days) {
        runOnUiThread(() -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTabSelected(int pos) {
    }

    @Override
    public void clearCurrActivity() {
        finish();
    }

    @Override
    public void onGiftClick(int position, MissionDetailBean.GiftItem itemData) {
        presenter.receiveGift(position, itemData);
    }

    @Override
    public void onGridItemClick(int position, int children, List<MissionDetailBean.GiftItem> itemData) {
        presenter.receiveGifts(position, children, itemData);
    }

    @Override
    public void onButtonClick(View view) {
        MissionRewardTaskBean task = presenter.task;
        if (task != null && task.op_info != null && !TextUtils.isEmpty(task.op_info.url)) {
            UrlRouter.openUrl(task.op_info.url, "mission_detail");
        }
    }

    @Override
    public void finish() {
        if (needRefresh) {
            Intent data = new Intent();
            data.putExtra("is_need_refresh", true);
            setResult(RESULT_OK, data);
        }
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
