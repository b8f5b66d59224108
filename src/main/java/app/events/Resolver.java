/*
 * Single-method contract that maps two strings to a resulting string.
 */
package app.events;

public interface Resolver {
    String resolve(String str, String str2);
}
