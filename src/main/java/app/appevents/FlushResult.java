/*
 * Public enum of four outcome constants; RequestResult starts with SUCCESS as its default.
 */
package app.appevents;

public enum FlushResult {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR
}
