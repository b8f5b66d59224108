/*
 * Posts a new EventRefreshAccountInfo through EventBusHelper each time it runs, so anything that
 * accepts a Runnable can trigger an account refresh; it keeps the adapter it was built with.
 */
package app.store;

import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import event.EventBusHelper;

public class AccountRefreshNotifier implements Runnable {
    /**
     * 适配器引用
     */
    public final WelfareTaskAdapter adapter;

    public AccountRefreshNotifier(WelfareTaskAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 发送账号刷新通知
     */
    @Override
    public void run() {
        EventBusHelper.post(new EventRefreshAccountInfo());
    }
}
