/*
 * Returns unexecuted Retrofit Calls for the sign-in, re-sign, welfare, gift, mission and
 * reading-task endpoints, forwarding arguments without request signing. A few methods add a value
 * from app state: getStoreWelfare turns APP.isNewUser into 1 or 0, and getWelfareDetail supplies
 * the channel from DeviceInfor. receiveSignRewardDefault fills in the reward day from a bit mask
 * before delegating.
 */
package api;

import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.ChapterDataEntry;
import com.torbedor.read.kt.model.RecBookSheetBody;
import com.torbedor.read.kt.model.SignReq;
import com.torbedor.read.kt.model.StoreWelfareBean;
import com.torbedor.read.kt.model.SuccessfulInt;
import com.torbedor.read.kt.model.WelfareDetail;
import com.torbedor.read.kt.opt.activity.model.SignEnter;
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;


public final class NewSignRepository extends BaseRepository {
    @NotNull
    public final String tag = "NewSignRepository";

    @NotNull
    public final Call<Result<SignReq>> getSignReq(int bonusDay, @NotNull String signDate, int source) {
        // bonusDay, signDate and source go to the re-sign request in that order.
        return getApi().getResignSign(bonusDay, signDate, source);
    }
    @NotNull
    public final Call<Result<StoreWelfareBean>> getStoreWelfare(){
        // A new user is sent as 1 and anyone else as 0.
        return getApi().getStoreWelfare(APP.isNewUser ? 1 : 0);
    }

    @NotNull
    public final Call<Result<SignEnter>> getRewardVideoNewInfo(){
        return getApi().getRewardVideoNewInfo();
    }

    @NotNull
    public final Call<Result<SignEnter>> getSignEnter(int status){
        // status is passed as the only argument of getNewInfo.
        return getApi().getNewInfo(status);
    }

    @NotNull
    public final Call<Result<SignReq>> submitSign(int bonusDay, @NotNull String signDate, int is2Fold){
        // is2Fold is sent as given, as an int rather than a boolean.
        return getApi().getSigning(bonusDay, signDate, is2Fold);
    }

    @NotNull
    public final Call<Result<WelfareDetail>> getWelfareDetail(){
        var channel = DeviceInfor.getChannel();
        return getApi().getWelfareDetail(channel);
    }

    public static Call receiveSignRewardDefault(NewSignRepository this_, int day, int bs, Object x) {
        // Bit 1 of bs sets day to 0, so receiveSignRewardDefault(r, 5, 1, null) asks for day 0; x
        // is not read.
        int day_ = (bs & 1) != 0 ? 0 : day;
        return this_.receiveSignReward(day_);
    }

    @NotNull
    public final Call<Result<SuccessfulInt>> receiveSignReward(int day){
        return getApi().receiveSignReward(day);
    }
    @NotNull
    public final Call<Result<RecBookSheetBody>> getRecBookSheet(){
        return getApi().getRecommendSheet();
    }

    @NotNull
    public final Call<Result<Result<ChapterDataEntry>>> getChapterData(int qdBookId){
        // The response wraps a Result inside a Result, so callers unwrap twice to reach the
        // ChapterDataEntry.
        return getApi().getBookChapterContent(qdBookId);
    }

    @Nullable
    public final Call<Result<ResultStatus>> receiveGift(@NotNull String giftType, @NotNull String giftAmount, @NotNull String gitKey){
        LOG.E("qianyu", "HomeNewWelfarefragment onAdEvent 4444");

        // The three strings are forwarded unchanged; only the log line runs before the call is
        // built.
        return getApi().receiveGift(giftType, giftAmount, gitKey);
    }

    @Nullable
    public final Call<Result<MissionGiftRewardBean>> getMissionGiftReward(@NotNull String giftJson){
        // The gift JSON string is sent as is to the draw-all-new-tasks request.
        return getApi().drawAllNewTasks(giftJson);
    }

    @Nullable
    public final Call<Result<ReadTaskReceivePrize>> receiveReadTaskPrize(int type, @NotNull String giftJson){
        // type and the gift JSON go to the reading-task prize request unchanged.
        return getApi().receiveReadTaskPrize(type, giftJson);
    }
}
