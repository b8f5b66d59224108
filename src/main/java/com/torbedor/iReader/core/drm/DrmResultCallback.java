package com.torbedor.iReader.core.drm;

/**
 * 服务器时间请求的回调：成功时给出服务器时间，失败时 onCancel
 */
public interface DrmResultCallback {

    void onSuccess(String time);

    void onCancel();
}
