/*
 * Shows centered toasts with a custom layout through one shared Toast that is built on first use
 * and reused, so each new message replaces the text of the same toast. The first child of the
 * inflated layout must be the TextView that receives the text. Night mode dims that text to
 * translucent white.
 */
package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

public class ToastUtil {

    /**
     * Set lazily by whichever show method runs first; both build the same centered layout, so
     * later calls behave the same either way.
     */
    private static Toast toast;

    public static void showToast(String s) {
        try {
            if (toast == null) {
                toast = Toast.makeText(APP.getAppContext(), "", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout myView = (LinearLayout) inflater.inflate(R.layout.toast, null);
                toast.setView(myView);
            }
            LinearLayout view = (LinearLayout) toast.getView();
            TextView text = (TextView) view.getChildAt(0);
            text.setText(s);
            // 0x88ffffff is white with alpha 0x88, about 53% opacity.
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight)
                text.setTextColor(0x88ffffff);
            else
                text.setTextColor(Color.WHITE);
            toast.show();
        } catch (Exception e) {

        }
    }

    public static void showSpannedToast(Spanned spanned) {
        try {
            if (toast == null) {
                LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout myView = (LinearLayout) inflater.inflate(R.layout.toast, null);
                toast = Toast.makeText(APP.getAppContext(), "", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(myView);
            }
            LinearLayout view = (LinearLayout) toast.getView();
            TextView text = (TextView) view.getChildAt(0);
            text.setText(spanned);
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight)
                text.setTextColor(0x88ffffff);
            else
                text.setTextColor(Color.WHITE);
            toast.show();
        } catch (Exception e) {

        }
    }

    /**
     * Resolves the resource through APP.getString and reuses showToast.
     */
    public static void showToastRes(int ResId) {
        showToast(APP.getString(ResId));
    }
}
