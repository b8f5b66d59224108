/*
 * Shows a popup with four sliders for line, paragraph, vertical and horizontal spacing while
 * reading. build inflates the layout, keeps each slider in a public field and gives all four the
 * one stored position listener. setListenerSeek must run before build, because build copies the
 * field's value at that moment. The range setters use the slider fields, so they throw a
 * NullPointerException before build.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public class WindowReadCustomDistance extends WindowBase {
    public Slider lineSlider;
    public Slider paragraphSlider;
    public Slider upDownSlider;
    public Slider leftRightSlider;

    public WindowReadCustomDistance(Context context) {
        super(context);
    }

    public WindowReadCustomDistance(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadCustomDistance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int kindId) {
        super.build(kindId);
        enableAnimation();
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.pop_read_distance_custom, null);
        lineSlider = (Slider) root.findViewById(R.id.read_line);
        paragraphSlider = (Slider) root.findViewById(R.id.read_duan);
        upDownSlider = (Slider) root.findViewById(R.id.read_ud);
        leftRightSlider = (Slider) root.findViewById(R.id.read_lr);
        // Each slider gets whatever positionListener holds now; it stays null if setListenerSeek
        // was never called.
        lineSlider.setOnPositionChangeListener(positionListener);
        paragraphSlider.setOnPositionChangeListener(positionListener);
        leftRightSlider.setOnPositionChangeListener(positionListener);
        upDownSlider.setOnPositionChangeListener(positionListener);
        addButtom(root);
    }

    // The first argument is the upper bound of the range, the second the lower bound, the third the current value.
    public void setLineRange(int progress, int min, int max) {
        // For (30, 10, 18) the slider spans 10 to 30 and shows 18.
        lineSlider.setValueRange(min, progress);
        lineSlider.setValue(max, false);
    }

    /**
     * Same argument order as setLineRange: progress is the upper bound and max the current value.
     */
    public void setParagraphRange(int progress, int min, int max) {
        paragraphSlider.setValueRange(min, progress);
        paragraphSlider.setValue(max, false);
    }

    /**
     * Same argument order as setLineRange.
     */
    public void setLeftRightRange(int progress, int min, int max) {
        leftRightSlider.setValueRange(min, progress);
        leftRightSlider.setValue(max, false);
    }

    /**
     * Same argument order as setLineRange.
     */
    public void setUpDownRange(int progress, int min, int max) {
        upDownSlider.setValueRange(min, progress);
        upDownSlider.setValue(max, false);
    }

    public void setListenerSeek(Slider.OnPositionChangeListener listener) {
        positionListener = listener;
    }

    /**
     * Read only inside build, so assigning it later leaves sliders already built with their old
     * listener.
     */
    public Slider.OnPositionChangeListener positionListener;
}
