/*
 * Single-method callback that receives an event of any object type.
 */
package ob;

public interface Listener {
    void onEvent(Object event);
}
