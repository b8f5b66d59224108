/*
 * Shows a big-picture notification from the downloaded title and message images. A null result,
 * which PushImageLoader sends when there were no urls, shows nothing. A key with no entry gives a
 * null path. Exceptions from the notifier are swallowed, so a failed notification stays silent.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.Map;

class NotificationCallback implements PushImageLoader.ImagesCallback {
	
	final PushNotifier manager;
	final Context context;
	final PushItem data;
	final String titleKey;
	final String msgKey;
	final Intent intent;
	final Bitmap bitmap;
	
	NotificationCallback(PushNotifier manager, Context context,
			PushItem data, String titleKey, String msgKey, Intent intent,Bitmap bitmap) {
		this.manager = manager;
		this.context = context;
		this.data = data;
		this.titleKey = titleKey;
		this.msgKey = msgKey;
		this.intent = intent;
		this.bitmap = bitmap;
	}
	
	@Override
	public void onImagesLoaded(Map<String, String> result) {
		if (result == null) {
			return;
		}
		String titlePath = result.get(titleKey);
		String messagePath = result.get(msgKey);
		try {
			manager.showBigPicNotification(context, data, titlePath, messagePath,intent,bitmap);
		} catch (Exception e) {
		}
	}
	
}
