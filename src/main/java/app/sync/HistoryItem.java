/*
 * Plain holder that pairs a history row id with a book path.
 */
package app.sync;

public class HistoryItem
{
    public int id;
    public String bookPath;
}
