package upload;

/**
 * The thread starts from the constructor, so the task runs as soon as the object is created.
 */
public class UploadThread extends Thread {

    public UploadTask task;

    public UploadThread(UploadTask task) {
        super("Collection");
        this.task = task;
        this.start();
    }

    @Override
    public void run() {
        if (task != null) {
            // A null task makes the thread exit without doing anything.
            task.upload();
        }
    }
}
