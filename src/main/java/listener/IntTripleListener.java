/*
 * Callback contract with two methods, each passing startX, startY and a state int.
 */
package listener;

public interface IntTripleListener {

    void onValuesUpdated(int startX, int startY, int state);

    void onValues(int startX, int startY, int state);

}
