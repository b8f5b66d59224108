/*
 * Lets a component report whether it consumed a back press.
 */
package common;

public interface BackPressHandler
{
    boolean onBackPressed();
}
