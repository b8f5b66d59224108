/*
 * Shows the user's mission and reward list with pull-to-refresh. onCreate builds the presenter,
 * onCreateView inflates the layout and wires the recycler, adapter, refresh and error views, and
 * onViewCreated starts the first load, so the views exist before refresh() touches them. refresh()
 * raises the refreshing flag, shows the spinner and asks the presenter for rewards; the two
 * MissionRewardView methods take the outcome and both clear the flag and the spinner. The flag is
 * shared with DelayedRefreshRunnable, and task taps come back here through onActivityResult.
 */
package app.welfare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreBackFragment;
import app.mission.adapter.MissionRewardAdapter;
import app.mission.view.MissionRewardView;
import app.welfare2.MissionRewardPresenter;

import java.util.List;

public class MissionRewardFragment extends BaseStoreBackFragment implements MissionRewardView {

    private RecyclerView recyclerView;
    private MissionRewardAdapter adapter;
    private LoadingErrorHelper loadingHelper;
    private MissionRewardPresenter presenter;
    /**
     * Guards loadOnce so only its first call starts a refresh.
     */
    private boolean dataRequested = false;
    private MissionRewardBean rewardBean;
    SwipeRefreshLayout refreshLayout;
    /**
     * True from refresh() until a result or error arrives; package-private so
     * DelayedRefreshRunnable can read it.
     */
    boolean refreshing = false;
    /**
     * Request code for the task detail screen; TaskItemClickListener passes the same literal 103.
     */
    private static final int REQUEST_CODE_TASK_DETAIL = 103;
    public static final int REQUEST_CODE_MISSION_LIST = 104;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MissionRewardPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setGuestureEnabled(false);
        this.rootView = inflater.inflate(R.layout.mission_reward_layout, container, false);

        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mission_swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(APP.getAppContext(), R.color.bookshelf_top_bg));
        recyclerView = (RecyclerView)rootView.findViewById(R.id.mission_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MissionRewardAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Task row clicks go from the adapter through AdapterClickForwarder to
        // TaskItemClickListener, which opens the detail screen.
        adapter.setOnItemClickListener(new TaskItemClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The error view's retry action reruns refresh().
        loadingHelper = LoadingErrorHelper.create((ViewStub) rootView.findViewById(R.id.loading_error_view_stub), new RetryListener(this));
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "welfare_task_page"));
    }

    public void loadOnce() {
        if (!dataRequested) {
            dataRequested = true;
            refresh();
        }
    }

    final void refresh() {
        refreshing = true;
        // An unattached layout has no handler yet, so the spinner is posted 50 ms later instead of
        // shown now; the presenter call still starts at once.
        if (refreshLayout.getHandler() == null) {
            handler.postDelayed(new DelayedRefreshRunnable(this), 50);
        } else {
            refreshLayout.setRefreshing(true);
        }
        presenter.loadRewards();
    }

    @Override
    public void showMissionData(MissionRewardBean mrb, List<MissionRewardItemBean> items) {
        // Clears the flag first so a pending DelayedRefreshRunnable will not show the spinner
        // again.
        refreshing = false;
        refreshLayout.setRefreshing(false);
        loadingHelper.hide();
        rewardBean = mrb;
        // Replaces every row with the new list and redraws the whole adapter.
        adapter.setData2(items);
    }

    @Override
    public void showLoadError() {
        refreshing = false;
        refreshLayout.setRefreshing(false);
        loadingHelper.showError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the task detail screen with is_need_refresh true reloads the
        // list; other codes or results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TASK_DETAIL:
                    if (data.getBooleanExtra("is_need_refresh", false)) {
                        refresh();
                    }
                    break;
            }
        }
    }

    @Override
    public String getPageId() {
        return "welfare_task_detail_page";
    }
}
