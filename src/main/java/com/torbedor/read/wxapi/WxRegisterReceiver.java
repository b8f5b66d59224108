/*
 * Calls WeChatApiFactory.createRegisteredApi when the WeChat app-refresh action arrives,
 * discarding the returned API; other or empty actions are ignored.
 */
package com.torbedor.read.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import login.thirdparty.WeChatApiFactory;

import util.StringUtils;

public class WxRegisterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!StringUtils.isEmpty(action) && action.equals("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")) {
            WeChatApiFactory.createRegisteredApi(context);
        }
    }
}
