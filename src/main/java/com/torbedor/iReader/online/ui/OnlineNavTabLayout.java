/*
 * A horizontally scrolling row of equal-width text tabs, built from a list of named links, with a
 * white underline drawn over the children. Inflation must finish first, because onFinishInflate
 * finds the tab container and creates the paints and the width list that the other methods read.
 * setTabs measures each name and sizes every tab to the wider of the screen width divided by the
 * tab count, or the longest name plus padding. updateIndicator moves the underline between
 * neighbouring tabs, scrolls to keep it visible and redraws, and clicks are passed to the listener
 * by index.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.booklist.model.NamedLink;

public class OnlineNavTabLayout extends HorizontalScrollView implements View.OnClickListener {

    // 游标画笔
    private Paint mLinePaint;
    private Paint mStrokePaint;
    private LinearLayout mTabContainer;
    private NavTabScrollListener mListener;
    private List<Integer> mTextWidths;
    private int mTabPadding;
    private int mTabCount;
    private int mTabWidth;
    private int mScreenWidth;
    private int mCurrentIndex;
    private int mIndicatorX;
    private int mIndicatorWidth;
    private int mStrokeWidth;
    private int mLineWidth;
    private int mLineY;
    private int mStrokeY;
    /**
     * Index of the tab whose text is white; selectTab resets this tab's color before it moves to
     * the new one.
     */
    private int mSelectedIndex = 0;
    private int mContainerHeight;
    private int mContainerWidth;

    public OnlineNavTabLayout(Context context) {
        super(context);
    }

    public OnlineNavTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavTabScrollListener(NavTabScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPaints();
    }

    private void initPaints() {
        // The inflated layout must contain this container, since setTabs, onMeasure and selectTab
        // use it without a null check.
        mTabContainer = (LinearLayout) findViewById(R.id.online_tab_container);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mIndicatorX = 0;
        // This 2dp value sets the underline thickness and is also used in onMeasure to place the
        // line's vertical position.
        mLineWidth = Util.dipToPixel(getContext(), 2);
        mLinePaint.setStrokeWidth(mLineWidth);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(getResources().getColor(R.color.public_white));
        mLinePaint.setTextSize(Util.sp2px(getContext(), 14.0f));

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.FILL);
        mStrokeWidth = 1;
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setColor(getResources().getColor(R.color.online_guide_background_stroke));

        mTabPadding = Util.dipToPixel(getContext(), 10);
        // Holds the measured pixel width of each tab name, in the same order as the container's
        // children.
        mTextWidths = new ArrayList<Integer>();
    }

    public void setTabs(List<NamedLink> datas) {
        // Null or empty input returns early and leaves any existing tabs in place.
        if (datas == null || datas.size() == 0) {
            return;
        }
        mTabCount = datas.size();
        mTabContainer.removeAllViews();
        mScreenWidth = DeviceInfor.DisplayWidth();
        // Example: a 1080px screen with 4 tabs gives 270px per tab.
        mTabWidth = mScreenWidth / datas.size();
        int selfAdWidth = 0;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Util.sp2px(getContext(), 14.0f));
        mTextWidths.clear();
        for (int i = 0; i < datas.size(); i++) {
            float length = paint.measureText(datas.get(i).getName());
            mTextWidths.add((int) length);
            if (length > selfAdWidth) {
                selfAdWidth = (int) length;
            }
        }
        // Example: if the longest name is 300px and the padding is 30px, this gives 360, which is
        // more than 270, so every tab becomes 360px wide and the row of 1440px can scroll.
        int selfWidth = selfAdWidth + mTabPadding * 2;
        if (selfWidth > mTabWidth) {
            mTabWidth = selfWidth;
        }

        for (int i = 0; i < datas.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(mTabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.bookshelf_text_color));
            textView.setTextSize(13.5f);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(datas.get(i).getName());
            textView.setTag(Integer.valueOf(i));
            textView.setOnClickListener(this);
            textView.setBackgroundResource(R.drawable.online_title_bar_item_bg_sel);
            mTabContainer.addView(textView);
        }
        mCurrentIndex = 0;
    }

    public void updateIndicator(int pos, float offset) {
        int currentTabStartX = getTabLeftOf(pos);
        int currentTabWidth = getTabWidthOf(pos);
        // An offset of zero snaps the underline to the tab's padded text area.
        if (offset == 0) {
            // 只更新当前点击位置
            mIndicatorX = currentTabStartX;
            mIndicatorWidth = currentTabWidth;
        } else {
            int nextPos = pos + 1;
            // A nonzero offset on the last tab has no next tab to move toward, so the method
            // returns without scrolling or redrawing.
            if (nextPos >= mTextWidths.size()) {
                return;
            }
            int nextTabStartX = getTabLeftOf(nextPos);
            int nextTabWidth = getTabWidthOf(nextPos);
            // This interpolates linearly. Example: a left edge of 100 moving to 370 at offset 0.5
            // gives 235.
            mIndicatorX = (int) ((nextTabStartX - currentTabStartX) * offset + currentTabStartX);
            mIndicatorWidth = (int) ((nextTabWidth - currentTabWidth) * offset + currentTabWidth);
        }

        // Scrolling is only needed when the tabs together are wider than the screen.
        if (mTabCount * mTabWidth > mScreenWidth) {
            int offsetX = (mTabWidth - mIndicatorWidth) / 2;
            // Once the underline plus one more tab width passes the visible right edge, the row
            // scrolls so that a tab's width of space stays to the right of the underline.
            if ((mIndicatorX + mIndicatorWidth + mTabWidth) > (mScreenWidth + getScrollX())) {
                scrollTo((mIndicatorX + mIndicatorWidth + mTabWidth - mScreenWidth), 0);
            } else if ((mIndicatorX - offsetX) < getScrollX()) {
                scrollTo((mIndicatorX - offsetX), 0);
            }
        }
        invalidate();
    }

    private int getTabWidthOf(int pos) {
        return mTextWidths.get(pos) + mTabPadding * 2;
    }

    private int getTabLeftOf(int pos) {
        // This centres the text in its slot and then extends the padding to the left. Example: pos
        // 1, tab width 270, text 60, padding 30 gives 270 + 105 - 30 = 345.
        return (pos * mTabWidth + (mTabWidth - mTextWidths.get(pos)) / 2 - mTabPadding);
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index that setTabs stored, so the cast holds for tabs created
        // there.
        int index = (Integer) v.getTag();
        if (mListener != null) {
            mListener.onTabSelected(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mContainerHeight = mTabContainer.getMeasuredHeight();
        mContainerWidth = mTabContainer.getMeasuredWidth();
        // The underline sits at the bottom of the container and is shifted down by 1dp.
        mLineY = mContainerHeight - mLineWidth + Util.dipToPixel(getContext(), 1);
        mStrokeY = mContainerHeight - mStrokeWidth;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The underline is drawn after the children, so it appears on top of the tab backgrounds.
        super.dispatchDraw(canvas);
        // 画游标
        canvas.drawLine(mIndicatorX, mLineY, mIndicatorX + mIndicatorWidth, mLineY, mLinePaint);
    }

    public void selectTab(int index) {
        // getChildAt returns null for an index out of range, which the null checks guard against.
        TextView tab = (TextView) mTabContainer.getChildAt(mSelectedIndex);
        if (tab != null) {
            tab.setTextColor(getResources().getColor(R.color.bookshelf_text_color));
        }
        mSelectedIndex = index;
        TextView currentTab = (TextView) mTabContainer.getChildAt(mSelectedIndex);
        if (currentTab != null) {
            currentTab.setTextColor(getResources().getColor(R.color.public_white));
        }
    }

    public interface NavTabScrollListener {
        public void onTabSelected(int index);
    }
}
