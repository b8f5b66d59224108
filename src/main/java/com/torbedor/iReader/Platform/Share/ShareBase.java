/*
 * Base for one share action: it holds the context, the share request and an optional status
 * listener, and subclasses supply the session check, the share itself and authorization. Success,
 * failure and edit each report to the listener with a status code: 0 for success, the given code
 * for failure, and 8 for edit. On success, a signed form POST reports the share to the server,
 * using an app key chosen by platform. Success and failure then null out the request, context and
 * listener, so an instance serves a single share.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.URL;

import com.torbedor.net.OnHttpsEventListener;

import app.http.HttpRequest2;

import login.thirdparty.ThirdPartyLogin;

import java.util.Map;

public abstract class ShareBase {
	/**
	 * May be null; every callback checks it before use.
	 */
	protected IShareStatus mIShareStatus;
	protected MessageReq mReq;
	protected Context mCtx;
	
	protected ShareBase(Context ctx, MessageReq req) {
		mCtx = ctx;
		mReq = req;
	}
	
	public void setIShareStatus(IShareStatus status) {
		mIShareStatus = status;
	}
	
	public abstract  boolean isSessionValid();
	public abstract  void onShare();
	public abstract  void author();
	

	 // 分享成功
	protected void onSuccess() {
		// The listener must be told first, because onCallBackServer then nulls mReq and
		// mIShareStatus.
		if (mIShareStatus != null) {
			mIShareStatus.onShareStatus(mReq, 0, "");
		}
		onCallBackServer();
		Share.getInstance().recycle();
	}
	
	// 分享失败
	public void onFail(int errorCode, String msg) {
		if (mIShareStatus != null) {
			mIShareStatus.onShareStatus(mReq, errorCode, msg);
		}
		Share.getInstance().recycle();
		recycle();
	}
	
	// 编辑
	public void onEdit() {
		// mCtx must be an Activity, or the cast throws ClassCastException; the listener is then
		// called on the UI thread.
		Activity ac = (Activity)mCtx;
		ac.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (mIShareStatus != null) {
					mIShareStatus.onShareStatus(mReq, 8, "");
				}
			}
		});		
	}
	
	protected void onCallBackServerNew() {
		String name = Account.getInstance().getUserName();
		// Stays empty for platforms with no branch below, such as SMS.
		String thirdAppKey = "";
		if(mReq.mEnum == ShareEnum.QQ || mReq.mEnum == ShareEnum.QQ_ZONE)
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "qq");
		else if(mReq.mEnum == ShareEnum.WEIBO)
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "weibo");
		else if(mReq.mEnum == ShareEnum.WEIXIN || mReq.mEnum == ShareEnum.WEIXIN_FRIEND)
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "weixin");
		Map<String, String> params = mReq.getAttractMap(name, thirdAppKey);
		// Signing runs after every field is in the map, so the signature covers all of them.
		BaseAccountTask.signParams(params);
		HttpRequest2 r = new HttpRequest2(new OnHttpsEventListener() {

			@Override
			public void onHttpEvent(int iEventCode, Object iMsgContent) {
				// 不处理上报结果
			}
		});
		r.postForm(URL.addCommonParams("https://uc.books.example/user/scomm/share_report"),params);
	}

	protected void onCallBackServer() {
		// For WEIXIN_FRIEND no report is sent and recycle is not called, so the fields stay set.
		if (mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
			// 不使用回调接口
			return;
		}
		String name = Account.getInstance().getUserName();
		String thirdAppKey = "";
		if(mReq.mEnum == ShareEnum.QQ || mReq.mEnum == ShareEnum.QQ_ZONE)
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "qq");
		else if(mReq.mEnum == ShareEnum.WEIBO)
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "weibo");
		else if(mReq.mEnum == ShareEnum.WEIXIN || mReq.mEnum == ShareEnum.WEIXIN_FRIEND)
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "weixin");
		else if (mReq.mEnum == ShareEnum.ALIPAY) {
			// 支付宝朋友圈
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "ap_share");
		}
		else if (mReq.mEnum == ShareEnum.FB) {
			// Facebook
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "facebook");
		}
		else if (mReq.mEnum == ShareEnum.GPLUS) {
			// Google
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "google_plus");
		}
		else if (mReq.mEnum == ShareEnum.LINE) {
			// line
			thirdAppKey = ThirdPartyLogin.getAppKey(mCtx, "line");
		}
		// The map must be built before recycle, because recycle nulls mReq.
		Map<String, String> params = mReq.getAttractMap(name, thirdAppKey);
		BaseAccountTask.signParams(params);
		recycle();
		new HttpRequest2(new OnHttpsEventListener() {

			@Override
			public void onHttpEvent(int iEventCode, Object iMsgContent) {
				// Event code 0 clears the fields a second time.
				if (iEventCode == 0) {
					recycle();
				}
			}
		}).postForm(URL.addCommonParams("https://uc.books.example/user/scomm/share_report"),params);
	}

	private void recycle() {
		mReq = null;
		mCtx = null;
		mIShareStatus = null;
	}
}
