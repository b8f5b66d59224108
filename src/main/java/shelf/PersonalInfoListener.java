/*
 * Callback contract for delivering personal info and for login and logout notices.
 */
package shelf;

import com.torbedor.iReader.persional.model.PersionalBean;

public interface PersonalInfoListener {
    void onPersonalInfo(PersionalBean bean);

    void onLogout();


    void onLogin();
}
