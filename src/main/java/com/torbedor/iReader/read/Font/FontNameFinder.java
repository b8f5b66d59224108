/*
 * Opens a font file and walks its table directory to the name table. It returns the first
 * non-empty record with name ID 1, decoded with that record's charset, or null. The record readers
 * are reused fields, so one finder handles one lookup at a time. The opened file stays in the
 * field until close is called.
 */
package com.torbedor.iReader.read.Font;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontNameFinder {
	RandomAccessFile file;

	NameRecord nameRecord = new NameRecord();
	FontHeader offsetTable = new FontHeader();
	TableRecord tableRecord = new TableRecord();
	NameTableHeader nameTableHeader = new NameTableHeader();

	/**
	 * Close errors are ignored, and the field is cleared so a second call does nothing.
	 */
	public final void close() {
		if (file != null) {
			try {
				file.close();
			} catch (IOException e) {
			}
			file = null;
		}
	}

	public String findName(String path) throws FontException {
		try {
			this.file = new RandomAccessFile(path, "r");
			offsetTable.read(file);

			// find name table
			boolean found = false;
			// Table records are read one after another from the directory that follows the header.
			// When the loop breaks, tableRecord still holds the name entry.
			for (int i = 0; i < offsetTable.tableCount; i++) {
				tableRecord.read(file);
				// 'name'
				if (((tableRecord.tag[0] == 'n') || (tableRecord.tag[0] == 'N'))
						&& ((tableRecord.tag[1] == 'a') || (tableRecord.tag[1] == 'A'))
						&& ((tableRecord.tag[2] == 'm') || (tableRecord.tag[2] == 'M'))
						&& ((tableRecord.tag[3] == 'e') || (tableRecord.tag[3] == 'E'))) {
					found = true;
					break;
				}
			}
			if (!found) {
				return null;
			}

			// read the name table
			this.file.seek(tableRecord.offset);
			// After the seek, the header gives the record count and the start of the string
			// storage.
			nameTableHeader.read(file);
			String titleName = null;
			byte[] bytes = new byte[128];
			// find font name
			for (int i = 0; i < nameTableHeader.count; i++) {
				nameRecord.read(file);
				if (1 == nameRecord.nameId) {
					// Saves the position of the next record so the loop can continue after reading
					// this string.
					long fpOfNameRecord = this.file.getFilePointer();
					// String data sits at table offset + stringOffset + record offset, e.g. 1000 +
					// 54 + 12 = 1066.
					this.file.seek(tableRecord.offset + nameTableHeader.stringOffset + nameRecord.offset);
					// The 128-byte buffer only grows, and only when a name is longer than it.
					if (nameRecord.length > bytes.length) {
						bytes = new byte[nameRecord.length];
					}
		
					this.file.readFully(bytes, 0, nameRecord.length);
					titleName = new String(bytes, 0, nameRecord.length, nameRecord.getCharsetName());
					if (titleName.length() > 0)
						return titleName;
					this.file.seek(fpOfNameRecord);
				}
			}
			return null;

		} catch (IOException ex) {
			// Any I/O failure is rethrown as ERR_IO_EXCEPTION with the original message.
			throw new FontException(ex.toString(), FontException.ERR_IO_EXCEPTION, 0);
		}
	}
}
