package com.torbedor.iReader.app;

import com.torbedor.ad.Signer;
import com.torbedor.iReader.account.Account;

/**
 * Signs the ad module's requests the way the app signs its own: with the account's signature.
 */
class BookMark implements Signer {

    @Override
    public String sign(String data) {
        return Account.getInstance().sign(data);
    }
}
