package model;

/**
 * A stored book record: the online book id (0 for a local file) and the path of its file.
 */
public class BookRecord {
    public int bookId;
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
