/*
 * Mutable holder pairing an event count, starting at zero, with a FlushResult that defaults to
 * SUCCESS.
 */
package app.appevents;

class RequestResult {
    public int numEvents = 0;
    public FlushResult result = FlushResult.SUCCESS;
}
