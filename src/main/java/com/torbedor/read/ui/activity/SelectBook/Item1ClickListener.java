/*
 * Same single-choice pattern as the language step, applied to gender: it hides all three
 * checkmarks, shows the tapped one, records the value in activity.gender and advances the pager.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.view.View;

class Item1ClickListener implements View.OnClickListener{
    final SelectBookActivity activity;

    Item1ClickListener(SelectBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.maleImage.setVisibility(View.INVISIBLE);
        activity.femaleImage.setVisibility(View.INVISIBLE);
        activity.otherImage.setVisibility(View.INVISIBLE);
        if (v == activity.maleButton) {
            activity.maleImage.setVisibility(View.VISIBLE);
            activity.gender = "male";
        } else if (v == activity.femaleButton) {
            activity.femaleImage.setVisibility(View.VISIBLE);
            activity.gender = "female";
        } else if (v == activity.otherButton) {
            activity.otherImage.setVisibility(View.VISIBLE);
            activity.gender = "secret";
        }

        activity.goNextPage();
    }
}
