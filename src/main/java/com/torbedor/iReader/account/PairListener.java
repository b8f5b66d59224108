/*
 * Receives one key and value pair when it is ready.
 */
package com.torbedor.iReader.account;

public interface PairListener {
    void onPairReady(String key, String value);
}
