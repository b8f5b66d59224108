package server.replacement;

/**
 * One area of the app's servers (the store, downloads, the account, ...): registers its handlers
 * with {@link ReplacementServer#on} and {@link ReplacementServer#act}.
 */
public interface Routes {

    void register(ReplacementServer server);
}
