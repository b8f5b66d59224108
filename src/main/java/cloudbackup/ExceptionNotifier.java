/*
 * Posted to the app handler when writing a response body throws; it reports an error to the
 * download listener.
 */
package cloudbackup;

class ExceptionNotifier implements Runnable {
    final FileDownloadCallback owner;

    ExceptionNotifier(FileDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progress.onError();
    }
}
