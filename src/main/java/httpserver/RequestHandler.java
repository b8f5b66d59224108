/*
 * Contract for a route: matches tests the URI, and handle writes the whole response.
 */
package httpserver;

public interface RequestHandler {

    boolean matches(String uri);

    void handle(String uri, HttpExchange httpExchange) throws Exception;
}
