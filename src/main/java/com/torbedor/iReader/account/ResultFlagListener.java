/*
 * Callback receiving a success flag and one more boolean result.
 */
package com.torbedor.iReader.account;

public interface ResultFlagListener {
    void onResult(boolean success, boolean flag);
}
