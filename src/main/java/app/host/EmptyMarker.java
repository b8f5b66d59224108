/*
 * Declares an empty class with no fields or methods.
 */
package app.host;

public class EmptyMarker {
}
