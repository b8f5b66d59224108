/*
 * Keeps the setup pager's controls in step with the current page. On each selection it moves the
 * indicator and shows or hides the previous, next, finish and skip controls. While scrolling it
 * blends the root background between per-page colours. Every view it touches is read from activity
 * fields, which must be set before the first callback fires.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener{
    final SelectBookActivity activity;

    PageChangeListener(SelectBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int pos) {
        activity.pageIndicator.setCurrentPosition(pos, 0);
        // The back control is hidden only on the first page, index 0.
        if (pos > 0) {
            activity.prevButton.setVisibility(View.VISIBLE);
        } else {
            activity.prevButton.setVisibility(View.INVISIBLE);
        }
        // On the last page the finish control replaces next. Every other page restores next and
        // re-attaches the activity's next listener. skipText is only ever made visible here, never
        // hidden.
        if(pos ==activity.pages.size() -1){
            activity.nextButton.setVisibility(View.GONE);
            activity.finishButton.setVisibility(View.VISIBLE);
        }else{
            activity.skipText.setVisibility(View.VISIBLE);
            activity.finishButton.setVisibility(View.GONE);
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.nextButton.setOnClickListener(activity.nextClickListener);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.pageIndicator.setCurrentPosition(position, positionOffset);
        // Colour is blended linearly by positionOffset so that neighbouring pages meet. At
        // position 0 with offset 0.5 it is (94, 179, 155). Offset 1 reaches (107, 186, 55), the
        // start of case 1, and case 1's end (225, 94, 84) is page 2's fixed colour. Positions
        // above 2 leave the colour unchanged.
        switch (position) {
            case 0:
                activity.rootView.setBackgroundColor(Color.rgb((int) (81 + 26 * positionOffset), (int) (173 + 13 * positionOffset), (int) (255 - 200 * positionOffset)));
                break;

            case 1:
                //107,186,55
                activity.rootView.setBackgroundColor(Color.rgb((int) (107 + 118 * positionOffset), (int) (186 - 92 * positionOffset), (int) (55 + 29 * positionOffset)));
                break;

            case 2:
                activity.rootView.setBackgroundColor(Color.rgb(225, 94, 84));
                break;
        }
    }
}
