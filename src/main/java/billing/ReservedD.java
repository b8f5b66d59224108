/*
 * Empty class; SubscriptionParams takes one as an extra constructor argument.
 */
package billing;

public final class ReservedD {
}
