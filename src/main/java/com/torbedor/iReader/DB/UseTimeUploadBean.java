/*
 * Public-field holder for usage-time data, today's entry plus a history list; the constructors
 * make today, history and every sessions list non-null and empty.
 */
package com.torbedor.iReader.DB;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UseTimeUploadBean {

    public UseTime today;
    public List<UseTime> history;

    public UseTimeUploadBean() {
        today = new UseTime();
        history = new ArrayList<>();
    }

    @Keep
    public static class UseTime {
        public String day;
        public List<Integer> sessions;

        public UseTime() {
            sessions = new ArrayList<>();
        }

    }
}
