/*
 * Turns a flat list of story covers into grouped rows for a RecyclerView footer adapter. setItems2
 * and addItems split the input into StoryCoverUIBean groups through fillUIBeans, and each group is
 * tagged with a type. createItemViewHolder and bindItemViewHolder then build a horizontal view for
 * type 0 and a mixed view for types 1 and 2. The click listeners read the source string, which is
 * set from outside, when a story is opened.
 */
package store.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverHorGroupView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverMixGroupView;

import java.util.ArrayList;
import java.util.List;

public class StoryCoverAdapter extends BaseFooterAdapter<StoryCoverUIBean> {

    private Activity activity;
    // Number of items per group; one full round covers 10 items
    public static final int[] spanCounts = new int[]{2, 3, 3, 2};

    /**
     * Package-private so the click listeners can pass it on when they open a story; it stays null
     * until setSource is called.
     */
    String source;

    @Override
    protected StoryCoverUIBean createLoadMoreBean() {
        return createUIBean();
    }

    public StoryCoverAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                StoryCoverHorGroupView view = new StoryCoverHorGroupView(activity);
                return RecyclerHolder.create(activity, view);
            }
            case 1:
            case 2: {
                StoryCoverMixGroupView view = new StoryCoverMixGroupView(activity);
                return RecyclerHolder.create(activity, view);
            }
        }
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        StoryCoverUIBean bean = getItems().get(position);
        // Each cast must match the view that createItemViewHolder built for the same type. A new
        // listener is set on every bind so that it captures the bean now shown.
        switch (getItemType(position)) {
            case 0:
                StoryCoverHorGroupView view = (StoryCoverHorGroupView) holder.itemView;
                view.setData(bean);
                view.setItemClickLis(new StoryCoverClickListener(this, bean));
                break;
            case 1:
            case 2:
                StoryCoverMixGroupView mixGroupView = (StoryCoverMixGroupView) holder.itemView;
                mixGroupView.setData(bean);
                mixGroupView.setItemClickLis(new StoryCoverMixClickListener(this, bean));
                break;
        }

    }

    @Override
    protected int getItemType(int position) {
        return getItems().get(position).getType();
    }

    protected StoryCoverUIBean createUIBean() {
        return new StoryCoverUIBean();
    }

    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        }
        return getItems().size();
    }

    public void setItems2(List<StoryCoverItemBean> items) {
        // Null or empty input returns without changing anything, so the rows already shown remain.
        if (items == null || items.size() == 0) {
            return;
        }
        setItems(toUIBeans(items));
        notifyDataSetChanged();
    }

    public void addItems(List<StoryCoverItemBean> items) {
        appendItems(toUIBeans(items));
    }

    private List<StoryCoverUIBean> toUIBeans(List<StoryCoverItemBean> items) {
        return fillUIBeans(items, null);
    }

    private List<StoryCoverUIBean> fillUIBeans(List<StoryCoverItemBean> items, List<StoryCoverUIBean> container) {
        if (items == null) {
            return null;
        }
        if (container == null) {
            container = new ArrayList<>();
        }
        // One round walks spanCounts, so the groups hold 2, 3, 3 and 2 items. j counts the items
        // taken in this round and also selects the type.
        for (int i = 0, j = 0; i < spanCounts.length && j < items.size(); i++) {
            StoryCoverUIBean uiBean = new StoryCoverUIBean();
            container.add(uiBean);
            for (int x = 0; x < spanCounts[i] && j < items.size(); x++) {
                uiBean.addData(items.get(j));
                // The ranges line up with group borders: j 0–1 gives type 0, 2–4 type 1, 5–7 type
                // 2 and 8–9 type 0, so every item in a group gets the same type.
                if (j < 2) {
                    uiBean.setType(0);
                } else if (j < 5) {
                    uiBean.setType(1);
                } else if (j < 8) {
                    uiBean.setType(2);
                } else {
                    uiBean.setType(0);
                }
                j++;
            }
        }
        // Example: 13 items give four groups typed 0, 1, 2 and 0 here. The recursive call on the
        // last 3 items then adds a group of 2 typed 0 and a group of 1 typed 1, for six rows in
        // all.
        if (items.size() > 10) {
            return fillUIBeans(items.subList(10, items.size()), container);
        }
        return container;
    }
}
