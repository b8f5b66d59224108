/*
 * Runnable that redraws the highlight view and, once an active page turn has run for more than
 * 1500 ms, tries to turn the page at the press point.
 */
package com.torbedor.iReader.read.HighLine;

class LongPressChecker implements Runnable {

	final ViewHighLight highLight;
	final float startX;
	final float startY;

	LongPressChecker(ViewHighLight highlight, float mX, float mY) {
		this.highLight = highlight;
		this.startX = mX;
		this.startY = mY;
	}

	@Override
	public void run() {
		highLight.invalidate();
		if (highLight.mTurnPageActive
				&& (System.currentTimeMillis() - highLight.mAnimStartTime) > 1500) {
			// A successful turn ends the active state and restarts the timer.
			if (highLight.doTurn(highLight.mTurnNext, startX, startY)) {
				highLight.mTurnPageActive = false;
				highLight.mAnimStartTime = System.currentTimeMillis();
			} else
				highLight.mPendingTurn = true;
		}
		// A pending turn stops this from rescheduling itself.
		if (highLight.mTurnPageActive && (!highLight.mPendingTurn))
			highLight.scheduleTurnPage(startX, startY);
	}
}
