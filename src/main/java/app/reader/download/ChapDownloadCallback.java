/*
 * Callbacks a chapter download uses to report completion, failure or cancellation.
 */
package app.reader.download;

public interface ChapDownloadCallback
{
    void onChapDone();

    void onChapFailed();

    void onChapCanceled();
}
