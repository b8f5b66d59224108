package chm;

import e8.ErrorLogger;

/**
 * The LZX decompressor of the compressed section, holding the last block it produced. Blocks are
 * decompressed in order from a reset point; the window, the repeated offsets and the code lengths
 * carry over from one block to the next until the next reset.
 */
public class BlockCache
{
	static final int NUM_CHARS = 256;
	static final int MIN_MATCH = 2;
	static final int NUM_PRIMARY_LENGTHS = 7;
	static final int NUM_SECONDARY_LENGTHS = 249;

	static final int BLOCKTYPE_INVALID = 0;
	static final int BLOCKTYPE_VERBATIM = 1;
	static final int BLOCKTYPE_ALIGNED = 2;
	static final int BLOCKTYPE_UNCOMPRESSED = 3;

	static final int PRETREE_MAXSYMBOLS = 20;
	static final int PRETREE_TABLEBITS = 6;
	static final int MAINTREE_MAXSYMBOLS = NUM_CHARS + 50 * 8;
	static final int MAINTREE_TABLEBITS = 12;
	static final int LENGTH_MAXSYMBOLS = NUM_SECONDARY_LENGTHS + 1;
	static final int LENGTH_TABLEBITS = 12;
	static final int ALIGNED_MAXSYMBOLS = 8;
	static final int ALIGNED_TABLEBITS = 7;
	static final int LENTABLE_SAFETY = 64;

	static final int[] EXTRA_BITS = new int[51];
	static final int[] POSITION_BASE = new int[51];

	static
	{
		for (int i = 0, j = 0; i <= 50; i += 2)
		{
			EXTRA_BITS[i] = j;
			if (i + 1 <= 50)
				EXTRA_BITS[i + 1] = j;
			if (i != 0 && j < 17)
				j++;
		}
		for (int i = 0, j = 0; i <= 50; i++)
		{
			POSITION_BASE[i] = j;
			j += 1 << EXTRA_BITS[i];
		}
	}

	/** The last decompressed block; a new array for every block. */
	public byte[] data;

	int blockIndex = -1;

	byte[] window;
	int windowSize;
	int windowPosn;
	int mainElements;
	long r0 = 1, r1 = 1, r2 = 1;
	boolean headerRead;
	int blockType = BLOCKTYPE_INVALID;
	int blockLength;
	int blockRemaining;
	int framesRead;
	int intelFileSize;
	int intelCurPos;
	boolean intelStarted;

	final short[] pretreeLen = new short[PRETREE_MAXSYMBOLS + LENTABLE_SAFETY];
	final int[] pretreeTable = new int[(1 << PRETREE_TABLEBITS) + (PRETREE_MAXSYMBOLS << 1)];
	final short[] maintreeLen = new short[MAINTREE_MAXSYMBOLS + LENTABLE_SAFETY];
	final int[] maintreeTable = new int[(1 << MAINTREE_TABLEBITS) + (MAINTREE_MAXSYMBOLS << 1)];
	final short[] lengthLen = new short[LENGTH_MAXSYMBOLS + LENTABLE_SAFETY];
	final int[] lengthTable = new int[(1 << LENGTH_TABLEBITS) + (LENGTH_MAXSYMBOLS << 1)];
	final short[] alignedLen = new short[ALIGNED_MAXSYMBOLS + LENTABLE_SAFETY];
	final int[] alignedTable = new int[(1 << ALIGNED_TABLEBITS) + (ALIGNED_MAXSYMBOLS << 1)];

	// bit stream over the current compressed block: 16-bit little-endian words, read from the top
	byte[] input;
	int inPos;
	int bitBuf;
	int bitsLeft;

	/**
	 * Sets the LZX window from the control data's window size in bytes (a power of two from 32 KB
	 * to 2 MB) and starts afresh.
	 */
	public void setWindowSize(int size)
	{
		int bits = 0;
		while ((1 << (bits + 1)) <= size && bits < 21)
			bits++;
		if (bits < 15)
			bits = 15;

		int positionSlots;
		if (bits == 20)
			positionSlots = 42;
		else if (bits == 21)
			positionSlots = 50;
		else
			positionSlots = bits << 1;

		windowSize = 1 << bits;
		window = new byte[windowSize];
		mainElements = NUM_CHARS + (positionSlots << 3);
		reset(0);
		blockIndex = -1;
	}

	public int getBlockIndex()
	{
		return blockIndex;
	}

	public byte[] getData()
	{
		return data;
	}

	/**
	 * Starts the decompressor afresh, as the stream does at each reset point (the given block).
	 */
	public void reset(int index)
	{
		r0 = r1 = r2 = 1;
		headerRead = false;
		framesRead = 0;
		blockRemaining = 0;
		blockType = BLOCKTYPE_INVALID;
		intelCurPos = 0;
		intelStarted = false;
		windowPosn = 0;
		for (int i = 0; i < maintreeLen.length; i++)
			maintreeLen[i] = 0;
		for (int i = 0; i < lengthLen.length; i++)
			lengthLen[i] = 0;
	}

