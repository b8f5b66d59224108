/*
 * Keeps one header view's vertical scroll in step with several RecyclerViews shown as ViewPager
 * pages. After bind, every list's scroll moves the header to match the current page's list, capped
 * at the ScrollState maximum, and the new position is reported back through ScrollState. In the
 * other direction, when the user starts dragging the pager or selects a tab, the list about to
 * appear is moved to the header's current scroll so it does not jump. userDragging and fixApplied
 * limit that realignment to once per drag. bind must run before any scroll, since both directions
 * read scrollState.
 */
package app.bookstore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.tools.LOG;

/**
 * 处理头部和子recyclerView的滚动联动，并且处理viewPager切换左右页面时的联动校正
 */
public class HeaderScrollSync {
    /**
     * One instance is shared by every list. It ignores which list scrolled and by how much,
     * because syncHeader rereads the current page.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            syncHeaderOffset(HeaderScrollSync.this, dy);
        }
    };
    
    public ViewPager mViewPager;
    public View mHeaderView;
    /**
     * Indexed by ViewPager page position and tab position, so the array order must match the
     * pages.
     */
    public RecyclerView[] mRecyclerViews;
    public TabLayout mTabLayout;

    public ScrollState scrollState;

    /**
     * 是否手指拖拽ViewPager
     */
    public boolean userDragging = false;
    /**
     * 是否已经校正当前滑动的recyclerView的位置
     */
    public boolean fixApplied = false;

    /**
     * Construction only stores the views; no listeners are attached until bind.
     */
    public HeaderScrollSync(ViewPager viewPager, View headerView, RecyclerView[] recyclerViews, TabLayout layout) {
        this.mViewPager = viewPager;
        this.mHeaderView = headerView;
        this.mRecyclerViews = recyclerViews;
        this.mTabLayout = layout;
    }

    public static HeaderScrollSync create(ViewPager viewPager, View headerView, RecyclerView[] recyclerViews, TabLayout layout) {
        return new HeaderScrollSync(viewPager, headerView, recyclerViews, layout);
    }

    /**
     * These static accessors let the anonymous listeners in bind read and write the instance
     * fields.
     */
    public static boolean isDragging(HeaderScrollSync sync) {
        return sync.userDragging;
    }

    public static RecyclerView[] getRecyclerViews(HeaderScrollSync sync) {
        return sync.mRecyclerViews;
    }

    public static ViewPager getViewPager(HeaderScrollSync sync) {
        return sync.mViewPager;
    }

    public static boolean isFixApplied(HeaderScrollSync sync) {
        return sync.fixApplied;
    }

    public static boolean setDragging(HeaderScrollSync sync, boolean dragging) {
        return sync.userDragging = dragging;
    }

    public static boolean setFixApplied(HeaderScrollSync sync, boolean applied) {
        return sync.fixApplied = applied;
    }

    /**
     * 提供头部可滚动的最大距离，并接收头部的滚动位置
     */
    public interface ScrollState {
        void setScrollPosition(int x, int y);
        
        int getMaxScrollY();
    }

