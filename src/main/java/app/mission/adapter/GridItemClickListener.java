/*
 * Handles taps on a cell in a grid reward row. It reads the cell's gift list and row position from
 * tags that the grid adapter sets. It reports the tap with both the row position and the cell
 * index.
 */
package app.mission.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.read.R;

import java.util.List;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MissionDetailAdapter adapter;

    GridItemClickListener(MissionDetailAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<MissionDetailBean.GiftItem> items = (List<MissionDetailBean.GiftItem>) view.getTag(R.id.mission_detail_item_value);
        boolean clickable = true;
        // The flag stays true only when no gift in the cell is both undrawn and drawable; one such
        // gift is enough to pass the tap on.
        for (MissionDetailBean.GiftItem item : items) {
            if (item.is_drawed != 1 && item.canDraw()) {
                clickable = false;
            }
        }
        if (clickable) {//清单所有礼物都领完了,或者不可领，不需要回调点击事件
            return;
        }
        int pos = (int) view.getTag(R.id.mission_detail_item_position);
        if (adapter.listener != null) {
            adapter.listener.onGridGiftClick(pos, position, items);
        }
    }
}
