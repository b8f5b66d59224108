/*
 * Declares a Retrofit GET call for the collar-list endpoint. Each request carries three signing
 * headers and gets back the raw response body without parsing it.
 */
package app.api2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GiftApi {

    @GET("/itask/ugift/collarlist")
    Call<ResponseBody> fetchCollarList(@Header("X-ZY-Sign") String sign,
                                       @Header("X-ZY-Client") String xZYClient,
                                       @Header("X-ZY-Timestamp") String timestamp);
}
