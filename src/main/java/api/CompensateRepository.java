/*
 * Returns unsigned Retrofit Calls for the VIP compensation payout and for the VIP compensation
 * status.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.CompensateInfo;
import com.torbedor.read.kt.model.ResultCompensate;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public final class CompensateRepository extends BaseRepository {
    @NotNull
    public final String tag = "CompensateRepository";

    @NotNull
    public final Call<ResultCompensate> getCompensate() {
        // Only logs before building the call; the Call itself is not executed here.
        LOG.E("zhaoxin", "getPayForVip");
        return getApi().getPayForVip();
    }

    @NotNull
    public final Call<Result<CompensateInfo>> getCompensateInfo() {
        return getApi().checkVipInfo();
    }
}
