/*
 * An empty class that declares no fields, methods or constructors.
 */
package xd;

public class BookSearch {
}
