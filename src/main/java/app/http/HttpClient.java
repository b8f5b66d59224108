/*
 * Builds and runs one OkHttp request for each call of an entry method such as getAsync,
 * postFormSync or downloadAsync. Each entry method sets instance fields and passes a method code
 * (0 GET, 1 POST, 2 HEAD) and a response type to performRequest. performRequest builds headers and
 * a body from requestHeaders, formParams and requestBody, gets a client from HttpClientHelper with
 * the subclass's dns() and eventListener(), then executes or enqueues the call. handleResponse
 * turns the result into listener events: 5 text, 6 bytes, 7 download done, 8 download progress, 9
 * not modified and 0 error. The RequestHook stored in info sends event 10 with the response
 * headers when its onResponse runs. All request state lives in fields that persist on the
 * instance, so a later request on the same instance sees what an earlier one left.
 */
package app.http;

import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import hook.RequestHook;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealResponseBody;

/**
 * Http请求器
 */
public abstract class HttpClient extends MonitorBase {
    /**
     * Content type given to a raw requestBody when requestHeaders has no Content-Type entry.
     */
    public static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    public static final int DEFAULT_BUFFER_SIZE = 32 * 1024; //32K
    /**
     * Shared by all instances and changed only inside init's class lock, so request ids count up
     * from 1.
     */
    public static long sessionCount = 0;

    public int requestMethod = 0; //请求方法，0为GET，1为POST，2为HEAD
    public int responseType = 0; //响应类型，0为字符串，1为二进制，2为文件

    /**
     * Copied into info.retryCount at each performRequest; setRetryCount keeps it at 1 or more.
     */
    public int retryCount = 3; //重试次数

    /**
     * When its intercept returns true for an exception, the usual logging and error event 0 are
     * skipped.
     */
    public ErrorFilter errorFilter; //异常拦截器
    public int bufferSize = DEFAULT_BUFFER_SIZE; //默认缓存
    public boolean useCache; //是否启用缓存，文件请求时有效
    public boolean conditionalRequest; //是否带条件的请求

    public Object tag; //携带的数据

    public OnHttpEventListener listener; //事件回调

    /**
     * Created in init and reused for every request of this instance; it is the OkHttp request tag
     * and holds the request id, status code and error bits.
     */
    public NetEvent info; //数据包

    /**
     * Null before the first request and again after cancel(); isCanceled() treats null as
     * canceled.
     */
    public Call call; //Http调用

    /**
     * Also copied into DownloadProgress.url, so download events carry this last-modified value, or
     * null when no conditional response was seen.
     */
    public String url; //条件请求时记录响应的 last-modified

    public String host; //主机
    public String path; //路径

    /**
     * Set from normalizeUrl and replaced by the Location header when the hook sees a 301, 302 or
     * 303.
     */
    public String currentUrl; //当前的url

    public int responseCode; //响应码

    public boolean multipart = false; //为true时，下载文件的POST请求不使用multipart表单

    public String savePath; //保存路径

    public int contentLength; //文件长度
    /**
     * Grows by each chunk written; no entry method resets it, so a second download on the same
     * instance continues the count.
     */
    public int downloadedBytes = 0; //文件已下载的字节数


    /**
     * When non-null, a POST sends these bytes as they are and formParams is not used.
     */
    public byte[] requestBody; //发送的二进制消息体

    //发送的表单
    public Map<String, String> formParams = new HashMap<String, String>();
    /**
     * Keys are compared case-sensitively, so getRequestBody finds a content type only under the
     * exact key Content-Type.
     */
    public Map<String, String> requestHeaders = new LinkedHashMap<String, String>();
    /**
     * storeResponseHeaders stores keys lowercased, and entries from earlier responses on this
     * instance remain.
     */
    public Map<String, String> responseHeaders = new LinkedHashMap<String, String>();

    /**
     * Uses defaultConfig() from the base class and takes the next request id.
     */
    public HttpClient() {
        init(defaultConfig());
    }

    @Deprecated
    public void onProgress(long read, long count) {

    }

    public HttpClient(HttpClientConfig config) {
        init(config);
    }

    public String normalizeUrl(String url) {
        return url;
    }

