/*
 * Builds and signs a form POST that reports read data. reportReadData puts the same three values
 * it sends as form fields into a map and asks RequestSigner for headers computed over that map. It
 * then returns an unexecuted Retrofit call from the ReportApi service that ServiceHolder supplies,
 * so the caller decides how and when to run it.
 */
package com.torbedor.iReader.task;

import okhttp3.ResponseBody;

import store.request.RequestHeaders;
import store.request.RequestSigner;
import store.request.ServiceHolder;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class ReadDataReporter extends ServiceHolder<ReportApi> {

    public Call<ResponseBody> reportReadData(String readData, String uid, int type) {
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("read_data", readData);
        baseParams.put("uid", uid);
        baseParams.put("report_type", String.valueOf(type));
        // The type is signed as its decimal string, which matches the text form of the int
        // report_type field that ReportApi sends.
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, baseParams);
        return getService().reportReadData(headers.sign, headers.client, headers.timestamp, readData, uid, type);
    }

    @Override
    public Class<ReportApi> getServiceClass() {
        return ReportApi.class;
    }

}
