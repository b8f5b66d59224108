/*
 * The two answers a LogHandler returns: discard the data or recover it.
 */
package kvstore;

public enum RecoverStrategy {
    OnErrorDiscard, OnErrorRecover,
}
