/*
 * Click handler that asks the home page's presenter to load mission tasks on each tap.
 */
package app.welfare;

import android.view.View;

class PresenterLoadListener implements View.OnClickListener {

    final WelfareHomeFragment page;

    PresenterLoadListener(WelfareHomeFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.presenter.loadMissionTasks();
    }
}
