/*
 * Unchecked exception that carries no message or cause of its own.
 */
package app.events;

public final class FailureException extends RuntimeException {
    public FailureException() {
    }
}
