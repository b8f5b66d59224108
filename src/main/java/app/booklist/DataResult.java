/*
 * Adds one parsed payload to the shared status; data stays null unless a parse fills it.
 */
package app.booklist;

public class DataResult<T> extends BaseResult {
	public T data;
}
