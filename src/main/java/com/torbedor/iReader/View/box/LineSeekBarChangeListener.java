/*
 * Seek bar listener for a Line_SeekBar owner. Every progress change, whether from the user or not,
 * refreshes the owner's value. Starting a drag disables IreaderViewPager paging and scrolling to
 * the left and right in APP. Ending a drag calls the owner's scheduleRepeat.
 */
package com.torbedor.iReader.View.box;

import android.widget.SeekBar;

import com.torbedor.iReader.app.APP;

class LineSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final Line_SeekBar owner;

    LineSeekBarChangeListener(Line_SeekBar owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.updateValue();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        IreaderViewPager.setIsEnable(false);
        APP.setEnableScrollToLeft(false);
        APP.setEnableScrollToRight(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.owner.scheduleRepeat();
    }
}
