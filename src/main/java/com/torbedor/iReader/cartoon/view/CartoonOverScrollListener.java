/*
 * Callback contract with one hook for scrolling past the start and one for scrolling past the end.
 */
package com.torbedor.iReader.cartoon.view;

public interface CartoonOverScrollListener {

    void onScrollPastStart();

    void onScrollPastEnd();

}
