/*
 * Cancel callback that casts the dialog's argument to a String key and drops the cartoon head
 * stored under it.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.APP;

import download.CartoonHeadManager;

final class CartoonDownloadCancelListener implements APP.CancelCallback
{
    @Override
    public void onCancel(Object o)
    {
        String key = (String)o;
        CartoonHeadManager.getInstance().removeHead(key);
    }
}
