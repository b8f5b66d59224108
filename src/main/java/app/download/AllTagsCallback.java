/*
 * Runnable that, when run, starts targetClass from the stored activity for a result under
 * requestCode, passing url with user parameters appended as the "url" extra; startActivityOnUi
 * posts it to the UI thread.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.URL;

final class AllTagsCallback implements Runnable {
	final Activity activity;
	final Class targetClass;
	final String url;
	final int requestCode;
	AllTagsCallback(final Activity activity,
			final Class targetClass,
			final String url,
			final int requestCode) {
		this.activity = activity;
		this.targetClass = targetClass;
		this.url = url;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(activity, targetClass);				
		intent.putExtra("url", URL.appendUserParams(url));
		activity.startActivityForResult(intent, requestCode);			
	}
}
