package bookdata;

/**
 * Holds the id and time of a mark, keyed elsewhere by its position string.
 */
public class MarkEntry {
	// mark ID
	public long id;
	// mark time
	public long markTime;
	public int type;
}
