package tasks;

import common.CommonConfigManager;

/**
 * Work that waits for the account: once it is ready, the account-dependent common config is
 * loaded.
 */
public final class AccountTasks {

    public static final AccountTasks INSTANCE = new AccountTasks();

    private AccountTasks() {
    }

    public void onAccountReady() {
        CommonConfigManager.INSTANCE.loadCommonConfig();
    }
}
