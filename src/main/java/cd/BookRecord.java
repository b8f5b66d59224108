package cd;

public class BookRecord extends BookEntry {

    public String path;
    public int readState;
    public String book;
    public model.Book bookInfo;
    public String localBookPath;
    public String comment;
    public String remark;

    /**
     * Starts with an empty Book and empty strings for the path fields and remark, so these fields
     * are non-null at creation.
     */
    public BookRecord() {
        bookInfo = new model.Book();
        localBookPath = "";
        path = "";
        remark = "";
    }
}
