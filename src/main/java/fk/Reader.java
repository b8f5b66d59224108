/*
 * Declares no members and is the shared root of the BookReader and ReadAction chains.
 */
package fk;

public interface Reader {
}
