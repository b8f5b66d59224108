package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * A settings row with a slider (setting_seekbar_layout): the title, the value shown on the right,
 * and the slider between min and max. The listener hears each value while the slider is dragged
 * and the value it is let go at.
 */
public class Setting_Seekbar extends LinearLayout {

    public interface ProgressListener {
        void onProgressChanging(View view, int progress);

        void onProgressCommitted(View view, int progress, int max);
    }

    private TextView mTitleView;
    private TextView mValueView;
    private Slider mSlider;
    private ProgressListener mListener;

    public Setting_Seekbar(Context context) {
        super(context);
        inflateLayout(context);
    }

    public Setting_Seekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.setting_seekbar_layout, this, true);
        mTitleView = (TextView) findViewById(R.id.setting_seekbar_detail);
        mValueView = (TextView) findViewById(R.id.setting_seekbar_show);
        mSlider = (Slider) findViewById(R.id.setting_seekbar_seek);
    }

    public void init(int titleResId, int max, int min, int progress, ProgressListener listener) {
        mListener = listener;
        mTitleView.setText(titleResId);
        mSlider.setValueRange(min, max);
        mSlider.setValue(progress, false);
        mSlider.setOnPositionChangeDetailListener(new Slider.onPositionChangeDetailListener() {
            @Override
            public void onAdjust(Slider slider, boolean fromUser, int min, int max, int oldValue, int value) {
                if (mListener != null) {
                    mListener.onProgressChanging(Setting_Seekbar.this, value);
                }
            }

            @Override
            public void onSeek(Slider slider, boolean fromUser, int min, int max, int oldValue, int value) {
                if (mListener != null) {
                    mListener.onProgressCommitted(Setting_Seekbar.this, value, max);
                }
            }
        });
    }

    public void setProgress(int progress) {
        mSlider.setValue(progress, false);
    }

    public void setValueText(String text) {
        mValueView.setText(text);
    }

    public TextView getRightTextView() {
        return mValueView;
    }

    public Slider getSettingSeekbarBoxSlider() {
        return mSlider;
    }
}
