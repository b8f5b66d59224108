/*
 * Shows a mission reward screen as one flat list of four row kinds: a level header with an
 * experience bar, section title rows, clickable task rows and a footer image. Each
 * MissionRewardItemBean's numeric type picks its row kind in getItemType. onCreateItemViewHolder
 * builds the view for that kind, and onBindItemViewHolder fills it from the bean's level or
 * taskBean. Task clicks go through the shared clickListener to whatever listener
 * setOnItemClickListener last stored, and the tapped view carries its MissionRewardTaskBean as its
 * tag.
 */
package com.torbedor.iReader.active.welfare.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardLevelBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.AbstractRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

import java.util.List;

import app.region.HtmlUtil;

public class MissionRewardListAdapter extends AbstractRVLoadMoreAdapter<MissionRewardItemBean> {
    public static final int TYPE_LEVEL = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TASK = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * Holds the listener from setOnItemClickListener; while it is null, tapping a task row does
     * nothing.
     */
    public View.OnClickListener  externalClickListener;
    /**
     * Every task row shares this one instance, and it reads externalClickListener only at click
     * time, so setting the listener after rows exist still reaches those rows.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (externalClickListener != null) {
                externalClickListener.onClick(view);
            }
        }
    };

    public MissionRewardListAdapter(Activity context) {
        super(context);
    }


    /**
     * Replaces the whole row list, then calls notifyDataSetChanged so every visible row is
     * rebound.
     */
    public void setData(List<MissionRewardItemBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Bean types 1 to 8, and any value not listed, become title rows. For example, type 11 gives
     * TYPE_TITLE, but onBindItemViewHolder sets no text for it because its inner switch only
     * covers 1 to 8.
     */
    @Override
    public int getItemType(int position) {
        // 0: level header, 1-8: section titles, 9: task, 10: footer
        switch (items.get(position).type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return TYPE_TITLE;
            case 0:
                return TYPE_LEVEL;
            case 9:
                return TYPE_TASK;
            case 10:
                return TYPE_FOOTER;
            default:
                return TYPE_TITLE;
        }
    }

    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = null;
        switch (viewType) {
            case TYPE_LEVEL:
                view = View.inflate(context, R.layout.mission_level_item_layout, null);
                // View.inflate with a null parent drops the layout's root params, so full-width,
                // wrap-height RecyclerView params are set by hand here and for task rows.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_TITLE: {
                TextView textView = new TextView(context);
                view = textView;
                // Title rows are plain TextViews 50dp high with 15dp left padding, so
                // onBindItemViewHolder can cast itemView straight to TextView.
                textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 50)));
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_ff333333));
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(Util.dipToPixel(APP.getAppContext(), 15), 0, 0, 0);
                break;
            }
            case TYPE_TASK: {
                view = View.inflate(context, R.layout.mission_task_item_layout, null);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = Util.dipToPixel(APP.getAppContext(), 10);
                layoutParams.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                view.setLayoutParams(layoutParams);
                // Only task rows get a click listener; level, title and footer rows are not
                // clickable through this adapter.
                view.setOnClickListener(clickListener);
                break;
            }
            case TYPE_FOOTER: {
                final ImageView imageView = new ImageView(context);
                // The footer image is 24dp high, has 10dp side margins and sits 12dp below the
                // last row.
                RecyclerView.LayoutParams rlp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 24));
                rlp.leftMargin = rlp.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                rlp.topMargin = Util.dipToPixel(APP.getAppContext(), 12);
                view = imageView;
                view.setLayoutParams(rlp);
                imageView.setImageResource(R.drawable.mission_reward_list_footer);
                break;
            }
        }
        return BaseRVHolder.create(context, view);
    }

    @Override
    public MissionRewardItemBean createFooterBean() {
        MissionRewardItemBean bean = new MissionRewardItemBean();
        // Gives the base adapter its footer bean with load status 2.
        bean.setLoadStatus(2);
        return bean;
    }


    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        MissionRewardItemBean itemBean = items.get(position);
        // Binding switches on getItemType again, so the branch taken always matches the view built
        // for that position.
        switch (getItemType(position)) {
            case TYPE_LEVEL:
                final MissionRewardLevelBean missionBean = itemBean.level;
                TextView textView = holder.itemView.findViewById(R.id.user_level);
                textView.setText(String.format(APP.getString(R.string.mission_task_user_level), missionBean.level));
                textView = holder.itemView.findViewById(R.id.user_exp);
                final int exp = missionBean.exp;
                // expStart comes from next_exp and is the denominator below, so it must not be
                // zero.
                final int expStart = missionBean.next_exp.getExpStart();
                textView.setText(String.format(APP.getString(R.string.mission_task_user_exp), exp, expStart));
                ProgressBar progressBar = holder.itemView.findViewById(R.id.user_level_progress);
                progressBar.setMax(100);
                // Multiplying before dividing keeps the percentage from collapsing to 0. For
                // example, exp 30 and expStart 120 give 3000 / 120 = 25, and exp 1 and expStart 3
                // give 33 after integer truncation.
                progressBar.setProgress(exp * 100 / expStart);
                textView = holder.itemView.findViewById(R.id.user_next_level);
                textView.setText(String.format(APP.getString(R.string.mission_task_user_level), missionBean.next_exp.level));
                break;
            case TYPE_TITLE:
                final TextView textView1 = ((TextView) holder.itemView);
                switch (itemBean.type) {
                    case 1:
                        textView1.setText(R.string.mission_task_daily_task);
                        break;
                    case 2:
                        textView1.setText(R.string.mission_task_week_task);
                        break;
                    case 3:
                        textView1.setText(R.string.mission_task_month_task);
                        break;
                    case 4:
                        textView1.setText(R.string.mission_task_activity_task);
                        break;
                    case 5:
                        textView1.setText(R.string.mission_task_new_user_task);
                        break;
                    case 6:
                        textView1.setText(R.string.mission_task_growing_task);
                        break;
                    case 7:
                        textView1.setText(R.string.mission_task_reward_task);
                        break;
                    case 8:
                        textView1.setText(R.string.mission_task_activity_daily_task);
                        break;
                }
                break;
            case TYPE_TASK:
                MissionRewardTaskBean taskBean = itemBean.taskBean;
                // Stores the bean on the row so the click listener can read which task was tapped
                // from the view it receives.
                holder.itemView.setTag(taskBean);
                TextView name = holder.itemView.findViewById(R.id.task_name);
                TextView reward = holder.itemView.findViewById(R.id.task_reward);
                DotLabelTextView status = holder.itemView.findViewById(R.id.task_status);
                name.setText(taskBean.display_name);
                // The gift list text is treated as HTML markup, so styled parts of the reward text
                // show as styled.
                reward.setText(HtmlUtil.parse(taskBean.getGiftListText()));
                // can_draw alone decides the style: true shows the finished text in grey with the
                // dot on, and false shows the unfinished text in orange with the dot off.
                boolean isfinished = taskBean.status.can_draw;
                if (isfinished) {
                    status.setText(R.string.mission_task_finished);
                    status.setTextColor(Color.parseColor("#a1a1a1"));
                } else {
                    status.setText(R.string.mission_task_unfinished);
                    status.setTextColor(Color.parseColor("#ff7404"));
                }
                status.setEnableDot(isfinished);
                break;
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        externalClickListener = listener;
    }
}
