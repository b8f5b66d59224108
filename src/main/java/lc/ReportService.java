package lc;

import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import readdata.ReadDataApi;
import retrofit2.Call;
import store.request.RequestHeaders;
import store.request.RequestSigner;
import store.request.ServiceHolder;

/**
 * Reports a finished task (22 the rating, 24 a rewarded video, a welfare task's target type) on the
 * activity read-data report, where this service also sent the read time (report type 0) and the
 * use time (report type 1): the task type goes as report_type and its data as read_data.
 */
public class ReportService extends ServiceHolder<ReadDataApi> {
	@Override
	public Class<ReadDataApi> getServiceClass() {
		return ReadDataApi.class;
	}

	/**
	 * The signature covers the same three fields, in the form they are sent.
	 */
	public Call<Result> report(int reportType, int uid, String data) {
		Map<String, String> fields = new HashMap<>();
		fields.put("read_data", data);
		fields.put("uid", String.valueOf(uid));
		fields.put("report_type", String.valueOf(reportType));
		RequestHeaders header = RequestSigner.buildRequestHeader(false, fields);
		return getService().reportResult(header.sign, header.client, header.timestamp, data, String.valueOf(uid), reportType);
	}
}
