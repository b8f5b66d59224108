/*
 * Abstract holder giving subclasses a log listener and client configuration.
 */
package app.http;

public abstract class MonitorBase {
    public HttpClientConfig config;
    public NetLogListener listener;
    public abstract NetLogListener getListener();
    public abstract HttpClientConfig getConfig();
}
