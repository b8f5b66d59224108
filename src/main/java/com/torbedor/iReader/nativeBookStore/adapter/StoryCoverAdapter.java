/*
 * Turns a flat list of chat-story covers into display groups and binds each group to one of two
 * group views. Each run of ten covers is split into groups of 2, 3, 3 and 2. A group type, chosen
 * from the cover index, selects a horizontal view (type 0) or a mixed view (types 1 and 2).
 * setItems replaces the whole list, while appendData groups only the new batch and adds it after
 * the existing groups, so each batch restarts the pattern at its first cover. Tapping a cover sets
 * its previous-page info and opens the story detail for the current channel.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoryCoverView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverHorGroupView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverMixGroupView;

import java.util.ArrayList;
import java.util.List;

import app.bookstore.ChatNovelRouter;

/**
 * 封面
 */
public class StoryCoverAdapter extends BaseRVLoadMoreAdapter<StoryCoverUIBean> {

    /**
     * The sizes add up to ten, which is why buildGroups recurses on the items past index 10.
     */
    public static final int[] GROUP_SIZES = new int[]{2, 3, 3, 2,};
    public Activity activity;

    public String channel;

    public StoryCoverAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Null or empty batches are ignored and trigger no refresh.
     */
    public void appendData(List<StoryCoverItemBean> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        appendItems(toUiBeans(items));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getItems() == null ? 0 : getItems().size();
    }

    /**
     * For a null list, buildGroups returns null, and that null is what replaceItems receives.
     */
    public void setItems(List<StoryCoverItemBean> items) {
        replaceItems(toUiBeans(items));
    }

    /**
     * Reads the type stored on the group bean, which buildGroups set from the index of the group's
     * covers.
     */
    @Override
    public int getItemType(int position) {
        return getItems().get(position).getType();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public StoryCoverUIBean createLoadMoreBean() {
        return new StoryCoverUIBean();
    }

    private List<StoryCoverUIBean> toUiBeans(List<StoryCoverItemBean> items) {
        return buildGroups(items, null);
    }

    /**
     * Type 0 builds the horizontal group view and types 1 and 2 the mixed one. Any other type gets
     * no holder here.
     */
    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseStoryCoverView view;
        switch (viewType) {
            case 0:
                view = new StoryCoverHorGroupView(activity);
                return BaseRVHolder.create(activity, view);
            case 1:
            case 2:
                view = new StoryCoverMixGroupView(activity);
                return BaseRVHolder.create(activity, view);
            default:
                return null;
        }
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        StoryCoverUIBean group = getItems().get(position);
        int type = getItemType(position);
        switch (type) {
            case 0:
                StoryCoverHorGroupView horGroupView = (StoryCoverHorGroupView) holder.itemView;
                horGroupView.setData(group);
                horGroupView.setItemClickLis(new BaseStoryCoverView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, View view) {
                        // index is the cover's position inside this group, so it addresses the
                        // group's own data list, not the adapter's list.
                        StoryCoverItemBean data = group.getDatas().get(index);
                        if(data != null){
                            // For a story with ID 7 the tag becomes pp:chatstory_pt:pt_pi:7.
                            data.setPrePageInfo("pp:chatstory_pt:pt_pi:"+ data.getId());
                        }
                        ChatNovelRouter.openStoryDetail(data, view, channel);
                    }
                });
                break;
            case 1:
            case 2:
                StoryCoverMixGroupView mixGroupView = (StoryCoverMixGroupView) holder.itemView;
                mixGroupView.setData(group);
                mixGroupView.setItemClickLis(new BaseStoryCoverView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, View view) {
                        StoryCoverItemBean data = group.getDatas().get(index);
                        if(data != null){
                            data.setPrePageInfo("pp:chatstory_pt:pt_pi:"+ data.getId());
                        }
                        ChatNovelRouter.openStoryDetail(data, view, channel);
                    }
                });
                break;
        }
    }

    /**
     * Example with 13 covers: the first pass makes groups from indices 0–1 (type 0), 2–4 (type 1),
     * 5–7 (type 2) and 8–9 (type 0). Since 13 > 10, it recurses on the last three, adding a group
     * of two (type 0) and a group of one (type 1). The result is six groups in one list.
     */
    private List<StoryCoverUIBean> buildGroups(List<StoryCoverItemBean> items, List<StoryCoverUIBean> groups) {
        if (items == null) {
            return null;
        }
        if (groups == null) {
            groups = new ArrayList<>();
        }
        // start counts items within the list passed to this call, which after recursion is the
        // sublist beyond the first ten.
        int start = 0;
        for (int i = 0; i < GROUP_SIZES.length; i++) {
            if(start >= items.size()){
                break;
            }
            StoryCoverUIBean group = new StoryCoverUIBean();
            groups.add(group);
            for (int j = 0; j < GROUP_SIZES[i]; j++) {
                if(start >= items.size()){
                    break;
                }
                group.addData(items.get(start));
                // The type is reassigned for each added cover. Within one group all covers fall in
                // the same index band, so each group ends with a single type.
                if (start < 2) {
                    group.setType(0);
                } else if (start < 5) {
                    group.setType(1);
                } else if (start < 8) {
                    group.setType(2);
                } else {
                    group.setType(0);
                }
                start++;
            }
        }
        // 超过十本时，剩余部分继续分组
        if (items.size() > 10) {
            return buildGroups(items.subList(10, items.size()), groups);
        }
        return groups;
    }
}
