/*
 * Mutable holder of two time values and a style for one mark.
 */
package app.reader.book;

public class MarkEntry {
	public long startTime;
	public long endTime;
	public int style;
}
