/*
 * Callback interface reporting a page change as a position and a total chapter count.
 */
package callback;

public interface ReaderCallback {

    void onPageChanged(int pos, int totalChapter);
}
