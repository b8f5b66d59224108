package na;

import java.util.HashMap;

/**
 * The order state of one book in AutoOrderManager: the chapter file, book id and type it was added
 * with, the order info, params and text value set while the order runs, and whether it is still
 * pending. complete and stop both end the pending state; release drops what the order carried.
 */
public class OrderState
{
    public String chapterFile;
    public String bookId;
    public int type;

    public int orderBookId;
    public String chapterId;
    public String order;

    public HashMap<String, Object> params;
    public String value;

    public boolean pending;

    public void init(String chapterFile, String bookId, int type)
    {
        this.chapterFile = chapterFile;
        this.bookId = bookId;
        this.type = type;
        this.pending = true;
    }

    public boolean isPending()
    {
        return pending;
    }

    /**
     * The chapter file the order was added with.
     */
    public String getExtra()
    {
        return chapterFile;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setParams(HashMap<String, Object> params)
    {
        this.params = params;
    }

    public void setInfo(int bookId, String chapterId, String order)
    {
        this.orderBookId = bookId;
        this.chapterId = chapterId;
        this.order = order;
    }

    public int getType()
    {
        return type;
    }

    public void complete()
    {
        pending = false;
    }

    public void stop()
    {
        pending = false;
    }

    public void release()
    {
        params = null;
        value = null;
    }
}
