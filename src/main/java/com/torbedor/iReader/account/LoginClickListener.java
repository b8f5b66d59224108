/*
 * Dispatches every click in LoginDialog by comparing the clicked view with the dialog's fields.
 * The region view opens a popup of regions. The get-code button checks the phone and opens a popup
 * of verification types handled by VerifyTypeItemClickListener. The OK button validates input and
 * either binds the phone or logs in, depending on dialog.mode. The two problem views show a tip or
 * go back. The listener keeps no state beyond the dialog reference.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.account.Login.ui.RegionCode;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

class LoginClickListener implements View.OnClickListener {

    final LoginDialog dialog;

    LoginClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v == dialog.regionCountryView) {
            int[] location = new int[2];
            dialog.regionCountryView.getLocationInWindow(location);

            // The list is refreshed and stored on the dialog before showing, because
            // CountryItemClickListener resolves the clicked position against dialog.regions.
            dialog.regions = dialog.getRegionList();
            int width = Util.dipToPixel(APP.getAppContext(), 140);
            int height = Util.dipToPixel(APP.getAppContext(), 220);
            // Right-aligns the popup: the x offset is the content width minus the popup width
            // minus a 20dp margin. At density 1, a 360-pixel content view gives 360 - 140 - 20 =
            // 200.
            int xoff = dialog.contentView.getWidth() - width - Util.dipToPixel(APP.getAppContext(), 20);
            int yoff = Util.dipToPixel(APP.getAppContext(), 27);
            dialog.showRegionPopup(
                APP.getCurrActivity(),
                dialog.barLayout,
                width,
                height,
                xoff,
                yoff,
                dialog.regions,
                new CountryItemClickListener(this)
            );
        } else if (v == dialog.getCodeButton) {
            // phone and code are captured now and passed into the item listener, so edits made
            // while the popup is open do not change the request.
            final String phone = dialog.phoneInput.getText().toString();
            final String code = dialog.regionCodeView.getText().toString();

            // Only emptiness is checked here; the digits-only check happens when OK is pressed.
            if (TextUtils.isEmpty(phone)) {
                APP.showToast(R.string.z_account_login_phone_number_hint);
                return;
            }

            int width = Util.dipToPixel(APP.getAppContext(), 140);
            int xoff = dialog.contentView.getWidth() - width - Util.dipToPixel(APP.getAppContext(), 20);
            int yoff = Util.dipToPixel(APP.getAppContext(), 92);
            List<RegionCode> verifyTypeList = new ArrayList<>();
            // The entries reuse RegionCode only as display rows. VerifyTypeItemClickListener
            // ignores their contents and maps position 0 to type 0 and any other position to type
            // 1.
            verifyTypeList.add(new RegionCode("", APP.getString(R.string.verify_code_type_sms), "1"));
            verifyTypeList.add(new RegionCode("", APP.getString(R.string.verify_code_type_phone), "2"));

            dialog.showRegionPopup(
                APP.getCurrActivity(),
                dialog.barLayout,
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                xoff,
                yoff,
                verifyTypeList,
                new VerifyTypeItemClickListener(this, phone, code)
            );
        } else if (v == dialog.okButton) {
            // Checks run in order: empty phone, empty verification code, then non-digit phone.
            // Each shows one toast and stops at the first failure.
            final String phone = dialog.phoneInput.getText().toString();
            final String vcode = dialog.codeInput.getText().toString();
            final String code = dialog.regionCodeView.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                APP.showToast(R.string.z_account_login_phone_number_hint);
                return;
            }

            if (TextUtils.isEmpty(vcode)) {
                APP.showToast(R.string.z_account_login_verify_code_hint);
                return;
            }

            // Accepts one or more ASCII digits only, so input with a plus sign, spaces or dashes
            // is rejected.
            if (!phone.matches("^\\d+$")) {
                APP.showToast(R.string.invalid_phone_tip);
                return;
            }

            // Mode 1 calls bindPhone. Every other mode calls loginWithPhone and then onPhoneClick
            // if a listener is set.
            if (dialog.mode == 1) {
                dialog.bindPhone(phone, code, vcode);
            } else {
                dialog.loginWithPhone(phone, code, vcode);
                if (dialog.dialogListener != null) {
                    dialog.dialogListener.onPhoneClick();
                }
            }
        } else if (v == dialog.bindProblemView) {
            // In mode 2 this view acts as back; modes other than 1 and 2 do nothing.
            if (dialog.mode == 1) {
                APP.showToast(R.string.login_problem_tip);
            } else if (dialog.mode == 2) {
                if (dialog.dialogListener != null) {
                    dialog.dialogListener.onBack();
                }
            }
        } else if (v == dialog.loginProblemView) {
            APP.showToast(R.string.login_problem_tip);
        }
    }
}
