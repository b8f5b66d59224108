package com.torbedor.iReader.core.drm;

/**
 * DRM 授权数据（书籍授权、漫画章节密钥）请求的回调；成功时给出服务器返回的 Base64 数据
 */
public interface DrmTokenListener {

    void onSuccess(String data);

    void onError(int errorCode, String errorMsg);
}
