/*
 * Base for one diagnostic step: start begins the work, and the typed ResultListener receives
 * either a result or a DiagnoseException. The Callback, installed by DiagnoseChain before start,
 * is how the step tells the chain it completed or was cancelled.
 */
package app.net.diagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

public abstract class DiagnoseTask<T> {
    public interface ResultListener<T> {

        void onSuccess(T result);

        void onError(DiagnoseException error);
    }

    public interface Callback {
        void onComplete();

        void onCancel();
    }

    protected ResultListener<T> resultListener;
    protected Callback callback;
    protected String host;

    public abstract void cancel();

    public abstract void start();

    public DiagnoseTask(ResultListener<T> resultListener, String host) {
        this.resultListener = resultListener;
        this.host = host;
    }

    protected void setCallback(Callback callback) {
        this.callback = callback;
    }
}
