package dialog;

/**
 * Download state shown on a book's cover: which download it is (the hash of its path), how far it
 * got (0 to 1) and its download status.
 */
public class BookCoverInfo {

    public int key;
    public float progress;
    public int status;

    public BookCoverInfo() {
    }

    public BookCoverInfo(int key) {
        this.key = key;
    }
}
