/*
 * Timestamped entry carrying a fixed-length array of 64-bit feature words, sized once by the
 * constructor. Callers address a word by index and either replace it whole or set single bits
 * numbered 1 to 64.
 */
package readdata;

import java.util.Date;

/**
 * @description: 故事记录
 **/
public class StoryRecord extends TimedItem {

    public long[] features;

    public StoryRecord(Date date, int count) {
        super(date);
        features = new long[count];
    }

    public int getFeatureCount() {
        if (features == null) {
            return 0;
        }
        return features.length;
    }

    public long getFeature(int index) throws IndexOutOfBoundsException {
        if (index >= getFeatureCount()) {
            throw new IndexOutOfBoundsException("Feature Index > Max");
        }
        return features[index];
    }

    public void setFeatureBit(int index, int bit) throws IndexOutOfBoundsException, IllegalArgumentException {
        if (index >= getFeatureCount()) {
            throw new IndexOutOfBoundsException("Feature Index > Max");
        }
        if (bit < 1 || bit > 64) {
            throw new IllegalArgumentException("FeatureBit Error");
        }
        // Bit 1 is the least significant: setFeatureBit(0, 3) ORs 0x4 into word 0 and leaves bits
        // already set there in place.
        features[index] = features[index] | (0x1L << (bit - 1));
    }

    public void setFeature(int index, long value) throws IndexOutOfBoundsException {
        if (index >= getFeatureCount()) {
            throw new IndexOutOfBoundsException("Feature Index > Max");
        }
        features[index] = value;
    }
}
