/*
 * Picks AI 3202 for values below 10000 and 3203 otherwise, subtracting 10000 in the second case,
 * so 12345 prints (3203) with value 2345.
 */
package d7;

import bits.BitBuffer;

public final class WeightDecoder extends ValueDecoder {

	public WeightDecoder(BitBuffer bitFieldReader) {
		super(bitFieldReader);
	}

	@Override
	public void appendPrefix(StringBuilder buf, int weightType) {
		if (weightType < 10000) {
			buf.append("(3202)");
		} else {
			buf.append("(3203)");
		}
	}

	@Override
	public int toValue(int weightType) {
		if (weightType < 10000) {
			return weightType;
		}
		return weightType - 10000;
	}
}
