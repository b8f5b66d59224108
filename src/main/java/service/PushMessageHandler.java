/*
 * Routes configuration delivered by push to preference stores and managers according to integer
 * codes. onPushReceived sends each payload, chosen by status, to setting, report, red-dot, master,
 * popup, book-flow and config parsers. onConfigChanged handles three codes and compares new with
 * last content, so unchanged content is not applied again; the master code falls back to the last
 * content when the new content is empty. A master payload is an array whose entries' typeCode
 * selects exception reporting, data-point configuration or once-a-day static data collection, each
 * gated by a comma-separated network type list. Most handlers catch parse errors and print or drop
 * them.
 */
package service;

import active.ActiveConfig;
import active.ActiveReporter;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.StaticDataManager;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import config.PushConfig;

import datapoint.DataPointManager;

import flow.BookFlowManager;

import java.util.ArrayList;
import java.util.List;

import model.DetailItem;

import org.json.JSONArray;
import org.json.JSONObject;

import popup.PopupManager;

import push.PushListener;

import reddot.RedDotManager;

import setting.SettingConfig;

import trace.ExceptionUploadRequest;
import trace.TraceConst;

import upload.UploadRequest;
import upload.UploadTask;

import util.StringUtil;

import ware.BookWareConfig;

/**
 * 处理推送下发的配置消息
 */
public final class PushMessageHandler implements PushListener {

    /**
     * The class has no fields, so one instance can serve every callback.
     */
    public PushMessageHandler() {
    }

    /**
     * Unrecognised messages are ignored.
     */
    public void onUnknownMessage(String s) {

    }

