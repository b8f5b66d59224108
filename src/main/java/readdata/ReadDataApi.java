/*
 * Retrofit declaration of one form-encoded POST to /activity/read_data/report, offered twice so
 * callers choose how the body is decoded: as a raw ResponseBody or converted into a Result. Both
 * methods send the same three signature headers and the same three form fields, and the header
 * values are expected to be computed over those fields first, as ReadDataReporter does for report.
 */
package readdata;

import com.torbedor.iReader.nativeBookStore.model.Result;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ReadDataApi {
    @FormUrlEncoded
    @POST("/activity/read_data/report")
    Call<ResponseBody> report(@Header("X-ZY-Sign") String sign,
                              @Header("X-ZY-Client") String clientId,
                              @Header("X-ZY-Timestamp") String timestamp,
                              @Field("read_data") String readData,
                              @Field("uid") String uid,
                              @Field("report_type") int reportType
    );

    /**
     * The same report, read as a Result (lc.ReportService's task reports).
     */
    @FormUrlEncoded
    @POST("/activity/read_data/report")
    Call<Result> reportResult(@Header("X-ZY-Sign") String sign,
                              @Header("X-ZY-Client") String clientId,
                              @Header("X-ZY-Timestamp") String timestamp,
                              @Field("read_data") String readData,
                              @Field("uid") String uid,
                              @Field("report_type") int reportType
    );
}
