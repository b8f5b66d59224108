/*
 * Opens a chosen magazine issue. It logs a choose_issue event with the book id, starts the TXT
 * reader on the issue's file path, finishes the current activity and applies the magazine
 * transition. It is skipped when the panel's activity is gone or finishing.
 */
package com.torbedor.iReader.read.ui;

import android.content.Intent;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class OpenIssueRunnable implements Runnable {

	final String bookId;
	final String filePath;
	final MagazineItemClickListener owner;

	OpenIssueRunnable(MagazineItemClickListener owner, String bookId, String filePath) {
		this.owner = owner;
		this.bookId = bookId;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		if (owner.holder.panel.activity != null && !owner.holder.panel.activity.isFinishing()) {
			BEvent.event("choose_issue", bookId);
			Intent intent = new Intent(owner.holder.panel.activity, Activity_BookBrowser_TXT.class);
			intent.putExtra("FilePath", filePath);
			owner.holder.panel.activity.startActivity(intent);
			owner.holder.panel.activity.finish();
			Util.overridePendingTransition(owner.holder.panel.activity, R.anim.anim_magazine_in, R.anim.anim_magazine_out);
		}
	}
}
