/*
 * Receives WeChat Pay results through an unregistered IWXAPI created for each intent, including
 * ones delivered through onNewIntent. For a pay response it shows a toast, broadcasts an outcome
 * action through the application context and records an analytics event. It then finishes;
 * requests are ignored.
 */
package com.torbedor.read.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;

import app.resources.ResourceIds;

import login.thirdparty.WeChatApiFactory;

public class WXPayEntryActivity extends ActivityBase implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WeChatApiFactory.createUnregisteredApi(this.getApplicationContext());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery before it is handled.
        setIntent(intent);
        IWXAPI api = WeChatApiFactory.createUnregisteredApi(this.getApplicationContext());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A null response only closes the activity.
        if (resp == null) {
            finish();
            return;
        }
        // Responses of other types skip the toast, broadcast and event but still finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    APP.showToast(ResourceIds.stringIds.wx_pay_result_success);
                    sendBroadcastAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK");
                    BEvent.gaEvent("wx_pay", "pay_success", null, null);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    APP.showToast(ResourceIds.stringIds.wx_pay_result_cancle);
                    sendBroadcastAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
                    BEvent.gaEvent("wx_pay", "pay_cancel", null, null);
                    break;
                default:
                    // The failure text appends the raw error code: code -1 gives the failure
                    // string, a space and -1, and the event label becomes errCode_-1.
                    String result = APP.getString(ResourceIds.stringIds.wx_pay_result_failure) + " " + resp.errCode;
                    APP.showToast(result);
                    sendBroadcastAction("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL");
                    BEvent.gaEvent("wx_pay", "pay_failure", "errCode_" + resp.errCode, null);
                    break;
            }
        }
        finish();
    }

    private void sendBroadcastAction(String action) {
        // Implicit broadcast with only an action set; any receiver registered for that action
        // receives it.
        Intent intent = new Intent(action);
        APP.getAppContext().sendBroadcast(intent);
    }

}
