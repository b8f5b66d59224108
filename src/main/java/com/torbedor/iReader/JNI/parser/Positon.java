package com.torbedor.iReader.JNI.parser;

/**
 * A place in a book: chapter, block of the chapter's stream, and offset in the block. Its string
 * form is "chapter_block_offset"; as a long the chapter counts most and the offset least, so two
 * positions compare in reading order.
 */
public class Positon {

    private static final int FIELD_BITS = 21;
    private static final long FIELD_MASK = (1L << FIELD_BITS) - 1;

    public int mChapIndex;
    public int mStreamBlockIndex;
    public int mOffset;

    /**
     * A string that is not of the form "chapter_block_offset" gives the start of the book.
     */
    public static Positon createFromString(String position) {
        Positon result = new Positon();
        if (position == null) {
            return result;
        }
        String[] parts = position.split("_");
        try {
            if (parts.length > 0) {
                result.mChapIndex = Integer.parseInt(parts[0].trim());
            }
            if (parts.length > 1) {
                result.mStreamBlockIndex = Integer.parseInt(parts[1].trim());
            }
            if (parts.length > 2) {
                result.mOffset = Integer.parseInt(parts[2].trim());
            }
        } catch (NumberFormatException e) {
            return new Positon();
        }
        return result;
    }

    public String getPositionString() {
        return mChapIndex + "_" + mStreamBlockIndex + "_" + mOffset;
    }

    public long getPositionLong() {
        return ((mChapIndex & FIELD_MASK) << (2 * FIELD_BITS)) | ((mStreamBlockIndex & FIELD_MASK) << FIELD_BITS)
                | (mOffset & FIELD_MASK);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Positon)) {
            return false;
        }
        Positon other = (Positon) o;
        return mChapIndex == other.mChapIndex && mStreamBlockIndex == other.mStreamBlockIndex
                && mOffset == other.mOffset;
    }

    @Override
    public int hashCode() {
        return (int) (getPositionLong() ^ (getPositionLong() >>> 32));
    }
}
