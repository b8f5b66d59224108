/*
 * Paged reply: data plus sort, total and page-count fields over BaseResult.
 */
package booklist;

public class PageResult<T> extends BaseResult {
    public T data;
    public int sortOrder;
    public int sortType;
    public int total;
    public int pageCount;
}
