/*
 * Runnable that posts a new EventRefreshAccountInfo through EventBusHelper on every run, acting
 * the same as AccountRefreshNotifier and keeping the WelfareTaskAdapter passed to it.
 */
package app.store;

import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import event.EventBusHelper;

public class AccountRefreshTask implements Runnable {
    public final WelfareTaskAdapter adapter;

    public AccountRefreshTask(WelfareTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        EventBusHelper.post(new EventRefreshAccountInfo());
    }
}
