/*
 * Builds signed Retrofit calls for mission endpoints. Most methods gather the same user and device
 * context: account user name, app version, channel id, device model, language tag, area and
 * sometimes register type. They add only the non-empty values to a map, sign that map through
 * RequestSigner, and pass the header values plus the raw context values to MissionApi. An empty
 * value is therefore left out of the signature but still passed to MissionApi. Calls come back
 * unexecuted.
 */
package e9;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.Result;

import d9.MissionApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiRepository;
import store.request.RequestSigner;

import store.request.RequestHeaders;

import app.region.LanguageUtil;

import retrofit2.Call;

import app.account.SalesSolutionConfig;

/**
 * 任务相关接口
 */
public class MissionService extends ApiRepository<MissionApi> {
    /**
     * 领取任务奖励。
     *
     * @return Result<MissionGiftRewardBean>
     */
    public Call<Result<MissionGiftRewardBean>> claimGift(String missionId, String giftId) {
        // Every context value is read again on each call, so a changed account or locale shows up
        // in the next request built.
        String userName = Account.getInstance().getUserName();
        String versionNo = Device.APP_VERSION;
        String channelNo = Device.CUSTOMER_ID;
        String deviceType = DeviceInfor.MODEL;
        String localeLanguage = LanguageUtil.getLanguageTag();
        String province = SalesSolutionConfig.getArea();
        String oauth = Account.getInstance().getRegisterType();
        Map<String, String> args = new HashMap<>();
        // TextUtils.isEmpty treats both null and "" as empty, so neither one lands in the signed
        // map.
        if (!TextUtils.isEmpty(userName)) {
            args.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionNo)) {
            args.put("version_id", versionNo);
        }
        if (!TextUtils.isEmpty(channelNo)) {
            args.put("channel_id", channelNo);
        }
        if (!TextUtils.isEmpty(deviceType)) {
            // The model is signed under "phone_type" here, while getMissionRewards and
            // getGiftRewardList sign it under "device".
            args.put("phone_type", deviceType);
        }
        if (!TextUtils.isEmpty(localeLanguage)) {
            args.put("locale", localeLanguage);
        }
        if (!TextUtils.isEmpty(province)) {
            args.put("area", province);
        }
        if (!TextUtils.isEmpty(oauth)) {
            args.put("register_type", oauth);
        }
        // task_id and gift_id follow the same rule, e.g. missionId "" with giftId "g1" signs only
        // gift_id plus the context keys.
        if (!TextUtils.isEmpty(missionId))
            args.put("task_id", missionId);
        if (!TextUtils.isEmpty(giftId))
            args.put("gift_id", giftId);
        // Every buildRequestHeader call in this class passes false as its first argument, as
        // ActivityService does.
        RequestHeaders header = RequestSigner.buildRequestHeader(false, args);
        // The arguments are positional, so their order must match the MissionApi method's
        // parameters; it differs from the order in which the map was filled.
        return ((MissionApi) getApi()).claimGift(
                header.sign,
                header.client,
                header.timestamp,
                province,
                channelNo,
                missionId,
                giftId,
                localeLanguage,
                deviceType,
                oauth,
                userName,
                versionNo
        );
    }

    /**
     * 获取任务领取奖励列表。
     *
     * @return Result<MissionRewardBean>
     */
    public Call<Result<MissionRewardBean>> getMissionRewards() {
        String userName = Account.getInstance().getUserName();
        String versionNo = Device.APP_VERSION;
        String channelNo = Device.CUSTOMER_ID;
        String deviceType = DeviceInfor.MODEL;
        String localeLanguage = LanguageUtil.getLanguageTag();
        String province = SalesSolutionConfig.getArea();
        // Unlike claimGift, this request carries neither the register type nor a mission id.
        Map<String, String> args = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            args.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionNo)) {
            args.put("version_id", versionNo);
        }
        if (!TextUtils.isEmpty(channelNo)) {
            args.put("channel_id", channelNo);
        }
        if (!TextUtils.isEmpty(deviceType)) {
            args.put("device", deviceType);
        }
        if (!TextUtils.isEmpty(localeLanguage)) {
            args.put("locale", localeLanguage);
        }
        if (!TextUtils.isEmpty(province)) {
            args.put("area", province);
        }
        // The signed keys are user_name, version_id, channel_id, device, locale and area, each
        // present only when non-empty; e.g. an empty user name and an empty area leave four keys.
        RequestHeaders header = RequestSigner.buildRequestHeader(false, args);
        // Here the arguments follow the same order in which the map was filled.
        return ((MissionApi) getApi()).getMissionRewards(
                header.sign,
                header.client,
                header.timestamp,
                userName,
                versionNo,
                channelNo,
                deviceType,
                localeLanguage,
                province
        );
    }

    /**
     * 获取任务状态。
     *
     * @return Result<MissionDetailBean>
     */
    public Call<Result<MissionDetailBean>> getMissionDetail(String missionId) {
        String userName = Account.getInstance().getUserName();
        // Only the user name and the mission id are signed; no device or locale context is passed.
        Map<String, String> args = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            args.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(missionId)) {
            args.put("task_id", missionId);
        }
        // With both values empty the map is empty but not null, unlike getActivities, which signs
        // over a null map.
        RequestHeaders header = RequestSigner.buildRequestHeader(false, args);
        return ((MissionApi) getApi()).getMissionDetail(
                header.sign,
                header.client,
                header.timestamp,
                userName,
                missionId
        );
    }

    /**
     * 获取任务的奖励信息列表。
     *
     * @return Result<MissionRewardTaskBean>
     */
    public Call<Result<MissionRewardTaskBean>> getMissionRewardTasks(String missionId) {
        String userName = Account.getInstance().getUserName();
        String versionNo = Device.APP_VERSION;
        String channelNo = Device.CUSTOMER_ID;
        String deviceType = DeviceInfor.MODEL;
        String localeLanguage = LanguageUtil.getLanguageTag();
        String province = SalesSolutionConfig.getArea();
        // Same context set as claimGift, keyed with "phone_type" and "register_type", plus the
        // mission id under task_id.
        String oauth = Account.getInstance().getRegisterType();
        Map<String, String> args = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            args.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionNo)) {
            args.put("version_id", versionNo);
        }
        if (!TextUtils.isEmpty(channelNo)) {
            args.put("channel_id", channelNo);
        }
        if (!TextUtils.isEmpty(deviceType)) {
            args.put("phone_type", deviceType);
        }
        if (!TextUtils.isEmpty(localeLanguage)) {
            args.put("locale", localeLanguage);
        }
        if (!TextUtils.isEmpty(province)) {
            args.put("area", province);
        }
        if (!TextUtils.isEmpty(oauth))
            args.put("register_type", oauth);
        if (!TextUtils.isEmpty(missionId))
            args.put("task_id", missionId);
        RequestHeaders header = RequestSigner.buildRequestHeader(false, args);
        // Here missionId comes first in the argument list, ahead of the area, while claimGift puts
        // the area first.
        return ((MissionApi) getApi())
                .getMissionRewardTasks(
                        header.sign,
                        header.client,
                        header.timestamp,
                        missionId,
                        province,
                        channelNo,
                        localeLanguage,
                        deviceType,
                        oauth,
                        userName,
                        versionNo
                );
    }

    /**
     * 获取礼品列表。
     *
     * @param gifts 以 json 参数提交
     */
    @Deprecated
    public Call<Result<List<MissionGiftRewardBean>>> getGiftRewardList(String gifts) {
        // Gathers the full context plus the register type, like claimGift, but signs the model
        // under "device".
        String userName = Account.getInstance().getUserName();
        String versionNo = Device.APP_VERSION;
        String channelNo = Device.CUSTOMER_ID;
        String deviceType = DeviceInfor.MODEL;
        String localeLanguage = LanguageUtil.getLanguageTag();
        String province = SalesSolutionConfig.getArea();
        String oauth = Account.getInstance().getRegisterType();
        Map<String, String> args = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            args.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(versionNo)) {
            args.put("version_id", versionNo);
        }
        if (!TextUtils.isEmpty(channelNo)) {
            args.put("channel_id", channelNo);
        }
        if (!TextUtils.isEmpty(deviceType)) {
            args.put("device", deviceType);
        }
        if (!TextUtils.isEmpty(localeLanguage)) {
            args.put("locale", localeLanguage);
        }
        if (!TextUtils.isEmpty(province)) {
            args.put("area", province);
        }
        if (!TextUtils.isEmpty(oauth))
            args.put("register_type", oauth);
        // The gifts string is signed under the "json" key and is also passed to the API as its own
        // argument.
        if (!TextUtils.isEmpty(gifts))
            args.put("json", gifts);
        RequestHeaders header = RequestSigner.buildRequestHeader(false, args);
        // The argument order mirrors claimGift, with gifts taking the place of missionId and
        // giftId.
        return ((MissionApi) getApi())
                .getGiftRewardList(
                        header.sign,
                        header.client,
                        header.timestamp,
                        province,
                        channelNo,
                        gifts,
                        localeLanguage,
                        deviceType,
                        oauth,
                        userName,
                        versionNo
                );
    }

    @Override
    public Class<MissionApi> getApiClass() {
        return MissionApi.class;
    }
}
