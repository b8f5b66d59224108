/*
 * Per-request record that HttpClientHelper reads from the request tag. requestId prefixes log
 * lines, and host, scheme, timings, codes and message feed reportNetStatus.
 */
package app.http;

import connection.ConnectionInfo;

public final class NetEvent {

    /**
     * Bit flags; the value of FLAG_CONNECT is also event type 1 in reportEvent.
     */
    public final static int FLAG_CONNECT = 1;
    public final static int FLAG_REQUEST = 2;
    public final static int FLAG_RESPONSE = 8;
    public final static int FLAG_ERROR = 16;
    public final static String UNKNOWN_VALUE = "UNKNOWN";

    public long requestId;

    public String requestTag = UNKNOWN_VALUE;
    public String host;
    public String scheme;
    public String ipAddress;
    public String method;
    /**
     * 请求地址
     */
    public String query;
    /**
     * 请求API
     */
    public String api;
    public String name;
    public int statusCode;
    public int errorCode;
    public String errorMessage;
    public Object payload;
    /**
     * 开始时间
     */
    public long requestMs;
    /**
     * DNS解析耗时
     */
    public long dnsMs;
    /**
     * TCP连接耗时
     */
    public long connectMs;
    /**
     * SSL握手耗时
     */
    public long sslMs;
    /**
     * 发送请求耗时
     */
    public long waitMs;
    /**
     * 读取响应耗时
     */
    public long responseMs;
    /**
     * 总耗时
     */
    public long totalCostMs;
    public boolean valid = true;
    public ConnectionInfo connectionInfo;

    public int retryCount = 3;

    public void reset() {
        this.valid = true;
        // Keeps only the FLAG_CONNECT bit of errorCode. Example: 17 (error plus connect) becomes
        // 1.
        this.errorCode &= FLAG_CONNECT;
    }
}
