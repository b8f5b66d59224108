/*
 * Empty class; SubscriptionParams.Builder takes one, and newBuilder passes null for it.
 */
package billing;

public final class ReservedC {
}
