package httpserver;

/**
 * Whether the connection of an exchange has gone.
 */
public interface ConnectionState {
    boolean isClosed();
}
