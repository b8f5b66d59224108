/*
 * Binds subject home entries from a fixed layout into a RecyclerView footer adapter. Each row
 * shows a background image, a title, an optional content line with a divider, and a tag for its
 * position. A tap passes the entry to SubjectHomeClickListener.
 */
package store.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.read.R;

import app.bookstore.util.StoreImageLoader;

public class SubjectHomeAdapter extends BaseFooterAdapter<SubjectHomeBean> {

    @Override
    protected SubjectHomeBean createLoadMoreBean() {
        return createItemBean();
    }

    public SubjectHomeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getActivity2());
        View itemView = inflater.inflate(R.layout.store_subject_home_page_item, parent, false);
        return RecyclerHolder.create(getActivity2(), itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        SubjectHomeBean itemBean = getItems().get(position);
        StoreImageLoader.loadBackgroundImage(holder.itemView, itemBean.getImage());

        holder.setText2(R.id.tv_title, itemBean.getTitle());
        // Visibility is set in both branches because holders are reused: a row that hid its
        // content and divider for an empty entry must show them again for an entry with content.
        // Null and empty content are both treated as empty.
        if (TextUtils.isEmpty(itemBean.getContent())) {
            holder.findView(R.id.tv_content).setVisibility(View.GONE);
            holder.findView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.setText2(R.id.tv_content, itemBean.getContent());
            holder.findView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.findView(R.id.line).setVisibility(View.VISIBLE);
        }
        // The tag marks where the row sits: 2 for the last row, 3 for the first and 1 otherwise.
        // The last-row check comes first, so in a one-item list the only row gets 2.
        if (getItems().size() - 1 == position) {
            holder.itemView.setTag(R.id.store_home_page_position, 2);
        } else {
            if (position == 0) {
                holder.itemView.setTag(R.id.store_home_page_position, 3);
            } else {
                holder.itemView.setTag(R.id.store_home_page_position, 1);
            }
        }
        // A new listener is set on every bind so it captures the entry now shown.
        holder.itemView.setOnClickListener(new SubjectHomeClickListener(this, itemBean));
    }

    protected SubjectHomeBean createItemBean() {
        return new SubjectHomeBean();
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

}
