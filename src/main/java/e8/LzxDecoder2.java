/*
 * Decodes compressed frames into a power-of-two sliding window using Huffman-coded literals,
 * back-references and three recent-offset registers. init sizes the window and allocates the
 * decode tables, and reset clears per-stream state. decompress is then called once per frame: it
 * reads block headers, rebuilds the trees through readLengths and makeDecodeTable, and hands each
 * chunk to decompressVerbatim, decompressAlignedBlock or a raw copy. Window position, offset
 * registers, tree lengths and block counters persist across frames, so frames must be fed in
 * stream order. Each finished frame is copied out of the window and may then pass through
 * translateE8.
 */
package e8;

import java.math.BigInteger;
import java.util.Arrays;


public final class LzxDecoder2 {
	
	public BitReader m_file = new BitReader();
	/**
	 * Set to -1 by init, to dictBits by reset and to decompress's first argument on each frame;
	 * only getWindowBits reads it.
	 */
	public int     m_wBits = -1;
	/**
	 * Window length, 1 << bits from init; decompress wraps m_wPos by masking with m_wSize - 1,
	 * which works only because this is a power of two.
	 */
	public int     m_wSize;
	public byte    m_window[];
	public int     m_wPos;
	/**
	 * The three most recent match offsets, all 1 after init or reset; position slots 0 to 2 reuse
	 * them instead of reading a new offset.
	 */
	public long    m_R0, m_R1, m_R2;

	public static final short minMatchLength = 8;

	public static final short matchSymbolStart = 257;

	public static final short matchLengthBase = 2;
	
	public static final short verbatimBlockType = 1;
	
	public static final short alignedBlockType = 2;
	
	public static final short uncompressedBlockType = 3;
	
	
	public long             e8FileSize;
	/**
	 * Set when the main tree gives symbol 0xE8 a nonzero length or an uncompressed block starts;
	 * translateE8 changes nothing while it is false.
	 */
	public boolean          e8Enabled;
	public long             frameCounter;
	public static final short mainTreeTableBits = 12, lengthTreeSize = 250, lengthTreeTableBits = 12;

	public static final short lengthTreeLengthCount = 249;

	/**
	 * blockRemaining counts bytes still owed by the current block and may carry into the next
	 * frame; blockSize is the 24-bit size read from the stream.
	 */
	public int blockRemaining, blockType, blockSize;
	
	public long spareCounter;
	
	public boolean headerRead;
	
	public int frameSize;
	
	
	
	public static final byte positionSlotExtraBits[] = {
			   0, 0, 0, 0, 1, 1, 2, 2, 3, 3,
			   4, 4, 5, 5, 6, 6, 7, 7, 8, 8,
			   9, 9, 10, 10, 11, 11, 12, 12, 13, 13,
			   14, 14, 15, 15, 16, 16, 17, 17, 17, 17,
			17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17};
	
	/**
	 * Each base is the previous base plus 1 << (previous slot's extra bits), e.g. 4 + (1 << 1) =
	 * 6. Decoders subtract 2, so slot 4 with one extra bit yields offsets 2 and 3.
	 */
	public static final long positionBaseOffsets[] = {
			    0L,    1L,    2L,    3L,    4L,    6L,    8L,    12L,
			   16L,   24L,   32L,   48L,   64L,   96L,   128L,   192L,
			 256L,  384L,  512L,  768L, 1024L, 1536L, 2048L,  3072L,
			4096L, 6144L, 8192L,12288L,16384L,24576L,32768L, 49152L,
			65536L,98304L,131072L,196608L,262144L,393216L,524288L,655360L,
			786432L,917504L,1048576L,1179648L,1310720L,1441792L,1572864L,1703936L,
			1835008L,1966080L,2097152L};

	
	/**
	 * readLengths decodes these as deltas, so they must survive from one block to the next.
	 */
	public short mainTreeLengths[];
	
	public int   mainTreeTable[];
	
	public short preTreeLengths[];
	
	public int   preTreeTable[];

