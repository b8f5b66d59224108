/*
 * Builds the configuration, A/B test, channel, sharing, welfare and ad-report requests. Most
 * methods first pass their query values, keyed by query name, to RequestSigner.buildRequestHeader.
 * The returned sign, client and timestamp go first to the API, followed by the same values;
 * methods with no query values sign a null map. Methods taking a Continuation are suspend-style
 * and return the API's result or its suspension marker, while the rest return an unexecuted Call.
 * The static Default helpers fill omitted arguments from a bit mask before delegating.
 */
package api;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.ABTestBodyItem;
import com.torbedor.read.kt.model.AbTestBody;
import com.torbedor.read.kt.model.AdReportBody;
import com.torbedor.read.kt.model.BookInfo;
import com.torbedor.read.kt.model.CommonConfigBean;
import com.torbedor.read.kt.model.DotConfigBean;
import com.torbedor.read.kt.model.PagedDataListItemBean;
import com.torbedor.read.kt.model.UserBodyV2;
import com.torbedor.read.kt.model.WelfarePageBody;


import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

import store.request.RequestSigner;

public final class ConfigRepository extends BaseRepository {
    public static Call  getCommonConfigDefault(ConfigRepository this_,String conf_name,String source,int version,int bs,Object x) {
        // Each bit of bs stands for one argument: 1 sets conf_name to "", 2 sets source to "", 4
        // sets version to 1. With bs = 5 and version 3, the call becomes getCommonConfig("",
        // source, 1); x is never read.
        String conf_name_ = (bs & 1) != 0 ? "" : conf_name;
        String source_ = (bs & 2) != 0 ? "" : source;
        int version_ = (bs & 4) != 0 ? 1 : version;

        return this_.getCommonConfig(conf_name_, source_, version_);
    }


    @NotNull
    public final Call<Result<DotConfigBean>> getDotConfig(){
        // There are no query values, so a null map is signed.
        var sign = RequestSigner.buildRequestHeader(false,null);
        return  getApi().getDotConfig(sign.sign,sign.client,sign.timestamp);
    }

    @NotNull
    public final Call<Result<AbTestBody>> getAbTest(){
        var sign = RequestSigner.buildRequestHeader(false,null);
        return getApi().getAbTestConf(sign.sign,sign.client,sign.timestamp);
    }

