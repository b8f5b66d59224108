/*
 * Declares an empty class with no fields or methods.
 */
package app.sync;

public class EmptyHolder
{
}
