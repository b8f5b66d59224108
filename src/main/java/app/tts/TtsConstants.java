/*
 * Holds two int state values: off as 0 and on as 1.
 */
package app.tts;

public class TtsConstants
{
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
}
