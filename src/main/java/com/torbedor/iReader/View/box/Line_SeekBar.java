/*
 * A vertical row that edits an integer between minValue and maxValue, using a SeekBar, two step
 * buttons and a value label. The SeekBar only holds an offset from 0 to max minus min, and
 * setSeekProgress, getSeekCurrProgress and updateMax translate between that offset and the real
 * value. Each change refreshes the label and calls onSeekChanging at once. The final onSeekChanged
 * is sent through the handler about 100 ms after a drag or a step run ends, and a burst of changes
 * produces one message. The six-argument setRange wires the SeekBar and button listeners and tags
 * the buttons. The three-argument form only changes the range and the position.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.text.NumberFormat;

import listeners.SeekChangeListener;

public class Line_SeekBar extends ABSPluginView {
    /**
     * The what-code of the delayed message that delivers the final onSeekChanged.
     */
    public static final int MSG_UPDATE = 2;

    public TextView leftText;
    public TextView rightText;
    public SeekBar seekBar;

    public boolean percentMode;

    public String subjectText;
    public int progressValue;
    public int minValue;
    public int maxValue;
    public String currentText;

    public TextView subjectView;
    public TextView valueView;

    /**
     * Controls whether a held step button keeps stepping. init sets it to true.
     */
    public boolean repeat;

    public SeekChangeListener seekListener;
    public ListenerSeekBtnClick btnSeekListener;


    /**
     * onProgressChanged runs for both user and programmatic changes, so the label and
     * onSeekChanging also follow setProgress calls.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            updateProgressText();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While the thumb is being dragged, the pager and app-level left/right scrolling are
            // switched off so horizontal drags are not taken as page swipes.
            IreaderViewPager.setIsEnable(false);
            APP.setEnableScrollToLeft(false);
            APP.setEnableScrollToRight(false);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            scheduleUpdate();
        }
    };

    public Line_SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Line_SeekBar(Context context) {
        this(context, null);
    }


    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_seekbar, this, true);
        super.init(context, attrs, defStyle);

        this.setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);

        // Reads three attributes: index 2 fills the subject colour, index 3 the value colour and
        // index 0 the subject text.
        if (a.hasValue(2)) {
            mSubjectColor = a.getColor(2, 0);
        }

        if (a.hasValue(3)) {
            mValueColor = a.getColor(3, 0);
        }

        if (a.hasValue(0)) {
            subjectText = a.getString(0);
        }

        leftText = (TextView) findViewById(R.id.ID__plugin_left);
        rightText = (TextView) findViewById(R.id.ID__plugin_right);
        subjectView = (TextView) findViewById(R.id.ID__plugin_subject);
        valueView = (TextView) findViewById(R.id.ID__plugin_subject_value);
        seekBar = (SeekBar) findViewById(R.id.ID__plugin_ctrl_skbProgress);


        // With no subject text, the whole parent container of the subject label is hidden, not
        // just the label.
        if (TextUtils.isEmpty(subjectText)) {
            ((View) subjectView.getParent()).setVisibility(View.GONE);
        } else {
            subjectView.setText(subjectText);
        }

        // The value label first takes the subject colour. mValueColor replaces it below when set.
        if (mSubjectColor != 0) {
            subjectView.setTextColor(mSubjectColor);
            valueView.setTextColor(mSubjectColor);
        }
        if (mValueColor != 0) {
            valueView.setTextColor(mValueColor);
        }
        repeat = true;

        a.recycle();
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that builds this view. On
     * MSG_UPDATE it refreshes the label and reports the real value, progress plus minValue,
     * together with maxValue.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE:
                    updateProgressText();
                    if (seekListener != null) {
                        seekListener.onSeekChanged(Line_SeekBar.this, seekBar.getProgress() + minValue, maxValue);
                    }
                    break;
            }
        };
    };

    public OnLongClickListener longClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            final Aliquot aliquot = (Aliquot) v.getTag();
            startRepeat(v, aliquot);
            // Returning true consumes the long press, so clickListener does not also fire when the
            // button is released.
            return true;
        }
    };

    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            onAliquotClick((Aliquot) v.getTag());
        }
    };

    /**
     * Without btnSeekListener, the step is applied here and a final commit is scheduled. With
     * btnSeekListener set, the bar is left unchanged and the listener gets the offset progress,
     * the step and overrun flags. For example, with max 10, progress 8 and step +5, the sum 13
     * exceeds 10, so isRightFull is true.
     */
    private void onAliquotClick(final Aliquot aliquot) {
        if (btnSeekListener == null) {
            stepProgress(aliquot);
            scheduleUpdate();
        } else {
            boolean isLeftFull = false, isRightFull = false;
            int aliquotValue = seekBar.getProgress() + aliquot.mAliquotValue;
            if (aliquotValue > seekBar.getMax()) {
                isRightFull = true;
            } else if (aliquotValue < 0) {
                isLeftFull = true;
            }
            btnSeekListener.onClick(seekBar.getProgress(), aliquot.mAliquotValue, isRightFull, isLeftFull);
        }
    }

    /**
     * Removing any pending message before sending a new one means only the last call within 100 ms
     * delivers onSeekChanged.
     */
    private void scheduleUpdate() {
        handler.removeMessages(MSG_UPDATE);
        handler.sendEmptyMessageDelayed(MSG_UPDATE, 100);
    }

    public void setSeekbarEnable(boolean enable) {
        seekBar.setEnabled(enable);
    }

    public void setListenerSeek(SeekChangeListener listenerSSBCheck) {
        this.seekListener = listenerSSBCheck;
    }

    public void setListenerBtnSeek(ListenerSeekBtnClick listenerSeekBtnClick) {
        this.btnSeekListener = listenerSeekBtnClick;
    }

    /**
     * If either Aliquot is null, the method returns before anything is changed. minValue and
     * maxValue are stored before updateMax and setSeekProgress because both subtract minValue. For
     * example, min 10, max 50 and current 30 give a bar max of 40, a progress of 20 and the label
     * "30".
     */
    public void setRange(int max, int min, int current, Aliquot left, Aliquot right, boolean percentMode) {
        if (left == null || right == null) {
            return;
        }
        this.percentMode = percentMode;
        this.minValue = min;
        this.maxValue = max;
        this.progressValue = current;
        updateMax();
        setSeekProgress(progressValue);
        updateProgressText();

        if (left.mBackgroundId != 0) {
            leftText.setBackgroundResource(left.mBackgroundId);
        }

        if (right.mBackgroundId != 0) {
            rightText.setBackgroundResource(right.mBackgroundId);
        }

        if (TextUtils.isEmpty(left.mContent) == false) {
            leftText.setText(left.mContent);
        }

        if (TextUtils.isEmpty(right.mContent) == false) {
            rightText.setText(right.mContent);
        }

        seekBar.setOnSeekBarChangeListener(seekBarListener);
        leftText.setOnClickListener(clickListener);
        rightText.setOnClickListener(clickListener);

        leftText.setOnLongClickListener(longClickListener);
        rightText.setOnLongClickListener(longClickListener);

        leftText.setTag(left);
        rightText.setTag(right);
    }

    /**
     * Unlike the six-argument form, this leaves percentMode, the listeners and the button tags as
     * they are, and it does not call updateProgressText itself.
     */
    public void setRange(int max, int min, int current) {
        this.maxValue = max;
        this.minValue = min;
        updateMax();
        setSeekProgress(current);
    }

    private int getSeekCurrProgress() {
        if (seekBar != null) {
            return seekBar.getProgress() + minValue;
        }
        return 0;
    }

    /**
     * Converts a real value into a bar offset. Values outside min..max are clamped by the SeekBar
     * to the range 0..max.
     */
    private void setSeekProgress(int value) {
        if (seekBar == null) {
            return;
        }
        seekBar.setProgress(value - minValue);
    }

    private void updateMax() {
        if (seekBar != null) {
            seekBar.setMax(maxValue - minValue);
        }
    }

    public void setProgress(int progress) {
        setSeekProgress(progress);
        updateProgressText();
    }

    /**
     * Steps once, then re-posts itself every 100 ms while the button stays pressed and repeat is
     * true. On release, or when repeat is off, it schedules one commit. This path ignores
     * btnSeekListener and always moves the bar itself.
     */
    private void startRepeat(final View v, Aliquot aliquot) {
        stepProgress(aliquot);
        if (repeat) {
            if (v.isPressed()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeat(v, aliquot);
                    }
                }, 100);
            } else {
                scheduleUpdate();
            }
        } else {
            scheduleUpdate();
        }
    }

    /**
     * Works in offset units and clamps to 0..max. For example, with a max of 40, a progress of 38
     * and a step of +5, the progress becomes 40.
     */
    private void stepProgress(Aliquot aliquot) {
        int pro = seekBar.getProgress() + aliquot.mAliquotValue;
        if (pro >= seekBar.getMax()) {
            pro = seekBar.getMax();
        } else if (pro <= 0) {
            pro = 0;
        }
        seekBar.setProgress(pro);
        updateProgressText();
        seekBar.postInvalidate();

    }

    private void updateProgressText() {
        String str;
        int value = getSeekCurrProgress();
        // Percent mode divides the offset by the bar max, so minValue shows as 0%. For example,
        // min 10, max 50 and value 30 give 20/40, which shows as 50.00%.
        if (percentMode) {
            str = formatPercent(seekBar.getProgress(), seekBar.getMax());
        } else {
            str = String.valueOf(value);
        }
        currentText = str;
        valueView.setText(str);

        if (seekListener != null) {
            seekListener.onSeekChanging(this, value, maxValue);
        }
    }

    /**
     * A total of 0 returns a fixed string instead of dividing. Ratios of 0.99999 or more snap to
     * exactly 1. The locale's percent format with at least two fraction digits then prints, for
     * example, 1 of 3 as 33.33%.
     */
    public static String formatPercent(int num, int total) {
        if (total == 0) {
            return "0.00%";
        }
        double per = (double) num / (double) total;
        if (per >= 0.99999) {
            per = 1.00;
        }
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMinimumFractionDigits(2);
        return nt.format(per);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setLeftBtnBackground(int resId) {
        leftText.setBackgroundResource(resId);
    }

    /**
     * Only stores the colour in the base class and does not recolour the labels already shown.
     */
    @Override
    public void setSubjectColor(int color) {
        super.setSubjectColor(color);

    }

}
