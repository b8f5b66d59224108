/*
 * Checks name resolution of host by handing the work to a new DnsResolveWorker, which runs as a
 * background AsyncTask on each start. The worker reports back through this task's listener and
 * callback, and sets resolved, which isSuccess reads.
 */
package app.net.diagnose;

import android.text.TextUtils;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseDetailItem;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

import java.util.concurrent.atomic.AtomicBoolean;

public class DnsDiagnoseTask extends DiagnoseTask<DiagnoseDetailItem> {

    private ResultAsyncTask<DiagnoseDetailItem> resolveWorker;
    AtomicBoolean resolved = new AtomicBoolean();

    public DnsDiagnoseTask(ResultListener<DiagnoseDetailItem> resultListener, String host) {
        super(resultListener, host);
    }

    @Override
    public void cancel() {
        // Cancelling always clears the success flag, but the chain is told only when a worker
        // exists and was not already cancelled.
        resolved.set(false);
        if (resolveWorker == null || resolveWorker.isCancelled()) {
            return;
        }
        resolveWorker.cancel(true);
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(this.host)) {
            resultListener.onError(new DiagnoseException("地址不能为空"));
            return;
        }
        resolveWorker = new DnsResolveWorker(this);
        resolveWorker.execute();
    }

    public boolean isSuccess() {
        return resolved.get();
    }
}
