/*
 * Times an HTTP GET of host. start creates the request, wires in an HttpEventListener that reads
 * startTime and writes endTime, then issues the call. The listener then delivers either the
 * response or an error.
 */
package app.net.diagnose;

import android.text.TextUtils;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseExtraItem;

import app.http.HttpRequest;

public class HttpDiagnoseTask extends DiagnoseTask<DiagnoseExtraItem> {
    private HttpRequest httpClient;
    long startTime;
    long endTime;

    public HttpDiagnoseTask(DiagnoseTask.ResultListener<DiagnoseExtraItem> resultListener, String host) {
        super(resultListener, host);
    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(this.host)) {
            resultListener.onError(new DiagnoseException("地址不能为空"));
            return;
        }
        httpClient = new HttpRequest();
        httpClient.setListener(new HttpEventListener(this));
        startTime = System.currentTimeMillis();
        httpClient.getString(this.host);
    }

    @Override
    public void cancel() {
        // Before start there is no request, so cancel does nothing and the chain is not notified.
        if (httpClient == null) {
            return;
        }
        httpClient.cancel();
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