	public short lengthTreeLengths[];
	
	public int   lengthTreeTable[];
	
	public static final short preTreeLengthCount = 20;

	public static final short preTreeMaxSymbols = 20;

	public static final short mainTreeMaxSymbols = 656;

	public static final short preTreeBits = 7;
	
	public static final short preTreeTableBits = 6;

	
	public short alignedTreeLengths[];
	
	public int   alignedTreeTable[];

	public static final short alignedTreeSize = 8, alignedTableBits = 7;
	
	public static final short literalCount = 256;

	public static final short tableSafety = 64;
	
	public int mainTreeSize;
	
	public byte[] m_outbuff = null;
	
	public byte[] m_cmpr = null;
	
	/**
	 * Zeroed at the start of each frame; the block decoders store their leftover toShip here,
	 * which is negative when the last match ran past the requested count.
	 */
	public int remaining;
	
	public static final short zeroValue = 0; 

	public int getWindowBits() {
		return m_wBits;
	}
	

	/**
	 * Copies bytes at indices remaining up to endPoint, exclusive; nothing is copied when
	 * remaining is already at or past endPoint.
	 */
	public void readRawBytes(int endPoint) {
		int b;
		for (b = remaining; b < endPoint; b++) {
			m_outbuff[b] = m_file.readByte();
		}
		remaining = endPoint;
	}


