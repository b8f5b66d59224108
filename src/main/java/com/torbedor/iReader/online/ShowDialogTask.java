/*
 * Runnable that builds an ActivityDialog on the captured context and calls its showAdLinePay when
 * run.
 */
package com.torbedor.iReader.online;

import android.content.Context;

import com.torbedor.iReader.widget.ActivityDialog;

class ShowDialogTask implements Runnable {
    final Context context;
    final JavascriptAction owner;
    
    ShowDialogTask(final JavascriptAction owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public void run() {
        new ActivityDialog(this.context).showAdLinePay();
    }
}
