/*
 * Posted to the app handler after a failed call that was not cancelled; it reports an error to the
 * download listener.
 */
package cloudbackup;

class ErrorNotifier implements Runnable {
    final FileDownloadCallback owner;

    ErrorNotifier(FileDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progress.onError();
    }
}
