/*
 * Bottom popup with a row of zoom choices and a switch bound to the reader's mEnableChmZoom
 * setting. Both listeners and forceZoomOff are read only inside build, so they must be set first;
 * calling forceZoomOff hides the switch.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.View.box.Line_Aliquots;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.View.box.listener.ListenerAliquot;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;

/**
 * zoom window
 */
public class WindowZoom extends WindowBase {
    public Line_Aliquots aliquotView;
    public ListenerAliquot aliquotListener;
    public BoxCheckListener checkListener;
    public Line_SwitchButton switchView;
    /**
     * Read only in build; once set, it is never cleared.
     */
    public boolean zoomForcedOff = false;

    public WindowZoom(Context context) {
        super(context);
    }

    public void forceZoomOff() {
        zoomForcedOff = true;
    }

    public WindowZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowZoom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int type) {
        super.build(type);
        enableAnimation();

        ViewGroup mainView = (ViewGroup) mInflater.inflate(R.layout.pop_zoom, null);

        aliquotView = (Line_Aliquots) mainView.findViewById(R.id.zoom_layout);
        switchView = (Line_SwitchButton) mainView.findViewById(R.id.setting_read_disable_zoom_id);
        // The switch starts from the saved setting, and its content description gets "/on" or
        // "/off" to match that initial state.
        if (!zoomForcedOff) {
            switchView.setTitle(APP.getString(R.string.setting_disablezoom));
            boolean isEnableChmZoom = ConfigMgr.getInstance().getReadConfig().mEnableChmZoom;
            switchView.setChecked(isEnableChmZoom);
            String open= "";
            if (isEnableChmZoom){
                open="/on";
            }else{
                open="/off";
            }
            Util.setContentDesc(switchView, "zoom_two_finger_disable"+open);
            switchView.setListenerCheck(checkListener);
        } else {
            switchView.setVisibility(View.GONE);
        }
        // The zoom choices come from IMenu.initAliquotZOOM and are always enabled; choice events
        // go to aliquotListener.
        aliquotView.init(getContext(), null, 0);
        aliquotView.setAliquots(IMenu.initAliquotZOOM());
        aliquotView.setDisable(false);
        aliquotView.setListenerAliquot(aliquotListener);
        addButtom(mainView);
    }

    /**
     * Build passes the listener to the view once, so setting it after build does not reach the
     * view; the same holds for setListenerCheck.
     */
    public void setListenerAliquot(ListenerAliquot listener) {
        this.aliquotListener = listener;
    }

    public void setListenerCheck(BoxCheckListener checkListener) {
        this.checkListener = checkListener;
    }
}
