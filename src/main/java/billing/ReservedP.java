/*
 * Empty final class with no fields and no methods.
 */
package billing;

public final class ReservedP {
}