	/**
	 * Rebuilds the pretree from 20 fresh 4-bit lengths, then decodes pretree symbols into len from
	 * first up to last. Symbols 0 to 16 are deltas against the old length and 17 to 19 are run
	 * codes.
	 */
	public boolean readLengths(short[] len, int first, int last) {
		int x, y, z;

		for (x = 0; x < preTreeLengthCount; x++) {
			preTreeLengths[x] = (short) m_file.readBits(4);
		}
		if (!makeDecodeTable(preTreeLengthCount, preTreeTableBits, preTreeLengths,
				preTreeTable))
			return false;

		for (x = first; x < last;) {


			z = m_file.readSymbol(preTreeTable, preTreeLengths,
							preTreeTableBits, preTreeLengthCount);

			// Symbol 17 writes 4 plus a 4-bit count of zero lengths, so 4 to 19 entries.
			if (17 == z) {

				y = m_file.readBits(4);
				y += 4;
				while (y-- > 0) {
					len[x++] = zeroValue;
				}
			} else if (18 == z) {

				// Symbol 18 writes 20 plus a 5-bit count of zeros, so 20 to 51 entries.
				y = m_file.readBits(5);
				y += 20;
				while (y-- > 0) {
					len[x++] = zeroValue;
				}
			} else if (19 == z) {

				// Symbol 19 repeats one delta-coded length 4 or 5 times; the delta comes from the
				// next pretree symbol and is applied to the length at x.
				y = m_file.readBits(1);
				y += 4;
				z = m_file.readSymbol(preTreeTable, preTreeLengths,
								preTreeTableBits, preTreeLengthCount);
				z = len[x] - z;
				if (z < 0)
					z += 17;
				while (y-- > 0) {
					len[x++] = (short) z;

				}
			} else {
				// Deltas wrap modulo 17: old length 3 with symbol 5 gives -2, corrected to 15.
				z = len[x] - z;
				if (z < 0)
					z += 17;
				len[x++] = (short) z;

			}
		}

		return true;

	}
	
	
	/**
	 * Builds a canonical Huffman table: codes of up to nbits bits fill runs of direct entries, and
	 * longer codes, up to 16 bits, hang off those entries as node pairs stored after the direct
	 * area. Symbols are placed by length, then by symbol number.
	 */
	public boolean makeDecodeTable(int nsyms, int nbits, short length[], int table[]) {

		int sym;

		long table_mask;

		long bit_mask;

		long pos = 0;


		int leaf;

		long fill;

		byte bit_num = 1;

		long next_symbol;


		table_mask = 1 << nbits;
		bit_mask = table_mask >>> 1;
		// Node n occupies table[2n] and table[2n + 1]; numbering from half the direct size puts
		// every pair at or past the direct area.
		next_symbol = bit_mask;


		while (bit_num <= nbits) {
			for (sym = 0; sym < nsyms; sym++) {

				if (length[sym] == bit_num) {

					leaf = (int) (pos + bit_mask);

					if (leaf > table_mask)
						return true;


					// A code of bit_num bits owns 1 << (nbits - bit_num) entries; with nbits 6 a
					// 2-bit code fills 16.
					for (fill = bit_mask; fill-- > 0;) {
						table[(int) pos++] = sym;
					}

					pos = leaf;

				}
			}

			bit_mask = bit_mask >> 1;

			bit_num++;

		}


		if (pos != table_mask) {


			// Unclaimed direct entries are cleared so the long-code pass can tell a free slot (0)
			// from a node pointer.
			for (sym = (int) pos; sym < table_mask; sym++) {
				table[sym] = 0;
			}

			// Scaling pos by 1 << 16 lets longer codes advance it by fractions of an entry; 0x8000
			// is half an entry, the step for a code one bit longer than nbits.
			pos = pos << 16;
			table_mask = table_mask << 16;
			bit_mask = 0x8000;


			while (bit_num <= 16) {

				for (sym = 0; sym < nsyms; sym++) {

					if (length[sym] == bit_num) {

						// The top bits of pos pick the direct entry; each of the remaining bit_num
						// - nbits bits picks the left or right child.
						leaf = (int) (pos >> 16);


						for (fill = 0; fill < bit_num - nbits; fill++) {

							if (table[leaf] == 0) {

								table[(int) (next_symbol << 1)] = 0;
								table[(int) ((next_symbol << 1) + 1)] = 0;

								table[leaf] = (int) next_symbol;

								next_symbol++;

							}

							leaf = table[leaf] << 1;

							if ((pos >> (int) (15 - fill) & 1) != 0)
								leaf++;

						}

						table[leaf] = sym;

						pos += bit_mask;

						if (pos > table_mask){
							ErrorLogger.getInstance().log(1, "LZXBlock", "makeDecodeTable", "table overflow");
							return false;
						}
					}


				}

				bit_mask = bit_mask >> 1;

				bit_num++;

			}

		}

		// Otherwise a leftover nonzero length is only logged; the method returns true either way,
		// including for a tree whose lengths are all zero.
		if (pos == table_mask)
			return true;


		for (sym = 0; sym < nsyms; sym++) {
			if (length[sym] != 0){
				ErrorLogger.getInstance().log(1, "LZXBlock", "makeDecodeTable", "length table not 0");
			}
		}

		return true;

	}


