/*
 * Posted to the app handler when a reply has a code other than 200 or 206, or no body; it reports
 * an error to the download listener.
 */
package cloudbackup;

class BadResponseNotifier implements Runnable {
    final FileDownloadCallback owner;

    BadResponseNotifier(FileDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progress.onError();
    }
}
