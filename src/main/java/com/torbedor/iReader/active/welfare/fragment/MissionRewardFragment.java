/*
 * Shows the task reward list inside a swipe-to-refresh RecyclerView and serves as the view side of
 * MissionRewardListPresenter. loadData turns on the refresh indicator and asks the presenter for
 * data. The presenter answers through showRewards or showError, which clear refreshPending, stop
 * the indicator and then fill the adapter or show the error view. Tapping a row opens
 * ActivityMissionDetail for a result, and a RESULT_OK reply carrying is_need_refresh starts
 * another load. The presenter is created in onCreate and the views in onCreateView, so both exist
 * before onViewCreated starts the first load.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.active.welfare.ActivityMissionDetail;
import com.torbedor.iReader.active.welfare.adapter.MissionRewardListAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import mission.MissionRewardListView;

import presenter.MissionRewardListPresenter;

import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;

public class MissionRewardFragment extends BookStoreFragmentBase implements MissionRewardListView {

    /**
     * Request code for the detail screen; onActivityResult reloads only for replies that carry
     * this code.
     */
    public static final int REQUEST_CODE_DETAIL = 103;
    public static final int REQUEST_CODE_REFRESH = 104;
    /**
     * Lets ensureLoaded start at most one load; onViewCreated, the swipe gesture and the retry
     * button call loadData without checking it.
     */
    public boolean hasLoaded = false;
    /**
     * True from the moment a load starts until showRewards or showError handles its answer; the
     * delayed runnable in loadData checks it so the spinner is not switched on after the answer
     * has already arrived.
     */
    public boolean refreshPending = false;

    public MissionRewardListPresenter presenter;
    public MissionRewardListAdapter adapter;
    public RecyclerView recyclerView;
    public LoadingErrorHelper loadingView;
    public SwipeRefreshLayout refreshLayout;
    public MissionRewardBean rewardBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new MissionRewardListPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setGuestureEnabled(false);
        rootView = inflater.inflate(R.layout.mission_reward_layout, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadData();
    }

    public void ensureLoaded() {
        if (!hasLoaded) {
            hasLoaded = true;
            loadData();
        }
    }

    private void initViews() {
        refreshLayout = rootView.findViewById(R.id.mission_swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(APP.getAppContext(), R.color.app_theme_color));

        recyclerView = rootView.findViewById(R.id.mission_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        adapter = new MissionRewardListAdapter(getActivity());

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(v -> {
            // The adapter is expected to put each row's MissionRewardTaskBean in the clicked
            // view's tag; that bean is passed as the task_info extra, and its id and name go into
            // the click event.
            MissionRewardTaskBean bean = (MissionRewardTaskBean) v.getTag();
            Intent intent = new Intent(v.getContext(), ActivityMissionDetail.class);
            intent.putExtra("task_info", bean);
            startActivityForResult(intent, REQUEST_CODE_DETAIL);
            Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            BEvent.firebaseEvent("welfare_click", "task_item", String.valueOf(bean.id), bean.name);
        });

        refreshLayout.setOnRefreshListener(() -> loadData());

        // The swipe gesture and the error view's retry button both go through loadData, so every
        // reload sets the indicator the same way.
        loadingView = LoadingErrorHelper.create((ViewStub) rootView.findViewById(R.id.loading_error_view_stub), v -> loadData());

        BEvent.firebaseScreenEvent("welfare_task");
    }

    private void loadData() {
        // Returns early when the base class reports the page unavailable, leaving refreshPending
        // and the indicator unchanged.
        if (isUnavailable()) {
            return;
        }

        // If either one is still null, no request is made and the indicator stays as it was.
        if (refreshLayout != null && presenter != null) {
            refreshPending = true;
            // Not attached yet: show the refresh indicator slightly later
            if (refreshLayout.getHandler() == null) {
                if (handler != null) {
                    // Example: a load that starts before the layout is attached waits 50 ms; if
                    // showRewards already ran in that time, refreshPending is false and the
                    // spinner stays off.
                    handler.postDelayed(() -> {
                        if (refreshPending) {
                            refreshLayout.setRefreshing(true);
                        }
                    }, 50);
                }
            } else {
                refreshLayout.setRefreshing(true);
            }
            presenter.loadData();
        }
    }

    @Override
    public String getPageName() {
        return "welfare_task_detail_page";
    }

    @Override
    public void showError() {
        refreshPending = false;
        refreshLayout.setRefreshing(false);
        loadingView.showError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A detail screen whose task state changed reports is_need_refresh as true; any other
            // reply keeps the current list, and so does a cancel because it is not RESULT_OK.
            if (requestCode == REQUEST_CODE_DETAIL && data.getBooleanExtra("is_need_refresh", false)) {
                loadData();
            }
        }
    }

    @Override
    public void showRewards(MissionRewardBean rewardBean, List<MissionRewardItemBean> data) {
        refreshPending = false;
        refreshLayout.setRefreshing(false);
        loadingView.hide();
        // The bean is stored on the fragment, while the rows shown come only from data, which
        // replaces the adapter's items.
        this.rewardBean = rewardBean;
        adapter.setItems(data);
    }
}
