/*
 * Resolves the server host for a DnsDiagnoseTask off the main thread and reports the outcome back
 * on it. compute runs resolve in the background, and resolve looks the name up three times.
 * SafeAsyncTask then passes the item, or the exception it caught, to finish, which signals the
 * chain before the listener.
 */
package app.net.diagnose;

import android.net.Uri;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseDetailItem;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

import java.net.InetAddress;

class DnsResolveWorker extends ResultAsyncTask {
    final DnsDiagnoseTask task;
	long lookupStartTime;
	long lookupEndTime;
	int lookupCount = 0;
	InetAddress resolvedAddress = null;
	long startTime;
	long totalCost;

    DnsResolveWorker(DnsDiagnoseTask task) {
		super();
		this.task = task;
	}

	@Override
    protected void onResult(Object result, Exception error) throws Exception {
        finish((DiagnoseDetailItem) result, error);
	}

	@Override
    protected Object compute() throws Exception {
		return resolve();
	}

	/**
	 * 开始解析DNS
	 * @return 解析结果
	 * @throws Exception 解析异常
	 */
    protected DiagnoseDetailItem resolve() throws Exception {
        startTime = System.currentTimeMillis();
		// Example: lookups taking 30, 20 and 10 ms give totalCost 60 and lookupCount 3, so the
		// item's time is the 20 ms average. A lookup that throws ends resolve at once, and that
		// exception becomes the error seen by finish.
		for (int i = 0; i < 3; i++) {
			lookupStartTime = System.currentTimeMillis();
            InetAddress address = InetAddress.getByName(Uri.parse(URL.toServer("http://" + this.task.host)).getHost());
			lookupEndTime = System.currentTimeMillis();
			if (address != null) {
				totalCost += (lookupEndTime - lookupStartTime);
				lookupCount++;
				resolvedAddress = address;
			}
		}
		DiagnoseDetailItem item = new DiagnoseDetailItem();
		item.setDetail(resolvedAddress.getHostAddress());
		item.setSummary(resolvedAddress.getCanonicalHostName());
		item.setTime(totalCost / lookupCount);
		return item;
	}

    protected void finish(DiagnoseDetailItem resolvedAddresses, Exception error) throws Exception {
        // Overwrites the lookup sum with the wall time since resolve began; only the error report
        // uses this figure.
        totalCost = System.currentTimeMillis() - startTime;
        if (this.task.callback != null) {
            this.task.callback.onComplete();
        }
        if (error != null) {
            this.task.resolved.set(false);
            this.task.resultListener.onError(new DiagnoseException("解析DNS失败", error, totalCost));
		} else {
            this.task.resolved.set(true);
            this.task.resultListener.onSuccess(resolvedAddresses);
		}
	}

}
