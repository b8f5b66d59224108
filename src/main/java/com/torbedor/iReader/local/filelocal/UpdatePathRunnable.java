/*
 * After a rename, refreshes indexBookAdapter when it exists and passes the stored path and name to
 * the activity's updateRenamedBook.
 */
package com.torbedor.iReader.local.filelocal;

class UpdatePathRunnable implements Runnable {
	final ActivityLocalBook.SearchEventDispatcher holder;
	final String path;
    final String name;

    UpdatePathRunnable(ActivityLocalBook.SearchEventDispatcher dispatcher, String s, String s1) {
        holder = dispatcher;
        path = s;
        name = s1;
    }

	@Override
	public void run() {
		if (holder.activity.indexBookAdapter != null)
			holder.activity.indexBookAdapter.notifyDataSetChanged();
		// updateRenamedBook runs whether or not the adapter exists.
		holder.activity.updateRenamedBook(path, name);
	}
}
