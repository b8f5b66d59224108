/*
 * Stores the region configuration string from a successful country-code request via RegionHelper.
 * Event 5 is the only one acted on, and any exception while casting or saving is printed and
 * dropped.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.account.Login.ui.RegionHelper;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

final class CountryCodeResponseListener implements HttpEventListener {
    @Override
    public void onHttpEvent(HttpRequest httpRequest, int code, Object obj) {
        if (code == 5) {
            try {
                String result = (String) obj;
                RegionHelper.saveRegionConfig(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
