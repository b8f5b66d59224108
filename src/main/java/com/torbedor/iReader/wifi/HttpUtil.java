/*
 * Fetches URLs with Apache HttpClient, creating a new client for each call. GET responses and
 * form-encoded POST responses are collected into byte arrays. File downloads resume from a path
 * plus ".temp" file. downloadAsync runs downloadFile on a new thread through DownloadTask.
 * downloadFile reports through DownloadCallback: onTotalLength comes first, then onProgress after
 * each chunk, and the download ends with onFinish or onError.
 */
package com.torbedor.iReader.wifi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

public class HttpUtil
{
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int SOCKET_TIMEOUT = 30 * 1000;
    private static final int BUFFER_SIZE = 10 * 1024;
    
    public static byte[] getBytes(String url) throws Exception
    {
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        HttpResponse response = client.execute(request);
        InputStream inputStream = response.getEntity().getContent();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = 0;
        // read returns -1 at end of stream, which ends the loop; chunks of up to 10 KB are
        // appended as they arrive.
        while ((len = inputStream.read(buffer)) > 0)
        {
            outputStream.write(buffer, 0, len);
        }
        return outputStream.toByteArray();
    }
    
    public static byte[] postBytes(String url, List<NameValuePair> params) throws Exception
    {

        HttpClient client = new DefaultHttpClient();
        HttpPost request = new HttpPost(url);
        // Form parameters are URL-encoded as UTF-8 into the request body.
        HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
        request.setEntity(entity);
        request.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CONNECT_TIMEOUT);// 连接超时设置
        request.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, SOCKET_TIMEOUT);// 读取超时设置
        HttpResponse response = client.execute(request);
        InputStream inputStream = response.getEntity().getContent();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = 0;
        while ((len = inputStream.read(buffer)) > 0)
        {
            outputStream.write(buffer, 0, len);
        }
        return outputStream.toByteArray();
    }
    
    public static void downloadAsync(String url, String path, DownloadCallback callback)
    {
        new Thread(new DownloadTask(url, path, callback)).start();
    }
    
    public static void downloadFile(String url, String path, DownloadCallback callback) throws Exception
    {
        // Any finished file at the target path is deleted first, while the temp file is kept so
        // its bytes can be resumed.
        File filePath = new File(path);
        if (filePath.exists())
            filePath.delete();
        File tmpFilePath = new File(path + ".temp");
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        request.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CONNECT_TIMEOUT);// 连接超时设置
        request.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, SOCKET_TIMEOUT);// 读取超时设置
        // A missing temp file has length 0, so a first attempt asks for "bytes=0-", which is the
        // whole resource.
        long fileLen = tmpFilePath.length();
        request.addHeader("Range", "bytes=" + fileLen + "-");// 设置断点续传 关键
        HttpResponse response = client.execute(request);
        int code = response.getStatusLine().getStatusCode();
        // A 200 means the server ignored the range and is sending everything, so the offset resets
        // to 0 and the temp file is later overwritten.
        if (code == HttpStatus.SC_OK)
            fileLen = 0;
        // The content length counts only the bytes still to come, so the offset is added: 4000
        // bytes on disk plus a 6000-byte partial body gives 10000.
        long totalLen = response.getEntity().getContentLength() + fileLen;
        callback.onTotalLength(totalLen);
        // A 416 is taken to mean the temp file already holds the whole resource, so it is renamed
        // into place without reading any body.
        if (code == HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE)
        {
            tmpFilePath.renameTo(filePath);
            callback.onFinish();
            return;
        }
        else if (code >= HttpStatus.SC_BAD_REQUEST)
        {
            callback.onError(new Exception("HTTP status " + code));
            return;
        }
        else if(totalLen == fileLen)
        {
            callback.onFinish();
            return;
        }
        InputStream inputStream = response.getEntity().getContent();
        // For a partial response the new bytes are appended after the existing ones; a 200
        // overwrites the file from the start.
        FileOutputStream outputStream = new FileOutputStream(tmpFilePath, code != HttpStatus.SC_OK);// 续传
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = 0;
        while ((len = inputStream.read(buffer)) > 0)
        {
            outputStream.write(buffer, 0, len);
            // fileLen counts the bytes on disk, so progress starts from the resume offset rather
            // than from zero.
            fileLen += len;
            callback.onProgress(fileLen, totalLen);
        }
        outputStream.close();
        inputStream.close();
        // The temp file takes the final name only after the whole body has been written.
        tmpFilePath.renameTo(filePath);
        callback.onFinish();
    }
    
    public interface DownloadCallback
    {
        void onTotalLength(long len);
        void onProgress(long progress, long total);
        void onError(Exception ex);
        void onFinish();
    }
}
