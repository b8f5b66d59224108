/*
 * Sends read data to the report endpoint: the three form values go into a map as strings,
 * RequestSigner builds the signature, client and timestamp headers over them, and the ReadDataApi
 * service from ServiceHolder is called with the same values.
 */
package readdata;

import java.util.HashMap;
import java.util.Map;

import store.request.ServiceHolder;
import store.request.RequestSigner;

import store.request.RequestHeaders;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ReadDataReporter extends ServiceHolder<ReadDataApi> {

    public Call<ResponseBody> report(String data,
                                     String uid,
                                     int reportType) {
        Map<String, String> map = new HashMap<>();
        map.put("read_data", data);
        map.put("uid", uid);
        map.put("report_type", String.valueOf(reportType));
        RequestHeaders signResult = RequestSigner.buildRequestHeader(false, map);

        return getService().report(signResult.sign, signResult.client,
                signResult.timestamp, data, uid, reportType);
    }

    @Override
    public Class<ReadDataApi> getServiceClass() {
        return ReadDataApi.class;
    }
}
