/*
 * ViewPager adapter with a fixed page count, where each page is a ListView of fonts. Pages are
 * built lazily in index order by instantiateItem and cached for the adapter's lifetime, and
 * destroyItem only detaches them from the container. Each new page asks the PagerHost for its font
 * type, adapter and fonts. getFontAdapter maps a font type back to a page's adapter through the
 * list view's tag.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torbedor.iReader.fileDownload.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter with font
 */
public class FontPagerAdapter extends PagerAdapter {

    public interface PagerHost {
        /**
         * Get adapter used for the given font type
         */
        FontListAdapter getAdapter(int position);

        /**
         * Get font type for the given page item
         */
        int getFontType(int position);

        /**
         * Get fonts for the given font type
         */
        List<DownloadInfo> getFontsAt(int fontType);

        /**
         * On page been changed
         */
        void onPageChanged(final int position);

        /**
         * Get pager item footer layout
         */
        int getFooterLayoutRes();

        /**
         * Update fonts
         */
        void updateFonts(final List<DownloadInfo> fonts, final int position);

        /**
         * Get pager item divider height
         */
        int getDividerHeight();

        /**
         * Get {@link android.content.Context} for the view
         */
        Context getContext();
    }

    /**
     * Listener that turns a clicked tab's numeric tag into a page change on the host.
     */
    private View.OnClickListener pageClickListener = new PagerTabClickListener(this);
    private int pageCount;
    /**
     * Page list views in index order; once a page is created, its index stays valid because no
     * list view is ever removed from this list.
     */
    private List<ListView> listViews;

    PagerHost host;

    public FontPagerAdapter(int pageCount, @NonNull PagerHost host) {
        this.pageCount = pageCount;
        listViews = new ArrayList<>(pageCount);
        this.host = host;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Pages are filled up to the requested position, so if only page 0 exists and position is
        // 2, this loop builds pages 1 and 2.
        while (position >= listViews.size()) {
            ListView listView = new ListView(host.getContext());
            listViews.add(listView);

            // FooterLayout
            LinearLayout footerLayout = (LinearLayout) View.inflate(host.getContext(), host.getFooterLayoutRes(), null);
            listView.addFooterView(footerLayout);

            // The divider is transparent, so only the height supplied by the host shows, as
            // spacing.
            ColorDrawable divider = new ColorDrawable(0);
            listView.setDivider(divider);
            listView.setDividerHeight(host.getDividerHeight());

            listView.setVerticalScrollBarEnabled(false);
            listView.setHorizontalScrollBarEnabled(false);
            listView.setScrollingCacheEnabled(false);

            listView.setSelector(new ColorDrawable(0));
            listView.setFadingEdgeLength(0);
            listView.setScrollbarFadingEnabled(false);

            // Index of the view just added, which is the page being built in this pass of the
            // loop.
            final int pagePosition = listViews.size() - 1;
            final int fontType = host.getFontType(pagePosition);
            // host.getAdapter receives the font type, not the page index.
            FontListAdapter adapter = host.getAdapter(fontType);
            listView.setAdapter(adapter);
            // The adapter is also kept as the view tag, so getFontAdapter can read it back.
            listView.setTag(adapter);
            // Fonts are loaded and onPageChanged fires for every page built here, including pages
            // built only to fill the gap.
            host.updateFonts(host.getFontsAt(fontType), pagePosition);
            host.onPageChanged(pagePosition);
        }
        ListView listView = listViews.get(position);
        // The cached view is added again on each instantiation, so it must have been removed by
        // destroyItem first; adding a view that still has a parent throws IllegalStateException.
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in listViews after removal, so instantiating the same page later reuses
        // it.
        if (position < listViews.size())
            container.removeView(listViews.get(position));
    }

    /**
     * Font type 1 maps to page 1 and every other type maps to page 0; with only one page built,
     * everything maps to page 0. For example, type 1 with two pages built returns page 1's
     * adapter. The method returns null when no page exists yet.
     */
    public FontListAdapter getFontAdapter(int fontType) {
        int realPosition = 0;
        if (fontType == 1) realPosition = 1;
        if (listViews.size() == 1) {
            realPosition = 0;
        }
        if (realPosition < listViews.size()) {
            View view = listViews.get(realPosition);
            return (FontListAdapter) view.getTag();
        }
        return null;
    }

    /**
     * Returns null for pages that have not been built yet.
     */
    public ListView getListView(int position) {
        if (position < listViews.size()) {
            return listViews.get(position);
        }
        return null;
    }
}
