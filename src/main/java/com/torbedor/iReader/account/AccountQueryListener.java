/*
 * Receives a status code, a loaded account packer, and loaded VIP data.
 */
package com.torbedor.iReader.account;

public interface AccountQueryListener {
    void onStatus(int statusCode);

    void onAccountLoaded(ExpUploadPacker packer);

    void onVipLoaded(ExpReadData data);
}
