/*
 * Shows the default notification once a push image download ends. A null result means no image, so
 * the notification has no bitmap. Otherwise the file path stored under the push url is decoded and
 * passed on. The bitmap may be null if that path is absent or unreadable. Exceptions are printed
 * and no notification is shown.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Map;

import util.BitmapUtil;

class BitmapNotifyCallback implements PushImageLoader.ImagesCallback {
	
	final PushNotifier manager;
	final Context context;
	final PushItem data;
	final Intent intent;
	
	BitmapNotifyCallback(PushNotifier manager, Context context,
			PushItem data, Intent intent) {
		this.manager = manager;
		this.context = context;
		this.data = data;
		this.intent = intent;
	}

	@Override
	public void onImagesLoaded(Map<String, String> result) {
		try {
			if (result == null) {
				manager.showDefaultNotification(context, data, intent, null);
			} else {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				Bitmap bitmap = BitmapUtil.decodeFile(result.get(data.url),opts);
				manager.showDefaultNotification(context, data, intent, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
