/*
 * Keeps the chapter label of WindowReadMenu in step with its slider. In onAdjust it updates the
 * page text, fades in a hidden content view and looks up the chapter name for the slider position;
 * in onSeek it stores the position, notifies changeSeekListener and shows the reader's current
 * chapter name. Calls with a false flag are ignored in both.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.AlphaAnimation;

import com.torbedor.iReader.ui.extension.view.Slider;

class WindowReadMenuSeekListener
    implements Slider.onPositionChangeDetailListener
{

    final WindowReadMenu owner;

    @Override
    public void onAdjust(Slider slider, boolean flag, int i, int j, int k, int l)
    {
        if(!flag)
            return;
        // Only a position l of 0 or more with j above 0 is handled; other values leave everything
        // as it is.
        if(l >= 0 && j > 0)
        {
            if(owner.pageDivided)
            {
                owner.updatePageText(l, j);
                // The first nonzero position turns a GONE (8) content view VISIBLE (0) and fades
                // it from alpha 0 to 1 over 400 ms, keeping the end state.
                if(l != 0 && owner.contentView != null && owner.contentView.getVisibility() == 8)
                {
                    owner.contentView.setVisibility(0);
                    AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                    animation.setFillAfter(true);
                    animation.setDuration(400L);
                    owner.contentView.startAnimation(animation);
                }
            }
            String s;
            // In page mode l is a page index; otherwise it is a fraction in ten-thousandths, so l
            // = 2500 asks for the chapter at 0.25.
            if(owner.pageMode)
                s = owner.reader.getChapterNameByPageIndex(l);
            else
                s = owner.reader.getChapterNameByPercent((float)l / 10000F);
            // A null name clears the label but keeps the previous chapterName.
            if(s != null)
            {
                owner.chapterName = s;
                owner.setChapName(s);
            } else
            {
                owner.setChapName("");
            }
        }
    }

    @Override
    public void onSeek(Slider slider, boolean flag, int i, int j, int k, int l)
    {
        if(!flag)
        {
            return;
        } else
        {
            owner.currentPosition = l;
            String s;
            if(owner.changeSeekListener != null)
                owner.changeSeekListener.onSeekChanged(slider, owner.currentPosition);
            // The name is read after the seek listener has run, so it reflects whatever position
            // that listener moved the reader to.
            s = owner.reader.getChapterNameCur();
            if(s != null)
            {
                owner.chapterName = s;
                owner.setChapName(s);
                return;
            }
            owner.setChapName("");
            return;
        }
    }

    WindowReadMenuSeekListener(WindowReadMenu menu)
    {
        owner = menu;
    }
}