    @Override
    public void onConfigChanged(int typeCode, String msg, String currentConfig, String lastContent, String newContent) {
        switch (typeCode) {
            // Applied only when the new content is non-empty and differs from the last content.
            case 9:
                if (!StringUtil.isNullString(newContent)
                        && !newContent.equals(lastContent)) {
                    saveDalbeTo(newContent);
                }
                break;
            // An empty new content reprocesses the last content; for example, new "" and last
            // {"master":[...]} rerun the master entries.
            case 6:
                if (!StringUtil.isNullString(newContent)) {
                    if (!newContent.equals(lastContent)) {
                        handleMaster(newContent);
                    }
                } else {
                    handleMaster(lastContent);
                }
                break;
            case 17:
                // Applied unconditionally, even for empty or unchanged content.
                PushConfig.applyLoginSms(newContent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPushReceived(int status, int id, String title, String summary, String extend) {
        // Codes 6, 9 and 17 reuse the config-change handlers here without the last-content
        // comparison, and unmatched codes are ignored.
        switch (status) {
            case 1:
                SettingConfig.apply(extend, true);
                break;
            case 3:
                ActiveReporter.getInstance().report();
                break;
            case 5:
                handleDetailList(extend);
                break;
            case 6:
                handleMaster(extend);
                break;
            case 7:
                handlePopup(extend);
                break;
            case 8:
                BookFlowManager.getInstance().update(extend);
                break;
            case 9:
                saveDalbeTo(extend);
                break;
            case 13:
                PushConfig.applyConfig(extend);
                break;
            case 14:
                new ActiveConfig().parse(extend);
                break;
            case 17:
                PushConfig.applyLoginSms(extend);
                break;
            case 18:
                BookWareConfig.parse(extend);
                break;
            default:
                break;
        }
    }

    /**
     * The stored boolean is true only for an exact "Y"; a missing key defaults to "N", and "y"
     * also gives false because equals is case-sensitive.
     */
    public void saveDalbeTo(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            String dalbeTo = jsonObject.optString("dalbeTo", "N");
            String ebkColdLaunch = jsonObject.optString("isUseColdLaunch", "Y");

            SPHelper.getInstance().setBoolean("dalbeTo", dalbeTo.equals("Y"));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 短信登录配置
     */
    private void saveLoginSmsConfig(String content) {
        // Reads four carrier objects and saves each carrier's number and template only when both
        // are non-empty; values written before an exception stay, and the exception is dropped
        // silently.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject object_unknow = jsonObject.optJSONObject("unknow");
            JSONObject object_mobile = jsonObject.optJSONObject("mobile");
            JSONObject object_unicom = jsonObject.optJSONObject("unicom");
            JSONObject object_telecom = jsonObject.optJSONObject("telecom");

            if (object_unknow != null) {
                String unknow_no = object_unknow.optString("no");
                String unknow_templet = object_unknow.optString("templet");

                if (!TextUtils.isEmpty(unknow_no) && !TextUtils.isEmpty(unknow_templet)) {
                    SPHelper.getInstance().setString("login_sms_channel_unknow", unknow_no);
                    SPHelper.getInstance().setString("login_sms_format_unknow", unknow_templet);
                }
            }

            if (object_mobile != null) {
                String mobile_no = object_mobile.optString("no");
                String mobile_templet = object_mobile.optString("templet");

                if (!TextUtils.isEmpty(mobile_no) && !TextUtils.isEmpty(mobile_templet)) {
                    // The "mobile" object is stored under cmcc-suffixed preference keys.
                    SPHelper.getInstance().setString("login_sms_channel_cmcc", mobile_no);
                    SPHelper.getInstance().setString("login_sms_format_cmcc", mobile_templet);
                }
            }

            if (object_unicom != null) {
                String unicom_no = object_unicom.optString("no");
                String unicom_templet = object_unicom.optString("templet");

                if (!TextUtils.isEmpty(unicom_no) && !TextUtils.isEmpty(unicom_templet)) {
                    SPHelper.getInstance().setString("login_sms_channel_unicom", unicom_no);
                    SPHelper.getInstance().setString("login_sms_format_unicom", unicom_templet);
                }
            }

            if (object_telecom != null) {
                String telecom_no = object_telecom.optString("no");
                String telecom_templet = object_telecom.optString("templet");

                if (!TextUtils.isEmpty(telecom_no) && !TextUtils.isEmpty(telecom_templet)) {
                    SPHelper.getInstance().setString("login_sms_channel_telecom", telecom_no);
                    SPHelper.getInstance().setString("login_sms_format_telecom", telecom_templet);
                }

            }

        } catch (Exception e) {
        }
    }

    /**
     * 采集点频率
     */
    private void handleDataPoints(JSONObject object) {

        if (object == null)
            return;

        try {
            // The configured message size is multiplied by 3; for example, 100 becomes 300.
            final int trace_level = 3;

            String uploadUrl = object.optString("uploadUrl", "");
            // The default "-1" means no network restriction; any other value must contain the
            // device's current network type.
            String networkType = object.optString("networkType", "-1");
            int messageSize = object.optInt("messageSize", 0) * trace_level;
            int reserveDays = object.optInt("reserveDays", 0);
            int uploadTime = object.optInt("uploadTime", 0);

            if (!networkType.equals("-1") && !matchesNetworkType(networkType, String.valueOf(Device.getNetType()))) {
                return;
            }
            DataPointManager.getInstance().configure(uploadUrl, messageSize, reserveDays, uploadTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 采集静态数据
     */
    private void collectStaticData(JSONObject object) {
        if (object == null)
            return;
        try {
            // The stored day number is written before the network check, so a run skipped because
            // of network type still counts as today's collection.
            if (Util.isToday(SPHelperTemp.getInstance().getInt("STATIC_DATA_COLLECT", 0))) {
                return;
            }
            int days = Util.getCurrDate();
            SPHelperTemp.getInstance().setInt("STATIC_DATA_COLLECT", days);
            String uploadUrl = object.optString("uploadUrl", "");
            String networkType = object.optString("networkType", "-1");
            int messageSize = object.optInt("messageSize", 0);
            int reserveDays = object.optInt("reserveDays", 0);
            int uploadTime = object.optInt("uploadTime", 0);
            if (!networkType.equals("-1") && !matchesNetworkType(networkType, String.valueOf(Device.getNetType()))) {
                return;
            }
            new StaticDataManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 节点异常统计
     */
    private void reportException(JSONObject object) {
        if (object == null)
            return;
        try {

            final int trace_level = 3;
            String uploadUrl = object.optString("uploadUrl", "");
            String networkType = object.optString("networkType", "-1");
            int messageSize = object.optInt("messageSize", 0) * trace_level;
            int reserveDays = object.optInt("reserveDays", 0);
            int uploadTime = object.optInt("uploadTime", 0);
            if (!networkType.equals("-1") && !matchesNetworkType(networkType, String.valueOf(Device.getNetType()))) {
                return;
            }
            // The request gets the upload URL, the tripled size, the upload time, a file path
            // under the log directory and the reserve days before being passed to an UploadTask.
            UploadRequest request = new ExceptionUploadRequest();

            request.init("android.ireader.exception", uploadUrl,
                    messageSize, uploadTime, PATH.getLogDir()
                            + ".cshiz", reserveDays);
            new UploadTask(request);

        } catch (Exception e) {
        }
    }

    /**
     * An empty list never matches; otherwise each comma-separated item is compared whole and
     * case-insensitively, so "1,3" matches "3" but "1, 3" does not, because " 3" is not trimmed.
     */
    private boolean matchesNetworkType(String networkTypes, String currentNetworkType) {
        if (StringUtil.isNullString(networkTypes)) {
            return false;
        }
        String[] types = networkTypes.split(",");
        // split returns an empty array only for input made entirely of commas such as ",,", which
        // is then compared as a whole string.
        int length = types == null ? 0 : types.length;
        if (length == 0) {
            return networkTypes.equalsIgnoreCase(currentNetworkType);
        }
        for (int i = 0; i < length; i++) {
            if (types[i].equalsIgnoreCase(currentNetworkType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The top-level "show" flag is copied onto every item; a missing "detail" array leaves the
     * red-dot details unchanged, and one bad element aborts the whole list.
     */
    public void handleDetailList(String msg) {
        if (StringUtil.isNullString(msg)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(msg);
            boolean showRedDot = jSONObject.optBoolean("show");
            JSONArray jsonArray = jSONObject.optJSONArray("detail");
            if (jsonArray != null) {
                List<DetailItem> detailList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    DetailItem detail = DetailItem.fromJson(jsonArray.getJSONObject(i));
                    detail.showRedDot = showRedDot;
                    detailList.add(detail);
                }
                RedDotManager.getInstance().setDetails(detailList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A payload without a "master" array, or an element that is not an object, ends in the silent
     * catch, and any remaining entries are skipped.
     */
    private void handleMaster(String msg) {
        if (StringUtil.isNullString(msg)) {
            return;
        }
        try {
            JSONArray masterJOSNArray = new JSONObject(msg).optJSONArray("master");
            for (int i = 0; i < masterJOSNArray.length(); i++) {
                JSONObject object = masterJOSNArray.optJSONObject(i);
                String typeCode = object.optString("typeCode");
                // Entries with any other typeCode are ignored.
                if (TraceConst.TYPE_EXCEPTION.equals(typeCode)) {
                    reportException(object);
                } else if ("dataPoints".equals(typeCode)) { //采集点频率
                    handleDataPoints(object);
                } else if ("staticData".equals(typeCode)) { //静态数据采集-一天一次
                    collectStaticData(object);
                }
            }
        } catch (Exception e) {
        }
    }

    private void handlePopup(String msg) {
        // Skips empty text and the literal string "null", then stores the payload under the "data"
        // key and logs a receive event.
        if (!TextUtils.isEmpty(msg) && !msg.equals("null")) {
            PopupManager.getInstance().save("data", msg);
            BEvent.gaEvent("activity", "popup", "popup_receive", null);
        }
    }
}
