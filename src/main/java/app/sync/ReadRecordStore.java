/*
 * Keeps a list of book ids in memory and stores it in shared preferences under ReadRecord. The
 * stored form is a pipe-joined string, encoded by Common.DataEncode with the account's user hash
 * and then by Base64. load must run before add, contains or remove, because load creates the list.
 * save writes at most the last MAX_COUNT ids.
 */
package app.sync;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.region.Base64Codec;

public class ReadRecordStore
{
    public static final int MAX_COUNT = 10;

    public ArrayList<Integer> records;

    public static final ReadRecordStore INSTANCE = new ReadRecordStore();

    public static ReadRecordStore getInstance()
    {
        return INSTANCE;
    }

    /**
     * Ids already present are ignored, so the list holds no duplicates.
     */
    public void add(int bookId)
    {
        if (!contains(bookId))
        {
            records.add(bookId);
        }
    }


    public void load()
    {
        records = new ArrayList<Integer>();
        String resp = SPHelper.getInstance().getString("ReadRecord",
                "");

        // An empty stored value leaves the list empty.
        if (resp.length() <= 0)
        {
            return;
        }
        byte[] orders = Base64Codec.decode(resp);
        // Decodes the bytes in place with the current user hash, reversing the encode step in
        // save.
        Common.DataDecode(orders,
                orders.length, Account.getInstance().computeUserHash());

        String orderStr = "";
        try
        {
            orderStr = new String(orders, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            LOG.E("ireader2", "LocalOrderRecord init error:1");
        }
        // Saved strings end with |, and split drops the empty trailing piece, so "12|34|" gives 12
        // and 34.
        String[] idArr = orderStr.split("\\|");

        try
        {
            int length = idArr.length;
            for (int i = 0; i < length; i++)
            {
                records.add(Integer.parseInt(idArr[i]));
            }
        }
        catch (NumberFormatException e)
        {
            // Any non-numeric piece discards the whole list and wipes the stored value.
            records.clear();
            SPHelper.getInstance().setString("ReadRecord",
                    "");
        }
    }

    public void remove(int bookId)
    {
        int size = records.size();
        for (int i = 0; i < size; i++)
        {
            // The Integer is unboxed for the comparison, so ids are compared by number.
            if (records.get(i) == bookId)
            {
                records.remove(i);
                break;
            }
        }
    }

    public boolean contains(int bookId)
    {
        int size = records.size();
        for (int i = 0; i < size; i++)
        {
            if (records.get(i) == bookId)
            {
                return true;
            }
        }
        return false;
    }

    public void save()
    {
        // A null or empty list is stored as an empty string.
        if (records == null || (records != null && records.size() == 0))
        {
            SPHelper.getInstance().setString("ReadRecord",
                    "");
            return;
        }
        StringBuffer buffer = new StringBuffer();
        int skip = 0;
        int size = records.size();
        // Keeps the newest ids: with 13 ids, skip is 3 and positions 3 to 12 are written, while
        // the list in memory keeps all 13.
        if (size > MAX_COUNT)
        {
            skip = size - MAX_COUNT;
        }
        for (int i = skip; i < size; i++)
        {
            LOG.I("ireader2", records.get(i)
                    + "");
            buffer.append(records.get(i)).append("|");
        }

        byte[] aboutBuf = null;
        try
        {
            aboutBuf = buffer.toString().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            LOG.E("ireader2", "LocalOrderRecord save error:1");
            return;
        }

        // The bytes are encoded in place before Base64, so the stored text holds the encoded form.
        Common.DataEncode(aboutBuf, aboutBuf.length,
                Account.getInstance().computeUserHash());
        String aboutStr = Base64Codec.encode(aboutBuf);
        SPHelper.getInstance().setString("ReadRecord",
                aboutStr);
    }

    public void clear()
    {
        if (this.records != null)
            this.records.clear();
        SPHelper.getInstance().setString("ReadRecord",
                "");
    }

}
