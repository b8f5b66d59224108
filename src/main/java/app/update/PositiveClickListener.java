/*
 * Handles the update dialog's confirm button by starting an update, then always closes the dialog.
 */
package app.update;

import android.content.Context;
import android.view.View;

import com.torbedor.iReader.app.Device;

final class PositiveClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        try {
            // For this customer id the app market is opened instead. If opening it throws, the
            // catch falls back to the normal download and install flow.
            if (Device.CUSTOMER_ID.equals("120050")) {
                SoftUpdate.runCustomerUpdate();
            } else {
                SoftUpdate.startUpdateFlow(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SoftUpdate.startUpdateFlow(context);
        }
        SoftUpdateDialog.dismiss();
    }

}
