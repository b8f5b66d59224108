package search;

/**
 * Told of a search action in a book: 1 search for a keyword (a String), 2 and 3 load the results
 * after or before a result item (a SearchItem).
 */
public interface SearchItemListener {
    void onSearchAction(int action, Object object);
}
