/*
 * Answers questions over lists of SignDate entries and picks rule text from textItem entries by
 * language. It counts how many status-2 entries are short of seven, finds whether any entry has
 * status 1, locates today's entry and checks whether it has status 2. Each method scans its list
 * once and keeps no state.
 */
package helper;

import android.text.TextUtils;

import com.torbedor.read.kt.model.SignDate;
import com.torbedor.read.kt.model.textItem;

import java.util.ArrayList;

import app.region.LanguageUtil;

public class SignUtil {
    public static final String TAG = "SignUtil";

    /**
     * Counts down from 7 for each entry with status 2 and floors at 0: three such entries give 4,
     * nine give 0.
     */
    public static int remainingDays(ArrayList<SignDate> signDates) {
        int result = 7;
        int length = signDates.size();
        for (int i = 0; i < length; ++i) {
            if (signDates.get(i).getSignStatus() != 2) continue;
            --result;
        }
        return result >= 0 ? result : 0;
    }

    /**
     * True if any entry has status 1; the loop does not stop at the first hit, so only presence
     * matters.
     */
    public static boolean hasPendingSign(ArrayList<SignDate> signDates) {
        boolean b = false;
        int length = signDates.size();
        for (int i = 0; i < length; ++i) {
            if (signDates.get(i).getSignStatus() != 1) continue;
            b = true;
        }
        return b;
    }

    // Rule text in the current language, falling back to the EN-US one.
    public static String getRule(ArrayList<textItem> textItems) {
        String rule = "";
        String rule_US = "";
        // Upper-casing only the local tag means item languages must already be upper case, as in
        // "EN-US", to match.
        String local = LanguageUtil.getLanguageTag().toUpperCase();
        int length = textItems.size();
        for (int i = 0; i < length; ++i) {
            textItem item = textItems.get(i);
            if ("EN-US".equals(item.getLangue())) {
                rule_US = item.getRule();
            }
            // The break on the first local match means only EN-US items before or at that match
            // are seen. If the matched rule is empty, a later EN-US item is never used.
            if (!local.equals(textItems.get(i).getLangue())) continue;
            rule = item.getRule();
            break;
        }
        if (TextUtils.isEmpty(rule)) {
            rule = rule_US;
        }
        return rule;
    }

    /**
     * Returns the first index whose isToday is 1, or -1 when there is none.
     */
    public static int indexOfToday(ArrayList<SignDate> signDateList) {
        int length = signDateList.size();
        for (int i = 0; i < length; ++i) {
            if (signDateList.get(i).isToday() != 1) continue;
            return i;
        }
        return -1;
    }

    public static boolean hasSignedToday(ArrayList<SignDate> signDateList) {
        int length = signDateList.size();
        for (int i = 0; i < length; ++i) {
            SignDate signDate = signDateList.get(i);
            if (signDate.isToday() != 1 || signDate.getSignStatus() != 2) continue;
            return true;
        }
        return false;
    }
}
