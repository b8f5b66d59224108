/*
 * Empty class; ProductParams takes one as an extra constructor argument.
 */
package billing;

public final class ReservedA {
}
