/*
 * Forwards clicks on task rows to the adapter's current itemClickListener, looked up on each
 * click; a null listener ignores them.
 */
package app.mission.adapter;

import android.view.View;

class AdapterClickForwarder implements View.OnClickListener {

    final MissionRewardAdapter adapter;

    AdapterClickForwarder(MissionRewardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(v);
        }
    }
}
