/*
 * Empty final class with no fields, methods or state.
 */
package billing;

public final class ReservedB {
}
