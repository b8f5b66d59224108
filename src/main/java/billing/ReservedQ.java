/*
 * Empty final class; nothing is declared inside its body.
 */
package billing;

public final class ReservedQ {
}
