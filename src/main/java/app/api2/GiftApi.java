package app.api2;

import bean.ActivityData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GiftApi {

    /**
     * No query parameters are sent. Authentication relies entirely on the three signed headers.
     */
    @GET("/itask/ugift/collarlist")
    Call<ActivityData> fetchCollarList(@Header("X-ZY-Sign") String sign,
                                       @Header("X-ZY-Client") String xZYClient,
                                       @Header("X-ZY-Timestamp") String timestamp);
}
