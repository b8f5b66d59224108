/*
 * Plain holder for a status code, message and enabled flag, defaulting to 0, empty and false.
 */
package searchapi;

public class StatusResult {

    public int status = 0;

    public String message = "";

    public boolean enabled = false;
}
