/*
 * Pairs an integer code with a message string, starting as 0 and null.
 */
package app.http;

public class ResultInfo {

    public int code;
    public String message;
}
