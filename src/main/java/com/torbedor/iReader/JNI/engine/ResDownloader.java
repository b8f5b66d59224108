/*
 * Receives a resource type code and an array of items to download.
 */
package com.torbedor.iReader.JNI.engine;

public interface ResDownloader {

    void requestDownloadRes(int resType, ResDownItem[] downList);
    
}
