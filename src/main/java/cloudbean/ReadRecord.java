package cloudbean;

/**
 * One entry of the cloud reading history, as parsed by CloudSyncUtil.parseReadRecords.
 */
public class ReadRecord {

    public int bookId;

    public String name;

    public String author;

    /**
     * Last read chapter id.
     */
    public int lcid;

    public int type;

    public int status;

    public int language;

    /**
     * Time of the record, in milliseconds.
     */
    public long createTime;
}
