package coverflow;

/**
 * The book whose cover the shelf flips back to when the reader closes: its cover image, name and
 * file, and whether the flip may be played.
 */
public class CoverFlowData {
    public String coverPath;
    public String bookName;
    public String filePath;
    public boolean canAnimate;
}
