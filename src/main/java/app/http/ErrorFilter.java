/*
 * Decides whether an error from an HttpTask should be filtered out.
 */
package app.http;

/**
 * 接口错误过滤器
 */
public interface ErrorFilter {

    boolean shouldFilter(HttpTask data, Throwable throwable);
}
