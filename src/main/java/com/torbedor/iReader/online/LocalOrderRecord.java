/*
 * Keeps a process-wide list of integer record ids and persists it in shared preferences under
 * "ReadRecord". save writes the last ten ids in list order as a pipe-joined string, scrambles the
 * bytes in place with Common.DataEncode keyed by the account's user hash, and stores them
 * Base64-encoded. load reverses those steps. load must run before addRecord, containsRecord or
 * removeRecord, since only load creates the list.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.account.Account;
import app.region.Base64Codec;
import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class LocalOrderRecord
{
    private static final LocalOrderRecord INSTANCE;
    private static final int MAX_RECORDS = 10;
    private ArrayList<Integer> recordIds;
    
    static {
        INSTANCE = new LocalOrderRecord();
    }
    
    private LocalOrderRecord() {
    }
    
    public static LocalOrderRecord getInstance() {
        return LocalOrderRecord.INSTANCE;
    }
    
    /**
     * An id that is already present is not added again.
     */
    public void addRecord(final int n) {
        if (!this.containsRecord(n)) {
            this.recordIds.add(n);
        }
    }
    
    public void clearRecords() {
        if (this.recordIds != null) {
            this.recordIds.clear();
        }
        SPHelper.getInstance().setString("ReadRecord", "");
    }
    
    public boolean containsRecord(final int n) {
        for (int i = 0; i < this.recordIds.size(); ++i) {
            // Comparing the boxed Integer with an int unboxes it, so values are compared, not
            // references.
            if (this.recordIds.get(i) == n) {
                return true;
            }
        }
        return false;
    }
    
    public void load() {
        this.recordIds = new ArrayList<Integer>();
        final String string = SPHelper.getInstance().getString("ReadRecord", "");
        // With nothing stored, the list stays empty.
        if (string.length() <= 0) {
            return;
        }
        final byte[] decode = Base64Codec.decode(string);
        // Decodes in place with the current account's user hash, mirroring the encode step in
        // save.
        Common.DataDecode(decode, decode.length, Account.getInstance().computeUserHash());
        String s = "";
        try {
            s = new String(decode, "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            LOG.E("ireader2", "LocalOrderRecord init error:1");
        }
        // The stored text ends with "|", as in "12|7|". Java's split drops the trailing empty
        // piece, giving ["12","7"].
        final String[] split = s.split("\\|");
        while (true) {
            try {
                for (int i = 0; i < split.length; ++i) {
                    this.recordIds.add(Integer.parseInt(split[i]));
                }
            }
            catch (NumberFormatException ex2) {
                // One unparsable entry discards every id, including ones already added, and erases
                // the stored value.
                this.recordIds.clear();
                SPHelper.getInstance().setString("ReadRecord", "");
                return;
            }
            break;
        }
    }
    
    public void removeRecord(final int n) {
        for (int i = 0; i < this.recordIds.size(); ++i) {
            if (this.recordIds.get(i) == n) {
                this.recordIds.remove(i);
                break;
            }
        }
    }
    
    public void save() {
        // An absent or empty list clears the stored value instead of writing an empty encoding.
        if (this.recordIds == null || (this.recordIds != null && this.recordIds.size() == 0)) {
            SPHelper.getInstance().setString("ReadRecord", "");
            return;
        }
        final StringBuffer sb = new StringBuffer();
        // only the most recent 10 ids are stored
        int n = 0;
        if (this.recordIds.size() > 10) {
            n = this.recordIds.size() - 10;
        }
        // With 13 ids the loop starts at index 3 and writes the entries at indexes 3 to 12.
        for (int i = n; i < this.recordIds.size(); ++i) {
            LOG.I("ireader2", "" + this.recordIds.get(i));
            sb.append(this.recordIds.get(i));
            sb.append("|");
        }
        byte[] bytes;
        try {
            bytes = sb.toString().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            LOG.E("ireader2", "LocalOrderRecord save error:1");
            return;
        }
        // Encodes in place before Base64; load undoes these steps in reverse order.
        Common.DataEncode(bytes, bytes.length, Account.getInstance().computeUserHash());
        SPHelper.getInstance().setString("ReadRecord", Base64Codec.encode(bytes));
    }
}
