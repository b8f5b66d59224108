/*
 * No-op callback base whose three methods do nothing unless overridden.
 */
package app.bookstore.util;

public class ValueSink<T> {
	public void reset() {};
	public void setTitle(String title) {};
	public void accept(T value, boolean last) {};
}
