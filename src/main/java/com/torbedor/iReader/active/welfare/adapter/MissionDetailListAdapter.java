/*
 * RecyclerView adapter for a mission detail list that mixes five row kinds: a gift row, a progress
 * bar, a reward grid, a tip text and an action button, chosen by each item's type field. Gift rows
 * and reward grid cells keep their data and row position in view tags. The click listeners read
 * these tags back, ignore gifts that are already drawn or cannot be drawn, and forward the rest to
 * a MissionDetailListener. When a gift is drawn, markGiftDrawn or markGridDrawn sets is_drawed to
 * 1 and refreshes the row. Progress, tip and button rows read the shared rewardTask rather than
 * their item.
 */
package com.torbedor.iReader.active.welfare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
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

public class MissionDetailListAdapter extends RecyclerView.Adapter<MissionDetailListAdapter.ViewHolder> {
    /**
     * View type codes; they equal the MissionDetailItemBean.type values that getItemViewType
     * passes through unchanged.
     */
    public static final int TYPE_GIFT = 0;
    public static final int TYPE_PROGRESS = 1;
    public static final int TYPE_REWARD_GRID = 2;
    public static final int TYPE_TIP = 3;
    public static final int TYPE_BUTTON = 4;

    public List<MissionDetailItemBean> items;
    public MissionRewardTaskBean rewardTask;
    public MissionDetailListener listener;

