package lc;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RechargeJudgeApi extends BaseApi<RechargeJudgeService> {

    @Override
    public Class<RechargeJudgeService> getServiceClass() {
        return RechargeJudgeService.class;
    }

    /**
     * 按来源查询充值页判断结果
     */
    public Call<ResponseBody> judge(String source) {
        Map<String, String> fields = new HashMap<>();
        // A null source is left out of the signature. Retrofit drops a null query value, so the
        // signature and the request stay in step.
        if (source != null)
            fields.put("source", source);
        signing.SignedHeaders header = HeaderSigner.sign(false, fields);
        return getService().judge(header.signature, header.client, header.timestamp, source);
    }
}
