package searchmodel;

/**
 * One section of a search result page, as searchapi.SearchApi parses it. type tells what data
 * holds: 0 books (SearchItem[]), 1 activities, 2 book lists, 3 related words (String[]), 4 guesses
 * (SearchItem[]), 5 recommended books, 6 the empty-rank id (String). Sections are shown by order.
 */
public class ResultSection<T> {
    public int type;
    public int order;
    public int currentPage;
    public int totalPage;
    public int totalRecord;
    public int pageSize;
    public T data;
    public String[] tags;
}
