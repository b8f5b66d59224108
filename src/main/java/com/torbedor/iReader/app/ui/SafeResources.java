/*
 * Resources subclass whose overrides pass straight to the framework, except getString, which turns
 * any failure into an empty string instead of an exception. getText, getValue and getResourceName
 * still throw NotFoundException just as Resources does.
 */
package com.torbedor.iReader.app.ui;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class SafeResources extends Resources {

    public SafeResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }

    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
    	
        super.getValue(id, outValue, resolveRefs);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        super.getValue(name, outValue, resolveRefs);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {

        return super.getText(id);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        String rt = "";
        // Catching Throwable covers NotFoundException for an unknown id as well as any Error, so
        // getString never throws; the failure is dropped without logging.
        try {
            rt = super .getString(id);
        } catch (Throwable e) {
        }
        return rt;
    }

    @Override
    public String getResourceName(int id) throws NotFoundException {

        return super.getResourceName(id);
    }

}
