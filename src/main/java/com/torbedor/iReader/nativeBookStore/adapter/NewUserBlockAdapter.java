/*
 * Binds a horizontal list of new-user book sections, each showing a cover, an optional top icon,
 * name, recommendation, label, score and a row of genre tags. `setSections` replaces the contents
 * with a copy of the given list and stores the section index used in click tracking. `setStatInfo`
 * supplies the page names for that tracking. Each bind rebuilds the tag row from the
 * comma-separated `tag` string, adding tags until the row reaches half the current activity's
 * display width. A click opens the book's trial-read page.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FreqNewUserClickEventModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import li.StatisticsTracker;

import app.bookstore.ImageUtil;

import com.torbedor.iReader.online.UrlRouter;

import yd.ViewUtils;


import util.StringUtil;

public class NewUserBlockAdapter extends RecyclerView.Adapter<NewUserBlockAdapter.ViewHolder> {
    /**
     * The adapter owns this list. `setSections` copies elements into it rather than keeping the
     * caller's list.
     */
    public List<NewUserSection> sections;
    public Activity activity;
    public String firstPage;
    public String secondPage;
    public int sectionIndex;

    public NewUserBlockAdapter(Activity activity) {
        this.activity = activity;
        sections = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public void setStatInfo(String firstPage, String secondPage) {
        this.firstPage = firstPage;
        this.secondPage = secondPage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_user_block_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * `sectionIndex` is stored after the notify, but it is read only when a row is clicked, so
     * binds use the new value.
     */
    public void setSections(List<NewUserSection> sections, int index) {
        this.sections.clear();
        this.sections.addAll(sections);
        try {
            notifyDataSetChanged();
        } catch (Exception e) {

        }
        this.sectionIndex = index;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        NewUserSection section = sections.get(position);

        // Empty text fields clear the view's old content, which may come from an earlier row when
        // the holder is reused.
        if (!TextUtils.isEmpty(section.picUrl)) {
            ImageUtil.loadImage(holder.coverView, section.picUrl, R.drawable.store_item_book_default_cover);
        } else {
            holder.coverView.setImageResource(R.drawable.store_item_book_default_cover);
        }
        if (!TextUtils.isEmpty(section.iconUrl)) {
            ImageUtil.loadImage(holder.iconView, section.iconUrl);
            holder.topLayout.setVisibility(View.VISIBLE);
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(section.bookName)) {
            holder.bookNameView.setText(StringUtil.getRealBookName(section.bookName));
        } else {
            holder.bookNameView.setText("");
        }
        if (!TextUtils.isEmpty(section.recommendation)) {
            holder.recommendView.setText(section.recommendation);
        } else {
            holder.recommendView.setText("");
        }
        if (!TextUtils.isEmpty(section.bookLabel)) {
            holder.labelView.setText(section.bookLabel);
        } else {
            holder.labelView.setText("");
        }
        // The pattern has an optional integer part and one decimal place. Example: 8.5 shows
        // "8.5", 9 shows "9.0", and 0.5 shows ".5".
        DecimalFormat df = new DecimalFormat("#.0");
        double score = section.score;

        holder.scoreView.setText(df.format(score));
        // Clears spacers and tags added by earlier binds of this reused holder, and keeps the
        // `bottomBaseCount` children that come from the layout.
        holder.bottomLayout.removeViews(holder.bottomBaseCount, holder.bottomLayout.getChildCount() - holder.bottomBaseCount);
        if (!TextUtils.isEmpty(section.tag)) {
            //添加类型
            String[] tags = section.tag.split(",");
            for (int i = 0; i < tags.length; i++) {
                if (!TextUtils.isEmpty(tags[i])) {
                    TextView textView = new TextView(APP.getAppContext());
                    textView.setBackgroundResource(R.drawable.new_user_block_bottom_tag_bg);
                    textView.setText(tags[i]);
                    textView.setTextColor(APP.getResources().getColor(R.color.white));
                    textView.setTextSize(Util.sp2px(APP.getAppContext(), 4));
                    int padding = Util.dipToPixel(APP.getAppContext(), 10);
                    textView.setPadding(padding, 0, padding, 0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // Measures the row with no constraints to get its natural width with the tags
                    // added so far.
                    holder.bottomLayout.measure(width, height);
                    int measuredWidth = holder.bottomLayout.getMeasuredWidth();
                    // The limit is half the display width. Because the check runs before a tag is
                    // added, the last tag added can push the row past the limit.
                    int screenWidth = APP.getCurrActivity().getWindowManager().getDefaultDisplay().getWidth() / 2;
                    if (measuredWidth < screenWidth) {
                        View spaceView = new View(APP.getAppContext());
                        // Each tag is preceded by a 4dp spacer, and both are 17dp tall.
                        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 4), Util.dipToPixel(APP.getAppContext(), 17));
                        holder.bottomLayout.addView(spaceView, spaceParams);
                        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel(APP.getAppContext(), 17));
                        holder.bottomLayout.addView(textView, tagParams);
                    }

                }
            }
        }


        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the router's pending flag before opening the trial-read page for this
                // section's book.
                UrlRouter.pending.set(false);
                UrlRouter.open("native://trialread?id=" + section.bookId, "Discover");
                // The new-user click event is tracked only for the first row.
                if (position == 0) {
                    StatisticsTracker.track(new FreqNewUserClickEventModel(firstPage, section.bookName, section.bookId, secondPage, sectionIndex));
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout topLayout;//顶部layout
        public ImageView iconView;
        public ImageView coverView;
        public TextView labelView;
        public TextView recommendView;
        public TextView bookNameView;
        public TextView scoreView;
        public LinearLayout itemLayout;
        public LinearLayout bottomLayout;
        public int bottomBaseCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topLayout = (LinearLayout) itemView.findViewById(R.id.layout_new_user_top);
            coverView = itemView.findViewById(R.id.iv_book_bg);
            iconView = itemView.findViewById(R.id.iv_hot);
            bookNameView = itemView.findViewById(R.id.tv_bottom_text);
            recommendView = itemView.findViewById(R.id.tv_mid_text);
            labelView = itemView.findViewById(R.id.tv_top_text);
            scoreView = itemView.findViewById(R.id.tv_score);
            itemLayout = itemView.findViewById(R.id.layout_item);
            bottomLayout = itemView.findViewById(R.id.layout_bottom);
            // Records how many children the layout XML defines, so `onBindViewHolder` removes only
            // views it added itself.
            bottomBaseCount = bottomLayout.getChildCount();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int screenWidth = ViewUtils.getScreenWidth(APP.getAppContext());
            // Integer division happens first. Example: a 1080px screen gives 1080 / 9 * 8 = 960px.
            params.width = screenWidth / 9 * 8;
            itemLayout.setLayoutParams(params);

        }
    }
}
