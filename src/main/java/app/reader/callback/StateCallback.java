/*
 * Enter and exit hooks overloaded by argument: none, event name, int, or boolean returning
 * boolean.
 */
package app.reader.callback;

/**
 * desc   : 状态事件回调
 */
public interface StateCallback {

    void onEnter();

    void onExit();

    void onEnter(String eventName);

    void onEnter(int event);

    void onExit(int event);

    boolean onEnter(boolean event);

    boolean onExit(boolean event);

}
