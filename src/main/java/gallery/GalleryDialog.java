/*
 * Shows the recently read books as a swipeable pager inside a dialog, opened at the most recent
 * book. At construction it copies the recent list, fills in a missing shelf order from each book's
 * class, sorts the books and hands them to a BookDetailPagerAdapter. A page indicator is fed a
 * two-slot text array holding the current page and the total. Moving off the starting page sends
 * an analytics event once. The base dialog's bar is hidden, and the inflated view replaces its
 * center area.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.bookshelf.ui.bookDetail.BookDetailPagerAdapter;
import com.torbedor.iReader.bookshelf.ui.bookDetail.PagerTextView;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import dialog.BookHolder;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

import app.bookshelf.BookShelfManager;

/**
 * 阅读本对话框
 */
public class GalleryDialog extends ZyBaseDialog {

    public static final String DEFAULT_PAGE = "1";

    /**
     * Passed to the adapter so that a page can close the whole dialog.
     */
    public BookDetailPagerAdapter.DismissListener dismissListener = new BookDetailPagerAdapter.DismissListener() {
        @Override
        public void onDismiss() {
            dismiss();
        }
    };

    public GalleryDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        setWindowAnimation(R.style.Animation_menuAnim);
        initView(context);
    }

    private void initView(Context context) {
        // Slot 0 holds the one-based current page and slot 1 the total, both as text; the array is
        // final so the page listener can rewrite slot 0.
        final String[] pageText = new String[2];
        pageText[0] = DEFAULT_PAGE;
        LinkedList<BookHolder> dataList = BookShelfManager.getInstance().getRecentList();

        ArrayList<BookHolder> readParamsList = new ArrayList<>();
        // Only references are copied, so the shelfOrder values written below change the same
        // holders the recent list holds.
        readParamsList.addAll(dataList);

        // 没有书架顺序的书按分类查询顺序, 同一分类只查一次
        HashMap<String, Long> bookInClassOrderMap = new HashMap<>();
        for (BookHolder readParams : readParamsList) {
            if (readParams == null) continue;
            // Both -1 and 100000000 count as having no shelf order, and the order of the book's
            // class is used instead. It is queried once per class name, and later books in that
            // class take the cached value.
            if (readParams.shelfOrder == -1 || readParams.shelfOrder == 100000000L) {
                if (!bookInClassOrderMap.containsKey(readParams.className)) {
                    readParams.shelfOrder = DBAdapter.getInstance().queryShelfOrderByClass(readParams.className);
                    bookInClassOrderMap.put(readParams.className, readParams.shelfOrder);
                } else {
                    readParams.shelfOrder = bookInClassOrderMap.get(readParams.className);
                }
            }
        }
        Collections.sort(readParamsList, new OrderComparator());

        LinearLayout convertView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.book_detail_gallary_view, null);

        ViewPager bookDetailPager = (ZYViewPager) convertView.findViewById(R.id.book_detail_view_pager);
        final PagerTextView pagerTextView = (PagerTextView) convertView.findViewById(R.id.pagerTextView);
        // Index of the most recent book after sorting; an empty recent list makes getFirst throw
        // NoSuchElementException.
        final int currentIndex = readParamsList.indexOf(dataList.getFirst());
        bookDetailPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 shows as page "3".
                pageText[0] = position + 1 + "";
                pagerTextView.setPagerText(pageText);
                pagerTextView.postInvalidate();
                // The setCurrentItem call below fires this callback with position equal to
                // currentIndex, so the check keeps that jump from counting; the event is sent only
                // the first time another page is selected.
                if( position != currentIndex && !hasScrolled)
                {
                    BEvent.event("check_more_detail"); //查看更多详情
                    hasScrolled = true;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        BookDetailPagerAdapter adapter = new BookDetailPagerAdapter(context, readParamsList);
        adapter.setDismissListener(dismissListener);
        bookDetailPager.setAdapter(adapter);
        pageText[0] = currentIndex + 1 + "";
        pageText[1] = readParamsList.size() + "";
        pagerTextView.setPagerText(pageText);
        bookDetailPager.setCurrentItem(currentIndex);


        barLayout.setVisibility(View.GONE);
        setCenterView(convertView);
    }

    public boolean hasScrolled;


    @Override
    public void setCenterView(View v) {
        // Walks two levels up from the base class's centerLayout and clears that grandparent, so
        // the new view replaces everything at that level. If any level is null, v is not attached
        // at all.
        LinearLayout container = super.centerLayout;
        if (container != null) {
            ViewGroup vp = (ViewGroup) container.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                    parent.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

}
