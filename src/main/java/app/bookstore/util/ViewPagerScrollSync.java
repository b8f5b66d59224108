/*
 * Keeps one header view, shared by the pages of a ViewPager, scrolled in step with the
 * RecyclerView on each page. Scrolling a list copies the current page's list offset onto the
 * header, capped at the header height from ScrollCallback, and saves it through the callback.
 * Starting a pager drag or selecting a tab moves the target page's list so its offset matches the
 * header. recyclerViews is indexed by page and tab position, attach must run once after create,
 * and every list needs a LinearLayoutManager.
 */
package app.bookstore.util;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.tools.LOG;

public class ViewPagerScrollSync {

    ViewPager viewPager;
    // 随列表滚动而同步滚动的头部 View
    private View headerView;
    RecyclerView[] recyclerViews;
    private TabLayout tabLayout;

    private ScrollCallback scrollCallback;

    /**
     * Together these make the sync run once per drag: dragging sets isDragging and clears
     * hasFixedScroll, the first onPageScrolled of that drag sets hasFixedScroll, and settling
     * clears isDragging.
     */
    boolean isDragging = false;//ViewPager 是否处于拖动中
    boolean hasFixedScroll = false;//是否已经修复了 RecyclerView 的滚动


    private ViewPagerScrollSync(ViewPager viewPager, View headerView, RecyclerView[] recyclerViews, TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.headerView = headerView;
        this.recyclerViews = recyclerViews;
        this.tabLayout = tabLayout;
    }

    public static ViewPagerScrollSync create(ViewPager viewPager, View headerView, RecyclerView[] recyclerViews, TabLayout tabLayout) {
        return new ViewPagerScrollSync(viewPager, headerView, recyclerViews, tabLayout);
    }

    public void attach(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.addOnScrollListener(scrollListener);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (isDragging && !hasFixedScroll) {
                    hasFixedScroll = true;
                    // position is the page to the left of the visible offset, so when it equals
                    // the current item the user is pulling in the next page. Example: on page 2,
                    // dragging left reports 2 and syncs page 3, while dragging right reports 1 and
                    // syncs page 1.
                    if (position == viewPager.getCurrentItem()) {
                        position++;
                    }
                    if (position < 0 || position >= recyclerViews.length)
                        return;
                    syncRecyclerScroll(recyclerViews[position]);
                    LOG.I("testScrollRecycler", "fixRecyclerScrollYByHeader=" + position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDragging = true;
                    hasFixedScroll = false;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    isDragging = false;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position >= 0 && position < recyclerViews.length) {
                    syncRecyclerScroll(recyclerViews[tab.getPosition()]);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            fixScrollForPage(dy);
        }
    };


    private void syncRecyclerScroll(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int recyclerScrollY = getRecyclerScrollY(recyclerView);
        // The list is moved when its known offset differs from the header's, or when the list is
        // past item 0 but the header is not fully collapsed. Placing item 0 at -scrollY makes the
        // list offset equal the header's: a header at 80 puts item 0's top at -80.
        if ((recyclerScrollY != Integer.MAX_VALUE && headerView.getScrollY() != recyclerScrollY)
                || (recyclerScrollY == Integer.MAX_VALUE
                && headerView.getScrollY() < scrollCallback.getHeaderHeight())) {
            int scrollY = headerView.getScrollY();
            linearLayoutManager.scrollToPositionWithOffset(0, -scrollY);
            LOG.I("testScrollRecycler", "recyclerView scroll=" + headerView.getScrollY());
        }
    }

    private void fixScrollForPage(int dy) {

        long startTime = System.currentTimeMillis();
        int currentPage = viewPager.getCurrentItem();
        // Reads the current page's list whichever list fired the event, so only the visible page
        // drives the header.
        int recyclerScrollY = getRecyclerScrollY(recyclerViews[currentPage]);

        int headerHeight = scrollCallback.getHeaderHeight();
        int scrollY = headerView.getScrollY();
        // Caps the header at headerHeight, which MAX_VALUE always exceeds. With headerHeight 300,
        // an offset of 120 gives 120, and 500 gives 300.
        if (recyclerScrollY > headerHeight) {
            headerView.scrollTo(0, headerHeight);
        } else
            headerView.scrollTo(0, recyclerScrollY);

        scrollCallback.saveScrollPosition(headerView.getScrollX(), headerView.getScrollY());
    }


    private int getRecyclerScrollY(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // When item 0 is not the first visible item (including -1 for an empty list), the offset
        // cannot be measured and MAX_VALUE is returned. With item 0 first, the product is 0, so
        // the result is -top; for example, a top of -120 gives 120.
        if (firstItemPosition != 0)
            return Integer.MAX_VALUE;
        View firstItem = layoutManager.findViewByPosition(firstItemPosition);


        return firstItemPosition * firstItem.getHeight() - firstItem.getTop();
    }


    public interface ScrollCallback {
        int getHeaderHeight();

        void saveScrollPosition(int scrollX, int scrollY);
    }

}
