package app.listener;

/**
 * Told when the user cancels the progress dialog; param is the object handed over with the listener.
 */
public interface ProgressDialogListener {

    void onCancel(Object param);
}