    /**
     * 绑定滚动监听和状态管理器
     */
    public void bind(final ScrollState scrollState) {
        this.scrollState = scrollState;

        for (RecyclerView recyclerView : mRecyclerViews) {
            recyclerView.addOnScrollListener(scrollListener);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // A new drag clears fixApplied so the next onPageScrolled performs one
                // realignment; settling only ends the drag.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    setDragging(HeaderScrollSync.this, true);
                    setFixApplied(HeaderScrollSync.this, false);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    setDragging(HeaderScrollSync.this, false);
                }
            }

            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPixel) {
                if (isDragging(HeaderScrollSync.this) && !isFixApplied(HeaderScrollSync.this)) {
                    setFixApplied(HeaderScrollSync.this, true);
                    // pos is the left page of the visible pair, so when it equals the current item
                    // the incoming neighbour is on the right. Example: with current 2, pos 2
                    // becomes 3; dragging the other way gives pos 1, which stays.
                    if (pos == getViewPager(HeaderScrollSync.this).getCurrentItem()) {
                        pos = pos + 1;
                    }
                    // The bounds check covers pos+1 running past the last page.
                    if (pos >= 0 && pos < getRecyclerViews(HeaderScrollSync.this).length) {
                        syncRecyclerScroll(HeaderScrollSync.this, getRecyclerViews(HeaderScrollSync.this)[pos]);
                        LOG.I("testScrollRecycler", "fixRecyclerScrollYByHeader=" + pos);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Out-of-range tab positions are ignored.
                if (tab.getPosition() >= 0 && tab.getPosition() < getRecyclerViews(HeaderScrollSync.this).length) {
                    syncRecyclerScroll(HeaderScrollSync.this, getRecyclerViews(HeaderScrollSync.this)[tab.getPosition()]);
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

    /**
     * 联动recyclerView对齐头部当前的滚动位置
     */
    private void syncRecyclerScroll(RecyclerView recyclerView) {
        // Requires a LinearLayoutManager; any other layout manager fails the cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int headerOffset = computeHeaderOffset(recyclerView);
        // 若此时的偏移量不是固定值并且与头部滚动位置不一致，或者是固定值时头部并没有被完全折叠，
        // 则进行recyclerView的滚动联动
        if ((headerOffset != Integer.MAX_VALUE && mHeaderView.getScrollY() != headerOffset) ||
                (headerOffset == Integer.MAX_VALUE && mHeaderView.getScrollY() < scrollState.getMaxScrollY())) {
            // Places item 0 with its top at -scrollY, so the list is scrolled by exactly the
            // header's distance; a header at 80 puts item 0's top at -80.
            linearLayoutManager.scrollToPositionWithOffset(0, -mHeaderView.getScrollY());
            LOG.I("testScrollRecycler", "recyclerView scroll=" + mHeaderView.getScrollY());
        }
    }

    private int computeHeaderOffset(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // 计算偏移量，使用高度补偿法
        if (firstItemPosition == 0) {
            View firstVisibleItemView = linearLayoutManager.findViewByPosition(firstItemPosition);
            // itemViewHeight 为单个 item 的高度
            int itemViewHeight = firstVisibleItemView.getHeight();
            // 计算偏移量
            return firstItemPosition * itemViewHeight - firstVisibleItemView.getTop();
        }
        // Sentinel meaning item 0 has scrolled away. It is larger than any maximum, so syncHeader
        // clamps it to the maximum and syncRecyclerScroll treats it separately.
        return Integer.MAX_VALUE;
    }

    public static void syncRecyclerScroll(HeaderScrollSync sync, RecyclerView holder) {
        sync.syncRecyclerScroll(holder);
    }

    public static void syncHeaderOffset(HeaderScrollSync sync, int offset) {
        sync.syncHeader(offset);
    }

    /**
     * 根据当前页recyclerView的偏移量滚动头部，最多滚动到头部可滚动的最大距离
     */
    private void syncHeader(int offset) {
        long currentTime = System.currentTimeMillis();
        
        int currentItem = mViewPager.getCurrentItem();
        RecyclerView recyclerView = mRecyclerViews[currentItem];
        // The incoming offset is replaced by one measured from the current page's list, so only
        // that list drives the header.
        offset = computeHeaderOffset(recyclerView);
        int maxCanScrollY = scrollState.getMaxScrollY();
        int scrollY = mHeaderView.getScrollY();
        
        // Example: with max 300, an offset of 120 scrolls the header to 120, while 450 or the
        // sentinel pins it at 300.
        if (offset > maxCanScrollY) {
            mHeaderView.scrollTo(0, maxCanScrollY);
        } else {
            mHeaderView.scrollTo(0, offset);
        }
        // Reports the header position after the clamp, not the raw offset.
        scrollState.setScrollPosition(mHeaderView.getScrollX(), mHeaderView.getScrollY());
    }
}
