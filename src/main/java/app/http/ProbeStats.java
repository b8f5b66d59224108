/*
 * Holds public success and failure counters that start at zero.
 */
package app.http;

public class ProbeStats {
    public int successCount;

    public int failCount;
}
