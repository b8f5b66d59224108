package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.ActivityEntryInfo;
import com.torbedor.read.kt.model.ActivityPrizeInfo;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * Requests for the running activities: the entry shown on the home pages and the activity with
 * its prize (the prize a finished task earned, read after a retain popup).
 */
public final class ActivityApi extends BaseRepository {

    @NotNull
    public final Call<Result<ActivityEntryInfo>> getActivityEntry() {
        return getApi().getActivityEntryCall();
    }

    @NotNull
    public final Call<Result<ActivityPrizeInfo>> getActivityAndPrize() {
        return getApi().getActivityAndPrize();
    }

    @NotNull
    public final Call<Result<ActivityPrizeInfo>> getActivityPrize() {
        return getActivityAndPrize();
    }
}
