/*
 * Callback that receives an AccountRequest together with an account type and a page string.
 */
package app.widget2;

import app.account.AccountRequest;

public interface AccountMergeCallback {
    public void onResult(AccountRequest accountRequest, String accountType, String page);
}