    /**
     * Registers a new monitor and assigns a request id. The class lock keeps ids unique when
     * clients are built on several threads: the first client gets 1 and logs the first-channel
     * marker, and the next gets 2.
     */
    private void init(HttpClientConfig config) {
        HttpTracker.attachMonitor(monitor = createMonitor());
        this.config = config;
        synchronized (HttpClient.class) {
            if (info == null) {
                info = new NetEvent();
            }
            if (sessionCount == 0) {
                HttpClientHelper.log(1L, false, "===ApplicationFirstChannel===");
            }
            info.requestId = ++sessionCount;
        }
    }

    /**
     * 设置请求信息携带的数据
     *
     * @param extra 数据
     */
    public void setExtra(Object extra) {
        if (info == null) {
            info = new NetEvent();
        }
        info.payload = extra;
    }

    /**
     * 添加请求头
     *
     * @param name 头名
     * @param value 值
     */
    public void addHeader(String name, String value) {
        // Calling this again with the same name replaces the earlier value rather than adding a
        // second header.
        requestHeaders.put(name, value);
    }

    /**
     * 添加请求头
     *
     * @param headers 表单
     */
    public void addHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestHeaders.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 添加URL参数
     *
     * @param name 参数名
     * @param value 值
     */
    public void addFormParam(String name, String value) {
        formParams.put(name, value);
    }

