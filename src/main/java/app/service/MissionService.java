/*
 * Builds signed MissionApi calls from the current account, device and locale state. Each method
 * reads the user name, partner and customer ids, device model, locale code and sales tag, plus the
 * user type for three of the calls. It copies every non-empty value into a map under its wire
 * name, asks RequestSigner for the headers, then passes all raw values to the API method. Nothing
 * is cached: each call reads the global state afresh, and the returned Call is not sent until the
 * caller executes or enqueues it.
 */
package app.service;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.SolutionConfig;
import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LanguageUtil;

import app.api.MissionApi;

import store.request.RequestSigner;
import store.request.RequestHeaders;
import store.request.ServiceHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MissionService extends ServiceHolder<MissionApi> {
    /**
     * Tells the ServiceHolder base which interface getService() returns.
     */
    @Override
    public Class<MissionApi> getServiceClass() {
        return MissionApi.class;
    }

    /**
     * Takes no arguments because every parameter comes from global account, device and locale
     * state.
     */
    public retrofit2.Call<Result<MissionRewardBean>> getMissionRewards() {
        String userName = Account.getInstance().getUserName();
        String versionId = Device.DEFAULT_PARTNER_ID;
        String channelId = Device.CUSTOMER_ID;
        String model = DeviceInfor.getDeviceModel();
        String locale = LanguageUtil.getCurrentLocaleCode();
        String area = SolutionConfig.getSalesTag();

        // Null or empty values are kept out of the map, but the raw values still reach Retrofit: a
        // null is dropped from the query, while an empty string is sent as an empty parameter,
        // e.g. area "" gives area= in the URL.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            map.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionId)) {
            map.put("version_id", versionId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(model)) {
            map.put("device", model);
        }
        if (!TextUtils.isEmpty(locale)) {
            map.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            map.put("area", area);
        }
        // buildRequestHeader receives the map built above; every call in this file passes false as
        // its first argument.
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().getMissionRewards(rHeaders.sign, rHeaders.client, rHeaders.timestamp,
                userName, versionId, channelId, model, locale, area);
    }

    /**
     * Needs only the user name and task id; a null taskId is absent from both the map and the
     * query.
     */
    public retrofit2.Call<Result<MissionDetailBean>> getMissionDetail(String taskId) {
        String userName = Account.getInstance().getUserName();

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            map.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(taskId)) {
            map.put("task_id", taskId);
        }
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().getMissionDetail(rHeaders.sign, rHeaders.client, rHeaders.timestamp,
                userName, taskId);
    }

    /**
     * Builds the claimReward request for one gift, sending the device model as phone_type.
     */
    public retrofit2.Call<Result<MissionGiftRewardBean>> getGiftReward(String taskId, String giftId) {
        String userName = Account.getInstance().getUserName();
        String versionId = Device.DEFAULT_PARTNER_ID;
        String channelId = Device.CUSTOMER_ID;
        String phoneType = DeviceInfor.getDeviceModel();
        String locale = LanguageUtil.getCurrentLocaleCode();
        String area = SolutionConfig.getSalesTag();
        // The user type is read only by the three calls that send register_type.
        String registerType = Account.getInstance().getUserType();

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            map.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionId)) {
            map.put("version_id", versionId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(phoneType)) {
            map.put("phone_type", phoneType);
        }
        if (!TextUtils.isEmpty(locale)) {
            map.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            map.put("area", area);
        }
        if (!TextUtils.isEmpty(registerType)) {
            map.put("register_type", registerType);
        }
        // The caller-supplied ids get the same emptiness check as the global values.
        if (!TextUtils.isEmpty(taskId)) {
            map.put("task_id", taskId);
        }
        if (!TextUtils.isEmpty(giftId)) {
            map.put("gift_id", giftId);
        }
        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        // Arguments follow the order of the MissionApi.claimReward parameters (area, channelId,
        // taskId, giftId, ...), not the order the values were read above.
        return getService().claimReward(rHeaders.sign, rHeaders.client, rHeaders.timestamp,
                area, channelId, taskId, giftId, locale, phoneType, registerType, userName, versionId);
    }

    /**
     * Posts a caller-built JSON string in the json form field together with the same user, device
     * and locale fields; the response is converted to a Result holding a list of
     * MissionGiftRewardBean.
     */
    public retrofit2.Call<Result<List<MissionGiftRewardBean>>> batchReward(String json) {
        String userName = Account.getInstance().getUserName();
        String versionId = Device.DEFAULT_PARTNER_ID;
        String channelId = Device.CUSTOMER_ID;
        String model = DeviceInfor.getDeviceModel();
        String locale = LanguageUtil.getCurrentLocaleCode();
        String area = SolutionConfig.getSalesTag();
        String registerType = Account.getInstance().getUserType();

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            map.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionId)) {
            map.put("version_id", versionId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(model)) {
            map.put("device", model);
        }
        if (!TextUtils.isEmpty(locale)) {
            map.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            map.put("area", area);
        }
        if (!TextUtils.isEmpty(registerType)) {
            map.put("register_type", registerType);
        }
        if (!TextUtils.isEmpty(json)) {
            map.put("json", json);
        }

        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        // Arguments follow the order of the MissionApi.batchReward parameters, which puts json
        // third.
        return getService().batchReward(rHeaders.sign, rHeaders.client, rHeaders.timestamp,
                area, channelId, json, locale, model, registerType, userName, versionId);
    }

    /**
     * Fetches the info of one task with the full set of user, device and locale values; the
     * argument order below starts with taskId to match MissionApi.getMissionTask.
     */
    public retrofit2.Call<Result<MissionRewardTaskBean>> getMissionTask(String taskId) {
        String userName = Account.getInstance().getUserName();
        String versionId = Device.DEFAULT_PARTNER_ID;
        String channelId = Device.CUSTOMER_ID;
        String model = DeviceInfor.getDeviceModel();
        String locale = LanguageUtil.getCurrentLocaleCode();
        String area = SolutionConfig.getSalesTag();
        String registerType = Account.getInstance().getUserType();

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            map.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionId)) {
            map.put("version_id", versionId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(model)) {
            map.put("phone_type", model);
        }
        if (!TextUtils.isEmpty(locale)) {
            map.put("locale", locale);
        }
        if (!TextUtils.isEmpty(area)) {
            map.put("area", area);
        }
        if (!TextUtils.isEmpty(registerType)) {
            map.put("register_type", registerType);
        }
        if (!TextUtils.isEmpty(taskId)) {
            map.put("task_id", taskId);
        }

        RequestHeaders rHeaders = RequestSigner.buildRequestHeader(false, map);
        return getService().getMissionTask(rHeaders.sign, rHeaders.client, rHeaders.timestamp,
                taskId, area, channelId, locale, model, registerType, userName, versionId);
    }
}
