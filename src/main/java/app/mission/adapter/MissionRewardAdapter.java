/*
 * Builds the mission reward list from a flat list of item beans, each holding a numeric type that
 * picks its row kind: a level header, a section title, a task row or a footer image. getItemType
 * maps that type to a view type, createItemViewHolder builds the matching view, and
 * bindItemViewHolder fills it from the bean. Task rows keep their task bean as the view tag and
 * share one click listener, which forwards to whatever setOnItemClickListener stored. setData2
 * replaces the whole list, and the load-more row comes from createLoadingItem.
 */
package app.mission.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardLevelBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreStatusBean;
import android.text.Html;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

import store.ui.LoadMoreAdapter;
import store.ui.RecyclerHolder;

import java.util.List;

public class MissionRewardAdapter extends LoadMoreAdapter<MissionRewardItemBean> {

    /**
     * View types returned by getItemType, separate from the bean type codes they are mapped from.
     */
    private static final int TYPE_LEVEL  = 0; //任务等级
    private static final int TYPE_TITLE  = 1; //任务类型标题
    private static final int TYPE_TASK   = 2; //任务列表项
    private static final int TYPE_FOOTER = 3; //底部view，分割线

    public MissionRewardAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Base-class hook for the load-more row; it delegates to createLoadingItem.
     */
    @Override
    protected MissionRewardItemBean createLoadMoreBean() {
        return  createLoadingItem();
    }

    @Override
    protected int getItemType(int position) {
        // Type 0 gives the level header, 9 a task, 10 the footer, and any other value, including
        // the title codes 1 to 8, a title row; type 3, for example, becomes TYPE_TITLE.
        int dataType = items.get(position).type;
        switch (dataType) {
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
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type that getItemType never returns.
        View view = null;
        Context context = parent.getContext();

        switch (viewType) {
            case TYPE_LEVEL:
                view = View.inflate(context, R.layout.mission_level_item_layout , null);
                // Inflating with no parent drops the layout's root params, so full-width,
                // wrap-content params are set here.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;

            case TYPE_TASK:
                view = View.inflate(context, R.layout.mission_task_item_layout , null);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
                // 10 dp side margins, converted to pixels with the app context.
                params.leftMargin = params.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                view.setLayoutParams(params);
                // One shared listener serves every task row; the tapped task is found through the
                // tag set in bind.
                view.setOnClickListener(taskClickListener);
                break;

            case TYPE_TITLE:
                TextView textView = new TextView(context);
                view = textView;
                // Title rows are plain TextViews built in code: 50 dp tall, 14 sp text, centered
                // vertically, 15 dp left padding.
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 50)));
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_ff333333));
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(Util.dipToPixel(APP.getAppContext(), 15), 0, 0, 0);
                break;

            case TYPE_FOOTER:
                ImageView imageView = new ImageView(context);
                view = imageView;
                // Footer image: full width, 24 dp tall, 10 dp side margins and 12 dp above.
                RecyclerView.LayoutParams params2 = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 24));
                params2.leftMargin = params2.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                params2.topMargin = Util.dipToPixel(APP.getAppContext(), 12);
                imageView.setLayoutParams(params2);
                imageView.setImageResource(R.drawable.mission_reward_list_footer);
                break;

            default:
                break;
        }
        return RecyclerHolder.create(context, view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        MissionRewardItemBean itemBean = items.get(position);
        // The view type is recomputed from the bean at this position.
        int itemType = getItemType(position);
        switch (itemType) {
            case TYPE_TITLE:
                TextView tv = (TextView) holder.itemView;
                // Codes 1 to 8 each pick one section title string.
                switch (itemBean.type) {
                    case 1:
                        tv.setText(R.string.mission_task_daily_task);
                        break;
                    case 2:
                        tv.setText(R.string.mission_task_week_task);
                        break;
                    case 3:
                        tv.setText(R.string.mission_task_month_task);
                        break;
                    case 4:
                        tv.setText(R.string.mission_task_activity_task);
                        break;
                    case 5:
                        tv.setText(R.string.mission_task_new_user_task);
                        break;
                    case 6:
                        tv.setText(R.string.mission_task_growing_task);
                        break;
                    case 7:
                        tv.setText(R.string.mission_task_reward_task);
                        break;
                    case 8:
                        tv.setText(R.string.mission_task_activity_daily_task);
                        break;
                }
                break;

            case TYPE_LEVEL:
                MissionRewardLevelBean level = itemBean.level;
                ((TextView)holder.itemView.findViewById(R.id.user_level)).setText(String.format(APP.getString(R.string.mission_task_user_level), level.level));
                int exp = level.exp;
                // The level row shows current exp against the start exp of the next level.
                int next_exp_start = level.next_exp.getExpStart();
                ((TextView)holder.itemView.findViewById(R.id.user_exp)).setText(String.format(APP.getString(R.string.mission_task_user_exp), exp, next_exp_start));
                ProgressBar pb_level = ((ProgressBar) holder.itemView.findViewById(R.id.user_level_progress));
                pb_level.setMax(100);
                // Integer percent of next_exp_start, which must be nonzero: exp 30 with a start of
                // 120 gives 30 * 100 / 120 = 25.
                pb_level.setProgress(exp * 100 / next_exp_start);
                ((TextView)holder.itemView.findViewById(R.id.user_next_level)).setText(String.format(APP.getString(R.string.mission_task_user_level), level.next_exp.level));
                break;

            case TYPE_TASK:
                MissionRewardTaskBean task = itemBean.taskBean;
                // Read back by the click listener to know which task was tapped.
                holder.itemView.setTag(task);
                TextView tv_task_name = ((TextView)holder.itemView.findViewById(R.id.task_name));
                TextView tv_task_reward = ((TextView)holder.itemView.findViewById(R.id.task_reward));
                DotLabelTextView tv_task_status = ((DotLabelTextView)holder.itemView.findViewById(R.id.task_status));
                tv_task_name.setText(task.display_name);
                // Gift text is parsed as HTML, so markup in it is rendered rather than shown.
                tv_task_reward.setText(Html.fromHtml(task.getGiftListText()));
                // can_draw picks the finished or unfinished label, each with its own color, and
                // the same flag is passed to setEnableDot.
                boolean b = task.status.can_draw;
                if (b) {
                    tv_task_status.setText(R.string.mission_task_finished);
                    tv_task_status.setTextColor(Color.parseColor("#a1a1a1"));
                } else {
                    tv_task_status.setText(R.string.mission_task_unfinished);
                    tv_task_status.setTextColor(Color.parseColor("#ff7404"));
                }
                tv_task_status.setEnableDot(b);
                break;
        }
    }

    /**
     * Created once per adapter after the base constructor runs; the forwarder reads
     * itemClickListener on each click, so a listener set later still applies.
     */
    private View.OnClickListener taskClickListener = new AdapterClickForwarder(this);

    /**
     * Package-private for AdapterClickForwarder; while null, task taps do nothing.
     */
    View.OnClickListener itemClickListener;

    public void setOnItemClickListener (View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Builds the load-more row: an empty bean whose load status is set to 2.
     */
    protected MissionRewardItemBean createLoadingItem() {
        MissionRewardItemBean missionRewardItemBean = new MissionRewardItemBean();
        missionRewardItemBean.setLoadStatus(2);
        return missionRewardItemBean;
    }

    /**
     * Drops every current item, copies in the references from dd and redraws all rows; a null dd
     * throws.
     */
    public void setData2(List<MissionRewardItemBean> dd) {
        items.clear();
        items.addAll(dd);
        notifyDataSetChanged();
    }
}
