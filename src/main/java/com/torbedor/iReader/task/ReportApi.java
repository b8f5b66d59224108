/*
 * Declares the Retrofit endpoint for the read-data report. It is a form-encoded POST that carries
 * a signature, a client and a timestamp as headers, and read_data, uid and report_type as form
 * fields.
 */
package com.torbedor.iReader.task;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ReportApi {

    @FormUrlEncoded
    @POST("/activity/read_data/report")
    Call<ResponseBody> reportReadData(@Header("X-ZY-Sign") String signature,
                                      @Header("X-ZY-Client") String client,
                                      @Header("X-ZY-Timestamp") String timestamp,
                                      @Field("read_data") String readData,
                                      @Field("uid") String uid,
                                      @Field("report_type") int reportType);

}
