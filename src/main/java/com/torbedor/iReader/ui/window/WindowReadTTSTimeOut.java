/*
 * Shows a popup of five text-to-speech timeout choices, reports the chosen number of minutes to
 * timeOutListener, and then closes itself. build inflates the layout and attaches one shared click
 * listener to all five buttons. setListener should be called before the user taps, because with no
 * listener set, taps do nothing and the window stays open.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.read.R;

public class WindowReadTTSTimeOut extends WindowBase {

    public TimeOutCallback timeOutListener;

    /**
     * Stored by setTimeoutValue and not read in this class.
     */
    public int selectedMinutes = 0;

    public TextView fifteenMinButton;
    public TextView thirtyMinButton;
    public TextView sixtyMinButton;
    public TextView ninetyMinButton;
    public TextView untilEndButton;
    /**
     * Maps the tapped view to minutes by equality with the five buttons: 15, 30, 60, 90, or -1 for
     * untilEndButton. Any other view leaves minutes at 0, which suppresses both the callback and
     * close.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && timeOutListener != null) {
                int minutes = 0;
                if (v.equals(fifteenMinButton)) {
                    minutes = 15;
                } else if (v.equals(thirtyMinButton)) {
                    minutes = 30;
                } else if (v.equals(sixtyMinButton)) {
                    minutes = 60;
                } else if (v.equals(ninetyMinButton)) {
                    minutes = 90;
                } else if (v.equals(untilEndButton)) {
                    minutes = -1;
                }
                if (minutes != 0) {
                    timeOutListener.onTimeOutSelected(minutes);
                    close();
                }
            }
        }
    };

    public WindowReadTTSTimeOut(Context context) {
        super(context);
    }

    @Override
    public void build(int orientation) {
        super.build(orientation);
        enableAnimation();

        ViewGroup pop_read_tts_timeout = (ViewGroup) mInflater.inflate(
                R.layout.pop_read_tts_timeout, null);
        fifteenMinButton = (TextView) pop_read_tts_timeout.findViewById(R.id.tts_timeout_value1);
        thirtyMinButton = (TextView) pop_read_tts_timeout.findViewById(R.id.tts_timeout_value2);
        sixtyMinButton = (TextView) pop_read_tts_timeout.findViewById(R.id.tts_timeout_value3);
        ninetyMinButton = (TextView) pop_read_tts_timeout.findViewById(R.id.tts_timeout_value4);
        untilEndButton = (TextView) pop_read_tts_timeout.findViewById(R.id.tts_timeout_value5);

        fifteenMinButton.setOnClickListener(clickListener);
        thirtyMinButton.setOnClickListener(clickListener);
        sixtyMinButton.setOnClickListener(clickListener);
        ninetyMinButton.setOnClickListener(clickListener);
        untilEndButton.setOnClickListener(clickListener);

        addButtom(pop_read_tts_timeout);
    }

    public void setListener(TimeOutCallback listener) {
        this.timeOutListener = listener;
    }

    public void setTimeoutValue(int selectedMinutes) {
        this.selectedMinutes = selectedMinutes;
    }
}
