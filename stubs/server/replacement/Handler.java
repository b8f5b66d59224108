package server.replacement;

/** Answers one endpoint of the replacement server. */
public interface Handler {

    Reply handle(Request request) throws Exception;
}
