/*
 * Finds a display name for a font file and stores a value read from its maxp table as fontIndex.
 * Paths ending in .tmp give no name, and .otf files are named after the file name without its
 * extension. Other files are parsed first as a TrueType collection, and fall back to a single font
 * when the collection tag is absent. readNameTable prefers a non-empty Simplified Chinese family
 * name over the first other one. A cancel flag, checked in every loop, cuts a scan short.
 */
package com.torbedor.iReader.read.Font;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontNameReader {
	RandomAccessFile file;
	int fontIndex = -1;
	boolean cancelled;
	TtcHeader ttcHeader = new TtcHeader();
	NameRecord nameRecord = new NameRecord();
	FontHeader offsetTable = new FontHeader();
	TableRecord tableRecord = new TableRecord();
	NameTableHeader nameTableHeader = new NameTableHeader();
	public static final int NO_INDEX = -1;

	public final void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public final boolean isCancelled() {
		return this.cancelled;
	}

	public boolean hasFontIndex() {
		return fontIndex != NO_INDEX;
	}

	public String findFontName(String fontPath) throws FontException {
		// Reset so that hasFontIndex and getFontIndex report only what this call found.
		fontIndex = NO_INDEX;
		String fontName = null;
		try {
			String lowerPath = fontPath.toLowerCase();
			if (lowerPath.endsWith(".tmp")) {
				throw new FontException();
			} else if (lowerPath.endsWith(".otf")) {
				// return the file name as the font name
				fontName = FILE.getNameNoPostfix(fontPath);
			} else {
				// One file handle serves both the collection attempt and the single-font fallback;
				// finally passes it to FILE.close on every path.
				this.file = new RandomAccessFile(fontPath, "r");
				try {
					ttcHeader.read(file);
					// Each member font's offset table is tried in order, and the first one with a
					// name wins. Cancelling ends the loop, and the method then returns null.
					for (int i = 0; i < ttcHeader.numFonts && !cancelled; i++) {
						file.seek(ttcHeader.tableOffsets[i]);
						fontName = readNameTable();
						if (fontName != null) {
							return fontName;
						}
					}
					return null;
				} catch (FontException fex) {
					// A missing ttcf tag means a single font, whose offset table starts at byte 0.
					if (fex.getErrCode() == FontException.ERR_TTC_TAG_EXCEPTION) {
						file.seek(0);
						fontName = readNameTable();
						return fontName;
					} else {
						throw fex;
					}
				}
			}
		} catch (IOException ex) {
			// Only I/O failures leave this method, wrapped as ERR_IO_EXCEPTION. Any other
			// Exception or an OutOfMemoryError falls through to return whatever fontName holds,
			// which may be null.
			throw new FontException(ex.toString(), FontException.ERR_IO_EXCEPTION, 0);
		} catch (OutOfMemoryError oomr) {
		} catch (Exception ex) {
		} finally {
			FILE.close(file);
		}
		return fontName;
	}

	private String readNameTable() throws IOException, FontException {
		// The offset table is reread for each font, so tableCount belongs to the font at the
		// current file position.
		offsetTable.read(file);
		long maxpOffset = -1;
		long nameOffset = -1;
		// seek the name table
		for (int i = 0; i < offsetTable.tableCount && !cancelled; i++) {
			// maxp is recorded only if it is listed before name, because the loop breaks at name.
			tableRecord.read(file);
			if (((tableRecord.tag[0] == 'm') || (tableRecord.tag[0] == 'M'))
					&& ((tableRecord.tag[1] == 'a') || (tableRecord.tag[1] == 'A'))
					&& ((tableRecord.tag[2] == 'x') || (tableRecord.tag[2] == 'X'))
					&& ((tableRecord.tag[3] == 'p') || (tableRecord.tag[3] == 'P'))) {
				maxpOffset = tableRecord.offset;
			}
			if (((tableRecord.tag[0] == 'n') || (tableRecord.tag[0] == 'N'))
					&& ((tableRecord.tag[1] == 'a') || (tableRecord.tag[1] == 'A'))
					&& ((tableRecord.tag[2] == 'm') || (tableRecord.tag[2] == 'M'))
					&& ((tableRecord.tag[3] == 'e') || (tableRecord.tag[3] == 'E'))) {
				nameOffset = tableRecord.offset;
				break;
			}
		}
		if (nameOffset == -1) {
			return null;
		}
		if (maxpOffset != -1) {
			// get the font index
			this.file.seek(maxpOffset);
			// Skips the first 4 bytes of maxp and reads the next unsigned 16-bit value as
			// fontIndex.
			this.file.readInt();
			fontIndex = this.file.readUnsignedShort();
		}

		// read the name table
		this.file.seek(nameOffset);
		nameTableHeader.read(file);
		String chineseName = null;
		String titleName = null;
		byte[] bytes = new byte[128];
		long fpOfNameRecord;
		// find font name
		for (int i = 0; i < nameTableHeader.count && !cancelled; i++) {
			nameRecord.read(file);
			if (1 == nameRecord.nameId) {
				fpOfNameRecord = this.file.getFilePointer();
				// tableRecord still holds the name entry because the directory loop broke there,
				// so its offset equals nameOffset.
				this.file.seek(tableRecord.offset + nameTableHeader.stringOffset + nameRecord.offset);
				if (nameRecord.length > bytes.length) {
					bytes = new byte[nameRecord.length];
				}
				// prefer the Simplified Chinese name (language id 0x0804)
				if (nameRecord.length > 0 && nameRecord.languageId == 0x0804) {
					this.file.readFully(bytes, 0, nameRecord.length);
					chineseName = new String(bytes, 0, nameRecord.length, nameRecord.getCharsetName());
					if (!TextUtils.isEmpty(chineseName)) {
						return chineseName;
					}
				}
				// The first non-empty family name found is kept as a fallback and returned only
				// when no Chinese name succeeds.
				if (titleName == null && nameRecord.length > 0) {
					this.file.readFully(bytes, 0, nameRecord.length);
					titleName = new String(bytes, 0, nameRecord.length, nameRecord.getCharsetName());
					if (TextUtils.isEmpty(titleName)) {
						titleName = null;
					}
				}
				// Returns to the next name record after reading string data.
				this.file.seek(fpOfNameRecord);
			}
		}
		return titleName;
	}

	/**
	 * Returns NO_INDEX (-1) unless the last lookup read a maxp table.
	 */
	public long getFontIndex() {
		return fontIndex;
	}
}
