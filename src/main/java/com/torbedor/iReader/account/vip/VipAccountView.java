/*
 * Declares the callbacks a VIP presenter uses to drive the VIP page, plus three status constants:
 * success 0, failure -1 and error -2.
 */
package com.torbedor.iReader.account.vip;

import org.json.JSONObject;

public interface VipAccountView {

    int STATUS_SUCCESS = 0;

    int STATUS_FAILURE = -1;

    int STATUS_ERROR = -2;

    void refreshPage();

    void showVipData(VipPageData pageData);

    void showProgress();

    void showQueryProgress();

    void setUserInfoLoading(boolean isLoading);

    void setQueryLoading(boolean isLoading);

    void onOrderFail();

    void updateUserInfo(boolean isNetError, JSONObject user);

    void onStatusChanged(int status);

    void hideProgress();
}
