package cloudbean;

/**
 * The parts of a book key "prefix_md5#$$cid[#$$md5#$$cid]", as split by CloudSyncUtil.parseBookKey.
 */
public class BookKeyInfo {

    public String prefix;

    /**
     * 1 or 2 md5/cid pairs; 0 when the key has neither form.
     */
    public int partCount;

    public String firstPart;

    public String secondPart;
}
