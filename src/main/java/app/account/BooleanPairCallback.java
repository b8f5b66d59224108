/*
 * Callback reporting success together with a second flag, is2Step.
 */
package app.account;

public interface BooleanPairCallback {
    void onResult(boolean success, boolean is2Step);
}
