package searchmodel;

/**
 * A reader circle found by the search.
 */
public class Circle {
    public int id;
    public String circleId;
    public String authorName;
    public String iconUrl;
    public String synopsis;
}
