/*
 * Callback for an operation's start and its end, with success flag and error code.
 */
package com.torbedor.iReader.account;

public interface OperationListener {
    void onStarted();
    void onFinished(boolean success, int errorCode);
}
