/*
 * Turns app bar scroll offsets into a rotation of the fragment's expand arrow, keeps the
 * fragment's expanded flag current, and allows or blocks further expansion of the bar.
 */
package app.bookstore.category;

import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;

import com.torbedor.iReader.tools.LOG;

class AppBarOffsetListener implements OnlyScrollUpAppBarLayout.OnOffsetChangedListener {
    final CategoryDetailFragment fragment;

    AppBarOffsetListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(OnlyScrollUpAppBarLayout appBarLayout, int verticalOffset) {
        LOG.I("onOffsetChanged", "verticalOffset=" + verticalOffset);
        int maxOffset = fragment.appBarLayout.getTotalScrollRange();

        // The fraction of the scroll range still showing: with a range of 200, offset -50 gives
        // 150/200 = 0.75, offset 0 gives 1 and offset -200 gives 0.
        float rotate = (maxOffset - Math.abs(verticalOffset)) * 1.0f / maxOffset;
        // While the bar counts as expanded the arrow turns between 180 and 360 degrees, otherwise
        // between 0 and 180; 0.75 gives 225 or 135.
        fragment.arrowDrawable.setRotation(fragment.appBarExpanded ? (2f - rotate) * 180f : rotate * 180f);

        if (verticalOffset == 0) {
            fragment.appBarExpanded = true;
        } else if (Math.abs(verticalOffset) == maxOffset) {
            // Full collapse blocks expansion and returns early; every other offset re-enables it
            // below.
            fragment.appBarExpanded = false;
            fragment.appBarLayout.setCanExpand(false);
            return;
        }
        fragment.appBarLayout.setCanExpand(true);
    }
}
