/*
 * Forwards taps on the detail list's action button to the adapter's reward listener, and does
 * nothing while none is set.
 */
package app.mission.adapter;

import android.view.View;

class ActionButtonListener implements View.OnClickListener {
    final MissionDetailAdapter adapter;

    ActionButtonListener(MissionDetailAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onActionClick(v);
        }
    }

}
