package suggest;

/**
 * The search page's suggestion data: single suggested items and groups of results.
 */
public class SearchData {

    /** One suggestion (a word or a history entry). */
    public static class Item {
    }

    /** The results found for one kind of suggestion. */
    public static class Group {
    }
}
