/*
 * Offers a static init hook whose body is empty, so calling it has no effect.
 */
package common;

public class FeatureManager {
    public static void init() {
    }

}