	/**
	 * Works on local copies of the offset registers and writes them back only after every symbol
	 * in the chunk succeeded.
	 */
	public boolean decompressVerbatim(int toShip) {

		int sym, len;
		int code, extra, pos, matchOffset;
		long j;

		long R0 = m_R0, R1 = m_R1, R2 = m_R2;

		while (toShip > 0) {
			sym = m_file.readSymbol(mainTreeTable, mainTreeLengths,
								mainTreeTableBits, mainTreeMaxSymbols);

			if (sym < literalCount) {
				if (m_wPos >= m_wSize) {
					ErrorLogger.getInstance().log(1, "LZXBlock", "decompressVerbatim", "wPos:" + m_wPos + " >= wSize:" + m_wSize);
					return false;
				}
				m_window[m_wPos++] = (byte) sym;
				toShip--;
			} else {
				// Symbol minus 256 packs a 3-bit length header in its low bits and the position
				// slot above it; symbol 295 has header 7 and slot 4.
				len = (sym - literalCount) & 7;
				sym = (sym - literalCount);
				code = sym >>> 3;
				// Header 7 continues the length in the length tree, so lengths are 2 to 8 directly
				// and 9 or more otherwise.
				if (len == 7) {
					len += m_file.readSymbol(lengthTreeTable, lengthTreeLengths,
										lengthTreeTableBits, lengthTreeSize);
				}
				len += 2;
				// Slot 3 has no extra bits and always means offset 1; higher slots read base - 2
				// plus extra bits. A new offset pushes R0 and R1 down, dropping R2.
				if (code > 2) {
					int verbLeft;
					switch (code) {
					case 3:
						matchOffset = 1;
						break;
					default:
						extra = positionSlotExtraBits[code];
						verbLeft = (int) (positionBaseOffsets[code] - 2);
						int extraValue = m_file.readBits(extra);
						matchOffset = verbLeft + extraValue;
					}
					j = R0;
					R0 = matchOffset;
					R2 = R1;
					R1 = j;
				} else {
					// Reusing R1 or R2 swaps it with R0 so it becomes the most recent offset.
					if (code == 0) {
						matchOffset = (int) R0;
					} else {
						if (1 == code) {
							matchOffset = (int) R1;
							j = (int) R1;
							R1 = R0;
							R0 = j;
						} else {
							matchOffset = (int) R2;
							j = (int) R2;
							R2 = R0;
							R0 = j;
						}

					}

				}

				if (matchOffset <= 0 || matchOffset > m_wSize) {
					ErrorLogger.getInstance().log(1, "LZXBlock", "decompressVerbatim", "matchOffset:" + matchOffset + " wSize:" + m_wSize);
					return false;
				}

				int writePos = m_wPos;
				pos = writePos - matchOffset;
				m_wPos += len;

				// Only the source index wraps; a match may not write past the window end.
				if (m_wPos > m_wSize) {
					ErrorLogger.getInstance().log(1, "LZXBlock", "decompressVerbatim", "wPos:" + m_wPos + " > wSize:" + m_wSize);
					return false;
				}
				
				toShip -= len;
				while (len > 0) {

					// A negative source index reads from the window tail, e.g. pos -3 reads
					// m_window[m_wSize - 3], then continues from index 0.
					if (pos < 0) {
						while (len > 0 && pos < 0) {
							m_window[writePos++] = m_window[m_wSize + pos++];
							len--;
						}

					} else {

						// Byte-by-byte copying lets an offset shorter than the length repeat
						// output: offset 1, length 5 writes one byte five times.
						while (len > 0) {
							m_window[writePos++] = m_window[pos++];
							len--;

						}


					}

				}

			}
		}

		m_R0 = R0;
		m_R1 = R1;
		m_R2 = R2;

		remaining = toShip;
		return true;

	}

	/**
	 * Reuses the window array when it is long enough. Slots are 2 * bits, except 42 for 20 and 50
	 * for 21; bits 16 gives 32 slots and a main tree of 256 + 32 * 8 = 512 lengths.
	 */
	public boolean init(int bits) {
		int NUM_SLOTS;
		m_wSize = 1 << bits;

		if (bits < 15 || bits > 21) {
			bits = 16;
		}
		if (m_window == null || m_window.length < m_wSize) {
			m_window = new byte[m_wSize];
		}


		if (bits == 20)
			NUM_SLOTS = 42;
		else if (bits == 21)
			NUM_SLOTS = 50;
		else
			NUM_SLOTS = bits << 1;
		m_R0 = m_R1 = m_R2 = 1;

		mainTreeSize = NUM_SLOTS * 8 + literalCount;

		headerRead = false;

		frameCounter = 0;

		spareCounter = blockRemaining = blockType = 0;

		e8Enabled = false;

		m_wPos = 0;
		blockSize = 0;
		m_outbuff = null;
		m_wBits = -1;

		// Each table holds the direct area plus two entries per symbol for tree nodes; the arrays
		// are new, so all lengths start at zero for the first delta decode.
		preTreeTable = new int[(1 << preTreeTableBits) + preTreeLengthCount * 2];
		preTreeLengths = new short[preTreeLengthCount + 64];

		mainTreeTable = new int[(1 << mainTreeTableBits) + mainTreeMaxSymbols * 2];
		mainTreeLengths = new short[mainTreeMaxSymbols + 64];

		lengthTreeTable = new int[(1 << lengthTreeTableBits) + lengthTreeSize * 2];
		lengthTreeLengths = new short[lengthTreeSize + 64];

		alignedTreeTable = new int[(1 << alignedTableBits) + alignedTreeSize * 2];
		alignedTreeLengths = new short[alignedTreeSize + 64];

		return true;
	}

