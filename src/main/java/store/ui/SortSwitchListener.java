/*
 * Reacts to a tab's show switch. It marks the sort adapter as changed, stores the new visibility
 * on the tab, and logs an on or off event with the tab id.
 */
package store.ui;

import android.widget.CompoundButton;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

class SortSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SortTabAdapter adapter;
    final StoreTabBean tab;


    SortSwitchListener(SortTabAdapter adapter, StoreTabBean bean) {
        this.adapter = adapter;
        this.tab = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Set before anything else, so any toggle counts as a change, even one later switched
        // back.
        adapter.changed = true;
        tab.setIsShow(isChecked);
        if (isChecked) {
            BEvent.gaEvent("NativeStoreActivity", "turnOnStoreLabel", tab.getId(), null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "turnOffStoreLabel", tab.getId(), null);
        }

    }
}
