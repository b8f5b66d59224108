package billing;

/**
 * Carries no result, so completion reports no success or error detail.
 */
public interface ResultCallback2 {
    //Called when the operation has finished.
    void onComplete();
}
