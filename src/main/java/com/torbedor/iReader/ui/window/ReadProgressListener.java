/*
 * Keeps the progress window in step with a dragged progress box. When dragging starts, the
 * position is stored, reported and used to show the current chapter name; when it stops, a tip may
 * be shown and the chapter name is looked up from the position.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.View.box.listener.BoxScrollListener;

/**
 * 阅读进度滑动回调：同步当前进度和章节名。
 */
class ReadProgressListener implements BoxScrollListener {

	final WindowReadProgress progress;

	ReadProgressListener(WindowReadProgress progress) {
		this.progress = progress;
	}

	@Override
	public void onScrollStart(View view, int x, int y) {
		progress.currentProgress = x;
		if (progress.progressListener != null) {
			progress.progressListener.onProgressChanged(view, progress.currentProgress);
		}

		var name = progress.readCore.getChapterNameCur();
		if (name != null) {
			progress.chapName = name;
			progress.setChapName(name);
		} else {
			// A null name blanks the label but leaves the stored chapName as it was.
			progress.setChapName("");
		}
	}

	@Override
	public void onScrollStop(View view, int x, int y) {
		// A stop with negative x or non-positive y is skipped, leaving the tip and the label
		// unchanged.
		if (x < 0 || y <= 0) {
			return;
		}

		if (progress.progressTipEnabled) {
			progress.showProgressTip(x, y);
		}

		var chapName = "";
		// In page mode x is a page index; otherwise, for example, x = 2500 is passed on as 0.25.
		if (progress.usePageIndex) {
			chapName = progress.readCore.getChapterNameByPageIndex(x);
		} else {
			// 非页码模式下 x 为万分比进度
			chapName = progress.readCore.getChapterNameByPercent((x) / 10000.0f);
		}

		if (chapName != null) {
			progress.chapName = chapName;
			progress.setChapName(chapName);
		} else {
			progress.setChapName("");
		}
	}
}
