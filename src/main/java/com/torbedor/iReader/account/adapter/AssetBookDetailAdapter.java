/*
 * Lists AssetBookDetailEntity purchase records in 105 dp rows with a title, time, price and action
 * button. A record whose chapterCount is 1 is titled with its chapter name, passed through
 * core.convertStrFanJian when the read config's mLanguage flag is set, and its button shows the
 * download label. Any other count uses the batch format with that count and the details label. The
 * button width is measured once from the wider label, and clicks pass the entity-tagged button to
 * itemClickListener.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.Locale;

import asset.AssetBookDetailEntity;

public class AssetBookDetailAdapter extends BaseRVLoadMoreAdapter<AssetBookDetailEntity> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 105);
    /**
     * Zero means not yet measured; the first holder created measures it and later holders reuse
     * it.
     */
    public int buttonWidth = 0;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
        }
    };

    public AssetBookDetailAdapter(Activity act) {
        super(act);
    }

    @Override
    public BaseRVHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The cast requires the layout's root to be a ViewGroup.
        ViewGroup view = (ViewGroup) View.inflate(getContext(), R.layout.asset_book_detail_item_layout, null);
        TextView tvDetailDown = (TextView) view.findViewById(R.id.asset_book_detail_down);
        ViewGroup.LayoutParams params = tvDetailDown.getLayoutParams();
        if (buttonWidth == 0) {
            buttonWidth = measureButtonWidth(tvDetailDown.getPaint());
        }

        // When the button has layout params, its width becomes the shared measured width.
        if (params != null) {
            params.width = buttonWidth;
        }

        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return BaseRVHolder.createViewHolder(getContext(), view);
    }

    @Override
    public AssetBookDetailEntity createLoadMoreEntity() {
        AssetBookDetailEntity entity = new AssetBookDetailEntity();
        // The load-more placeholder entity starts with mLoadStatus set to 0.
        entity.mLoadStatus = 0;
        return entity;
    }

    @Override
    public void onBindItemHolder(BaseRVHolder holder, int position) {
        final AssetBookDetailEntity entity = dataList.get(position);
        TextView tvTitle = (TextView) holder.getView(R.id.asset_book_detail_title);
        TextView tvTime = (TextView) holder.getView(R.id.asset_book_detail_time);
        CustomFontTextView tvPrice = (CustomFontTextView) holder.getView(R.id.asset_book_detail_price);
        Button button = (Button) holder.getView(R.id.asset_book_detail_down);



        // Any count other than 1 takes the else branch, 0 included; e.g. a count of 5 is formatted
        // into asset_buy_batch_chapter.
        if (entity.chapterCount == 1) {
            String titleName=entity.chapterName;
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                // Only the displayed title is converted; entity.chapterName itself stays
                // unchanged.
                titleName=core.convertStrFanJian(entity.chapterName, 1);
            }
            tvTitle.setText(String.format(APP.getString(R.string.asset_buy_chapter), titleName));
            button.setText(APP.getString(R.string.chapter_start_download));
        } else {
            tvTitle.setText(String.format(APP.getString(R.string.asset_buy_batch_chapter), entity.chapterCount));
            button.setText(APP.getString(R.string.see_details));
        }
        tvTime.setText(entity.time);
        tvPrice.setText(entity.price);

        // The tag lets the shared clickListener's receiver get the record back from the clicked
        // button.
        button.setTag(entity);
        button.setOnClickListener(clickListener);
    }

    /**
     * Measures both labels in uppercase with the button's paint and adds 8 dp to the wider one, so
     * either label fits the same width.
     */
    private int measureButtonWidth(TextPaint textPaint) {
        String textDown = APP.getString(R.string.chapter_start_download).toUpperCase(Locale.ROOT);
        String textDetail = APP.getString(R.string.see_details).toUpperCase(Locale.ROOT);
        int downWidth = (int) textPaint.measureText(textDown);
        int detailWidth = (int) textPaint.measureText(textDetail);
        return Math.max(downWidth, detailWidth) + Util.dipToPixel(APP.getAppContext(), 8);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
