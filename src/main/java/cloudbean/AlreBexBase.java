package cloudbean;

/**
 * Reading state of one book that is uploaded with its notes (the "book" object of a note upload).
 */
public class AlreBexBase {

    public String bookId;

    public String name;

    public int type;

    public String readPosition;

    public String readPercent;

    public long updateTime;

    public int markNum;

    public int noteNum;
}
