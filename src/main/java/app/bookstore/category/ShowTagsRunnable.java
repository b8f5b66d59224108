/*
 * Rebuilds the row of sub-category tags from the presenter's list, and hides the whole content
 * section when the list is null or empty. Each tag becomes a clickable TextView whose click goes
 * to the fragment's onClick.
 */
package app.bookstore.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

class ShowTagsRunnable implements Runnable {
    final CategoryDetailFragment fragment;
    final List tags;

    ShowTagsRunnable(CategoryDetailFragment fragment, List tags) {
        this.fragment = fragment;
        this.tags = tags;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) {
            return;
        }
        if (tags == null || tags.size() == 0) {
            fragment.contentLayout.setVisibility(View.GONE);
            return;
        }
        fragment.contentLayout.setVisibility(View.VISIBLE);
        // Old tags are removed first, so a repeated call adds no duplicates and child positions
        // match list indices.
        fragment.tagsLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            CategoryTagBean tag = (CategoryTagBean) tags.get(i);
            TextView tagView = new TextView(fragment.getContext());
            tagView.setBackgroundResource(R.drawable.category_item_bg);
            tagView.setTextColor(fragment.getResources().getColor(R.color.store_item_bar_more_color));
            tagView.setTextSize(12);
            // Padding is 6 dp left and right and 8 dp top and bottom, converted to pixels.
            int paddingVer = Util.dipToPixel(APP.getAppContext(), 8);
            int paddingHor = Util.dipToPixel(APP.getAppContext(), 6);
            tagView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = Util.dipToPixel(APP.getAppContext(), 8);
            tagView.setLayoutParams(layoutParams);
            tagView.setText(tag.getName());
            // The plain tag holds the value that onClick passes to the presenter as the new
            // category id. The keyed tag holds position i, used to find this view again for
            // highlighting; onClick casts both to int.
            tagView.setTag(tag.getValue());
            tagView.setTag(R.id.category_tag_id, i);
            tagView.setOnClickListener(fragment);
            fragment.tagsLayout.addView(tagView);
        }
    }
}