    /**
     * 添加URL参数
     *
     * @param form 表单
     */
    public void addFormParams(HashMap<String, String> form) {
        if (form == null) {
            return;
        }
        for (Map.Entry<String, String> entry : form.entrySet()) {
            formParams.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 同步发送字符串，请确保url合法
     *
     * @param url 地址
     */
    public void getSync(String url) {
        performRequest(true, url, 0, 0);
    }

    /**
     * 异步发送字符串，请确保url合法
     *
     * @param url 地址
     */
    public void getAsync(String url) {
        performRequest(false, url, 0, 0);
    }

    /**
     * 异步获取二进制，带 Accept-Encoding: identity
     *
     * @param url
     */
    @Deprecated
    public void getBytesAsyncIdentity(String url) {
        addHeader("Accept-Encoding", "identity");
        performRequest(false, url, 0, 1);
    }

    /**
     * 异步发送二进制，请确保url合法
     *
     * @param url 地址
     */
    public void getBytesAsync(String url) {
        performRequest(false, url, 0, 1);
    }

    /**
     * head请求
     *
     * @param url
     */
    public void headAsync(String url) {
        // Response type 3 has no case in handleResponse, so a successful HEAD produces no body
        // event there; the headers arrive only through the hook's event 10.
        performRequest(false, url, 2, 3);
    }

    /**
     * 同步post字符串，详见 {@link #performRequest}
     *
     * @param url 地址
     * @param content 二进制
     */
    public void postSync(String url, byte[] content) {
        requestBody = content;
        performRequest(true, url, 1, 0);
    }

    /**
     * 异步post字符串，详见 {@link #performRequest}
     *
     * @param url 地址
     * @param content 二进制
     */
    public void postAsync(String url, byte[] content) {
        requestBody = content;
        performRequest(false, url, 1, 0);
    }

    /**
     * 异步post二进制，详见 {@link #performRequest}
     *
     * @param url 地址
     * @param content 二进制
     */
    public void postBytesAsync(String url, byte[] content) {
        requestBody = content;
        performRequest(false, url, 1, 1);
    }

    /**
     * 同步发送字符串，带表单，详见 {@link #performRequest}
     *
     * @param url 地址
     * @param form 表单参数
     */
    public void postFormSync(String url, Map<String, String> form) {
        // The caller's map itself becomes formParams, so later addFormParam calls write into that
        // map.
        formParams = form;
        performRequest(true, url, 1, 0);
    }

    /**
     * 异步发送字符串，带表单，详见 {@link #performRequest}
     *
     * @param url 地址
     * @param form 表单参数
     */
    public void postFormAsync(String url, Map<String, String> form) {
        formParams = form;
        performRequest(false, url, 1, 0);
    }

    /**
     * 异步post二进制，带 Accept-Encoding: identity，详见 {@link #performRequest}
     *
     * @param url 地址
     * @param content 二进制
     */
    @Deprecated
    public void postBytesAsyncIdentity(String url, byte[] content) {
        requestBody = content;
        addHeader("Accept-Encoding", "identity");
        performRequest(false, url, 1, 1);
    }

    /**
     * 是否重定向
     * @return
     */
    public boolean isRedirect() {
        // Only 301, 302 and 303 count; a 307 or 308 leaves currentUrl unchanged in the hook.
        return (responseCode == 301 || responseCode == 302 || responseCode == 303);

    }

    /**
     * 是否是合法的URL
     *
     * @param url
     *@return boolean
     */
    public boolean isValidUrl(String url) {
        return HttpTracker.isValidUrl(url);
    }

    /**
     * 取消本次请求
     */
    public void cancel() {
        // cancel() sets call to null, so every later isCanceled() returns true and handleResponse
        // and the error paths send no listener events.
        if (!isCanceled()) {
            call.cancel();
            call = null;
            HttpClientHelper.log(info.requestId, false, "cancel ");
        }
    }

    private boolean isCanceled() {
        try {
            // A missing call counts as canceled, and so does any failure while asking OkHttp.
            // Failures thrown in performRequest before call is assigned therefore end without an
            // error event.
            return call != null ? call.isCanceled() : true;
        } catch (Throwable e) {
            return true;
        }

    }

    /**
     * 下载使用 获取文件长度
     *
     * @return
     */
    public int getContentLength() {
        // A header of 1048576 gives 1048576. A missing or empty header gives 0. Text such as abc,
        // or a value above Integer.MAX_VALUE, is logged and gives 0.
        String contentLength = getResponseHeader("content-length");
        int length = 0;
        try {
            length = TextUtils.isEmpty(contentLength) ? 0 : Integer.parseInt(contentLength);
        } catch (Exception e) {
            HttpClientHelper.log(info.requestId, true, "parse content-length err:" + e.getMessage());
        }
        return length;
    }

    public Map<String, String> getResponseHeaders(){
        return responseHeaders;
    }

    public String getResponseHeader(String name) {
        // Lowercases the name to match the stored keys, so Content-Length and content-length find
        // the same entry.
        return responseHeaders.get(name.toLowerCase());
    }

    public void setErrorFilter(ErrorFilter errorFilter) {
        this.errorFilter = errorFilter;
    }

    public void setBufferSize(int bufferSize) {
        // Zero or negative sizes are ignored and the previous size stays, which is 32K by default.
        if (bufferSize <= 0) {
            return;
        }
        this.bufferSize = bufferSize;
    }

    public void setListener(OnHttpEventListener listener) {
        this.listener = listener;
    }

    /**
     * Looks for a declared field with this name on the object's runtime class, then on each
     * superclass until one is found, makes it accessible and reads it. Returns null for a null
     * object, a name that no class declares, or a failed read.
     */
    @SuppressWarnings("unchecked")
    public static Object getPrivateField(Object obj, String fieldName) {
        if (obj == null) {
            return null;
        }
        Field field = null;
        Class cls = obj.getClass();
        while (field == null && cls != null) {
            try {
                field = cls.getDeclaredField(fieldName);
                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (Exception ignored) {
            }
            if (field == null) {
                cls = cls.getSuperclass();
            }
        }
        Object value = null;
        if (field != null) {
            try {
                value = field.get(obj);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 下载文件
     *
     * @param url 地址
     * @param savePath 保存路径
     */
    public void downloadAsync(String url, String savePath) {
        // useCache true skips the delete in performRequest and keeps the file on error; the body
        // still overwrites the file unless the server answers 206.
        this.savePath = savePath;
        useCache = true;
        performRequest(false, url, 0, 2);
    }

    /**
     * 下载文件，下载前删除已有文件
     *
     * @param url 地址
     * @param savePath 保存路径
     */
    public void downloadAsyncNoCache(String url, String savePath) {
        // useCache false makes performRequest delete any existing file first, and makes
        // reportError delete a partial file on failure.
        this.savePath = savePath;
        useCache = false;
        performRequest(false, url, 0, 2);
    }

    /**
     * 条件下载文件，带 If-Modified-Since
     *
     * @param url 地址, 表单是空
     * @param savePath
     * @param lastUpdateTime
     */
    public void downloadConditional(String url, String savePath, String lastUpdateTime) {
        this.savePath = savePath;
        this.useCache = false;
        conditionalRequest = true;
        // Without a date this is an ordinary download that still keeps the existing file until a
        // body arrives.
        if (lastUpdateTime != null && lastUpdateTime.length() > 0) {
            addHeader("If-Modified-Since", lastUpdateTime); //到 handleResponse, 200 OK 或 304 Not modified
        }
        performRequest(false, url, 0, 2);
    }

    /**
     * 请求参数是二进制, 下载文件
     *
     * @param url 地址
     * @param body byte[]
     * @param savePath 保存路径
     */
    public void postBodyDownloadAsync(String url, byte[] body, String savePath) {
        // Because requestBody is set, getRequestBody sends these bytes rather than a form, and
        // multipart true makes handleResponse write the answer to savePath.
        this.requestBody = body;
        this.savePath = savePath;
        useCache = false;
        multipart = true;
        performRequest(false, url, 1, 2);
    }

    /**
     * post请求, 下载文件
     *
     * @param url 地址
     * @param form 表单参数
     * @param savePath 保存路径
     * @param noCache
     */
    public void postFormDownloadAsync(String url, Map<String, String> form, String savePath, boolean noCache) {
        // multipart is left unchanged (false unless set earlier), so the body is a multipart form
        // with these fields plus any existing file at savePath. handleResponse then returns the
        // answer as text event 5 instead of writing it.
        this.formParams = form;
        this.savePath = savePath;
        useCache = !noCache;
        performRequest(false, url, 1, 2);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * 执行请求的入口方法
     *
     * @param sync 是否是同步方法
     * @param url 地址
     * @param type 请求类型
     * @param responseType 返回类型
     */
    private void performRequest(boolean sync, String url, int type, int responseType) {

        // Exceptions from building or running the request are caught below, so callers learn of
        // failures only through listener events.
        try {
            //网络是否可用
            if (config != null && config.getNetType() == -1) {
                // listener is called without a null check on these two early exits, so it must be
                // set before any request method runs.
                listener.onHttpEvent(this, 0, "net invalid");
                return;
            }
            // 是否空链接
            if (HttpUtils.isNullString(url)) {
                listener.onHttpEvent(this, 0, "url is null");
                return;
            }
            // normalizeUrl returns its input unless a subclass overrides it; info.query still
            // receives the url as given.
            currentUrl = normalizeUrl(url);

            requestMethod = type;
            this.responseType = responseType;

            // Whole-file downloads start from an empty file.
            // Multipart POST downloads are excluded because the existing file is uploaded as part
            // of the body.
            // Conditional downloads keep the old file until a new body arrives, so a 304 leaves it.
            if ((type != 1 || multipart) && responseType == 2 && !useCache && !conditionalRequest) {
                // For example, downloadAsyncNoCache (GET, type 2, no cache) deletes here,
                // downloadAsync keeps the file, and postFormDownloadAsync (POST with multipart
                // false) keeps it so it can be uploaded.
                deleteSavePath();
            }
            Request.Builder builder = new Request.Builder().url(currentUrl).tag(info);
            info.retryCount = retryCount;
            info.query = url;
            // Net type 3 sets bit 1 of errorCode before sending; failures later add bit 2.
            if (config != null && config.getNetType() == 3) {
                info.errorCode = info.errorCode | 1;
            }

            // getHeaders reports its own problems and still returns the headers it added before
            // the failure.
            Headers headers = getHeaders();
            if (headers != null) {
                builder = builder.headers(headers);
            }

            switch (requestMethod) {
                case 0: // GET
                    builder = builder.get();
                    break;
                case 1: // POST
                    RequestBody requestBody = getRequestBody();
                    builder = builder.post(requestBody);
                    break;
                case 2: // HEAD
                    builder = builder.head();
                    break;
            }

            // The hook writes responseCode, currentUrl, url and responseHeaders on
            // HttpClient.this, so it changes the same state that handleResponse reads.
            info.hook = new RequestHook(){
                @Override
                public void onRequest(Request request) {

                }

                @Override
                public void onResponse(Response response) {
                    if (response != null) {
                        responseCode = response.code();
                        // For a redirect with a body, Location is read from the private headers
                        // field of RealResponseBody. A different body class fails the cast, and
                        // the error is only printed.
                        if (isRedirect()&&response.body()!=null) {
                            try {
                                RealResponseBody body = (RealResponseBody) response.body();
                                Headers rawHeaders = (Headers) getPrivateField(body, "headers");
                                String location = rawHeaders.get("location");
                                if (!TextUtils.isEmpty(location)) {
                                    currentUrl = location;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Headers are stored only when a listener exists, so without one
                        // getResponseHeader returns null.
                        if (listener != null) {
                            storeResponseHeaders(response.headers());
                            if (conditionalRequest) {
                                // For conditional downloads the last-modified value becomes url,
                                // which later travels in DownloadProgress.
                                HttpClient.this.url = getResponseHeader("last-modified");
                            }
                            listener.onHttpEvent(HttpClient.this, 10, responseHeaders);
                        }
                    }
                }
            };

            Request request = builder.build();

            HttpUrl httpUrl = request.url();
            host = httpUrl.host();
            path = httpUrl.encodedPath();

            // A new client is built for every request, using the subclass's dns() and
            // eventListener().
            OkHttpClient okHttpClient = HttpClientHelper.createClient(info, dns(), eventListener());

            call = okHttpClient.newCall(request);

            // In sync mode handleResponse runs on the caller's thread; in async mode it runs on
            // OkHttp's callback thread, so listener events may arrive on either.
            if (sync) {
                Response response = call.execute();
                handleResponse(response);
            } else {
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The filter is asked first, then cancellation is checked: a canceled call
                        // fails here too and is dropped without an event.
                        if (errorFilter != null && errorFilter.intercept(HttpClient.this, e)) {
                            return;
                        }
                        if (isCanceled()) {
                            return;
                        }
                        reportError("call error:" + e);
                        HttpClientHelper.reportEvent(999, info.requestTag, e.toString(), host, path, e);
                        info.errorCode |= 2;
                        HttpClientHelper.reportNetStatus(info);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        handleResponse(response);
                    }
                });
            }
        } catch (SocketTimeoutException exp) {
            // Handled like the general catch below, but the statistics event uses code 2 and a
            // different argument order.
            if (errorFilter != null && errorFilter.intercept(this, exp)) {
                return;
            }
            if (isCanceled()) {
                return;
            }
            reportError("performRequest error:" + exp);
            HttpClientHelper.reportEvent(2, host, info.requestTag, path, exp.getMessage());
            info.errorCode |= 2;
            HttpClientHelper.reportNetStatus(info);
        } catch (Throwable e) {
            if (errorFilter != null && errorFilter.intercept(this, e)) {
                return;
            }
            if (isCanceled()) {
                return;
            }
            reportError("performRequest error:" + e);
            HttpClientHelper.reportEvent(999, info.requestTag, e.toString(), host, path, e);
            info.errorCode |= 2;
            HttpClientHelper.reportNetStatus(info);
        }
    }

    /**
     * 构建头
     *
     *@return Headers
     */
    private Headers getHeaders() {
        // Headers.Builder.add throws on an illegal name or value. The loop stops at that entry and
        // keeps the entries added before it.
        Headers.Builder builder = new Headers.Builder();
        try {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            reportError("getHeaders error:" + e);
        }
        return builder.build();
    }

    /**
     * Logs and notifies only while the call is live, but deletes the file whenever useCache is
     * false, so a canceled non-cache download still loses its partial file.
     */
    private void reportError(String errMsg) {
        if (!isCanceled()) {
            HttpClientHelper.log(info.requestId, true, errMsg);
        }
        if (!useCache) {
            deleteSavePath();
        }
        if (!isCanceled() && listener != null) {
            listener.onHttpEvent(this, 0, errMsg);
        }
    }

    /**
     * 构建请求体
     *
     *@return RequestBody
     */
    private RequestBody getRequestBody() {
        // Chooses one of three bodies: the raw requestBody bytes; a url-encoded form when
        // multipart is true or this is not a POST file download; otherwise a multipart form that
        // also uploads the file at savePath.
        if (requestBody != null) {
            String contentType = requestHeaders.get("Content-Type");
            if (HttpUtils.isNullString(contentType)) {
                // With no Content-Type header, the bytes are labeled
                // application/x-www-form-urlencoded.
                return RequestBody.create(FORM_MEDIA_TYPE, requestBody);
            }
            return RequestBody.create(MediaType.parse(contentType), requestBody);
        }
        else if (multipart || requestMethod != 1 || responseType != 2) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            try {
                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    // Entries with a null key or value are skipped instead of sent.
                    if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                        bodyBuilder.add(entry.getKey(), entry.getValue());
                    }
                }
            } catch (Exception e) {
                reportError("getRequestBody error:" + e);
                return null;
            }
            return bodyBuilder.build();
        }

        MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (formParams != null && formParams.size() > 0) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                // Each form field becomes a part with a hand-built Content-Disposition and no
                // content type.
                multiBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\""+entry.getKey()+"\""),
                RequestBody.create(null, entry.getValue()));
            }
        }
        File file = new File(savePath);
        // The file is attached under the field name pic, with a MIME type taken from savePath; if
        // it does not exist, the form is sent without it.
        if (file.exists()) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(HttpUtils.getMimeType(savePath)), file);
            multiBuilder.addFormDataPart("pic", savePath, fileBody);
        }
        return multiBuilder.build();
    }

    /**
     * 保存Header信息
     *
     * @param headers
     */
    private void storeResponseHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            // Names are lowercased; repeated headers such as several set-cookie lines keep only
            // the last value.
            responseHeaders.put(headers.name(i).toLowerCase(), headers.value(i));
        }
    }

    /**
     * 响应处理
     *
     * @param response 接受Http响应
     */
    private void handleResponse(Response response) {
        // Every path, including the early return on cancel, ends in the finally block that closes
        // the response and reports net status.
        try {
            if (isCanceled()) {
                // reportError stays silent for a canceled call, so this only deletes savePath when
                // useCache is false.
                reportError("call is canceled");
                return;
            }
            responseCode = response.code();
            info.statusCode = responseCode;
            if (response.isSuccessful()) {
                switch (responseType) {
                    case 0: {
                        if (!isCanceled() && listener != null) {
                            String content = response.body().string();
                            // totalCostMs receives the character count here and the byte count in
                            // case 1.
                            if (content != null) info.totalCostMs = content.length();
                            listener.onHttpEvent(this, 5, content);
                        }
                    }
                    break;
                    case 1: {
                        if (!isCanceled() && listener != null) {
                            byte[] content = response.body().bytes();
                            if (content != null) info.totalCostMs = content.length;
                            listener.onHttpEvent(this, 6, content);
                        }
                    }
                    break;
                    case 2: {

                        // This is the POST form download with multipart false: the answer is
                        // returned as text event 5 and nothing is written.
                        if (!multipart && requestMethod == 1 && responseType == 2) {
                            if (!isCanceled() && listener != null) {
                                listener.onHttpEvent(this, 5, response.body().string());
                            }
                        } else {
                            try {
                                if (!isCanceled()) {
                                    // contentLength() is -1 when the server sends no length.
                                    info.totalCostMs = response.body().contentLength();
                                    boolean isSuccess = writeResponseToFile(response);
                                    // Event 7 follows only a copy loop that ran to the end; a
                                    // cancel partway through returns false and sends nothing.
                                    if (isSuccess) {
                                        dispatchDownloadEvent(7);
                                    }
                                }
                            } catch (IOException exp) {
                                // On a write failure, a non-cache download file is removed before
                                // the filter sees the exception.
                                if (!useCache) {
                                    deleteSavePath();
                                }
                                if (errorFilter != null && errorFilter.intercept(this, exp)) {
                                    return;
                                }
                                if (isCanceled()) {
                                    return;
                                }
                                reportError("file write error");
                                if (!isCanceled()) {
                                    HttpClientHelper.reportEvent(999, info.requestTag, exp.toString(), host, path, exp);
                                }
                            }
                        }
                    }
                    break;
                }
            } else {
                // A 304 answers a conditional download: event 9 carries no data, and the existing
                // file is left in place.
                if (responseCode == 304 && !isCanceled() && listener != null) {
                    listener.onHttpEvent(this, 9, null);
                }
                // 1xx and 3xx codes other than 304 produce no event; 4xx and 5xx codes produce
                // error event 0.
                if (responseCode >= 400) {
                    // 699 skips the statistics event but still reaches reportError.
                    if (responseCode != 699) {
                        HttpClientHelper.reportEvent(4, responseCode, path, info.requestTag, host);
                    }
                    reportError("status error:" + responseCode);
                }
            }
        } catch (Exception exp) {
            info.errorCode |= 2;
            if (errorFilter != null && errorFilter.intercept(this, exp)) {
                return;
            }
            if (isCanceled()) {
                return;
            }
            reportError("handleResponse error:" + exp);
            if (!isCanceled()) {
                HttpClientHelper.reportEvent(999, info.requestTag, exp.toString(), host, path, exp);
            }
        } finally {
            // closeQuietly ignores any exception from closing, including for a response already
            // closed in writeResponseToFile.
            Util.closeQuietly(response);
            HttpClientHelper.reportNetStatus(info);
        }
    }

    /**
     * Streams the body into savePath through a ProgressResponseBody wrapper. Returns false only
     * when a cancel stops the copy; I/O errors go up to handleResponse.
     */
    private boolean writeResponseToFile(Response response) throws IOException {
        InputStream ins = null;
        FileOutputStream os = null;
        boolean isSuccess = true;
        response = response.newBuilder()
                .body(new ProgressResponseBody(response.body(),  listener, this))
                .build();
        try {
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            ins = response.body().byteStream();
            // The long length is cast to int, and an unknown length stays -1 in DownloadProgress.
            contentLength = (int) response.body().contentLength();
            // Missing parent directories are created before the file is opened.
            if (!HttpUtils.fileExists(savePath)) {
                HttpUtils.ensureParentDir(savePath);
            }
            // A partial answer (206) to a cached download continues the existing file; a whole
            // body replaces it. A conditional download overwrites the kept file.
            os = new FileOutputStream(savePath, !conditionalRequest && responseCode == 206);
            // With the default 32K buffer, a 100000-byte body needs at least four reads, and each
            // read is followed by event 8 with the running total.
            while ((len = ins.read(buffer)) != -1) {
                // Cancel is checked before each chunk is written, so the chunk read last is
                // dropped and the partial file stays on disk here.
                if (isCanceled()) {
                    isSuccess = false;
                    break;
                }
                downloadedBytes += len;
                os.write(buffer, 0, len);
                dispatchDownloadEvent(8);
            }
            os.flush();
        } finally {
            Util.closeQuietly(ins);
            Util.closeQuietly(os);
            Util.closeQuietly(response);
        }
        return isSuccess;
    }

    /**
     * Sends a new DownloadProgress each time, so a listener can keep one without later writes
     * changing it.
     */
    private void dispatchDownloadEvent(int eventId) {
        if (listener != null) {
            DownloadProgress progress = new DownloadProgress();
            progress.savePath = savePath;
            progress.contentLength = contentLength;
            progress.downloadedBytes = downloadedBytes;
            progress.url = url;
            listener.onHttpEvent(this, eventId, progress);
        }
    }

    public void setRetryCount(int retryCount) {
        // Zero or a negative value becomes 1; for example, setRetryCount(-2) stores 1.
        this.retryCount = Math.max(retryCount, 1);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * 删除保存路径下的文件
     */
    public void deleteSavePath() {
        // Null or empty paths are ignored; HttpUtils.deleteFile removes only regular files.
        if (savePath != null && savePath.length() != 0) {
            HttpUtils.deleteFile(savePath);
        }
    }

    @Deprecated
    public void release() {

    }

    /**
     * Supplied by the subclass and passed to HttpClientHelper.createClient for each request,
     * together with dns().
     */
    public abstract EventListener eventListener();

    public abstract Dns dns();

}
