/*
 * Signs and sends a recharge-page check for an optional source tag. The tag goes into the signed
 * parameters only when it is non-null. Retrofit leaves out null @Query values, so the signed set
 * and the query match in both cases.
 */
package store.request;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RechargeJudgeService extends ServiceHolder<RechargeJudgeApi> {


    public Call<ResponseBody> judgeRecharge(String tk) {
        Map<String, String> params = new HashMap<>();
        if (tk != null) {
            params.put("source", tk);
        }
        RequestHeaders requestHeader = RequestSigner.buildRequestHeader(false, params);

        return getService().judge(requestHeader.sign, requestHeader.client, requestHeader.timestamp, tk);
    }

    @Override
    public Class<RechargeJudgeApi> getServiceClass() {
        return RechargeJudgeApi.class;
    }
}
