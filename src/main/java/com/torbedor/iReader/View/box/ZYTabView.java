/*
 * Renders a row of text tabs with a rounded indicator bar under them that can slide between tabs.
 * buildTab creates one TextView per string resource and adds it as a child. onLayout gives each
 * tab an equal share of the width. dispatchDraw draws an optional bottom divider, then places the
 * indicator under tab slidePosition, blended toward the next tab by slideOffset through the
 * IndicatorInterpolator. buildTab must run before setIndexSelected, setOnTabClickedListener and
 * layout, since all of them read tabViews or tabCount.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;


public class ZYTabView extends FrameLayout {
    public float tabTextSize;
    public int selectedTabColor;
    public int tabCount;
    public int unselectedTabColor;
    /**
     * Index of the tab whose text uses selectedTabColor; it is changed only by setIndexSelected
     * and is separate from slidePosition, which moves only the indicator.
     */
    public int selectedIndex;
    public TextView[] tabViews;

    public int dividerColor;
    public int dividerLength;
    public Paint dividerPaint;

    /**
     * indicator width
     */
    public int selectDivWidth;
    /**
     * indicator height
     */
    public int indicatorHeight;
    /**
     * Fraction of the way from tab slidePosition toward slidePosition + 1; the indicator blends
     * only while it is above 0 and slidePosition is not the last child.
     */
    public float slideOffset;
    public int slidePosition;
    public RectF indicatorRect;
    public Paint indicatorPaint;
    /**
     * Supplies the left-edge, right-edge and thickness factors that dispatchDraw applies to the
     * indicator while it slides.
     */
    public IndicatorInterpolator slideInterpolator = new IndicatorInterpolator.DefaultInterpolator();

    public OnHeadTabClickedListener onTabClickedListener;

    public ZYTabView(Context context)
    {
        super(context);
        selectedIndex = 0;
        tabCount = 0;
        tabTextSize = 15;
        // Colours are read once here; the setters change them later, but tabs that already exist
        // keep their text colour until buildTab or setIndexSelected sets it again.
        unselectedTabColor = APP.getResources().getColor(R.color.font_black);
        selectedTabColor = APP.getResources().getColor(R.color.color_font_default_title);
        // A divider colour of 0 means dispatchDraw draws no divider.
        dividerColor = 0;
        dividerLength = 1;

        // The indicator defaults to 48dp wide and 2dp thick.
        selectDivWidth = Util.dipToPixel(APP.getAppContext(), 48);
        indicatorHeight = Util.dipToPixel(APP.getAppContext(), 2);
        slideOffset = 0;

        slidePosition = 0;

        indicatorRect = new RectF();

        initPaint(context);

    }

    public ZYTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        selectedIndex = 0;
        tabCount = 0;
        tabTextSize = 15;
        unselectedTabColor = APP.getResources().getColor(R.color.font_black);
        selectedTabColor = APP.getResources().getColor(R.color.color_font_default_title);
        dividerColor = 0;
        dividerLength = 1;

        selectDivWidth = Util.dipToPixel(APP.getAppContext(), 48);
        indicatorHeight = Util.dipToPixel(APP.getAppContext(), 2);
        slideOffset = 0;

        slidePosition = 0;

        indicatorRect = new RectF();

        initPaint(context);

    }

    private void initPaint(Context context)
    {
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(selectedTabColor);
    }

    public ZYTabView(Context context, AttributeSet attrs,
                     int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        selectedIndex = 0;
        tabCount = 0;
        tabTextSize = 15;
        unselectedTabColor = APP.getResources().getColor(R.color.font_black);
        selectedTabColor = APP.getResources().getColor(R.color.color_font_default_title);
        dividerColor = 0;
        dividerLength = 1;
        selectDivWidth = Util.dipToPixel(APP.getAppContext(), 48);
        indicatorHeight = Util.dipToPixel(APP.getAppContext(), 2);
        slideOffset = 0;

        slidePosition = 0;

        indicatorRect = new RectF();

        initPaint(context);
    }

    public interface OnHeadTabClickedListener {
        void onTabClicked(int index, View v);
    }

    /**
     * Null or empty input returns without touching the current tabs; otherwise views are appended
     * with addView without removing existing children.
     */
    public void buildTab(int[] resIds)
    {
        if (resIds == null || resIds.length == 0)
        {
            return;
        }
        tabCount = resIds.length;
        tabViews = new TextView[tabCount];
        Context context = getContext();
        for (int i = 0; i < tabCount; i++)
        {
            tabViews[i] = new TextView(context);
            tabViews[i].setText(resIds[i]);
            tabViews[i].setTextSize(tabTextSize);
            // Colour and content description follow selectedIndex as it is at build time.
            if (selectedIndex == i)
            {
                tabViews[i].setTextColor(selectedTabColor);

                // Only these three string resources get a content-description tag; any other
                // resource gets none.
                if (resIds[i] == R.string.read_mark)
                {
                    Util.setContentDesc(tabViews[i], "bookmark_tab/on");
                }

                else if (resIds[i] == R.string.read_bz)
                {
                    Util.setContentDesc(tabViews[i], "notes_tab/on");
                }

                else if (resIds[i] == R.string.read_chap)
                {
                    Util.setContentDesc(tabViews[i], "catalogue_tab/on");
                }

            }
            else {
                tabViews[i].setTextColor(unselectedTabColor);
                if (resIds[i] == R.string.read_mark)
                {
                    Util.setContentDesc(tabViews[i], "bookmark_tab/off");
                }

                else if (resIds[i] == R.string.read_bz)
                {
                    Util.setContentDesc(tabViews[i], "notes_tab/off");
                }

                else if (resIds[i] == R.string.read_chap)
                {
                    Util.setContentDesc(tabViews[i], "catalogue_tab/off");
                }

            }
            // At most 6 ems on a single line, with the ellipsis in the middle so both ends of a
            // long title stay visible.
            tabViews[i].setMaxEms(6);
            tabViews[i].setSingleLine();
            tabViews[i].setEllipsize(TextUtils.TruncateAt.MIDDLE);
            tabViews[i].setGravity(Gravity.CENTER);
            addView(tabViews[i], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Each tab gets an equal slot, overriding its WRAP_CONTENT width; e.g. width 720 and 3
        // tabs give slots at 0, 240 and 480, each 240 wide. Tabs are centred vertically and
        // stretched to the bottom edge. tabCount is the divisor, so at least one tab must be built
        // before layout.
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        int tabHortWidth = width / tabCount;
        for (int i = 0, left = 0; i < tabCount; i++, left += tabHortWidth)
        {
            tabViews[i].layout(left, (height - tabViews[i].getMeasuredHeight()) / 2, left + tabHortWidth, height);
        }

    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        if (dividerColor != 0)
        {
            if (dividerPaint == null)
            {
                // Created here only when dividerColor was set directly rather than through
                // setDivColor.
                dividerPaint = new Paint();
                dividerPaint.setColor(dividerColor);
            }
            // Strip dividerLength pixels tall along the bottom edge, drawn before the indicator so
            // the indicator sits on top.
            canvas.drawRect(0, getMeasuredHeight() - dividerLength, getWidth(), getMeasuredHeight(), dividerPaint);
        }

        try
        {
            // getChildAt returns null when slidePosition is out of range; the NullPointerException
            // this causes is caught below and the indicator is skipped for that frame.
            View currentTitle = getChildAt(slidePosition);
            // Centres a selectDivWidth-wide bar on the tab; e.g. tab 240..480 with width 144 gives
            // (144 - 240) / 2 = -48, so the bar runs from 288 to 432.
            int selectLeft = currentTitle.getLeft() - (selectDivWidth - currentTitle.getWidth()) / 2;
            int selectRigh = currentTitle.getRight() + (selectDivWidth - currentTitle.getWidth()) / 2;
            // Holds the bar thickness, starting at indicatorHeight.
            float currentIndicatorWidth = indicatorHeight;

            if (slideOffset > 0 && slidePosition < (getChildCount() - 1))
            {
                View nextTitle = getChildAt(slidePosition + 1);
                final float sol = slideInterpolator.getLeftEdge(slideOffset);
                final float sor = slideInterpolator.getRightEdge(slideOffset);
                final float soh = slideInterpolator.getThickness(slideOffset);

                int nextSelectLeft = nextTitle.getLeft() - (selectDivWidth - nextTitle.getWidth()) / 2;
                int nextSelectRigh = nextTitle.getRight() + (selectDivWidth - nextTitle.getWidth()) / 2;

                // Each edge moves from the current tab's bar toward the next tab's bar by its own
                // factor; e.g. sol 0.5 with left edges 288 and 528 gives 288 + 0.5 * 240 = 408.
                selectLeft = (int) (selectLeft + (sol * (nextSelectLeft - selectLeft)));
                selectRigh = (int) (selectRigh + (sor * (nextSelectRigh - selectRigh)));
                currentIndicatorWidth *= soh;
            }
            // Vertical centre of the bar, half of indicatorHeight above the bottom; the bar grows
            // and shrinks around this line, so a thinner bar stays centred.
            float centX = getMeasuredHeight() - indicatorHeight / 2f;
            float centHeight = currentIndicatorWidth / 2f;
            indicatorRect.set(selectLeft, centX - centHeight, selectRigh, centX + centHeight);
            // Corner radius of 3 pixels on both axes.
            canvas.drawRoundRect(indicatorRect, 3, 3, indicatorPaint);
        } catch (NullPointerException e)
        {
        }

    }

    public void setDivLenght(int px)
    {
        // No invalidate here; the new length shows on the next draw.
        this.dividerLength = px;
    }

    public void setDivColor(int color)
    {
        this.dividerColor = color;
        // Passing 0 keeps the old paint, but dispatchDraw then skips the divider anyway.
        if (color != 0)
        {
            dividerPaint = new Paint();
            dividerPaint.setColor(color);
        }
    }

    public void setIndexSelected(int index)
    {
        // Same index returns early; otherwise index must be a valid position in tabViews.
        if (selectedIndex == index)
        {
            return;
        }

        tabViews[selectedIndex].setTextColor(unselectedTabColor);
        selectedIndex = index;
        tabViews[selectedIndex].setTextColor(selectedTabColor);
        // Content descriptions are rewritten only for 2 or 3 tabs, by position alone, whereas
        // buildTab chose them by string resource.
        if (tabCount == 3)
        {
            if (selectedIndex == 0)
            {
                Util.setContentDesc(tabViews[0], "bookmark_tab/on");
                Util.setContentDesc(tabViews[1], "notes_tab/off");
                Util.setContentDesc(tabViews[2], "catalogue_tab/off");
            }
            else if (selectedIndex == 1)
            {
                Util.setContentDesc(tabViews[0], "bookmark_tab/off");
                Util.setContentDesc(tabViews[1], "notes_tab/on");
                Util.setContentDesc(tabViews[2], "catalogue_tab/off");
            }
            else if (selectedIndex == 2)
            {
                Util.setContentDesc(tabViews[0], "bookmark_tab/off");
                Util.setContentDesc(tabViews[1], "notes_tab/off");
                Util.setContentDesc(tabViews[2], "catalogue_tab/on");
            }
        }
        if (tabCount == 2)
        {
            if (selectedIndex == 0)
            {
                Util.setContentDesc(tabViews[0], "bookmark_tab/on");
                Util.setContentDesc(tabViews[1], "catalogue_tab/off");
            }
            else if (selectedIndex == 1)
            {
                Util.setContentDesc(tabViews[0], "bookmark_tab/off");
                Util.setContentDesc(tabViews[1], "catalogue_tab/on");
            }
        }
    }

    public void setOnTabClickedListener(final OnHeadTabClickedListener listener)
    {
        this.onTabClickedListener = listener;
        // Handlers go only onto tabs that exist now, so buildTab must come first; each tab's index
        // is stored as a tag and read back on click.
        if (tabViews != null)
        {
            for (int i = 0; i < tabCount; i++)
            {
                tabViews[i].setTag(R.id.tag_key, i);
                tabViews[i].setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        int pos = (int) v.getTag(R.id.tag_key);

                        // The listener is read when the click happens, so a later call to this
                        // setter replaces the target.
                        if (getOnTabClickedListener() != null)
                        {
                            getOnTabClickedListener().onTabClicked(pos, v);
                        }
                    }
                });
            }
        }
    }

    public void setTabTextSize(int tabTextSize)
    {
        // Applies only to tabs created by later buildTab calls.
        this.tabTextSize = tabTextSize;
    }

    public void setUnSelectedTabColor(int unselectedTabColor)
    {
        this.unselectedTabColor = unselectedTabColor;
    }

    public void setSelectedTabColor(int selectedTabColor)
    {
        this.selectedTabColor = selectedTabColor;

        // The indicator takes the new colour on its next draw; existing tab text changes only when
        // setIndexSelected next recolours it.
        indicatorPaint.setColor(selectedTabColor);
    }

    public void setSelectDivWith(int with)
    {
        this.selectDivWidth = with;
    }

    /**
     * update indicator
     */
    public void updateSelectDive(int postion, float slideOffset)
    {

        this.slidePosition = postion;
        this.slideOffset = slideOffset;
        // Only stores the position and offset; the indicator moves on the redraw scheduled for the
        // next animation frame.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private OnHeadTabClickedListener getOnTabClickedListener()
    {
        return onTabClickedListener;
    }
}
