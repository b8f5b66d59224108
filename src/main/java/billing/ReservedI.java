/*
 * Empty final class declaring no fields, constructors or methods.
 */
package billing;

public final class ReservedI {
}
