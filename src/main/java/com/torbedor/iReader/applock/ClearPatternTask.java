/*
 * Timer task that clears the drawn pattern and asks for a redraw with postInvalidate, which may be
 * called off the UI thread.
 */
package com.torbedor.iReader.applock;

import java.util.TimerTask;

class ClearPatternTask extends TimerTask {

    final LocusPassWordView view;

    ClearPatternTask(LocusPassWordView locusPassWordView) {
        view = locusPassWordView;
    }

    @Override
    public void run() {
        view.clearPattern();
        view.postInvalidate();
    }
}
