/*
 * Callback contract: implementers get notified with a ShareEnum value for a share action.
 */
package com.torbedor.iReader.Platform.Share;

public interface UIListenerShare
{
    /**
     * The single callback; the ShareEnum argument selects which sharing target applies.
     */
    public void onUIShare(ShareEnum plat);
}
