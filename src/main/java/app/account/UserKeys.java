/*
 * Keys for a result Bundle (profile fields, error number and message) plus start and result
 * callbacks; the constants are implicitly public.
 */
package app.account;

import android.os.Bundle;

public interface UserKeys {

    static final String NICK = "nick";
    static final String PHONE = "phone";
    static final String AVATAR = "avatar";
    static final String SEX = "sex";

    static final String ERR_NO = "errno";
    static final String ERR_MSG = "errmsg";
    
    public void onStart();
    
    public void onResult(boolean success, Bundle data);
}
