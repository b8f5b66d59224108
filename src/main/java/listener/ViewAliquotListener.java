/*
 * Single-method callback that hands over an Android View together with an Aliquot.
 */
package listener;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;

public interface ViewAliquotListener {
    void onViewAliquot(View view, Aliquot aliquot);
}
