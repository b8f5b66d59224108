package app.region;

public class Base64Codec {
	public static final int LOOKUP_LENGTH = 128;

	public static final boolean PLACE_HOLDER = false;

	public static final int BITS_PER_BYTE = 8; // 8 bits per byte

	public static final int CHARS_PER_GROUP = 4; // Base64s are grouped by 4

	public static final int SIGN_MASK = -128;

	public static final int BITS_PER_GROUP = BITS_PER_BYTE * (CHARS_PER_GROUP - 1); // 3 bytes = 24 bits

	public static final int BITS_PER_TWO_BYTES = BITS_PER_BYTE * 2; // 2 bytes = 16 bits

	public static final char PAD_CHAR = '=';

	public static final int ALPHABET_SIZE = 64;

	public static final byte[] DECODE_TABLE = new byte[LOOKUP_LENGTH];

	public static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

	static {
		// initial decode table
		for (int i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = (byte) -1;
		}

		for (int i = (int) 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}

		for (int i = (int) 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}

		for (int i = (int) '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}

		// plus sign `+`
		DECODE_TABLE['+'] = 62;

		// slash sign `/`
		DECODE_TABLE['/'] = 63;

		// initial encode table
		int i;
		for (i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		int j;
		for (i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}

		for (i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}

		ENCODE_TABLE[i++] = '+';
		ENCODE_TABLE[i++] = '/';
	}

	/**
	 * Returns whether or not the <code>ch</code> is in the Base64 alphabet.
	 *
	 * @param ch The value to test
	 * @return <code>true</code> if the value is defined in the the Base64 alphabet, <code>false</code> otherwise.
	 */
	public static boolean isBase64Char(char ch) {
		return ch < LOOKUP_LENGTH && DECODE_TABLE[ch] != -1;
	}

	// ***************************************
	// *********** Encoder Impl **************
	// ***************************************

	public static String encode(byte[] arr) {
		if (arr == null) {
			return null;
		}

		final int bits = arr.length * BITS_PER_BYTE;
		if (bits == 0) {
			return "";
		}

		final int remain = bits % BITS_PER_GROUP;
		final int char_cnt = bits / BITS_PER_GROUP;
		final char[] enc = new char[remain != 0 ? (char_cnt + 1) * CHARS_PER_GROUP : char_cnt * CHARS_PER_GROUP];

		for (int i = 0, j = 0, k = 0; i < char_cnt; i++) {
			byte b0 = arr[j++], b1 = arr[j++], b2 = arr[j++];
			byte d0 = (byte) (b0 & 0x03), d1 = (byte) (b1 & 0x0f), d2 = (byte) (b2 & 0x3f);
			byte c0 = (byte) ((b0 & 0x80) != 0 ? (b0 >> 2) ^ 0xc0 : b0 >> 2);
			byte c1 = (byte) ((b1 & 0x80) != 0 ? (b1 >> 4) ^ 0xf0 : b1 >> 4);
			byte c2 = (byte) ((b2 & 0x80) != 0 ? (b2 >> 6) ^ 0xfc : b2 >> 6);
			enc[k++] = ENCODE_TABLE[c0];
			enc[k++] = ENCODE_TABLE[d0 << 4 | c1];
			enc[k++] = ENCODE_TABLE[d1 << 2 | c2];
			enc[k++] = ENCODE_TABLE[d2];
		}

		if (remain == BITS_PER_BYTE) {
			byte b0 = arr[arr.length - 1];
			byte d0 = (byte) (b0 & 0x03);
			byte c0 = (byte) ((b0 & 0x80) != 0 ? (b0 >> 2) ^ 0xc0 : b0 >> 2);
			int k = enc.length - CHARS_PER_GROUP;
			enc[k++] = ENCODE_TABLE[c0];
			enc[k++] = ENCODE_TABLE[d0 << 4];
			enc[k++] = PAD_CHAR;
			enc[k++] = PAD_CHAR;
		} else if (remain == BITS_PER_TWO_BYTES) {
			byte b0 = arr[arr.length - 2], b1 = arr[arr.length - 1];
			byte d0 = (byte) (b0 & 0x03), d1 = (byte) (b1 & 0x0f);
			byte c0 = (byte) ((b0 & 0x80) != 0 ? (b0 >> 2) ^ 0xc0 : b0 >> 2);
			byte c1 = (byte) ((b1 & 0x80) != 0 ? (b1 >> 4) ^ 0xf0 : b1 >> 4);
			int k = enc.length - CHARS_PER_GROUP;
			enc[k++] = ENCODE_TABLE[c0];
			enc[k++] = ENCODE_TABLE[d0 << 4 | c1];
			enc[k++] = ENCODE_TABLE[d1 << 2];
			enc[k++] = PAD_CHAR;
		}

		return new String(enc);
	}

	// ***************************************
	// ********** Decoding Impl **************
	// ***************************************

	public static byte[] decode(String encoded) {
		// return if invalid
		if (encoded == null) {
			return null;
		}

		char[] enc = encoded.toCharArray();
		int len = stripWhitespace(enc);
		// Length must be a multiple of 4
		if (len % CHARS_PER_GROUP != 0) {
			return null;
		}

		final int char_cnt = len / CHARS_PER_GROUP;
		if (char_cnt == 0) {
			return new byte[0];
		}
		// result array, 3 bytes per group
		byte[] arr = new byte[char_cnt * 3];
		int k = 0;
		int pos = 0;
		int i = 0;
		// Decode all but the last group
		for (; i < char_cnt - 1; i++) {
			char c0 = enc[k++], c1 = enc[k++], c2 = enc[k++], c3 = enc[k++];
			if (!isBase64Char(c0) || !isBase64Char(c1) || !isBase64Char(c2) || !isBase64Char(c3)) {
				return null;
			}

			byte b0 = DECODE_TABLE[c0], b1 = DECODE_TABLE[c1], b2 = DECODE_TABLE[c2], b3 = DECODE_TABLE[c3];
			arr[pos++] = (byte) ((b0 << 2) | (b1 >> 4));
			arr[pos++] = (byte) (((b1 & 0xf) << 4) | (b2 >> 2 & 0xf));
			arr[pos++] = (byte) ((b2 << 6) | b3);
		}

		char c0 = enc[k++], c1 = enc[k++];
		// Process the last group and place it in the out byte array
		if (!isBase64Char(c0) || !isBase64Char(c1)) {
			return null;
		}

		byte b0 = DECODE_TABLE[c0], b1 = DECODE_TABLE[c1];
		char c2 = enc[k++], c3 = enc[k++];

		// If that was all, there should be no padding in this group
		if (isBase64Char(c2) && isBase64Char(c3)) {
			byte b2 = DECODE_TABLE[c2];
			byte b3 = DECODE_TABLE[c3];
			arr[pos++] = (byte) ((b0 << 2) | (b1 >> 4));
			arr[pos++] = (byte) (((b1 & 0xf) << 4) | (b2 >> 2 & 0xf));
			arr[pos++] = (byte) ((b2 << 6) | b3);
			return arr;
		}
		// 00 00
		// Two padding characters
		if (isPadding(c2) && isPadding(c3)) {
			// Last four bit of the last no-padding byte must be all zeros
			if ((b1 & 0xf) != 0) {
				return null;
			}

			byte[] ret = new byte[pos + 1];
			System.arraycopy(arr, 0, ret, 0, pos);
			ret[pos] = (byte) ((b0 << 2) | (b1 >> 4));
			return ret;
		}

		// 00 0
		// One padding
		if (!isPadding(c2) && isPadding(c3)) {
			byte b2 = DECODE_TABLE[c2];
			// Last two bit of the last no-padding byte must be all zeros
			if ((b2 & 0x03) != 0) {
				return null;
			}

			byte[] ret = new byte[pos + 2];
			System.arraycopy(arr, 0, ret, 0, pos);
			ret[pos] = (byte) ((b0 << 2) | (b1 >> 4));
			ret[pos + 1] = (byte) (((b1 & 0xf) << 4) | (b2 >> 2 & 0xf));
			return ret;
		}

		return null;
	}

	/**
	 * Remover whitespace from an array of chars
	 *
	 * @param data the chars to remove whitespace from
	 * @return int count of the remaining non-whitespace chars.
	 */
	public static int stripWhitespace(char[] data) {
		if (data == null) {
			return 0;
		}
		int bytes = data.length;
		int k = 0;
		for (int i = 0; i < bytes; i++) {
			if (! isWhitespace(data[ i ])) {
				data[ k++ ] = data[ i ];
			}
		}
		return k;
	}

	/**
	 * Returns whether the char is a space, carriage return, line feed or tab.
	 */
	public static boolean isWhitespace(char c) {
		return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
	}

	public static boolean isPadding(char ch) {
		return ch == PAD_CHAR;
	}
}
