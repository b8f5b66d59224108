/*
 * Callbacks fired before and after the active account changes, each given the old and new value.
 */
package com.torbedor.iReader.account;

public interface AccountChangeListener {
    boolean onBeforeAccountChange(String from, String to);
    boolean onAfterAccountChange(String from, String to);
}
