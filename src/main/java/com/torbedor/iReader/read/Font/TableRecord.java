/*
 * Reads one 16-byte table directory entry: a four-byte tag, then the checksum, offset and length.
 */
package com.torbedor.iReader.read.Font;

import java.io.DataInput;
import java.io.IOException;

public final class TableRecord {
	long checksum;
	long offset;
	long length;
	byte[] tag = new byte[4];

	public void read(DataInput input) throws IOException {
		input.readFully(tag);
		checksum = 0x7fffffff & input.readInt();
		offset = 0x7fffffff & input.readInt();
		length = 0x7fffffff & input.readInt();
	}

	public final boolean verifyChecksum(DataInput input) throws IOException {
		long sum = 0;
		// Sums the table as 32-bit words, rounding the length up to a whole word, so a length of
		// 10 gives 3 words. Only the low 31 bits of the sum are compared.
		int count = (int) ((length + 3) & ~3) / 4;
		for (int i = 0; i < count; i++) {
			sum += 0xffffffffL & input.readInt();
		}
		return (sum & 0x7fffffffL) == checksum;
	}
}
