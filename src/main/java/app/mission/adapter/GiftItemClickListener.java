/*
 * Handles taps on a single-gift row. It reads the gift and the row position from the view's tags,
 * which are set during binding. It reports only gifts that can be drawn and are not yet drawn.
 */
package app.mission.adapter;

import android.view.View;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.read.R;

class GiftItemClickListener implements View.OnClickListener {
    final MissionDetailAdapter adapter;

    GiftItemClickListener(MissionDetailAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        MissionDetailBean.GiftItem item = (MissionDetailBean.GiftItem) v.getTag();
        if (item.canDraw() && item.is_drawed != 1) {
            int pos = (int) v.getTag(R.id.mission_detail_item_position);
            if (adapter.listener != null) {
                adapter.listener.onGiftClick(pos, item);
            }
        }
    }
}
