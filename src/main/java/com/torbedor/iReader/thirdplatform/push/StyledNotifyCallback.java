/*
 * Shows a small-picture notification for one style entry, once its image download ends. A null
 * result shows nothing. The image path is looked up by imageKey and may be null if that key is
 * absent. Exceptions from the notifier are swallowed.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.Map;

class StyledNotifyCallback implements PushImageLoader.ImagesCallback {
	
	final PushNotifier manager;
	final Context context;
	final PushItem data;
	final PushStyle.StyleInfo info;
	final String imageKey;
	final Intent intent;
	final Bitmap bitmap;
	
	StyledNotifyCallback(PushNotifier manager, Context context,
			PushItem data, PushStyle.StyleInfo info, String imageKey, Intent intent, Bitmap bitmap) {
		this.manager = manager;
		this.context = context;
		this.data = data;
		this.info = info;
		this.imageKey = imageKey;
		this.intent = intent;
		this.bitmap = bitmap;
	}
	
	@Override
	public void onImagesLoaded(Map<String, String> result) {
		if (result == null) {
			return;
		}
		String messagePath = result.get(imageKey);
		try {
			manager.showSmallPicNotification(context, data, info, messagePath,intent, bitmap);
		} catch (Exception e) {
		}
	}
	
}
