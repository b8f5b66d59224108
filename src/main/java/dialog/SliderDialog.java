/*
 * A switch dialog that also remembers the value of the currently selected slider step.
 */
package dialog;

import android.content.Context;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.read.R;

import java.util.ArrayList;

public class SliderDialog extends dialog.SwitchDialog {

    public int sliderValue;

    public SliderDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    public void showMenu(String title, ArrayList<Aliquot> listAliquots, int minProgress, int maxProgress, ListenerSlideText slideChangedListener) {
        super.showMenu(title, listAliquots, minProgress, maxProgress, slideChangedListener);
        // The selected step is the one whose right drawable is switch_on; if several match the
        // last wins, and if none match sliderValue keeps its previous value, 0 on a new dialog.
        for (Aliquot aliquot : listAliquots) {
            if (aliquot.mSrcRightDrawableId == R.drawable.switch_on) {
                setSliderValue(aliquot.mAliquotValue);
            }
        }
    }

    public int getSliderValue() {
        return sliderValue;
    }

    public void setSliderValue(int aliquotValue) {
        sliderValue = aliquotValue;
    }
}
