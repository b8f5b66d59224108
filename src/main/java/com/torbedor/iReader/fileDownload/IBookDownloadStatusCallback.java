/*
 * Callback contract that delivers a book download status as a JSON object.
 */
package com.torbedor.iReader.fileDownload;

import org.json.JSONObject;

public interface IBookDownloadStatusCallback {
    void onBookDownloadStatus(JSONObject status);
}
