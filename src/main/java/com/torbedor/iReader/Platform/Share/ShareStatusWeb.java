/*
 * Listener for book shares that also tells the hosting web page of each success. When status is 0,
 * it passes a JSON object describing the request to the page's JavaScript function shareStatus.
 */
package com.torbedor.iReader.Platform.Share;

import android.webkit.WebView;

import org.json.JSONObject;

public class ShareStatusWeb extends ShareStatusBook {
	private WebView mWebView;
	public ShareStatusWeb(WebView view) {
		mWebView = view;
	}
	
	@Override
	public void onOther(final MessageReq req, int status, String msg) {
		super.onOther(req, status, msg);
		if (status == 0) {
			callShareStatusSuccess(req);
		}
	}
	
	private void callShareStatusSuccess(MessageReq req) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("type", req.mMsgType); // 分享类型
			obj.put("pos", req.mPos); // 分享的位置
			obj.put("attr", req.mAttract); // 分享内容
			// The enum name is lower-cased, so WEIXIN_FRIEND becomes "weixin_friend", and a null
			// mEnum gives "null".
			obj.put("way", String.valueOf(req.mEnum).toLowerCase()); // 分享方式

			String json = obj.toString();
			mWebView.loadUrl("javascript:shareStatus(" + json + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
