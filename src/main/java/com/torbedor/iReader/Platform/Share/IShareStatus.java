package com.torbedor.iReader.Platform.Share;

/**
 * Hears how a share request went: the request, the status code the sharing platform reports and
 * its message.
 */
public interface IShareStatus {
    void onShareStatus(MessageReq req, int status, String msg);
}
