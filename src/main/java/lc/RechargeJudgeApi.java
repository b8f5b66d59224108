/*
 * Signs and sends the recharge-page judgement request. It returns the raw response body for the
 * caller to parse.
 */
package lc;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import store.request.RequestHeaders;
import store.request.RequestSigner;
import store.request.ServiceHolder;

public class RechargeJudgeApi extends ServiceHolder<RechargeJudgeService> {

    @Override
    public Class<RechargeJudgeService> getServiceClass() {
        return RechargeJudgeService.class;
    }

    /**
     * 按来源查询充值页判断结果
     */
    public Call<ResponseBody> judge(String source) {
        Map<String, String> fields = new HashMap<>();
        // A null source is left out of the signed map and is passed to the service as null.
        if (source != null)
            fields.put("source", source);
        RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
        return getService().judge(header.sign, header.client, header.timestamp, source);
    }
}
