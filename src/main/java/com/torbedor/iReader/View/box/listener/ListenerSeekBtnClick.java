package com.torbedor.iReader.View.box.listener;

/**
 * The step buttons beside a seek bar (Line_SeekBar): the progress, the step of the pressed
 * button, and whether the bar is at its right or left end.
 */
public interface ListenerSeekBtnClick {
    void onClick(int progress, int step, boolean isRightFull, boolean isLeftFull);
}
