package attribution;

/**
 * The install's media source; an install with no attributed source is "Organic".
 */
public final class MediaSource {

    public static final MediaSource INSTANCE = new MediaSource();

    public static final String ORGANIC = "Organic";

    private MediaSource() {
    }

    public String getDefault() {
        return ORGANIC;
    }
}
