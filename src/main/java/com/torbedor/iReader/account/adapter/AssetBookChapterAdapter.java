/*
 * Lists AssetChapterEntity rows, each 60 dp tall, with a title built from the asset_buy_chapter
 * format string and the chapter name, plus a button. Each button is tagged with its entity and
 * shares one click listener. That listener passes the button view to itemClickListener from
 * BaseRVLoadMoreAdapter, so the receiver gets the chapter back from the tag.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import asset.AssetChapterEntity;

public class AssetBookChapterAdapter extends BaseRVLoadMoreAdapter<AssetChapterEntity> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 60);

    /**
     * One listener instance serves every row, so the tag set in onBindItemHolder is what tells the
     * rows apart.
     */
    public View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
        }
    };

    public AssetBookChapterAdapter(Activity act) {
        super(act);
    }

    @Override
    public BaseRVHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(getContext(), R.layout.asset_book_chapter_item_layout, null);
        // The view was inflated without a parent, so it gets RecyclerView params here: full width
        // and itemHeight tall.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return BaseRVHolder.createViewHolder(getContext(), view);
    }

    @Override
    public AssetChapterEntity createLoadMoreEntity() {
        AssetChapterEntity entity = new AssetChapterEntity();
        // The load-more placeholder entity starts with mLoadStatus set to 0.
        entity.mLoadStatus = 0;
        return entity;
    }

    @Override
    public void onBindItemHolder(BaseRVHolder holder, int position) {
        final AssetChapterEntity entity = dataList.get(position);
        TextView title = (TextView) holder.getView(R.id.asset_book_chapter_title);
        Button button = (Button) holder.getView(R.id.asset_book_chapter_down);
        // chapterName is put into the asset_buy_chapter format string using the default locale.
        title.setText(String.format(APP.getString(R.string.asset_buy_chapter), entity.chapterName));
        button.setTag(entity);
        button.setOnClickListener(downloadClickListener);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
