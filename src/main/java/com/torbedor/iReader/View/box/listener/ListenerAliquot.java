package com.torbedor.iReader.View.box.listener;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;

/**
 * Click on one entry of a Line_Aliquots row; the entry is the tag of the clicked view.
 */
public interface ListenerAliquot {
    void onAliquotClick(View view, Aliquot aliquot);
}