	public byte[] getOutputBuffer() {
		return this.m_outbuff;
	}


	/**
	 * Keeps the window and tables but zeroes main and length tree lengths, because readLengths
	 * decodes deltas against them.
	 */
	public void reset(int dictBits) {
		
		m_R0 = m_R1 = m_R2 = 1;

		headerRead = false;
		
		frameCounter = 0;

		spareCounter = blockRemaining = blockType = 0;

		e8Enabled = false;

		m_wPos = 0;

		m_outbuff = null;

		remaining = 0;

		m_wBits = dictBits;
		
		Arrays.fill(this.mainTreeLengths, (short) 0);
		
		Arrays.fill(this.lengthTreeLengths, (short) 0);
		
		if( null != m_outbuff){
		Arrays.fill(m_outbuff,(byte) 0);
		}
		
		if( null != m_cmpr) {
			Arrays.fill(m_cmpr,(byte) 0);
		}
		

	}

	/**
	 * Each 0xE8 byte is followed by a 4-byte little-endian signed value that, when it lies between
	 * -currentPos and e8FileSize, is turned back into a relative offset. The last 10 bytes of the
	 * frame are not examined.
	 */
	public void translateE8() {
		long currentPos = 0;
		long absolute = 0;

		final int E8_OPCODE = 0xE8;

		final byte[] mTemp = new byte[4];

		if (frameSize > 6 && e8Enabled) {

			currentPos = blockRemaining;

			blockRemaining -= frameSize;


			for (int i = 0; i < frameSize - 10; i++) {
				if ((m_outbuff[i] & 0xFF) == E8_OPCODE) {


					// Filled in reverse so BigInteger, which reads big-endian two's complement,
					// sees the little-endian operand as a signed 32-bit value.
					for (int b = 0; b < 4; b++) {
						mTemp[b] = m_outbuff[(i + (4 - b))];
					}

					absolute = new BigInteger(mTemp).longValue();
					if ((-currentPos <= absolute && absolute < e8FileSize)) {

						// With currentPos 100, absolute 336 becomes 236 and absolute -50 becomes
						// e8FileSize - 50.
						if (absolute >= 0)
							absolute -= currentPos;
						else
							absolute += e8FileSize;


						m_outbuff[i + 1] = (byte) (absolute);
						m_outbuff[i + 2] = (byte) (absolute >>> 8);
						m_outbuff[i + 3] = (byte) (absolute >>> 16);
						m_outbuff[i + 4] = (byte) (absolute >>> 24);

					}


					// with the loop increment this skips the E8 byte and its four
					i += 4;
					currentPos += 5;

				} else
					currentPos++;
			}
		} else {


			blockRemaining -= frameSize;
		}


	}