    /**
     * A null list becomes an empty one so that getItemCount and the lookups work. rewardTask is
     * dereferenced only when progress, tip or button rows are bound.
     */
    public MissionDetailListAdapter(List<MissionDetailItemBean> items,MissionRewardTaskBean rewardTaskBean) {
        this.rewardTask = rewardTaskBean;
        this.items = items;
        if(null == this.items){
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A type outside 0 to 4 falls through to the RecyclerView default, which returns 0, so
        // such an item is created and bound as a gift row.
        switch (items.get(position).type){
            case TYPE_GIFT:
                return TYPE_GIFT;
            case TYPE_PROGRESS:
                return TYPE_PROGRESS;
            case TYPE_REWARD_GRID:
                return TYPE_REWARD_GRID;
            case TYPE_TIP:
                return TYPE_TIP;
            case TYPE_BUTTON:
                return TYPE_BUTTON;
        }
        return super.getItemViewType(position);
    }

    /**
     * Only gift rows change; calls for other row types do nothing. position must be a valid index
     * into items.
     */
    public void markGiftDrawn(int position){
        MissionDetailItemBean itemBean = items.get(position);
        if(itemBean.type == TYPE_GIFT){
            itemBean.giftItem.is_drawed = 1;
            this.notifyItemChanged(position);
        }
    }

    /**
     * The list must be non-null here, because the constructor's null-to-empty replacement is not
     * repeated and getItemCount would throw.
     */
    public void setItems(List<MissionDetailItemBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = null;
        switch (viewType){
            case TYPE_GIFT:
                itemView = View.inflate(context, R.layout.mission_detail_gift_item_layout,null);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                itemView.setOnClickListener(giftClickListener);
                break;
            case TYPE_PROGRESS:
                itemView = View.inflate(context,R.layout.mission_detail_progress_item_layout,null);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_REWARD_GRID:
                itemView = View.inflate(context, R.layout.mission_detail_reward_gird_item_layout,null);
                ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(lp);
                // The grid is set up once for each holder: at most 3 cells per row, 3 fixed lines
                // and 8dp minimum spacing. Its RewardGridAdapter is created here and fetched again
                // with getAdapter in onBindViewHolder.
                LimitGridView girdView = itemView.findViewById(R.id.mission_detail_reward_gird_view);
                girdView.setGridViewMode(1);
                girdView.setMaxChildCountPerRow(3);
                girdView.setFixedLineCount(3);
                girdView.setMinSpacingX(Util.dipToPixel(APP.getAppContext(),8.f));
                girdView.setMinSpacingY(Util.dipToPixel(APP.getAppContext(),8.f));
                final RewardGridAdapter gridAdapter = new RewardGridAdapter();
                girdView.setAdapter(gridAdapter);
                girdView.setItemClickListener(gridItemClickListener);
                break;
            case TYPE_TIP:
                itemView = View.inflate(context, R.layout.mission_detail_tip_item_layout,null);
                // The tip row gets 15dp side margins and a 20dp top margin.
                lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = lp.rightMargin = Util.dipToPixel(APP.getAppContext(), 15);
                lp.topMargin = Util.dipToPixel(APP.getAppContext(), 20);
                itemView.setLayoutParams(lp);
                break;
            case TYPE_BUTTON:
                // The button is built in code: 56dp high, 15dp top and side margins, white 16sp
                // text. Its click checks listener when it fires, so setListener may be called
                // after rows are created.
                MaterialButton btn = new MaterialButton(context);
                itemView = btn;
                ViewGroup.MarginLayoutParams lpItem = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.dipToPixel(APP.getAppContext(), 56));
                lpItem.topMargin = lpItem.rightMargin = lpItem.leftMargin = Util.dipToPixel(APP.getAppContext(), 15);
                btn.setLayoutParams(lpItem);
                btn.setTextColor(Color.WHITE);
                btn.setTextSize(16.f);
                btn.setCornerRadius(Util.dipToPixel(APP.getAppContext(),4));
                btn.setRippleColorResource(R.color.ripple_gray_2000);
                btn.setOnClickListener(v->{
                    if(listener != null){
                        listener.onButtonClick(v);
                    }
                });
                break;
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MissionDetailItemBean itemData = items.get(position);
        switch (getItemViewType(position)){
            case TYPE_GIFT:
                ImageView iconView = holder.itemView.findViewById(R.id.mission_detail_gift_iv);
                TextView textView = holder.itemView.findViewById(R.id.mission_detail_gift_text);
                TextView statusView = holder.itemView.findViewById(R.id.mission_detail_gift_status);
                // type_id picks the icon and the reward text, filled with the amount; other ids
                // leave the icon and text as they were.
                switch (itemData.giftItem.type_id){
                    case 284:
                        iconView.setImageResource(R.drawable.mission_detail_gift_icoin_icon);
                        textView.setText(String.format(APP.getString(R.string.mission_detail_gift_icoin),itemData.giftItem.value.amount));
                        break;
                    case 530:
                        iconView.setImageResource(R.drawable.mission_detail_gift_exp_icon);
                        textView.setText(String.format(APP.getString(R.string.mission_detail_gift_exp),itemData.giftItem.value.amount));
                        break;
                    case 9047:
                        iconView.setImageResource(R.drawable.mission_detail_gift_voucher_icon);
                        textView.setText(String.format(APP.getString(R.string.mission_detail_gift_voucher),itemData.giftItem.value.amount));
                        break;
                }
                // Drawn is checked first, so a drawn gift shows the grey "got" state even when
                // canDraw is true. A drawable gift shows the progress colour, and any other gift
                // shows grey "no get".
                if(itemData.giftItem.is_drawed == 1){
                    statusView.setTextColor(Color.parseColor("#d0d0d0"));
                    statusView.setText(R.string.mission_detail_gift_got);
                }else if(itemData.giftItem.canDraw()){
                    statusView.setTextColor(ContextCompat.getColor(APP.getAppContext(),R.color.md_progress_color));
                    statusView.setText(R.string.mission_detail_gift_get);
                }else{
                    statusView.setTextColor(Color.parseColor("#d0d0d0"));
                    statusView.setText(R.string.mission_detail_gift_no_get);
                }
                // Both tags are read back by giftClickListener: the gift through the plain tag and
                // the row position through the keyed tag.
                holder.itemView.setTag(itemData.giftItem);
                holder.itemView.setTag(R.id.mission_detail_item_position,position);
                break;
            case TYPE_PROGRESS:
                MissionProgressView progressView = holder.itemView.findViewById(R.id.mission_detail_progress);
                // The progress view gets the task's key list and the current value of the first
                // target, so target_list must hold at least one entry.
                progressView.setValues(rewardTask.getProgressKeyList(),rewardTask.target_list.get(0).current);
                break;
            case TYPE_REWARD_GRID:
                LimitGridView girdView = holder.itemView.findViewById(R.id.mission_detail_reward_gird_view);
                // The row position is stored on the grid before it refreshes, because
                // RewardGridAdapter.getView copies it from the parent onto each cell during
                // layout.
                girdView.setTag(R.id.mission_detail_item_position,position);
                RewardGridAdapter gridAdapter = (RewardGridAdapter) girdView.getAdapter();
                // setData needs a non-null map, because it reads the map's key set at once.
                gridAdapter.setData(itemData.girdGiftMap);
                gridAdapter.notifyDataSetChanged();
                break;
            case TYPE_TIP:
                TextView tipView = holder.itemView.findViewById(R.id.mission_detail_tip_tv);
                tipView.setText(rewardTask.description);
                break;
            case TYPE_BUTTON:
                Button btn = (Button) holder.itemView;
                btn.setText(rewardTask.op_info.url_desc);
                break;
        }
    }

    /**
     * A tap goes on only for a gift that can be drawn and is not drawn yet, which matches the rows
     * that show the "get" status.
     */
    public View.OnClickListener giftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MissionDetailBean.GiftItem itemData = (MissionDetailBean.GiftItem) v.getTag();
            if(itemData.canDraw() && itemData.is_drawed != 1){
                int position = (int) v.getTag(R.id.mission_detail_item_position);
                if(listener != null){
                    listener.onGiftClick(position,itemData);
                }
            }
        }
    };

    /**
     * Reads the gift list that getView tagged on the cell. If no gift in it is both undrawn and
     * drawable, the tap is ignored, and an empty list is ignored in the same way. Otherwise the
     * row position, the cell index and the list go to the listener.
     */
    public AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<MissionDetailBean.GiftItem> itemData = (List<MissionDetailBean.GiftItem>) view.getTag(R.id.mission_detail_item_value);
            boolean allDrawn = true;
            for (MissionDetailBean.GiftItem item : itemData) {
                if(item.is_drawed != 1 && item.canDraw()){
                    allDrawn = false;
                    break;
                }
            }
            if(allDrawn){
                return;
            }
            int pos = (int) view.getTag(R.id.mission_detail_item_position);
            if(listener != null){
                listener.onGridItemClick(pos,position,itemData);
            }
        }
    };

    public void setListener(MissionDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the index-th key in the map's iteration order, the same order setData copied into
     * positions, so the cell index maps to its key. For example, with keys iterating 3, 7, 10 and
     * index 1, key is 7 and every gift under 7 is marked drawn. An index past the end leaves key
     * at 0.
     */
    public void markGridDrawn(int position, int index) {
        MissionDetailItemBean itemBean = items.get(position);
        if(itemBean.type == TYPE_REWARD_GRID){
            int i = 0, key = 0;
            for (Integer temp : itemBean.girdGiftMap.keySet()) {
                if(i == index){
                    key = temp;
                    break;
                }
                ++i;
            }
            List<MissionDetailBean.GiftItem> gifts = itemBean.girdGiftMap.get(key);
            if(gifts != null){
                for (MissionDetailBean.GiftItem giftItem : gifts) {
                    giftItem.is_drawed = 1;
                }
            }
            this.notifyItemChanged(position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Grid adapter with one cell for each key of the gift map; getItem returns the key, and loaded
     * turns true once setData has run.
     */
    public static class RewardGridAdapter extends BaseAdapter{

        public List<Integer> positions;
        public Map<Integer,List<MissionDetailBean.GiftItem>> gifts;
        public boolean loaded = false;

        @Override
        public int getCount() {
            return positions == null ? 0 : positions.size();
        }

        @Override
        public Object getItem(int position) {
            return positions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setData(Map<Integer,List<MissionDetailBean.GiftItem>> gifts) {
            this.gifts = gifts;
            positions = new ArrayList<>();
            // positions records the key order once, so cell indexes stay stable until the next
            // setData.
            positions.addAll(this.gifts.keySet());
            loaded = true;
        }

        /**
         * Uses the same three type ids as the gift row; any other id gives an empty string.
         */
        private String formatGiftText(MissionDetailBean.GiftItem gift){
            switch (gift.type_id){
                case 284:
                    return String.format(APP.getString(R.string.mission_detail_gift_icoin),gift.value.amount);
                case 530:
                    return String.format(APP.getString(R.string.mission_detail_gift_exp),gift.value.amount);
                case 9047:
                    return String.format(APP.getString(R.string.mission_detail_gift_voucher),gift.value.amount);
            }
            return "";
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = View.inflate(parent.getContext(), R.layout.mission_detail_grid_item_layout,null);
            }
            TextView iconTv = convertView.findViewById(R.id.mission_detail_reward_icon_text);
            TextView valueTv = convertView.findViewById(R.id.mssion_detail_value);
            TextView giftTextView1 = convertView.findViewById(R.id.reward_gird_gift_one);
            TextView giftTextView2 = convertView.findViewById(R.id.reward_gird_gift_two);
            TextView giftTextView3 = convertView.findViewById(R.id.reward_gird_gift_three);
            TextView getTv = convertView.findViewById(R.id.reward_gird_get_tv);
            ImageView gotIcon = convertView.findViewById(R.id.reward_gird_got_icon);
            iconTv.setText(R.string.mission_detail_reward_gird_icon_text);
            // The cell shows its key as the value text; the list under that key must be non-null.
            int intValue = positions.get(position);
            List<MissionDetailBean.GiftItem> gifts = this.gifts.get(intValue);
            valueTv.setText(String.valueOf(intValue));
            // At most the first three gifts get a text line. For example, two gifts show lines one
            // and two and hide line three.
            if(gifts.size() >= 3){
                giftTextView3.setVisibility(View.VISIBLE);
                giftTextView3.setText(formatGiftText(gifts.get(2)));
            }else{
                giftTextView3.setVisibility(View.GONE);
            }
            if(gifts.size() >= 2){
                giftTextView2.setVisibility(View.VISIBLE);
                giftTextView2.setText(formatGiftText(gifts.get(1)));
            }else{
                giftTextView2.setVisibility(View.GONE);
            }
            if(gifts.size() >= 1){
                giftTextView1.setVisibility(View.VISIBLE);
                giftTextView1.setText(formatGiftText(gifts.get(0)));
            }else{
                giftTextView1.setVisibility(View.GONE);
            }

            // The "got" icon shows when a gift is drawn and none is drawable, the "get" text when
            // any gift is drawable, and otherwise grey "no get". For example, [drawn, drawable]
            // gives "get", and an empty list gives "no get".
            boolean hasDrawn = false;
            boolean hasDrawable = false;
            for (MissionDetailBean.GiftItem gift : gifts) {
                if(gift.is_drawed == 1){
                    hasDrawn = true;
                }else if(gift.canDraw()){
                    hasDrawable = true;
                }
            }
            if(hasDrawn && hasDrawable == false){
                gotIcon.setVisibility(View.VISIBLE);
                getTv.setVisibility(View.GONE);
            }else if(hasDrawable){
                gotIcon.setVisibility(View.GONE);
                getTv.setVisibility(View.VISIBLE);
                getTv.setTextColor(ContextCompat.getColor(APP.getAppContext(),R.color.md_text_color));
                getTv.setText(R.string.mission_detail_gift_get);
            }else{
                gotIcon.setVisibility(View.GONE);
                getTv.setVisibility(View.VISIBLE);
                getTv.setTextColor(Color.parseColor("#d3d3d3"));
                getTv.setText(R.string.mission_detail_gift_no_get);
            }

            // Both tags are read by gridItemClickListener; the row position comes from the tag
            // that onBindViewHolder set on the grid.
            convertView.setTag(R.id.mission_detail_item_value,gifts);
            convertView.setTag(R.id.mission_detail_item_position, (int) parent.getTag(R.id.mission_detail_item_position));
            return convertView;
        }

        public boolean isLoaded(){
            return loaded;
        }
    }

    /**
     * In these callbacks, position is the adapter row, and children is the cell index within the
     * reward grid.
     */
    public interface MissionDetailListener{
        void onGiftClick(int position, MissionDetailBean.GiftItem itemData);
        void onButtonClick(View view);
        void onGridItemClick(int position, int children, List<MissionDetailBean.GiftItem> itemData);
    }

}
