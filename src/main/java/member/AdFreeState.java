package member;

import adconfig.AdConfigStore;

/**
 * Whether the user is inside an ad-free period, whose end time is kept in AdConfigStore.
 */
public final class AdFreeState {

    private AdFreeState() {
    }

    public static boolean isAdFree() {
        return AdConfigStore.INSTANCE.getFreeAdEndTime() > System.currentTimeMillis();
    }
}
