/*
 * Reads a fixed 84-byte directory header from the file's current position. It rejects the header
 * unless the first four bytes read "ITSP" and the little-endian int at offset 4 equals VERSION,
 * and otherwise decodes little-endian ints at fixed offsets into the public fields. On either
 * mismatch it logs through ErrorLogger and returns false, leaving the remaining fields as they
 * were.
 */
package chm;

import e8.ByteReader;
import e8.ErrorLogger;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ChmDirectoryHeader
{
	public static final String SIGNATURE = "ITSP";
	public static final int VERSION = 1;
	public static final int HEADER_LENGTH = 84;

	public String signature;
	public int version;
	public int unknown;
	public int blockLength;
	public int blockDensity;
	public int indexDepth;
	public int rootIndexChunk;
	public int firstPmglChunk;
	public int lastPmglChunk;
	public int unknown2;
	public int chunkCount;

	public boolean read(RandomAccessFile file) throws IOException
	{
		byte[] buffer = new byte[HEADER_LENGTH];
		// The caller must position the file at the header first, and the file pointer ends
		// HEADER_LENGTH bytes further on.
		file.read(buffer, 0, HEADER_LENGTH);
		signature = new String(buffer, 0, 4);

		if (!signature.equals(SIGNATURE))
		{
			ErrorLogger logger = ErrorLogger.getInstance();
			logger.set(1, "ITSP", "read", "signature error:" + signature);
			return false;
		}

		version = ByteReader.readIntLE(buffer, 4);

		if (version != VERSION)
		{
			ErrorLogger logger = ErrorLogger.getInstance();
			logger.set(1, "ITSP", "read", "version error:" + version);
			return false;
		}

		unknown = ByteReader.readIntLE(buffer, 8);
		blockLength = ByteReader.readIntLE(buffer, 0x10);
		blockDensity = ByteReader.readIntLE(buffer, 0x14);
		indexDepth = ByteReader.readIntLE(buffer, 0x18);
		rootIndexChunk = ByteReader.readIntLE(buffer, 0x1C);
		firstPmglChunk = ByteReader.readIntLE(buffer, 0x20);
		lastPmglChunk = ByteReader.readIntLE(buffer, 0x24);
		chunkCount = ByteReader.readIntLE(buffer, 0x2c);
		unknown2 = ByteReader.readIntLE(buffer, 0x30);

		return true;
	}
}