	/**
	 * Decompresses block index from its compressed bytes into a new data array of outLen bytes.
	 * Returns false on malformed data; the cache then holds no block.
	 */
	public boolean decompress(int index, byte[] compressed, int outLen)
	{
		if (window == null)
			setWindowSize(0x10000);
		try
		{
			byte[] out = new byte[outLen];
			if (!decode(compressed, out))
			{
				blockIndex = -1;
				ErrorLogger.getInstance().set(1, "LZX", "decompress", "bad data in block " + index);
				return false;
			}
			data = out;
			blockIndex = index;
			return true;
		}
		catch (RuntimeException e)
		{
			blockIndex = -1;
			ErrorLogger.getInstance().set(1, "LZX", "decompress", String.valueOf(e));
			return false;
		}
	}

	private void initBits()
	{
		bitBuf = 0;
		bitsLeft = 0;
	}

	private int nextByte()
	{
		int b = inPos < input.length ? input[inPos] & 0xFF : 0;
		inPos++;
		return b;
	}

	private void ensureBits(int n)
	{
		while (bitsLeft < n)
		{
			int lo = nextByte();
			int hi = nextByte();
			bitBuf |= ((hi << 8) | lo) << (16 - bitsLeft);
			bitsLeft += 16;
		}
	}

	private int peekBits(int n)
	{
		return bitBuf >>> (32 - n);
	}

	private void removeBits(int n)
	{
		bitBuf <<= n;
		bitsLeft -= n;
	}

	private int readBits(int n)
	{
		if (n == 0)
			return 0;
		ensureBits(n);
		int v = peekBits(n);
		removeBits(n);
		return v;
	}

	/** Reads one Huffman symbol; -1 on a code the table does not hold. */
	private int readHuffSym(int[] table, short[] lens, int tableBits, int maxSymbols)
	{
		ensureBits(16);
		int symbol = table[peekBits(tableBits)];
		if (symbol >= maxSymbols)
		{
			int bitMask = 1 << (32 - tableBits);
			do
			{
				bitMask >>>= 1;
				if (bitMask == 0)
					return -1;
				symbol <<= 1;
				symbol |= (bitBuf & bitMask) != 0 ? 1 : 0;
				symbol = table[symbol];
			}
			while (symbol >= maxSymbols);
		}
		removeBits(lens[symbol]);
		return symbol;
	}

	/**
	 * Builds the decode table for the code lengths: direct entries for codes up to tableBits
	 * long, a tree in the space after them for longer ones. False when the lengths overrun it.
	 */
	static boolean makeDecodeTable(int nsyms, int nbits, short[] length, int[] table)
	{
		int pos = 0;
		int tableMask = 1 << nbits;
		int bitMask = tableMask >>> 1;
		int nextSymbol = bitMask;
		int bitNum = 1;

		while (bitNum <= nbits)
		{
			for (int sym = 0; sym < nsyms; sym++)
			{
				if (length[sym] == bitNum)
				{
					int leaf = pos;
					if ((pos += bitMask) > tableMask)
						return false;
					for (int fill = bitMask; fill > 0; fill--)
						table[leaf++] = sym;
				}
			}
			bitMask >>>= 1;
			bitNum++;
		}

		if (pos != tableMask)
		{
			for (int sym = pos; sym < tableMask; sym++)
				table[sym] = 0;

			long lpos = ((long) pos) << 16;
			long lmask = ((long) tableMask) << 16;
			long lbit = 1L << 15;

			while (bitNum <= 16)
			{
				for (int sym = 0; sym < nsyms; sym++)
				{
					if (length[sym] == bitNum)
					{
						int leaf = (int) (lpos >>> 16);
						for (int fill = 0; fill < bitNum - nbits; fill++)
						{
							if (table[leaf] == 0)
							{
								if ((nextSymbol << 1) + 1 >= table.length)
									return false;
								table[nextSymbol << 1] = 0;
								table[(nextSymbol << 1) + 1] = 0;
								table[leaf] = nextSymbol++;
							}
							leaf = table[leaf] << 1;
							if (((lpos >>> (15 - fill)) & 1) != 0)
								leaf++;
						}
						table[leaf] = sym;
						if ((lpos += lbit) > lmask)
							return false;
					}
				}
				lbit >>>= 1;
				bitNum++;
			}
			if (lpos == lmask)
				return true;
		}
		else
		{
			return true;
		}

		for (int sym = 0; sym < nsyms; sym++)
		{
			if (length[sym] != 0)
				return false;
		}
		return true;
	}

