/*
 * A stepper that adds the tapped Aliquot's mAliquotValue to currentValue, clamps the result to the
 * range from minValue to maxValue, and shows it in the heading's value view. A tap calls
 * updateValue and then scheduleUpdate. A long press calls handleClick, which repeats every 100ms
 * while the button stays pressed and ends in scheduleUpdate. Every step reports onValueChanging,
 * while onValueChanged is sent once, 100ms after the last scheduled update, through handler.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import com.torbedor.iReader.View.box.listener.ListenerAliquot;
import com.torbedor.iReader.View.box.listener.BoxChangeListener;

/**
 * 有最大值的加减控件，支持回调
 */
@SuppressWarnings("unused")
public class Line_Aliquots_Seek extends Line_Aliquots {
    /**
     * Pending copies are removed before a new one is sent, so a burst of changes produces a single
     * onValueChanged.
     */
    public static final int MSG_UPDATE_VALUE = 2;
    public BoxChangeListener seekListener;
    public int minValue;
    public int maxValue;
    public int currentValue;
    public boolean repeat;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_VALUE) {
                setShowValue(String.valueOf(currentValue));

                if (seekListener != null) {
                    seekListener.onValueChanged(minValue, maxValue, currentValue);
                }
            }
        }
    };

    public Line_Aliquots_Seek(Context context) {
        this(context, null);
    }

    public void setListenerAliquot_Seek(BoxChangeListener l) {
        seekListener = l;
    }

    /**
     * initListeners sets this to true; with false, a long press applies just one step.
     */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /**
     * Replaces the base class's listeners. This runs in the constructor, before any setAliquots
     * call, which matters because bindItem reads longClickListener at bind time.
     */
    private void initListeners() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                handleClick(v, (Aliquot) v.getTag());
                return true;
            }
        };

        aliquotListener = new ListenerAliquot() {
            @Override
            public void onAliquotClick(View v, Aliquot aliquot) {
                updateValue(aliquot);
                scheduleUpdate(aliquot);
            }
        };
        this.repeat = true;
    }

    /**
     * Example: min 0, max 10, current 9, and the +1 button (id 2) is tapped, giving 10. Button 2
     * is disabled and the others are enabled, but only if setDisable(true) was called. Any value
     * strictly between the bounds re-enables every button.
     */
    private void scheduleUpdate(Aliquot aliquot) {
        if (minValue == currentValue) {
            disableOthers(aliquot.mAliquotId);
        } else if (maxValue == currentValue) {
            disableOthers(aliquot.mAliquotId);
        } else {
            enableAll();
        }
        handler.removeMessages(MSG_UPDATE_VALUE);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_VALUE, 100);
    }

    /**
     * The bounds and current value are stored after the buttons are built, and current is not
     * clamped here.
     */
    public void setAliquots(final ArrayList<Aliquot> aliquots, int min, int max, int current) {
        super.setAliquots(aliquots);
        minValue = min;
        maxValue = max;
        currentValue = current;
        setShowValue(String.valueOf(current));
    }

    public void setAliquots(final ArrayList<Aliquot> aliquots, boolean icon, int min, int max, int current) {
        super.setAliquots(aliquots, icon);
        minValue = min;
        maxValue = max;
        currentValue = current;
        setShowValue(String.valueOf(current));
    }

    /**
     * Example: current 8 with a step of +5 and max 10 gives 13, which becomes 10. Current 2 with a
     * step of -3 and min 0 gives -1, which becomes 0.
     */
    public void updateValue(Aliquot aliquot) {
        int current = currentValue + aliquot.mAliquotValue;
        // clamps the value: minValue bounds it from below, maxValue from above
        if (current <= minValue) {
            current = minValue;
        } else if (current >= maxValue) {
            current = maxValue;
        }
        currentValue = current;
        setShowValue(String.valueOf(current));

        if (seekListener != null) {
            seekListener.onValueChanging(minValue, maxValue, currentValue);
        }
    }

    /**
     * Each run applies its step before checking the button, so the run that first finds the button
     * released or disabled still moves the value once, then calls scheduleUpdate. Returning true
     * from onLongClick keeps the normal click from firing as well.
     */
    private void handleClick(final View view, final Aliquot aliquot) {
        updateValue(aliquot);
        if (repeat && view.isPressed() && view.isEnabled()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleClick(view, aliquot);
                }
            }, 100);
        } else {
            scheduleUpdate(aliquot);
        }
    }

    public Line_Aliquots_Seek(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

}
