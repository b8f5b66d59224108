package chm;

import e8.ByteReader;
import e8.ErrorLogger;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The LZX reset table of the compressed section: the uncompressed size of a block and, for every
 * block, where its compressed data starts in the content stream.
 */
public class BlockOffsetTable
{
	public static final int HEADER_LENGTH = 0x28;

	public int version;
	public int blockCount;
	public int entrySize;
	public int headerLength;
	public long uncompressedLength;
	public long compressedLength;
	public long blockSize;
	public long[] offsets;

	/**
	 * Reads the table from the current position; size is the length of the table entry.
	 */
	public boolean read(RandomAccessFile file, int size) throws IOException
	{
		if (size < HEADER_LENGTH)
			size = HEADER_LENGTH;
		byte[] buffer = new byte[size];
		file.read(buffer, 0, size);

		version = ByteReader.readIntLE(buffer, 0);
		blockCount = ByteReader.readIntLE(buffer, 4);
		entrySize = ByteReader.readIntLE(buffer, 8);
		headerLength = ByteReader.readIntLE(buffer, 0x0C);
		uncompressedLength = ByteReader.readLongLE(buffer, 0x10);
		compressedLength = ByteReader.readLongLE(buffer, 0x18);
		blockSize = ByteReader.readLongLE(buffer, 0x20);

		if (blockSize <= 0 || blockCount < 0 || entrySize != 8 || headerLength < HEADER_LENGTH || headerLength > size)
		{
			ErrorLogger logger = ErrorLogger.getInstance();
			logger.set(1, "ResetTable", "read", "bad table:" + blockCount + "," + blockSize);
			return false;
		}

		int count = Math.min(blockCount, (size - headerLength) / 8);
		offsets = new long[count];
		for (int i = 0; i < count; ++i)
			offsets[i] = ByteReader.readLongLE(buffer, headerLength + i * 8);

		return true;
	}
}
