/*
 * Drives the mission detail list, turning each item's type into one of five row kinds: single
 * gift, progress bar, reward grid, tip text and action button. Gift and grid rows read the item's
 * own gift data, while progress, tip and button rows read the shared reward task. Taps on buttons,
 * gifts and grid cells go through small listener classes that call back into the adapter's reward
 * listener. After a successful claim, the owner calls markGiftDrawn or markGridGiftDrawn with the
 * reported positions, which set the gifts' drawn flags in place and rebind that row.
 */
package app.mission.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MissionProgressView;
import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//任务中心详情页adapter
public class MissionDetailAdapter extends RecyclerView.Adapter<MissionDetailAdapter.MissionViewHolder> {

    /**
     * Row view-type ids. getItemViewType maps item.type values 0 to 4 straight onto these, so they
     * must stay equal to those values.
     */
    private static final int typeGift = 0;
    private static final int typeProgress = 1;
    private static final int typeGrid = 2;
    private static final int typeTip = 3;
    private static final int typeButton = 4;

    /**
     * Non-null after construction, since the constructor swaps a null list for an empty one;
     * getItemCount and every bind index into it.
     */
    private List<MissionDetailItemBean> items;
    /**
     * Supplies the texts and progress values for tip, button and progress rows, so it must be
     * non-null whenever such rows are present.
     */
    public MissionRewardTaskBean rewardTask;
    /**
     * Package-visible so the click listener classes can read it at the moment of a tap; while it
     * is null, taps do nothing.
     */
    MissionRewardListener listener;

