/*
 * Records a tapped slide item of the sort option menu. The Aliquot stored as the view's tag
 * supplies the value set as the menu's selection, which SortDialogClickListener reads on confirm.
 */
package shake;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;

class SortBookSlideListener implements ListenerSlideText {
    final SortBookShakeHandler owner;

    SortBookSlideListener(SortBookShakeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSlideClick(View view) {
        Aliquot aliquot = (Aliquot) view.getTag();
        owner.menuDialog.setSelectedValue(aliquot.mAliquotValue);
    }

}