	/**
	 * Differs from decompressVerbatim only in how new offsets are read: when a slot has three or
	 * more extra bits, the low three come from the aligned tree.
	 */
	public boolean decompressAlignedBlock(int toShip) {

		int sym, len;
		int code, extra, matchOffset, pos, extraBits, baseVal, verbBits;


		long R0 = m_R0, R1 = m_R1, R2 = m_R2;
		long j;

		while (toShip > 0) {
			sym = m_file.readSymbol(mainTreeTable, mainTreeLengths,
								mainTreeTableBits, mainTreeMaxSymbols);


			if (sym < literalCount) {
				if (m_wPos >= m_wSize) {
					ErrorLogger.getInstance().log(1,  "LZXBlock", "decompressAlignedBlk", "wPos:" + m_wPos + " >= wSize:" + m_wSize);
					return false;
				}
				m_window[m_wPos++] = (byte) sym;
				toShip--;
				continue;

			}

			len = (sym - literalCount) & 7;
			sym = (sym - literalCount);

			code = sym >>> 3;

			if (len == 7) {
				len += m_file.readSymbol(lengthTreeTable, lengthTreeLengths,
									lengthTreeTableBits, lengthTreeSize);
			}
			len += 2;

			if (code > 2) {
				extraBits = positionSlotExtraBits[code];
				baseVal = (int) (positionBaseOffsets[code] - 2L);
				// Slot 10 has 4 extra bits and base 32 - 2 = 30, so one verbatim bit b and aligned
				// symbol a give 30 + 8b + a.
				if (extraBits > 3) {

					extra = extraBits - 3;
					verbBits = m_file.readBits(extra);
					baseVal += verbBits << 3;

					verbBits = m_file.readSymbol(alignedTreeTable,
												alignedTreeLengths, alignedTableBits,
												lengthTreeSize);
					matchOffset = baseVal + verbBits;

				} else if (3 == extraBits) {
					verbBits = m_file.readSymbol(alignedTreeTable,
												alignedTreeLengths, alignedTableBits,
												lengthTreeSize);
					matchOffset = baseVal + verbBits;
				} else if (extraBits > 0) {
					verbBits = m_file.readBits(extraBits);
					matchOffset = baseVal + verbBits;
				} else {
					matchOffset = 1;
				}

				j = R0;
				R0 = matchOffset;
				R2 = R1;
				R1 = j;
			} else {
				if (code == 0) {
					matchOffset = (int) R0;
				} else {
					if (1 == code) {
						matchOffset = (int) R1;
						j = matchOffset;
						R1 = R0;
						R0 = j;
					} else {
						matchOffset = (int) R2;
						j = matchOffset;
						R2 = R0;
						R0 = j;
					}

				}

			}

			if (matchOffset <= 0 || matchOffset > m_wSize) {
				ErrorLogger.getInstance().log(1,  "LZXBlock", "decompressAlignedBlk", "matchOffset:" + matchOffset + " wSize:" + m_wSize);
				return false;
			}

			int writePos = m_wPos;
			pos = writePos - matchOffset;
			m_wPos += len;

			if (m_wPos > m_wSize) {
				ErrorLogger.getInstance().log(1,  "LZXBlock", "decompressAlignedBlk", "wPos:" + m_wPos + " > wSize:" + m_wSize);
				return false;
			}
				
			toShip -= len;

			while (pos < 0 && len > 0) {
				m_window[writePos++] = m_window[m_wSize + pos++];
				len--;
			}




			while (len-- > 0) {
				m_window[writePos++] = m_window[pos++];
			}


		}

		m_R0 = R0;
		m_R1 = R1;
		m_R2 = R2;

		remaining = toShip;
		return true;

	}

