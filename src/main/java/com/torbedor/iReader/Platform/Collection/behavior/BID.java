package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * Identifiers the behaviour statistics report by their ordinal: why the speech (TTS) stopped, and
 * where a reward was offered.
 */
public class BID {

    public enum TTSExitType {
        notRecord, dlg, menu, timeout, statusbar, audioFoucs, exitReader, error
    }

    public enum RewardPosition {
        bookview_top_menu
    }
}
