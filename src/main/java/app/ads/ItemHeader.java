/*
 * Reads a fixed-layout header record from a zzfd buffer and exposes its type code through
 * TypedItem. parse reads values with mynovel and calls book with 12, 4 and 8 between them. It
 * passes six values to the constructor, which keeps five of them.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfd;

public final class ItemHeader implements TypedItem {

    public final int first;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;

    public static ItemHeader parse(zzfd buffer) {
        int metaSize = buffer.mynovel();
        buffer.book(12);
        int width = buffer.mynovel();
        int height = buffer.mynovel();
        int numberOfTiles = buffer.mynovel();
        buffer.book(4);
        int tileWidth = buffer.mynovel();
        int tileHeight = buffer.mynovel();
        buffer.book(8);
        // Through the constructor, metaSize lands in first, height in third, numberOfTiles in
        // fourth, tileWidth in fifth and tileHeight in sixth; width is not stored.
        return new ItemHeader(metaSize, width, height, numberOfTiles, tileWidth, tileHeight);

    }

    public ItemHeader(
            int first,
            int third,
            int fourth,
            int fifth,
            int sixth,
            int seventh) {
        this.first = first;
        this.third = fourth;
        this.fourth = fifth;
        this.fifth = sixth;
        this.sixth = seventh;
    }

    @Override
    public final int getType() {
        return 1752331379;
    }
}
