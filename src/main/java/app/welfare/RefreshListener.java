/*
 * Pull-to-refresh callback; refresh() sets the refreshing flag, shows the spinner and asks the
 * presenter for rewards.
 */
package app.welfare;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MissionRewardFragment page;

    RefreshListener(MissionRewardFragment page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.refresh();
    }
}
