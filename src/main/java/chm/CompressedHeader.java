package chm;

import e8.ByteReader;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Header of a "PMGL" directory listing chunk, read after its 4-byte signature: the length of the
 * free space at the end of the chunk, then the previous and next listing chunk numbers.
 */
public class CompressedHeader
{
	public static final int HEADER_LENGTH = 16;

	public int freeSpace;
	public int unknown;
	public int prevChunk;
	public int nextChunk;

	public boolean read(RandomAccessFile file) throws IOException
	{
		byte[] buffer = new byte[HEADER_LENGTH];
		if (file.read(buffer, 0, HEADER_LENGTH) != HEADER_LENGTH)
			return false;

		freeSpace = ByteReader.readIntLE(buffer, 0);
		unknown = ByteReader.readIntLE(buffer, 4);
		prevChunk = ByteReader.readIntLE(buffer, 8);
		nextChunk = ByteReader.readIntLE(buffer, 12);

		return true;
	}
}
