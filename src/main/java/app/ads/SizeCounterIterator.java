/*
 * Value iterator over a SizeCounter that adds nothing to MultimapValueIterator.
 */
package app.ads;

public final class SizeCounterIterator extends MultimapValueIterator {

    public SizeCounterIterator(SizeCounter multimap) {
        super(multimap);
    }
}
