/*
 * Declares two callbacks, each given a host name and an IP string.
 */
package app.http;

public interface DnsCallback {

    void onSuccess(String host, String ip);

    void onError(String host, String ip);
}
