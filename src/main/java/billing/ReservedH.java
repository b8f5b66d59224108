/*
 * Empty class; SkuParamsBuilder offers a constructor that takes one of these.
 */
package billing;

public final class ReservedH {
}
