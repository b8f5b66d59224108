/*
 * Pager adapter that builds one ListView page per font type the first time that page is needed,
 * and keeps it for reuse. Everything page-specific comes from the host through Callback: context,
 * footer layout, row spacing, the type for each page, the list adapter, locally stored fonts and
 * the remote load. pageViews holds the pages in page order, and each ListView keeps its adapter in
 * its tag, which getAdapterAt reads back.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.torbedor.iReader.fileDownload.DownloadInfo;

public class FontTabAdapter extends PagerAdapter
{
    /**
     * Index equals page position; the list only ever grows.
     */
    public List<ListView> pageViews;
    public int pageCount;
    public Callback callback;

    public FontTabAdapter(int pageCount, @NonNull Callback callback)
    {
        this.pageCount = pageCount;
        this.pageViews = new ArrayList<>(pageCount);
        this.callback = callback;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
            @NonNull Object object)
    {
        // The view leaves the container but stays in pageViews, so instantiateItem adds the same
        // ListView back later.
        if (position < pageViews.size())
            container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount()
    {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        // Builds every missing page up to position in order. Asking first for page 2 creates pages
        // 0, 1 and 2, and each one gets its local refresh and a loadFonts call.
        while (position >= pageViews.size())
        {
            int page = pageViews.size();
            ListView listView = new ListView(callback.getHostContext());
            pageViews.add(listView);
            LinearLayout footerView = (LinearLayout) View.inflate(
                    callback.getHostContext(), callback.getFooterLayoutId(), null);
            listView.addFooterView(footerView);
            // Transparent divider, so rows are only spaced apart by the callback's padding.
            listView.setDivider(new ColorDrawable(0x00000000));
            listView.setDividerHeight(callback.getItemPadding());
            listView.setVerticalScrollBarEnabled(false);
            listView.setHorizontalScrollBarEnabled(false);
            listView.setScrollingCacheEnabled(false);
            listView.setSelector(new ColorDrawable(0x00000000));
            listView.setFadingEdgeLength(0);
            listView.setScrollbarFadingEnabled(false);
            int fontId = callback.toBookType(page);
            FontListAdapter adapter = callback.createListAdapter(fontId);
            listView.setAdapter(adapter);
            listView.setTag(adapter);
            // Locally stored fonts for this type are shown first, and then the remote load for the
            // same page is requested.
            callback.refreshList(callback.loadLocalFonts(fontId), page);
            callback.loadFonts(page);
        }
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    public ListView getPageView(int position)
    {
        if (position < pageViews.size())
            return pageViews.get(position);
        return null;
    }

    public FontListAdapter getAdapterAt(int fontId)
    {
        // fontId 1 maps to page 1 and anything else to page 0, but with only one page built the
        // answer is always page 0; for example, fontId 1 with a single page gives page 0.
        int position = fontId == 1 ? 1 : 0;
        position = pageViews.size() == 1 ? 0 : position;
        if (position < pageViews.size())
            return (FontListAdapter) pageViews.get(position).getTag();
        return null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o)
    {
        return view == o;
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The tag is expected to be a page index. An empty tag passes isDigitsOnly, and a
            // number too large for an int is also accepted; in both cases decode throws, the
            // exception is caught, and nothing is loaded.
            String x = v.getTag().toString();
            if (TextUtils.isDigitsOnly(x))
            {
                try
                {
                    callback.loadFonts(Integer.decode(x));
                } catch (NumberFormatException ignored)
                {
                }
            }
        }
    };

    public interface Callback
    {
        Context getHostContext();

        int getFooterLayoutId();

        int toBookType(int position);

        FontListAdapter createListAdapter(int fontId);

        int getItemPadding();

        List<DownloadInfo> loadLocalFonts(int fontId);

        void refreshList(List<DownloadInfo> items, int position);

        void loadFonts(int position);

    }
}
