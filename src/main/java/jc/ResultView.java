/*
 * Adds a single typed result delivery to the BaseView callbacks.
 */
package jc;

public interface ResultView<T> extends BaseView {

    void onResult(T result);
}
