/*
 * Contract for an object that exposes an int through setValue and getValue.
 */
package v9;

public interface IntValueHolder {
    void setValue(int value);
    int getValue();
}
