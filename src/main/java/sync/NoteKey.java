package sync;

/**
 * Key of a synced note: the book's key and the note's own key within the book.
 */
public class NoteKey {

    public String bookKey;

    public String itemKey;
}
