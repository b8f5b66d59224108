/*
 * Defines the string keys for ad formats, placements and lifecycle statuses, plus two ranges of
 * integer state codes, and converts between them. toState folds a status string into a 0–7 state
 * code. The boolean helpers group statuses or codes into sets. getAdType matches an ad unit ID
 * against string resources. positionToLabel and labelToPosition translate between placement keys
 * and display labels.
 */
package ad;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import util.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdConstants {
    @NotNull
    public static final String APP_OPEN = "app_open";
    @NotNull
    public static final String NATIVE_MANUAL = "native_manual";
    @NotNull
    public static final String BANNER = "banner";
    @NotNull
    public static final String MREC = "mrec";
    @NotNull
    public static final String INTERSTITIAL = "interstitial";
    @NotNull
    public static final String REWARDED = "rewarded";
    @NotNull
    public static final String PLACEHOLDER = "placeholder";
    /**
     * APP_OPEN_TYPE and REWARDED_TYPE hold the same text as APP_OPEN and REWARDED, so comparing
     * against either name gives the same result.
     */
    @NotNull
    public static final String APP_OPEN_TYPE = APP_OPEN;
    @NotNull
    public static final String REWARDED_TYPE = REWARDED;
    // 广告位
    @NotNull
    public static final String UNLOCK_REWARDED = "unlock_rewarded";
    @NotNull
    public static final String READ_BOTTOM = "read_bottom";
    @NotNull
    public static final String READ_BOTTOM_TOP_RIGHT = "read_bottom_top_right";
    @NotNull
    public static final String READ_INTERSTITIAL = "read_interstitial";
    @NotNull
    public static final String BOOKSHELF = "bookshelf";
    @NotNull
    public static final String WELFARE = "welfare";
    @NotNull
    public static final String READ = "read";
    @NotNull
    public static final String READ_INTERSTITIAL_BOTTOM = "read_interstitial_bottom";
    // 广告状态
    @NotNull
    public static final String INIT = "init";
    @NotNull
    public static final String LOADING = "loading";
    @NotNull
    public static final String LOADED = "loaded";
    @NotNull
    public static final String SHOW = "show";
    @NotNull
    public static final String HIDE = "hide";
    @NotNull
    public static final String DISPLAYED = "displayed";
    @NotNull
    public static final String CLICKED = "clicked";
    @NotNull
    public static final String LOADED_TIMEOUT = "loaded_timeout";
    @NotNull
    public static final String LOAD_FAIL = "load_fail";
    @NotNull
    public static final String DISPLAY_FAIL = "display_fail";

    /**
     * The three failure statuses all collapse to STATE_ERROR. Any string without a case, including
     * INIT, LOADING and CLICKED, gives STATE_NONE. Matching is exact and case-sensitive. Example:
     * "load_fail" returns 3, while "loading" returns 0.
     */
    public static final int toState(@NotNull String adStatus) {
        Intrinsics.checkNotNullParameter(adStatus, "adStatus");
        int state;
        switch (adStatus) {
            case LOADED:
                state = AdConstants.STATE_LOADED;
                break;
            case REWARDED:
                state = AdConstants.STATE_REWARDED;
                break;
            case HIDE:
                state = AdConstants.STATE_HIDE;
                break;
            case SHOW:
                state = AdConstants.STATE_SHOW;
                break;
            case DISPLAYED:
                state = AdConstants.STATE_DISPLAYED;
                break;
            case LOADED_TIMEOUT:
            case LOAD_FAIL:
            case DISPLAY_FAIL:
                state = AdConstants.STATE_ERROR;
                break;
            default:
                state = AdConstants.STATE_NONE;
        }
        return state;
    }

    /**
     * Returns true only for codes 2, 3 and 4 (HIDE, ERROR, LOADING). Every other code returns
     * false, including the 11–13 range.
     */
    public static final boolean isTerminalState(int action) {
        boolean terminal;
        if (action == AdConstants.STATE_HIDE || action == AdConstants.STATE_ERROR || action == AdConstants.STATE_LOADING) {
            terminal = true;
        } else {
            terminal = false;
        }
        return terminal;
    }

    /**
     * Matches exactly the three statuses that toState maps to STATE_ERROR, so for any status this
     * agrees with toState(status) == STATE_ERROR.
     */
    public static final boolean isLoadOrDisplayFailure(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        return Intrinsics.areEqual(status, LOAD_FAIL) || Intrinsics.areEqual(
                status, DISPLAY_FAIL) || Intrinsics.areEqual(status, LOADED_TIMEOUT);
    }

    /**
     * Like isLoadOrDisplayFailure but with HIDE in place of DISPLAY_FAIL. A display failure
     * returns false here, while a hidden ad returns true.
     */
    public static final boolean isLoadFailOrHide(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        return Intrinsics.areEqual(status, LOAD_FAIL) || Intrinsics.areEqual(
                status, HIDE) || Intrinsics.areEqual(status, LOADED_TIMEOUT);
    }

    /**
     * 根据广告单元ID得到MAX广告类型
     * @param adUnitId 广告单元ID
     * @return max广告接入类型，未匹配时为 "none"
     */
    @NotNull
    public static final String getAdType(@NotNull String adUnitId)  {
        Intrinsics.checkNotNullParameter(adUnitId, "unitId");
        String adType;
        // Checks run in a fixed order and the first resource whose text equals adUnitId wins. MREC
        // and NATIVE_MANUAL each accept two resources, an app-open one and a regular one.
        if (Intrinsics.areEqual(adUnitId, APP.getString(R.string.applovin_max_app_open_ad_key))) {
            adType = APP_OPEN;
        } else if (Intrinsics.areEqual(adUnitId, APP.getString(R.string.applovin_max_banner_ad_key))) {
            adType = BANNER;
        } else if (Intrinsics.areEqual(adUnitId, APP.getString(R.string.applovin_max_interstitial_ad_key))) {
            adType = INTERSTITIAL;
        } else if (Intrinsics.areEqual(adUnitId, APP.getString(R.string.applovin_max_app_open_mrec_ad_key))|| Intrinsics.areEqual(adUnitId, APP.getString(
                R.string.applovin_max_mrec_ad_key))) {
            adType = MREC;
        } else if (Intrinsics.areEqual(adUnitId, APP.getString(R.string.applovin_max_app_open_native_manual_ad_key))|| Intrinsics.areEqual(adUnitId, APP.getString(
                R.string.applovin_max_native_manual_ad_key))) {
            adType = NATIVE_MANUAL;
        } else if (Intrinsics.areEqual(adUnitId, APP.getString(R.string.applovin_max_reward_ad_key))) {
            adType = REWARDED;
        } else {
            adType = "none";
        }

        return adType;
    }

    @Nullable
    public static final String positionToLabel(@NotNull String position) {
        Intrinsics.checkNotNullParameter(position, "position");
        // Starts as null, so any position without a case, such as WELFARE or READ, returns null
        // rather than a label.
        String label = null;
        switch (position) {
            case UNLOCK_REWARDED:
                label = LABEL_UNLOCK_REWARDED;
                break;
            case READ_BOTTOM:
                label = LABEL_READ_BOTTOM;
                break;
            case READ_BOTTOM_TOP_RIGHT:
                label = LABEL_READ_BOTTOM_TOP_RIGHT;
                break;
            case READ_INTERSTITIAL:
                label = LABEL_READ_INTERSTITIAL;
                break;
            case APP_OPEN:
                label = LABEL_APP_OPEN;
                break;
            case READ_INTERSTITIAL_BOTTOM:
                label = LABEL_READ_INTERSTITIAL_BOTTOM;
                break;
            case BOOKSHELF:
                label = LABEL_BOOKSHELF;
                break;
            default:
                break;
        }
        return label;
    }

    @Nullable
    public static final String labelToPosition(@NotNull String position) {
        Intrinsics.checkNotNullParameter(position, "position");
        // Inverse of positionToLabel over the same seven pairs. LABEL_CHAPTER_UNLOCK and unknown
        // strings return null, so a round trip only holds for those seven.
        String result = null;
        switch (position) {
            case LABEL_READ_BOTTOM:
                result = READ_BOTTOM;
                break;
            case LABEL_READ_INTERSTITIAL:
                result = READ_INTERSTITIAL;
                break;
            case LABEL_READ_INTERSTITIAL_BOTTOM:
                result = READ_INTERSTITIAL_BOTTOM;
                break;
            case LABEL_UNLOCK_REWARDED:
                result = UNLOCK_REWARDED;
                break;
            case LABEL_BOOKSHELF:
                result = BOOKSHELF;
                break;
            case LABEL_APP_OPEN:
                result = APP_OPEN;
                break;
            case LABEL_READ_BOTTOM_TOP_RIGHT:
                result = READ_BOTTOM_TOP_RIGHT;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Accessors for the values set in the static initializer; AdItem reads its starting state
     * through getStateReady.
     */
    public static final int getStatePending() {
        return STATE_PENDING;
    }
    public static final int getStateReady() {
        return STATE_READY;
    }
    public static final int getStateFail() {
        return STATE_FAIL;
    }

    /**
     * toState returns codes from this set, but never STATE_LOADING (4); only isTerminalState tests
     * that one.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_SHOW = 1;
    public static final int STATE_HIDE = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_LOADING = 4;
    public static final int STATE_LOADED = 5;
    public static final int STATE_REWARDED = 6;
    public static final int STATE_DISPLAYED = 7;

    /**
     * Assigned in the static block rather than at declaration, so these are not compile-time
     * constants and cannot be switch case labels. Their values 11–13 do not overlap the 0–7 codes.
     */
    public static final int STATE_PENDING;
    public static final int STATE_READY;
    public static final int STATE_FAIL;

    static {
        STATE_PENDING = 11;
        STATE_READY = 12;
        STATE_FAIL = 13;
    }


    /**
     * Display labels paired with placement keys by positionToLabel and labelToPosition. Matching
     * is by exact string, so editing a label changes which strings labelToPosition accepts.
     */
    @NotNull
    public static final String LABEL_APP_OPEN = "开屏";
    @NotNull
    public static final String LABEL_BOOKSHELF = "书架";
    @NotNull
    public static final String LABEL_READ_BOTTOM = "阅读器吸底";
    @NotNull
    public static final String LABEL_READ_BOTTOM_TOP_RIGHT = "免广-底通右上角";
    @NotNull
    public static final String LABEL_READ_INTERSTITIAL = "阅读器插页";
    @NotNull
    public static final String LABEL_READ_INTERSTITIAL_BOTTOM = "免广-插页兜底底部";
    @NotNull
    public static final String LABEL_CHAPTER_UNLOCK = "章节解锁";
    @NotNull
    public static final String LABEL_UNLOCK_REWARDED = "解锁章节激励视频";
}
