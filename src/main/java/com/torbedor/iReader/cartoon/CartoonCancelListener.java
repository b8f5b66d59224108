/*
 * Cancel callback that casts the dialog's argument to a String key and removes the order task
 * stored under it.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.APP;

import app.fee.OrderTaskManager;

final class CartoonCancelListener implements APP.CancelCallback{
    @Override
    public void onCancel(Object o)
    {
        String key = (String)o;
        
        OrderTaskManager.getInstance().removeTask(key);
    }
}
