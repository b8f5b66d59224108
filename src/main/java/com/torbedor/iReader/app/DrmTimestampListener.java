package com.torbedor.iReader.app;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.core.drm.DrmResultCallback;
import com.torbedor.iReader.tools.LOG;

/**
 * Receives the server time that APP asks for at start-up and hands it to the core, which checks
 * the DRM books' licences against it.
 */
class DrmTimestampListener implements DrmResultCallback {

    @Override
    public void onSuccess(String time) {
        core.setMemTime(time);
    }

    @Override
    public void onCancel() {
        LOG.E("DRM", "server time request cancelled");
    }
}
