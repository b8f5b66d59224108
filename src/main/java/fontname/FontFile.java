/*
 * Finds a font's name string by reading its offset table and then scanning the table directory for
 * a tag that spells name in any letter case. From that table it walks the name records and returns
 * the first non-empty string with name id 1, decoded with the record's charset. It returns null
 * when there is no name table or no usable record. The record holders are reused fields filled in
 * place. The opened file stays in randomAccessFile after readName returns, until close is called.
 */
package fontname;

import com.torbedor.iReader.read.Font.FontException;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontFile {
    public NameRecord nameRecord = new NameRecord();
    public OffsetTable offsetTable = new OffsetTable();
    public TableRecord tableRecord = new TableRecord();
    public NameTable nameTable = new NameTable();
    public RandomAccessFile randomAccessFile;

    public final void close() {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException ignored) {
            }
            randomAccessFile = null;
        }
    }

    public String readName(String path) throws FontException {
        try {
            randomAccessFile = new RandomAccessFile(path, "r");
            offsetTable.read(randomAccessFile);
            boolean isNameExist = false;
            for (int i = 0; i < offsetTable.numTables; i++) {
                tableRecord.read(randomAccessFile);
                if ((tableRecord.tag[0] == 'n' || tableRecord.tag[0] == 'N') && ((tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A') && ((tableRecord.tag[2] == 'm' || tableRecord.tag[2] == 'M') && (tableRecord.tag[3] == 'e' || tableRecord.tag[3] == 'E')))) {
                    isNameExist = true;
                    break;
                }
            }
            if (!isNameExist)
                return null;
            // tableRecord still holds the matching entry because the scan broke on it, so its
            // offset is the name table's offset.
            randomAccessFile.seek(tableRecord.offset);
            nameTable.read(randomAccessFile);
            byte[] buffer = new byte[128];
            for (int i = 0; i < nameTable.count; i++) {
                nameRecord.read(randomAccessFile);
                if (1 == nameRecord.nameId) {
                    // The position just after this record is saved so the scan can resume with the
                    // next record if this name turns out empty.
                    long tempOffset = randomAccessFile.getFilePointer();
                    // Example: a table at 1000, string offset 54 and record offset 12 read from
                    // 1066.
                    randomAccessFile.seek(tableRecord.offset + nameTable.stringOffset + nameRecord.offset);

                    // The buffer starts at 128 bytes and is replaced only when a record is longer.
                    if (nameRecord.length > buffer.length) {
                        buffer = new byte[nameRecord.length];
                    }

                    randomAccessFile.readFully(buffer, 0, nameRecord.length);
                    String name = new String(buffer, 0, nameRecord.length, nameRecord.getCharsetName());

                    if (name.length() > 0) {
                        return name;
                    } else {
                        randomAccessFile.seek(tempOffset);
                    }
                }
            }
            return null;
        } catch (IOException e) {
            // Every I/O failure surfaces as a FontException carrying the I/O error code.
            throw new FontException(e.toString(), FontException.ERR_IO_EXCEPTION, 0);
        }
    }
}
