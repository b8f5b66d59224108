/*
 * Resolves a display name for a font path and handles both single fonts and font collections.
 * readFontName rejects a .tmp path and returns a .otf path's file name without its extension,
 * without opening the file. Any other file is read as a collection header, and readName is tried
 * at each font's offset in turn. If the collection tag is missing, the file is read once from its
 * start as a single font. readName fills the shared record fields, may set index from the maxp
 * table, and prefers a name with language id 2052.
 */
package fontname;

import android.text.TextUtils;

import com.torbedor.iReader.read.Font.FontException;
import com.torbedor.iReader.tools.FILE;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontNameReader {
    public static int breakToken = 12;
    public static int catchToken = 13;
    public static int charToken = 6;
    public static int defaultToken = 0;
    public static int doToken = 3;
    public static int elseToken = 7;
    public static int forToken = 5;
    public static int gotoToken = 8;
    public static int ifToken = 4;
    public static int longToken = 9;
    public static int identifierToken = 1;
    public static int stringToken = 2;
    public static int thisToken = 10;
    public static int voidToken = 11;
    public static final int noToken = -1;
    /**
     * -1, the same value as noToken, means no maxp value was read for the current file.
     */
    public int index = -1;
    public boolean cancelled;
    public TtcHeader ttcHeader = new TtcHeader();
    public NameRecord nameRecord = new NameRecord();
    public OffsetTable offsetTable = new OffsetTable();
    public TableRecord tableRecord = new TableRecord();
    public NameTable nameTable = new NameTable();
    public RandomAccessFile randomAccessFile;

    private String readName() throws IOException, FontException {
        this.offsetTable.read(this.randomAccessFile);
        long nameTableOffset = -1;
        long indexOffset = -1;
        int i = 0;
        while (true) {
            // If the scan is cancelled before the name entry is reached, the name offset stays -1
            // and readName returns null.
            if (i >= this.offsetTable.numTables || this.cancelled) {
                break;
            }
            this.tableRecord.read(this.randomAccessFile);
            if ((this.tableRecord.tag[0] == 'm' || this.tableRecord.tag[0] == 'M') && ((this.tableRecord.tag[1] == 'a' || this.tableRecord.tag[1] == 'A') && ((this.tableRecord.tag[2] == 'x' || this.tableRecord.tag[2] == 'X') && (this.tableRecord.tag[3] == 'p' || this.tableRecord.tag[3] == 'P'))))
                indexOffset = this.tableRecord.offset;
            // The scan stops at the name entry, so a maxp entry listed after it is never seen and
            // index stays -1.
            if ((this.tableRecord.tag[0] == 'n' || this.tableRecord.tag[0] == 'N') && ((this.tableRecord.tag[1] == 'a' || this.tableRecord.tag[1] == 'A') && ((this.tableRecord.tag[2] == 'm' || this.tableRecord.tag[2] == 'M') && (this.tableRecord.tag[3] == 'e' || this.tableRecord.tag[3] == 'E')))) {
                nameTableOffset = this.tableRecord.offset;
                break;
            }
            i++;
        }

        if (nameTableOffset == -1)
            return null;
        else if (indexOffset != -1) {
            // The first four bytes of maxp are skipped, and the next unsigned 16-bit value is
            // stored in index.
            this.randomAccessFile.seek(indexOffset);
            this.randomAccessFile.readInt();
            this.index = this.randomAccessFile.readUnsignedShort();
        }
        randomAccessFile.seek(nameTableOffset);
        nameTable.read(randomAccessFile);
        String fontNameForCoolReader = null;

        byte[] buffer = new byte[128];
        for (int recordIndex = 0; recordIndex < nameTable.count && !cancelled; recordIndex++) {
            nameRecord.read(randomAccessFile);
            if (1 == nameRecord.nameId) {
                long tempOffset = randomAccessFile.getFilePointer();
                // tableRecord.offset equals nameTableOffset here because the scan broke on the
                // name entry, so the string data lies at the table offset plus the string offset
                // plus the record offset.
                randomAccessFile.seek(tableRecord.offset + nameTable.stringOffset + nameRecord.offset);
                // a record with language id 2052 is returned first; otherwise the first non-empty name is kept
                int length = nameRecord.length;
                if (length > buffer.length)
                    buffer = new byte[length];
                if (length > 0 && nameRecord.languageId == 2052) {
                    randomAccessFile.readFully(buffer, 0, length);
                    String name = new String(buffer, 0, nameRecord.length, nameRecord.getCharsetName());
                    if (!TextUtils.isEmpty(name))
                        return name;
                }
                // Only the first non-empty name becomes the fallback; later records with name id 1
                // do not overwrite it.
                if (null == fontNameForCoolReader && nameRecord.length > 0) {
                    randomAccessFile.readFully(buffer, 0, nameRecord.length);
                    String name = new String(buffer, 0, nameRecord.length, nameRecord.getCharsetName());
                    if (!TextUtils.isEmpty(name))
                        fontNameForCoolReader = name;
                }
                // Going back to the saved position lets the next record be read from the record
                // list.
                randomAccessFile.seek(tempOffset);
            }
        }
        return fontNameForCoolReader;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public boolean hasIndex() {
        return index != -1;
    }

    public String readFontName(String path) throws FontException {
        String name = null;
        // index is reset so that hasIndex and getIndex describe only the file read by this call.
        index = noToken;
        try {
            String lowcaseName = path.toLowerCase();
            if (lowcaseName.endsWith(".tmp")) {
                throw new FontException();
            }
            if (lowcaseName.endsWith(".otf")) {
                return FILE.getNameNoPostfix(path);
            }
            randomAccessFile = new RandomAccessFile(path, "r");
            try {
                ttcHeader.read(randomAccessFile);
                // Fonts are tried in header order until one yields a name or the read is
                // cancelled.
                for (int i = 0; i < ttcHeader.numFonts && !cancelled; i++) {
                    randomAccessFile.seek(ttcHeader.offsets[i]);
                    name = readName();
                    if (name != null)
                        break;
                }
            } catch (FontException ex) {
                // Only a missing collection tag leads to the fallback; other errors, such as an
                // unsupported collection version, are rethrown.
                if (ex.getErrCode() != FontException.ERR_TTC_TAG_EXCEPTION)
                    throw ex;
                // not a collection: read the file as a single font
                randomAccessFile.seek(0);
                name = readName();
            }
        } catch (IOException ex) {
            // An I/O failure surfaces as a FontException that carries the I/O error code and the
            // exception text.
            throw new FontException(ex.toString(), FontException.ERR_IO_EXCEPTION, 0);
        } catch (OutOfMemoryError | Exception ignored) {
            // any other failure leaves the name unresolved
        } finally {
            FILE.close(randomAccessFile);
        }
        return name;
    }

    public long getIndex() {
        return this.index;
    }
}
