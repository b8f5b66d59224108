/*
 * Interface exposing three int values through separate getters.
 */
package app.ads;

public interface ValueProvider {
    int getFirstValue();

    int getSecondValue();

    int getThirdValue();
}
