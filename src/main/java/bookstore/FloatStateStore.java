package bookstore;

import com.torbedor.read.kt.model.ActivityCommonInfo;

/**
 * Which floating ball the book store shows, as a bit set: 1 the retain ball, 2 the gear-limit
 * ball, 4 the invite ball. A ball the user closed stays hidden for the rest of the process.
 */
public class FloatStateStore {

    public static final int RETAIN = 1;
    public static final int GEAR_LIMIT = 2;
    public static final int INVITE = 4;

    private static int floatState;
    private static boolean retainHidden;
    private static boolean gearHidden;
    private static boolean inviteHidden;

    public static int getFloatState() {
        return floatState;
    }

    public static void setFloatState(int state) {
        floatState = state;
    }

    public static void setRetainHidden(boolean hidden) {
        retainHidden = hidden;
    }

    public static void setGearHidden(boolean hidden) {
        gearHidden = hidden;
    }

    public static void setInviteHidden(boolean hidden) {
        inviteHidden = hidden;
    }

    /**
     * Sets a bit for each ball the activity info carries and the user has not closed, keeps the
     * result as the current state and returns it.
     */
    public static int computeFloatState(ActivityCommonInfo info) {
        int state = 0;
        if (info != null) {
            if (!retainHidden && info.getToRetain() != null && info.getToRetain().getReceivePrize() != null) {
                state |= RETAIN;
            }
            if (!gearHidden && info.getRecharge_floatingwindow() != null) {
                state |= GEAR_LIMIT;
            }
            if (!inviteHidden && info.getInvitationEntry() != null && info.getInvitationEntry().getInvitees() != null) {
                state |= INVITE;
            }
        }
        floatState = state;
        return state;
    }
}
