/*
 * Callbacks that ChapterPackTask fires on start, on failure and on completion.
 */
package app.book.drm;

public interface ChapterTaskListener {

    public void onStarted();

    public void onFailed();

    public void onCompleted();
}