	/** Reads code lengths first..last through the pre-tree, as deltas against the old lengths. */
	private boolean readLengths(short[] lens, int first, int last)
	{
		for (int x = 0; x < PRETREE_MAXSYMBOLS; x++)
			pretreeLen[x] = (short) readBits(4);
		if (!makeDecodeTable(PRETREE_MAXSYMBOLS, PRETREE_TABLEBITS, pretreeLen, pretreeTable))
			return false;

		for (int x = first; x < last; )
		{
			int z = readHuffSym(pretreeTable, pretreeLen, PRETREE_TABLEBITS, PRETREE_MAXSYMBOLS);
			if (z < 0)
				return false;
			if (z == 17)
			{
				int y = readBits(4) + 4;
				while (y-- > 0 && x < lens.length)
					lens[x++] = 0;
			}
			else if (z == 18)
			{
				int y = readBits(5) + 20;
				while (y-- > 0 && x < lens.length)
					lens[x++] = 0;
			}
			else if (z == 19)
			{
				int y = readBits(1) + 4;
				z = readHuffSym(pretreeTable, pretreeLen, PRETREE_TABLEBITS, PRETREE_MAXSYMBOLS);
				if (z < 0)
					return false;
				z = lens[x] - z;
				if (z < 0)
					z += 17;
				while (y-- > 0 && x < lens.length)
					lens[x++] = (short) z;
			}
			else
			{
				z = lens[x] - z;
				if (z < 0)
					z += 17;
				lens[x++] = (short) z;
			}
		}
		return true;
	}

	private int readInt32()
	{
		return nextByte() | (nextByte() << 8) | (nextByte() << 16) | (nextByte() << 24);
	}

	private boolean decode(byte[] compressed, byte[] out)
	{
		input = compressed;
		inPos = 0;
		initBits();
		int outLen = out.length;
		int togo = outLen;

		if (!headerRead)
		{
			int high = 0, low = 0;
			if (readBits(1) != 0)
			{
				high = readBits(16);
				low = readBits(16);
			}
			intelFileSize = (high << 16) | low;
			headerRead = true;
		}

		while (togo > 0)
		{
			if (blockRemaining == 0)
			{
				if (blockType == BLOCKTYPE_UNCOMPRESSED)
				{
					if ((blockLength & 1) != 0)
						inPos++;
					initBits();
				}
				blockType = readBits(3);
				int hi = readBits(16);
				int lo = readBits(8);
				blockRemaining = blockLength = (hi << 8) | lo;

				switch (blockType)
				{
				case BLOCKTYPE_ALIGNED:
					for (int i = 0; i < 8; i++)
						alignedLen[i] = (short) readBits(3);
					if (!makeDecodeTable(ALIGNED_MAXSYMBOLS, ALIGNED_TABLEBITS, alignedLen, alignedTable))
						return false;
					// the aligned block carries the verbatim block's trees after its own
				case BLOCKTYPE_VERBATIM:
					if (!readLengths(maintreeLen, 0, 256))
						return false;
					if (!readLengths(maintreeLen, 256, mainElements))
						return false;
					if (!makeDecodeTable(MAINTREE_MAXSYMBOLS, MAINTREE_TABLEBITS, maintreeLen, maintreeTable))
						return false;
					if (maintreeLen[0xE8] != 0)
						intelStarted = true;
					if (!readLengths(lengthLen, 0, NUM_SECONDARY_LENGTHS))
						return false;
					if (!makeDecodeTable(LENGTH_MAXSYMBOLS, LENGTH_TABLEBITS, lengthLen, lengthTable))
						return false;
					break;

				case BLOCKTYPE_UNCOMPRESSED:
					intelStarted = true;
					ensureBits(16);
					if (bitsLeft > 16)
						inPos -= 2;
					r0 = readInt32() & 0xFFFFFFFFL;
					r1 = readInt32() & 0xFFFFFFFFL;
					r2 = readInt32() & 0xFFFFFFFFL;
					break;

				default:
					return false;
				}
			}

			if (inPos > input.length + 2)
				return false;

			int thisRun;
			while ((thisRun = blockRemaining) > 0 && togo > 0)
			{
				if (thisRun > togo)
					thisRun = togo;
				togo -= thisRun;
				blockRemaining -= thisRun;

				windowPosn &= windowSize - 1;
				if (windowPosn + thisRun > windowSize)
					return false;

				switch (blockType)
				{
				case BLOCKTYPE_VERBATIM:
				case BLOCKTYPE_ALIGNED:
					while (thisRun > 0)
					{
						int mainElement = readHuffSym(maintreeTable, maintreeLen, MAINTREE_TABLEBITS, MAINTREE_MAXSYMBOLS);
						if (mainElement < 0)
							return false;
						if (mainElement < NUM_CHARS)
						{
							window[windowPosn++] = (byte) mainElement;
							thisRun--;
							continue;
						}

						mainElement -= NUM_CHARS;
						int matchLength = mainElement & NUM_PRIMARY_LENGTHS;
						if (matchLength == NUM_PRIMARY_LENGTHS)
						{
							int footer = readHuffSym(lengthTable, lengthLen, LENGTH_TABLEBITS, LENGTH_MAXSYMBOLS);
							if (footer < 0)
								return false;
							matchLength += footer;
						}
						matchLength += MIN_MATCH;

						long matchOffset = mainElement >>> 3;
						if (matchOffset > 2)
						{
							int slot = (int) matchOffset;
							int extra = EXTRA_BITS[slot];
							if (blockType == BLOCKTYPE_ALIGNED)
							{
								matchOffset = POSITION_BASE[slot] - 2;
								if (extra > 3)
								{
									matchOffset += ((long) readBits(extra - 3)) << 3;
									int aligned = readHuffSym(alignedTable, alignedLen, ALIGNED_TABLEBITS, ALIGNED_MAXSYMBOLS);
									if (aligned < 0)
										return false;
									matchOffset += aligned;
								}
								else if (extra == 3)
								{
									int aligned = readHuffSym(alignedTable, alignedLen, ALIGNED_TABLEBITS, ALIGNED_MAXSYMBOLS);
									if (aligned < 0)
										return false;
									matchOffset += aligned;
								}
								else if (extra > 0)
								{
									matchOffset += readBits(extra);
								}
								else
								{
									matchOffset = 1;
								}
							}
							else
							{
								if (slot != 3)
									matchOffset = POSITION_BASE[slot] - 2 + (readBits(extra) & 0xFFFFFFFFL);
								else
									matchOffset = 1;
							}
							r2 = r1;
							r1 = r0;
							r0 = matchOffset;
						}
						else if (matchOffset == 0)
						{
							matchOffset = r0;
						}
						else if (matchOffset == 1)
						{
							matchOffset = r1;
							r1 = r0;
							r0 = matchOffset;
						}
						else
						{
							matchOffset = r2;
							r2 = r0;
							r0 = matchOffset;
						}

						if (matchOffset <= 0 || matchOffset > windowSize || matchLength > thisRun)
							return false;
						thisRun -= matchLength;
						copyMatch((int) matchOffset, matchLength);
					}
					break;

				case BLOCKTYPE_UNCOMPRESSED:
					if (inPos + thisRun > input.length)
						return false;
					System.arraycopy(input, inPos, window, windowPosn, thisRun);
					inPos += thisRun;
					windowPosn += thisRun;
					break;

				default:
					return false;
				}
			}
		}

		int end = windowPosn == 0 ? windowSize : windowPosn;
		if (end < outLen)
			return false;
		System.arraycopy(window, end - outLen, out, 0, outLen);

		if (framesRead++ < 32768 && intelFileSize != 0)
			undoE8(out);
		return true;
	}

