/*
 * Wraps the invitation, inviter, search-word, countdown and activity-info endpoints of ReaderApi.
 * Each method builds a Retrofit Call and returns it without running it, so the caller executes or
 * enqueues it. None of these methods signs its request; arguments go straight to getApi().
 * getInvitation and bindInviteCode are aliases that route through getInvitationDetail and
 * getInvitationResult, so each V2 invitation request is built in one place.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.SearchWordAggregation;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.InvitationResultEntry;
import com.torbedor.read.kt.model.Inviter;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import util.StringUtil;

public final class ActivityRepository extends BaseRepository {
    @NotNull
    public final String tag = "ActivityRepository";

    @NotNull
    public final Call<Result<String>> getCountDownList(@NotNull String countDownList) {
        // The countdown list string is forwarded unchanged as the recharge-countdown argument.
        return getApi().getRechargeCountDown(countDownList);
    }

    @NotNull
    public final Call<Result<InvitationEntry>> getInvitationEntry() {
        return getApi().getInvitationEntry();
    }

    @NotNull
    public final Call<Result<Inviter>> getInviter() {
        return getApi().getChapterInviter();
    }

    @NotNull
    public final Call<Result<SearchWordAggregation>> getSearchWordAggregation() {
        return getApi().getSearchWordAggregation();
    }

    @NotNull
    public final Call<Result<ActivityCommonInfo>> getActivityCommonInfo() {
        // The result is unused; the request always sends an empty inviter.
        StringUtil.isNull("");
        return getApi().getPopAggregationInfoV2("");
    }

    @NotNull
    public final Call<Result<InvitationResultEntry>> getInvitationResult(@NotNull String invitationCode) {
        // Sends the code to the V2 invite endpoint; bindInviteCode reaches this same request.
        return getApi().inviteV2(invitationCode);
    }

    @NotNull
    public final Call<Result<InvitationEntry>> getInvitationDetail() {
        return getApi().getInvitationEntryV2();
    }

    @NotNull
    public final Call<Result<InvitationEntry>> getInvitation() {
        // Returns exactly what getInvitationDetail returns: the V2 invitation entry, not the older
        // one from getInvitationEntry.
        return getInvitationDetail();
    }

    /** Binds the inviter's code to this user; the result tells the reward. */
    @NotNull
    public final Call<Result<InvitationResultEntry>> bindInviteCode(@NotNull String invitationCode) {
        return getInvitationResult(invitationCode);
    }
}
