/*
 * Turns upload status callbacks into messages for the edit activity's handler. Status 0 sends
 * 10010. Status 5 parses the server JSON and sends 10086: it carries body.avatar when code is 0,
 * and null when the code differs or parsing throws. Other statuses are ignored.
 */
package com.torbedor.iReader.uploadicon;

import android.os.Message;

import cloudbackup.StatusListener;

import org.json.JSONObject;

class ServerResponseHandler implements StatusListener {

	final ActivityUploadIconEdit activity;

	ServerResponseHandler(ActivityUploadIconEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onStatus(int statusCode, Object extra) {
		switch (statusCode) {
		case 0:
			activity.getHandler().sendEmptyMessage(10010);
			break;
		case 5:
			String avator = null;
			try {
				String json = (String) extra;
				JSONObject jsonObj = new JSONObject(json);
				int code = jsonObj.optInt("code");
				if (code == 0) {
					JSONObject body = jsonObj.optJSONObject("body");
					avator = body.optString("avatar");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Message msg = Message.obtain();
			msg.what = 10086;
			msg.obj = avator;
			activity.getHandler().sendMessage(msg);
			break;
		}
	}
}
