/*
 * Static helpers that build big-endian and little-endian 16-, 32- and 64-bit integers from a byte
 * array at a given offset, plus a helper that cuts a path at its last slash.
 */
package e8;

public final class ByteReader
{

	public static int readShortBE(byte a[], int off)
	{
		// Masking with 0xFF undoes sign extension, so bytes {0x12, 0x34} give 0x1234 and the
		// result always lies in 0 to 65535.
		int n = (a[off] & 0xFF) << 8;
		n |= a[off + 1] & 0xFF;
		return n;
	}

	public static int readIntBE(byte a[], int off)
	{
		int n = (a[off] & 0xFF) << 24;
		n |= (a[off + 1] & 0xFF) << 16;
		n |= (a[off + 2] & 0xFF) << 8;
		n |= (a[off + 3] & 0xFF);
		return n;
	}

	public static long readLongBE(byte a[], int off)
	{
		// The 0xFFL mask widens each byte to long before shifting; an int shifted by 56 would only
		// move 24 places, since int shift counts wrap modulo 32.
		long n = (a[off] & 0xFFL) << 56;
		n |= (a[off + 1] & 0xFFL) << 48;
		n |= (a[off + 2] & 0xFFL) << 40;
		n |= (a[off + 3] & 0xFFL) << 32;
		n |= (a[off + 4] & 0xFFL) << 24;
		n |= (a[off + 5] & 0xFFL) << 16;
		n |= (a[off + 6] & 0xFFL) << 8;
		n |= (a[off + 7] & 0xFFL);
		return n;
	}

	public static int readIntLE(byte a[], int off)
	{
		// Same layout as readIntBE with the byte order reversed: {0x78, 0x56, 0x34, 0x12} at off
		// yields 0x12345678.
		int n = (a[off + 3] & 0xFF) << 24;
		n |= (a[off + 2] & 0xFF) << 16;
		n |= (a[off + 1] & 0xFF) << 8;
		n |= (a[off] & 0xFF);
		return n;
	}

	public static int readShortLE(byte a[], int off)
	{
		int n = (a[off + 1] & 0xFF) << 8;
		n |= a[off] & 0xFF;
		return n;
	}

	public static long readLongLE(byte a[], int off)
	{
		long n = (a[off + 7] & 0xFFL) << 56;
		n |= (a[off + 6] & 0xFFL) << 48;
		n |= (a[off + 5] & 0xFFL) << 40;
		n |= (a[off + 4] & 0xFFL) << 32;
		n |= (a[off + 3] & 0xFFL) << 24;
		n |= (a[off + 2] & 0xFFL) << 16;
		n |= (a[off + 1] & 0xFFL) << 8;
		n |= (a[off + 0] & 0xFFL);
		return n;
	}

	/**
	 * 直接以斜杠进行切割，取最后一个斜杠之前的部分；无斜杠或为null时返回空串。
	 */
	public static String getParentPath(String path)
	{
		String parent = "";
		if (path == null)
			return parent;

		final int i = path.lastIndexOf('/');
		if (-1 != i)
			parent = path.substring(0, i);

		return parent;
	}
}