	/**
	 * Produces one frame of outlen bytes into m_outbuff, resuming any block left unfinished by the
	 * previous call; returns false on a bad block type, tree or match.
	 */
	public boolean decompress(int minMatch, byte[] compressedData, int outlen) {

		int outputLeft;
		int toShip;

		
		// After the swap the previous output becomes the spare m_cmpr; a changed outlen forces a
		// fresh output array.
		if (m_cmpr == null) {
			m_cmpr = new byte[outlen];
		}
		if (m_outbuff == null) {
			m_outbuff = new byte[outlen];
		}
		byte[] temp = m_cmpr;
		m_cmpr = m_outbuff;
		m_outbuff = temp;
		if (m_outbuff.length != outlen) {
			m_outbuff = new byte[outlen];
		}
		remaining = 0;

		frameSize = outlen;
		m_wBits = minMatch;

		outputLeft = frameSize;

		m_file.setInput(compressedData);

		// The first frame after init or reset starts with a 1-bit flag; when set, two 16-bit reads
		// form the translation size, high half first.
		if (!headerRead) {
			headerRead = true;
			int temp2 = m_file.readBits(1);
			if (1 == temp2) {
				temp2 = m_file.readBits(16);
				temp2 <<= 16;
				long pff = temp2;
				temp2 = m_file.readBits(16);
				pff = pff | temp2;
				e8FileSize = pff;

			}
		}

		while (outputLeft > 0) {
			if (blockRemaining == 0) {
				// An odd-sized uncompressed block is followed by one padding byte, skipped before
				// realigning for the next header.
				if (blockType == uncompressedBlockType) {
					if ((blockSize & 1) == 1) {
						m_file.position++;
					}
					m_file.realign();
				}
				blockType = m_file.readBits(3);
				blockSize = m_file.readBits(16) << 8 | m_file.readBits(8);
				blockRemaining = blockSize;
				switch (blockType) {
				case verbatimBlockType:
				case alignedBlockType:
					if (blockType == alignedBlockType) {
						for (int himey = 0; himey < alignedTreeSize; himey++) {
							alignedTreeLengths[himey] = (short) m_file
									.readBits(3);
						}
						boolean unlatched = makeDecodeTable(alignedTreeSize,
														alignedTableBits,
														alignedTreeLengths, alignedTreeTable);
						if (!unlatched) {
							return false;

						}
					}

					// Read in two passes, 256 literals then match headers up to mainTreeSize;
					// entries past mainTreeSize are not read.
					boolean salchicha = readLengths(mainTreeLengths, 0, 256);
					if (!salchicha) {
						return false;
					}
					salchicha = readLengths(mainTreeLengths, 256, mainTreeSize);
					if (!salchicha) {
						return false;
					}
					salchicha = makeDecodeTable(mainTreeMaxSymbols, mainTreeTableBits,
												mainTreeLengths, mainTreeTable);
					if (!salchicha) {
						return false;
					}
					if (mainTreeLengths[0xE8] != 0) {
						e8Enabled = true;
					}
					if (!readLengths(lengthTreeLengths, 0, lengthTreeLengthCount)) {
						return false;
					}
					if (!makeDecodeTable(lengthTreeSize, lengthTreeTableBits,
										lengthTreeLengths, lengthTreeTable)) {
						return false;
					}
					break;

				case uncompressedBlockType:
					e8Enabled = true;
					m_R0 = m_file.readR0();
					m_R1 = m_file.readR1();
					m_R2 = m_file.readR2();
					break;
				default:	
					return false;
				}
			}

			// The part of the block beyond this frame stays in blockRemaining for the next call.
			toShip = blockRemaining;
			if (toShip > outputLeft) {
				toShip = outputLeft;
			}

			outputLeft -= toShip;
			blockRemaining -= toShip;
			m_wPos &= (m_wSize - 1);

			boolean salchicha;
			switch (blockType) {

			case verbatimBlockType:
				salchicha = decompressVerbatim(toShip);
				if (!salchicha)
					return false;
				break;

			case alignedBlockType:
				salchicha = decompressAlignedBlock(toShip);
				if (!salchicha)
					return false;
				break;

			case uncompressedBlockType:
				if (m_wPos + toShip > m_wSize) {
					ErrorLogger.getInstance().log(1, "LZXBlock", "decompress", "wPos:" + (m_wPos + toShip) + " > wSize:" + m_wSize);
					return false;
				}
				for (int i = 0; i < toShip; i++) {
					m_window[m_wPos++] = m_file.readByte();
				}
				break;

			default:
				return false;

			}

		}

		// End of the frame in the window: the window end when m_wPos is below outlen, else m_wPos.
		// With m_wPos 65536 and outlen 32768 this copies 32768 to 65535.
		toShip = m_wPos < outlen ? m_wSize : m_wPos;
		System.arraycopy(m_window, toShip - outlen, m_outbuff, 0, outlen);	
		if (frameCounter++ < 32768) {
			if (e8FileSize != 0) {
				translateE8();
			}
		}
		return true;

	}

}