    @Nullable
    public final Object setSwitch(int h, @NotNull kotlin.coroutines.Continuation<? super Result<Object>> continuation){
        // The switch value is signed as its decimal string (1 as "1") and sent as the int h.
        var sign = RequestSigner.buildRequestHeader(false, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("switch", String.valueOf(h))));
        return getApi().reportSign(sign.sign,sign.client,sign.timestamp,h,continuation);
    }

    @NotNull
    public final Call<Result<UserBodyV2>> getUserBody(){
        // Unlike the other signed methods here, this one passes true as the signer's first
        // argument.
        var sign = RequestSigner.buildRequestHeader(true,null);
        return getApi().getUserInfoV2(sign.sign,sign.client,sign.timestamp);
    }

    @NotNull
    public final Call<Result<CommonConfigBean>> getCommonConfig(@NotNull String conf_name,@NotNull String source,int version){
        // The map holds the same four values the request sends, with version as a decimal string;
        // the device model is fetched separately for the map and for the request.
        var sign = RequestSigner.buildRequestHeader(false, kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair<>("version", String.valueOf(version)),
                new kotlin.Pair<>("source", source),
                new kotlin.Pair<>("conf_name", conf_name),
                new kotlin.Pair<>("model_name", DeviceInfor.getDeviceModel())));
        return  getApi().getCommonConfig(sign.sign,sign.client,sign.timestamp,version,source,conf_name,DeviceInfor.getDeviceModel());
    }

    public static Object  getAbTestListDefault(ConfigRepository this_,String ab_tests,kotlin.coroutines.Continuation continuation,int bs, Object x){
        // Bit 1 of bs replaces ab_tests with "", so the API is asked with an empty test string.
        String ab_tests_ = (bs & 1) != 0 ? "" : ab_tests;
        return this_.getAbTestList(ab_tests_,continuation);
    }

    @Nullable
    public final Object getAbTestList(@NotNull String ab_tests,@NotNull kotlin.coroutines.Continuation<? super Result<List<ABTestBodyItem>>> continuation){
        // This request is not signed; the ab_tests string and the continuation go straight to
        // getAbTestV2.
        return getApi().getAbTestV2(ab_tests,continuation);
    }

    public static Call  getChannelBooksDefault(ConfigRepository this_,String channel_fb_id,int current_page,int page_size,int bs,Object x){
        // Bit 2 sets the page to 1 and bit 4 sets the page size to 10; the channel id has no
        // default. bs = 6 turns getChannelBooks(id, 3, 50) into getChannelBooks(id, 1, 10).
        int current_page_ = (bs & 2) != 0 ? 1 : current_page;
        int page_size_ = (bs & 4) != 0 ? 10 : page_size;

        return this_.getChannelBooks(channel_fb_id, current_page_, page_size_);
    }

    @NotNull
    public final Call<Result<PagedDataListItemBean<BookInfo>>> getChannelBooks(@NotNull String channel_fb_id,int current_page,int page_size){

        var sign = RequestSigner.buildRequestHeader(false, kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair<>("channel_fb_id", channel_fb_id),
                new kotlin.Pair<>("current_page", String.valueOf(current_page)),
                new kotlin.Pair<>("page_size", String.valueOf(page_size))));
        return getApi().getFbAds(sign.sign,sign.client,sign.timestamp,channel_fb_id,current_page,page_size);
    }

    @NotNull
    public final Call<Result<Object>> shareActivity(@NotNull String sharedBy,@NotNull String activityId){
        // LinkedHashMap keeps the keys in insertion order: share_user, activity_id, aaid,
        // device_id.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("share_user", sharedBy);
        param.put("activity_id", activityId);

        // The advertising and device ids are read once, so the signed map and the request carry
        // the same values.
        var aaid = DeviceInfor.getAdvertisingId();
        var deviceId = DeviceInfor.getDeviceId();

        param.put("aaid", aaid);
        param.put("device_id", deviceId);

        var sign = RequestSigner.buildRequestHeader(false,param);

        return getApi().reportShare(sign.sign,sign.client,sign.timestamp,sharedBy,activityId,aaid,deviceId);

    }

    @Nullable
    public final Object getWelfarePage(@NotNull kotlin.coroutines.Continuation<? super Result<WelfarePageBody>> continuation){
        var sign = RequestSigner.buildRequestHeader(false,null);
        return getApi().getWelfarePage(sign.sign,sign.client,sign.timestamp,continuation);
    }

    @Nullable
    public final Object reportAd(int bookId , @NotNull kotlin.coroutines.Continuation<? super Result<AdReportBody>> continuation){
        // The int is signed under the key ad_id as its decimal string and sent as the same int.
        var sign = RequestSigner.buildRequestHeader(false, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("ad_id", String.valueOf(bookId))));

        return getApi().reportWelfareAd(sign.sign,sign.client,sign.timestamp,bookId,continuation);
    }



    public static Object  getAbTestListByGroupDefault(ConfigRepository this_,String ab_tests,kotlin.coroutines.Continuation continuation,int bs, Object x){
        String ab_tests_ = (bs & 1) != 0 ? "" : ab_tests;

        return this_.getAbTestListByGroup(ab_tests_, continuation);
    }

    @Nullable
    public final Object getAbTestListByGroup(@NotNull String ab_tests ,@NotNull kotlin.coroutines.Continuation<? super Result<List<ABTestBodyItem>>> continuation){
        // Issues the same getAbTestV2 request as getAbTestList, with no grouping applied here.
        return getApi().getAbTestV2(ab_tests,continuation);
    }

    public static Object getConfigValueDefault(ConfigRepository this_,String key, String defValue, String scenario,kotlin.coroutines.Continuation continuation,int bs,Object x){
        // Only bit 1 is checked, and it sets key to ""; defValue and scenario pass through as
        // given, null included.
        String key_ = (bs & 1) != 0 ? "" : key;

        return this_.getConfigValue(key_, defValue, scenario, continuation);
    }

    @Nullable
    public final Object getConfigValue(@NotNull String key, @Nullable String defValue, @Nullable String scenario,@NotNull kotlin.coroutines.Continuation<? super Result<String>> continuation){

        // This request is not signed; the fallback value and the scenario go to the API as they
        // are.
        return getApi().getConfigValue(key, defValue, scenario, continuation);
    }

    }
