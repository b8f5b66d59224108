/*
 * Parsed payload plus paging counters; the counters stay 0 when a reply has no page object.
 */
package app.booklist;

public class PagedResult<T> extends BaseResult {
	public T data;
	public int currentPage;
	public int totalPage;
	public int totalRecord;
	public int pageSize;
}
