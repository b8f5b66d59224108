/*
 * Reports the first non-private DNS server address found by DnsServerUtil, together with how long
 * that lookup took. The work is synchronous, so callback.onComplete, which in a chain starts the
 * next task, runs before this task's listener receives its result.
 */
package app.net.diagnose;

import android.text.TextUtils;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseDescItem;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

import app.net.util.DnsServerUtil;

public class DnsServerDiagnoseTask extends DiagnoseTask<DiagnoseDescItem> {

    public DnsServerDiagnoseTask(ResultListener<DiagnoseDescItem> resultListener) {
        super(resultListener, null);
    }

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        String dnsServer = DnsServerUtil.getRandomDnsServer();
        long endTime = System.currentTimeMillis();
        if (callback != null) {
            callback.onComplete();
        }
        if (TextUtils.isEmpty(dnsServer)) {
            if (this.resultListener != null) {
                this.resultListener.onError(new DiagnoseException("获取DNS解析服务器失败", endTime - startTime));
            }
            return;
        }

        DiagnoseDescItem item = new DiagnoseDescItem();
        item.setTime(endTime - startTime);
        item.setDescription(dnsServer);
        if (this.resultListener != null) {
            this.resultListener.onSuccess(item);
        }
    }

    /**
     * Nothing runs in the background, so cancelling only tells the chain to move on.
     */
    @Override
    public void cancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