	/** Copies a match from matchOffset bytes back in the window, wrapping at its start. */
	private void copyMatch(int matchOffset, int matchLength)
	{
		int dest = windowPosn;
		int src;
		if (windowPosn >= matchOffset)
		{
			src = dest - matchOffset;
		}
		else
		{
			src = dest + (windowSize - matchOffset);
			int copyLength = matchOffset - windowPosn;
			if (copyLength < matchLength)
			{
				matchLength -= copyLength;
				windowPosn += copyLength;
				while (copyLength-- > 0)
					window[dest++] = window[src++];
				src = 0;
			}
		}
		windowPosn += matchLength;
		while (matchLength-- > 0)
			window[dest++] = window[src++];
	}

	/** Turns the absolute targets of E8 (x86 call) bytes back into relative ones. */
	private void undoE8(byte[] out)
	{
		int outLen = out.length;
		if (outLen <= 6 || !intelStarted)
		{
			intelCurPos += outLen;
			return;
		}
		int curPos = intelCurPos;
		int fileSize = intelFileSize;
		intelCurPos = curPos + outLen;
		int p = 0;
		int dataEnd = outLen - 10;
		while (p < dataEnd)
		{
			if ((out[p++] & 0xFF) != 0xE8)
			{
				curPos++;
				continue;
			}
			int absOff = (out[p] & 0xFF) | ((out[p + 1] & 0xFF) << 8) | ((out[p + 2] & 0xFF) << 16) | ((out[p + 3] & 0xFF) << 24);
			if (absOff >= -curPos && absOff < fileSize)
			{
				int relOff = absOff >= 0 ? absOff - curPos : absOff + fileSize;
				out[p] = (byte) relOff;
				out[p + 1] = (byte) (relOff >>> 8);
				out[p + 2] = (byte) (relOff >>> 16);
				out[p + 3] = (byte) (relOff >>> 24);
			}
			p += 4;
			curPos += 5;
		}
	}
}
