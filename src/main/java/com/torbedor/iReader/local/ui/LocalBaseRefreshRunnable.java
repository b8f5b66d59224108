/*
 * Tells the activity's list adapter that its data changed; the adapter must be non-null when this
 * runs.
 */
package com.torbedor.iReader.local.ui;

class LocalBaseRefreshRunnable implements Runnable {

	final ActivityLocalBase activity;

	LocalBaseRefreshRunnable(ActivityLocalBase activity) {
		this.activity = activity;
	}

	public void run()
	{
		activity.adapter.notifyDataSetChanged();
	}
}
