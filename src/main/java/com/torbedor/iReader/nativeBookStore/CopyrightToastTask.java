package com.torbedor.iReader.nativeBookStore;

import android.widget.Toast;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class CopyrightToastTask implements Runnable {

    final TrialDownloadListener owner;

    CopyrightToastTask(TrialDownloadListener trialDownloadListener) {
        this.owner = trialDownloadListener;
    }

    public void run() {
        Toast.makeText(APP.getAppContext(), R.string.copyright_limit, Toast.LENGTH_SHORT).show();
    }
}
