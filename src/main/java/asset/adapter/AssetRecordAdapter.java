package asset.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.Locale;

import asset.data.ConsumeRecord;
import store.ui.BaseFooterAdapter;
import store.ui.RecyclerHolder;

/**
 * Lists the consume records of one book. The button carries its ConsumeRecord as the tag, which
 * ListItemClickListener reads: a count of 1 downloads that chapter, any other opens the detail page.
 */
public class AssetRecordAdapter extends BaseFooterAdapter<ConsumeRecord> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 105);
    public int buttonWidth = 0;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v);
            }
        }
    };

    public AssetRecordAdapter(Activity act) {
        super(act);
    }

    @Override
    protected RecyclerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) View.inflate(getActivity2(), R.layout.asset_book_detail_item_layout, null);
        TextView tvDetailDown = (TextView) view.findViewById(R.id.asset_book_detail_down);
        ViewGroup.LayoutParams params = tvDetailDown.getLayoutParams();
        // The button width is measured once, from the first inflated row, so that both labels fit
        // and all rows line up.
        if (buttonWidth == 0) {
            buttonWidth = measureButtonWidth(tvDetailDown.getPaint());
        }
        if (params != null) {
            params.width = buttonWidth;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return RecyclerHolder.create(getActivity2(), view);
    }

    @Override
    protected ConsumeRecord createLoadMoreBean() {
        ConsumeRecord record = new ConsumeRecord();
        record.mLoadStatus = 0;
        return record;
    }

    @Override
    protected void bindItemViewHolder(RecyclerHolder holder, int position) {
        final ConsumeRecord record = items.get(position);
        TextView tvTitle = holder.findView(R.id.asset_book_detail_title);
        TextView tvTime = holder.findView(R.id.asset_book_detail_time);
        CustomFontTextView tvPrice = holder.findView(R.id.asset_book_detail_price);
        Button button = holder.findView(R.id.asset_book_detail_down);

        // Exactly one chapter means a single purchase. Any other count is shown with the batch
        // format and the details button.
        if (record.count == 1) {
            String titleName = record.displayName;
            // When the language setting is on, the chapter name is converted with mode 1 before it
            // is shown.
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                titleName = core.convertStrFanJian(record.displayName, 1);
            }
            tvTitle.setText(String.format(APP.getString(R.string.asset_buy_chapter), titleName));
            button.setText(APP.getString(R.string.chapter_start_download));
        } else {
            tvTitle.setText(String.format(APP.getString(R.string.asset_buy_batch_chapter), record.count));
            button.setText(APP.getString(R.string.see_details));
        }
        tvTime.setText(record.createTime);
        tvPrice.setText(record.priceTags);

        button.setTag(record);
        button.setOnClickListener(clickListener);
    }

    /**
     * Returns the wider of the two upper-cased labels plus 8dp, so either text fits on the same
     * button.
     */
    private int measureButtonWidth(TextPaint textPaint) {
        String textDown = APP.getString(R.string.chapter_start_download).toUpperCase(Locale.ROOT);
        String textDetail = APP.getString(R.string.see_details).toUpperCase(Locale.ROOT);
        int downWidth = (int) textPaint.measureText(textDown);
        int detailWidth = (int) textPaint.measureText(textDetail);
        return Math.max(downWidth, detailWidth) + Util.dipToPixel(APP.getAppContext(), 8);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }
}
