package app.ads;

/**
 * One ad with the creative it would show at the requested terminal. Candidates sort by priority
 * level, highest first, so equal levels stand next to each other.
 */
public class AdCandidate implements Comparable<AdCandidate> {

    private final AdItem item;
    private final AdCreative creative;

    public AdCandidate(AdItem item, AdCreative creative) {
        this.item = item;
        this.creative = creative;
    }

    public AdCreative getCreative() {
        return creative;
    }

    @Override
    public int compareTo(AdCandidate other) {
        return Integer.compare(other.creative.getPriority().getLevel(), creative.getPriority().getLevel());
    }
}
