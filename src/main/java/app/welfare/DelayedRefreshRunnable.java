/*
 * Deferred from refresh(): shows the spinner only if refreshing is still true, so a finished load
 * stays hidden.
 */
package app.welfare;

class DelayedRefreshRunnable implements Runnable {

    final MissionRewardFragment page;

    DelayedRefreshRunnable(MissionRewardFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.refreshing) {
            page.refreshLayout.setRefreshing(true);
        }
    }
}
