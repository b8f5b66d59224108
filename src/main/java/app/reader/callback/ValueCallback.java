/*
 * Reports a changed value, overloaded for boolean and int values.
 */
package app.reader.callback;

/**
 * desc   : 值类型回调
 */
public interface ValueCallback {

    void onValueChanged(boolean value);

    void onValueChanged(int value);
}
