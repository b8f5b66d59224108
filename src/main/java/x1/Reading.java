/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package x1;

public final class Reading {

}
