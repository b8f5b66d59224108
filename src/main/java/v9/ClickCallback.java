/*
 * View click callback, declared alongside int constants numbered one to five.
 */
package v9;

import android.view.View;

public interface ClickCallback {
    int FIRST = 1;
    int SECOND = 2;
    int THIRD = 3;
    int FOURTH = 4;
    int FIFTH = 5;

    void onClick(View v);
}