    public MissionDetailAdapter(List<MissionDetailItemBean> items, MissionRewardTaskBean rewardTask) {
        this.rewardTask = rewardTask;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    /**
     * Unlike the constructor, this stores the list as given, so a null here would fail in
     * getItemCount; every row is rebound.
     */
    public void setItems(List<MissionDetailItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(MissionRewardListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the gift at an adapter position as drawn and rebinds that row, so its status text
     * switches to the drawn state; rows of other types are left alone.
     */
    public void markGiftDrawn(int pos) {
        MissionDetailItemBean detailItemBean = items.get(pos);
        if (detailItemBean.type == typeGift) {
            detailItemBean.giftItem.is_drawed = 1;
            notifyItemChanged(pos);
        }
    }

    /**
     * Marks every gift under one grid cell as drawn. The cell is found by taking the gridPos-th
     * key of the row's map in key-set order, which is the order GiftGridAdapter uses for its
     * cells. For keys 7, 14 and 30, gridPos 1 picks key 14. If gridPos is not below the key count,
     * key stays 0, and only a list stored under 0 would be marked.
     */
    public void markGridGiftDrawn(int pos, int gridPos) {
        MissionDetailItemBean detailItemBean = items.get(pos);
        if (detailItemBean.type == typeGrid) {
            Integer[] giftIds = new Integer[detailItemBean.girdGiftMap.keySet().size()];
            detailItemBean.girdGiftMap.keySet().toArray(giftIds);
            int key = 0;
            for (int i = 0; i < giftIds.length; i++) {
                if (i == gridPos) {
                    key = giftIds[i];
                    break;
                }
            }
            // A key with no list is skipped, but the row is still rebound.
            List<MissionDetailBean.GiftItem> giftItems = detailItemBean.girdGiftMap.get(key);
            if (giftItems != null) {
                for (MissionDetailBean.GiftItem item : giftItems) {
                    item.is_drawed = 1;
                }
            }
            // Rebinding makes the grid adapter redraw its cells, so the cell shows the drawn icon
            // once none of its gifts is still drawable.
            notifyItemChanged(pos);
        }
    }

    @Override
    public MissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case typeButton:
                // The action button is built in code instead of inflated: full width, 40 dp tall,
                // 15 dp top and side margins, white 16 sp text.
                Button button = new Button(parent.getContext());
                view = button;
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 40));
                int margin = Util.dipToPixel(APP.getAppContext(), 15);
                params.topMargin = margin;
                params.leftMargin = margin;
                params.rightMargin = margin;
                button.setLayoutParams(params);
                button.setTextColor(0xffffffff);
                button.setTextSize(16);
                button.setBackgroundResource(R.drawable.user_center_recharge_btn_bg);
                button.setOnClickListener(new ActionButtonListener(this));
                break;
            case typeTip:
                view = View.inflate(parent.getContext(), R.layout.mission_detail_tip_item_layout, null);
                params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.leftMargin = params.rightMargin = Util.dipToPixel(APP.getAppContext(), 15);
                params.topMargin = Util.dipToPixel(APP.getAppContext(), 20);
                view.setLayoutParams(params);
                break;
            case typeGift:
                view = View.inflate(parent.getContext(), R.layout.mission_detail_gift_item_layout, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                // All single-gift rows share one listener instance, which finds its gift and row
                // through tags written in onBindViewHolder.
                view.setOnClickListener(giftClickListener);
                break;
            case typeProgress:
                view = View.inflate(parent.getContext(), R.layout.mission_detail_progress_item_layout, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                break;
            case typeGrid:
                view = View.inflate(parent.getContext(), R.layout.mission_detail_reward_gird_item_layout, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                LimitGridView gird = (LimitGridView) view.findViewById(R.id.mission_detail_reward_gird_view);
                gird.setGridViewMode(1);
                gird.setMaxChildCountPerRow(3);
                gird.setFixedLineCount(3);
                gird.setMinSpacingX(Util.dipToPixel(APP.getAppContext(), 8.0F));
                gird.setMinSpacingY(Util.dipToPixel(APP.getAppContext(), 8.0F));
                // Each grid row owns its own GiftGridAdapter, which is filled on bind when its
                // map changes.
                gird.setAdapter(new GiftGridAdapter());
                // Cell taps go to the shared grid listener, which reads the tags that
                // GiftGridAdapter.getView puts on each cell.
                gird.setItemClickListener(gridItemClickListener);
                break;
        }
        return new MissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MissionViewHolder holder, int position) {
        MissionDetailItemBean item = items.get(position);
        switch (getItemViewType(position)) {
            case typeButton:
                Button button = (Button) holder.itemView;
                // Button and tip rows take their text from the shared reward task, not from the
                // item.
                button.setText(rewardTask.op_info.url_desc);
                break;
            case typeTip:
                TextView tipTv = (TextView) holder.itemView.findViewById(R.id.mission_detail_tip_tv);
                tipTv.setText(rewardTask.description);
                break;
            case typeGift:
                ImageView giftImage = (ImageView) holder.itemView.findViewById(R.id.mission_detail_gift_iv);
                TextView giftText = (TextView) holder.itemView.findViewById(R.id.mission_detail_gift_text);
                TextView giftStatus = (TextView) holder.itemView.findViewById(R.id.mission_detail_gift_status);
                switch (item.giftItem.type_id) {
                    case 284://阅币
                        giftImage.setImageResource(R.drawable.mission_detail_gift_icoin_icon);
                        giftText.setText(String.format(APP.getString(R.string.mission_detail_gift_icoin), item.giftItem.value.amount));
                        break;
                    case 530://经验
                        giftImage.setImageResource(R.drawable.mission_detail_gift_exp_icon);
                        giftText.setText(String.format(APP.getString(R.string.mission_detail_gift_exp), item.giftItem.value.amount));
                        break;
                    case 9047://阅读代金券
                        giftImage.setImageResource(R.drawable.mission_detail_gift_voucher_icon);
                        giftText.setText(String.format(APP.getString(R.string.mission_detail_gift_voucher), item.giftItem.value.amount));
                        break;
                }
                // Drawn is checked first, so a drawn gift shows as got whatever canDraw returns;
                // canDraw is only tested for undrawn gifts.
                if (item.giftItem.is_drawed == 1) {//已经领过了
                    giftStatus.setTextColor(Color.parseColor("#d0d0d0"));
                    giftStatus.setText(R.string.mission_detail_gift_got);
                } else if (item.giftItem.canDraw()) {//可以领
                    giftStatus.setTextColor(ContextCompat.getColor(APP.getAppContext(), R.color.md_progress_color));
                    giftStatus.setText(R.string.mission_detail_gift_get);
                } else {//不可领
                    giftStatus.setTextColor(Color.parseColor("#d0d0d0"));
                    giftStatus.setText(R.string.mission_detail_gift_no_get);
                }
                // GiftItemClickListener reads these tags: the gift object and this row's adapter
                // position. They are rewritten on every bind because recycled views move between
                // positions.
                holder.itemView.setTag(item.giftItem);
                holder.itemView.setTag(R.id.mission_detail_item_position, position);
                break;
            case typeProgress:
                MissionProgressView progressView = (MissionProgressView) holder.itemView.findViewById(R.id.mission_detail_progress);
                // Progress uses the task's key list and the current value of the first target, so
                // target_list must hold at least one entry.
                progressView.setValues(rewardTask.getProgressKeyList(), rewardTask.target_list.get(0).current);
                break;
            case typeGrid:
                LimitGridView gird = (LimitGridView) holder.itemView.findViewById(R.id.mission_detail_reward_gird_view);
                // The grid is tagged with this row position before its cells are refreshed,
                // because GiftGridAdapter.getView copies the parent's tag onto each cell for the
                // click listener.
                gird.setTag(R.id.mission_detail_item_position, position);
                GiftGridAdapter adapter = (GiftGridAdapter) gird.getAdapter();
                // A recycled grid takes the new row's map whenever it is bound to a different
                // grid row.
                if (!adapter.isDataReady() || adapter.giftMap != item.girdGiftMap) {
                    adapter.setGiftMap(item.girdGiftMap);
                }
                // This runs even when the map is unchanged, so the cells redraw drawn flags that
                // markGridGiftDrawn changed in place.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MissionDetailItemBean item = items.get(position);
        switch (item.type) {
            case 0:
                return typeGift;
            case 1:
                return typeProgress;
            case 2:
                return typeGrid;
            case 3:
                return typeTip;
            case 4:
                return typeButton;
        }
        return super.getItemViewType(position);
    }

    /**
     * Field initializers run before the constructor body, so both shared listeners exist before
     * any view holder is created.
     */
    private View.OnClickListener giftClickListener = new GiftItemClickListener(this);

    private AdapterView.OnItemClickListener gridItemClickListener = new GridItemClickListener(this);

    public static class MissionViewHolder extends RecyclerView.ViewHolder {

        public MissionViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the screen that owns the adapter. pos is the row's adapter position. In
     * onGridGiftClick, position is the cell index within the grid and matches markGridGiftDrawn's
     * gridPos.
     */
    public interface MissionRewardListener {
        void onActionClick(View v);
        void onGiftClick(int pos, MissionDetailBean.GiftItem item);
        void onGridGiftClick(int pos, int position, List<MissionDetailBean.GiftItem> items);
    }

    /**
     * Supplies the cells of one grid row from a map of key to gift list, with one cell per key. It
     * reports zero cells until setGiftMap is called.
     */
    private static class GiftGridAdapter extends BaseAdapter {

        private Map<Integer, List<MissionDetailBean.GiftItem>> giftMap;
        private List<Integer> giftIds;
        private boolean dataReady = false;

        /**
         * Copies the current key set into a list so cells can be indexed by position. The map is
         * kept by reference, so flag changes inside its lists show on the next redraw, but keys
         * added later do not appear.
         */
        public void setGiftMap(Map<Integer, List<MissionDetailBean.GiftItem>> giftMap) {
            this.giftMap = giftMap;
            giftIds = new ArrayList<>();
            giftIds.addAll(giftMap.keySet());
            dataReady = true;
        }

        /**
         * onBindViewHolder uses this together with an identity check on the map to decide when to
         * reload.
         */
        public boolean isDataReady() {
            return dataReady;
        }

        @Override
        public int getCount() {
            return giftIds == null ? 0 : giftIds.size();
        }

        @Override
        public Object getItem(int position) {
            return giftIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View curItemView = convertView;
            if (curItemView == null) {
                curItemView = View.inflate(parent.getContext(), R.layout.mission_detail_grid_item_layout, null);
            }
            TextView rewardIconTv = (TextView) curItemView.findViewById(R.id.mission_detail_reward_icon_text);
            TextView valueTv = (TextView) curItemView.findViewById(R.id.mssion_detail_value);
            TextView giftOneTv = (TextView) curItemView.findViewById(R.id.reward_gird_gift_one);
            TextView giftTwoTv = (TextView) curItemView.findViewById(R.id.reward_gird_gift_two);
            TextView giftThreeTv = (TextView) curItemView.findViewById(R.id.reward_gird_gift_three);
            TextView getTV = (TextView) curItemView.findViewById(R.id.reward_gird_get_tv);
            ImageView gotIv = (ImageView) curItemView.findViewById(R.id.reward_gird_got_icon);

            rewardIconTv.setText(R.string.mission_detail_reward_gird_icon_text);
            int id = giftIds.get(position);
            List<MissionDetailBean.GiftItem> giftItems = giftMap.get(id);
            valueTv.setText(String.valueOf(id));

            // Slots are filled or hidden by list size: a two-gift list shows slots one and two and
            // hides the third.
            int len = giftItems.size();
            if (len >= 3) {
                giftThreeTv.setVisibility(View.VISIBLE);
                giftThreeTv.setText(formatGiftText(giftItems.get(2)));
            } else {
                giftThreeTv.setVisibility(View.GONE);
            }

            if (len >= 2) {
                giftTwoTv.setVisibility(View.VISIBLE);
                giftTwoTv.setText(formatGiftText(giftItems.get(1)));
            } else {
                giftTwoTv.setVisibility(View.GONE);
            }

            if (len >= 1) {
                giftOneTv.setVisibility(View.VISIBLE);
                giftOneTv.setText(formatGiftText(giftItems.get(0)));
            } else {
                giftOneTv.setVisibility(View.GONE);
            }

            // A drawn gift does not stop the loop, so a list with both drawn and drawable gifts
            // still counts as drawable. For [drawn, drawable] the cell shows the get text; for
            // [drawn, not drawable] it shows the got icon; for a list with neither, it shows the
            // grey no-get text.
            boolean containsDrawed = false;
            boolean containsCanDraw = false;
            for (MissionDetailBean.GiftItem item : giftItems) {
                if (item.is_drawed == 1) {
                    containsDrawed = true;
                    //继续判断是否包含可领的
                } else if (item.canDraw()) {
                    containsCanDraw = true;
                }
            }
            if (containsDrawed && !containsCanDraw) {//包含已领过，且没有未领的，不可点击
                gotIv.setVisibility(View.VISIBLE);
                getTV.setVisibility(View.GONE);
            } else if (containsCanDraw) {//可领
                gotIv.setVisibility(View.GONE);
                getTV.setVisibility(View.VISIBLE);
                getTV.setTextColor(ContextCompat.getColor(APP.getAppContext(), R.color.md_text_color));
                getTV.setText(R.string.mission_detail_gift_get);
            } else {//不可领
                gotIv.setVisibility(View.GONE);
                getTV.setVisibility(View.VISIBLE);
                getTV.setTextColor(Color.parseColor("#d3d3d3"));
                getTV.setText(R.string.mission_detail_gift_no_get);
            }
            // Tags the cell with its gift list and the grid row's adapter position for
            // GridItemClickListener. The position comes from the grid tag set in onBindViewHolder,
            // and the int cast would fail if that tag were absent.
            curItemView.setTag(R.id.mission_detail_item_value, giftItems);
            int pos = (int) parent.getTag(R.id.mission_detail_item_position);
            curItemView.setTag(R.id.mission_detail_item_position, pos);
            return curItemView;
        }

        /**
         * Returns an empty string for type ids other than the three handled, so that slot shows
         * blank.
         */
        private String formatGiftText(MissionDetailBean.GiftItem giftItem) {
            switch (giftItem.type_id) {
                case 284://阅币
                    return String.format(APP.getString(R.string.mission_detail_gift_icoin), giftItem.value.amount);
                case 530://经验
                    return String.format(APP.getString(R.string.mission_detail_gift_exp), giftItem.value.amount);
                case 9047://阅读代金券
                    return String.format(APP.getString(R.string.mission_detail_gift_voucher), giftItem.value.amount);
            }
            return "";
        }
    }
}
