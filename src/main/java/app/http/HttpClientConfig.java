/*
 * Declares one method that reports a connect timeout as an int.
 */
package app.http;

public interface HttpClientConfig {
    int getConnectTimeout();
}
