/*
 * Root of report records; each subclass defines its own byte serialization.
 */
package app.stats;

public abstract class ReportItem {

    public abstract byte[] toBytes();

}
