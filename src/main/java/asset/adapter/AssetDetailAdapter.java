package asset.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import asset.data.ProductItem;
import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;

/**
 * Lists the purchased chapters of one batch record in rows 60dp high, each row with its own
 * download button. The button carries its ProductItem as the tag, which DownloadItemClickListener
 * reads.
 */
public class AssetDetailAdapter extends BaseFooterAdapter<ProductItem> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 60);

    public View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v);
            }
        }
    };

    public AssetDetailAdapter(Activity act) {
        super(act);
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the fixed row height is applied here.
        View view = View.inflate(getActivity2(), R.layout.asset_book_chapter_item_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return RecyclerHolder.create(getActivity2(), view);
    }

    @Override
    protected ProductItem createLoadMoreBean() {
        ProductItem item = new ProductItem();
        item.mLoadStatus = 0;
        return item;
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        final ProductItem item = items.get(position);
        TextView title = holder.findView(R.id.asset_book_chapter_title);
        Button button = holder.findView(R.id.asset_book_chapter_down);
        // The chapter name fills the asset_buy_chapter format string.
        title.setText(String.format(APP.getString(R.string.asset_buy_chapter), item.name));
        button.setTag(item);
        button.setOnClickListener(downloadClickListener);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }
}
