/*
 * Derives a bit set of which promotional popups may show from an ActivityCommonInfo, then lets
 * per-popup hide switches clear bits. computeFlags reads the three hide2 fields, which callers set
 * beforehand through the setters. It stores its result in currentFlags for later reads through
 * getCurrentFlags. requireLogin is a separate gate that sends the user to login when no token
 * exists.
 */
package app.bookstore;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.Invitees;

public class ActivityFlags {

    /**
     * Distinct single bits (4, 2, 1), so they combine with OR and are tested with AND in one int.
     */
    public static final int FLAG_INVITATION = 1 << 2;
    public static final int FLAG_RECHARGE_FLOATING = 1 << 1;
    public static final int FLAG_RETAIN = 1 << 0;

    /**
     * Shared static state that holds the last computeFlags result until the next call or
     * setCurrentFlags.
     */
    public static int currentFlags;
    public static boolean hide2Recharge = false;
    public static boolean hide2Invitation = false;
    public static boolean hide2Retain = false;

    public static void setHideRecharge(boolean hide){
        hide2Recharge = hide;
    }

    public static void setHideInvitation(boolean hide){
        hide2Invitation = hide;
    }

    public static void setHideRetain(boolean hide){
        hide2Retain = hide;
    }

    /**
     * A null info yields 0. Example: invitation, recharge countdown and retain countdown all
     * present with hide2Recharge set gives 4|2|1 = 7, then 7 & ~2 = 5.
     */
    public static int computeFlags(ActivityCommonInfo it){
        int f = 0;
        if(it != null){
            if(it.getInvitationEntry() != null){
                Invitees invitees = it.getInvitationEntry().getInvitees();
                // Invitation needs invitees, an inviter, a non-cash entry and invitees.canShow();
                // if any one fails, the bit stays off.
                if(invitees != null && it.getInvitationEntry().getInviter() != null
                        && !it.getInvitationEntry().isCashType() && invitees.canShow()){
                    f = f | FLAG_INVITATION;
                }
            }
            if(it.getRecharge_floatingwindow() != null
                        && it.getRecharge_floatingwindow().getCountDown() > 0){
                f = f | FLAG_RECHARGE_FLOATING;
            }
            if(it.getToRetain() != null && it.getToRetain().getReceivePrize() != null
                && it.getToRetain().getReceivePrize().getCountDownNum() > 0){
                f = f | FLAG_RETAIN;
            }
        }
        // Hide switches apply after detection, so they win over whatever the info says.
        if(hide2Invitation){
            f = f & ~FLAG_INVITATION;
        }
        if(hide2Recharge){
            f = f & ~FLAG_RECHARGE_FLOATING;
        }
        if(hide2Retain){
            f = f & ~FLAG_RETAIN;
        }
        setCurrentFlags(f);
        return f;
    }

    public static void setCurrentFlags(int flags){
        currentFlags = flags;
    }

    /**
     * @return 最近一次计算出的弹窗标志集合
     */
    public static int getCurrentFlags(){
        return currentFlags;
    }

    public static boolean requireLogin(Activity activity) {
        // A null activity passes whatever the login state. Without a token it opens LoginActivity,
        // shows the please-login toast and returns false so the caller stops.
        if (activity != null && !Account.getInstance().hasToken()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            APP.showToast(R.string.please_login);
            return false;
        }
        return true;
    }
}
