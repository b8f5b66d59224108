/*
 * Retrofit endpoint that fetches the collar list with signature, client and timestamp request
 * headers.
 */
package gift;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GiftApi {

    @GET("/itask/ugift/collarlist")
    Call<ResponseBody> getCollarList(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client, @Header("X-ZY-Timestamp") String timestamp);
}
