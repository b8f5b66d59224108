/*
 * Empty class; SkuParams takes one, and SkuParamsBuilder passes null for it.
 */
package billing;

public final class ReservedL {
}
