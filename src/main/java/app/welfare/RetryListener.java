/*
 * Retry click handler given to the error helper; tapping reruns the fragment's full refresh().
 */
package app.welfare;

import android.view.View;

class RetryListener implements View.OnClickListener {

    final MissionRewardFragment page;

    RetryListener(MissionRewardFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.refresh();
    }
}
