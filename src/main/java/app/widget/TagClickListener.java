/*
 * Routes a tag click to StoreAdapterExtension.onTagClick. The adapter extension, the tag, an
 * index, a background color string and an adapter type are captured at construction and passed on
 * with the clicked view when the click arrives.
 */
package app.widget;

import android.view.View;

import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.model.TagsBean;

public final class TagClickListener implements View.OnClickListener {
    private final int adapterType;

    private final int gaussianIndex;

    private final StoreAdapterExtension gaussianModel;

    private final String bgColor;

    private final TagsBean decompressIndex;

    public TagClickListener(StoreAdapterExtension storeAdapterExtension, TagsBean tagsBean, int gaussianIndex, String bgColor, int adapterType) {
        this.gaussianModel = storeAdapterExtension;
        this.decompressIndex = tagsBean;
        this.gaussianIndex = gaussianIndex;
        this.bgColor = bgColor;
        this.adapterType = adapterType;
    }

    @Override
    public final void onClick(View view) {
        // The captured references stay fixed for the listener's lifetime; only the view argument
        // differs from one click to the next.
        StoreAdapterExtension.onTagClick(this.gaussianModel, this.decompressIndex, this.gaussianIndex, this.bgColor, this.adapterType, view);
    }
}
