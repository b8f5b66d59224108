/*
 * Builds and runs a phone-number dialog that either logs in or binds a phone, depending on mode.
 * create and show store the mode and the callbacks, and showDialog then inflates the layout and
 * adjusts it for mode and language. It routes clicks on the region picker, the code button, the
 * confirm button and the help links through a single listener. The region picker and the code-type
 * menu share showRegionPopup, which toggles a list popup; the code menu leads to sendSmsCode,
 * which runs a once-a-second countdown on the code button after a successful send. Confirm
 * validates the input and hands it to a login request whose replies go to the stored listeners,
 * and dismiss tears all of this down and detaches pending requests.
 */
package app.account;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.CodeCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import login.thirdparty.ThirdPartyLogin;
import app.region.LanguageUtil;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import app.widget2.Region2;
import app.widget2.RegionConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 手机绑定 / 登录对话框
 *
 */
public class PhoneBindDialog {

    /**
     * Lets the host react to dialog actions; every call on it is null-checked, so it may be left
     * unset.
     */
    public interface DialogListener {
        void onBindRequested();
        void onCancel();
        void onDismiss();
        void onLoginProblem();
    }

    /**
     * MODE_BIND shows the plain layout and sends confirm to loginByPhone; MODE_LOGIN blocks direct
     * cancelling, shows the login texts and sends confirm to bindPhone.
     */
    public static final int MODE_BIND = 1;
    public static final int MODE_LOGIN = 2;

    /**
     * Popup sizes in dp, converted through Util.dipToPixel before use.
     */
    public static final int REGION_POPUP_WIDTH_DP = 140;
    public static final int REGION_POPUP_HEIGHT_DP = 220;

    // ---- fields ----
    public int mode = MODE_BIND;
    public ZyBaseDialog dialog;
    public View dialogView;
    public LinearLayout buttonBarLayout;
    public TextView dialogTitle;
    public TextView problemTitle;
    public TextView loginProblemTitle;
    public TextView regionCodeView;
    public TextView regionCountryView;
    public TextView codeButton;
    public EditText phoneEdit;
    public EditText pcodeEdit;
    public TextView confirmButton;
    public LoginListener callback;
    public AccountChangeListener bindCallback;
    public DialogListener listener;
    public Timer countdownTimer;
    /**
     * Moment, in SystemClock.uptimeMillis time, at which the verification-code countdown ends.
     */
    public long countdownEndTime;
    public BasePopupWindow popupWindow;
    /**
     * List last shown in the region popup; item clicks index into it, and it is replaced each time
     * the region popup is opened.
     */
    public List<Region2> regions;
    /**
     * Hold the last request sent from confirm, so its listeners can be detached when a new request
     * starts or the dialog is dismissed.
     */
    public LoginRequest bindRequest;
    public PhoneBindRequest loginRequest;

    /**
     * Only stores the mode; nothing is built until show.
     */
    public static PhoneBindDialog create(int mode) {
        PhoneBindDialog dialog = new PhoneBindDialog();
        dialog.setMode(mode);
        return dialog;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ZyBaseDialog getDialog() {
        return dialog;
    }

    /**
     * Shows the dialog without a change listener or dialog listener; bindCallback and listener
     * stay as they are.
     */
    public void show(Context context, LoginListener callback) {
        this.callback = callback;
        showDialog(context);
    }

    public void show(Context context, LoginListener callback, AccountChangeListener bindCallback, DialogListener listener) {
        this.callback = callback;
        this.bindCallback = bindCallback;
        this.listener = listener;
        showDialog(context);
    }

    // ==================== 内部：请求类 ====================

    public static class PhoneBindRequest extends LoginRequest {

        /**
         * Succeeds only when the reply's code is 0, keeping that code in errorCode. Because optInt
         * returns 0 for a missing key, a reply without code also counts as success, while text
         * that is not JSON returns false.
         */
        @Override
        public boolean parseLoginResponse(String data) {
            try {
                JSONObject json = new JSONObject(data);
                return (errorCode = json.optInt("code")) == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    // ==================== 内部：区域适配器 ====================

    public static class PopupAdapter extends BaseAdapter {
        public List<Region2> regions;
        public Context context;
        public int verticalPadding;
        public int horizontalPadding;

        public PopupAdapter(Context context, List<Region2> list) {
            this.regions = list;
            this.context = context;
            this.verticalPadding = Util.dipToPixel(context, 12);
            this.horizontalPadding = Util.dipToPixel(this.context, 19);
        }

        public int getCount() {
            return this.regions.size();
        }

        public Object getItem(int position) {
            return this.regions.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Builds and styles a TextView only when no recycled view is passed in; a recycled view
         * keeps its styling and only gets the new name. Padding is 19dp on the left, 12dp above
         * and below, and none on the right.
         */
        public View getView(int position, View view, ViewGroup viewGroup) {
            TextView textView;
            if (view == null) {
                textView = new TextView(this.context);
                textView.setTextColor(this.context.getResources().getColor(R.color.login_bottom_text));
                // Pixels, because getDimension already returns pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.font_size_medium_));
                textView.setPadding(this.horizontalPadding, this.verticalPadding, 0, this.verticalPadding);
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                textView = (TextView) view;
            }
            textView.setText(this.regions.get(position).getName());
            return textView;
        }
    }

    // ==================== 内部：对话框创建 ====================

    private void showDialog(Context context) {
        dialog = new ZyBaseDialog(context, R.style.DialogYesDimEnabled);

        int width = DeviceInfor.DisplayWidth();
        // The dialog is the display width less 50dp wide, e.g. 1080 px minus 150 px = 930 px where
        // 50dp converts to 150 px.
        dialog.setWidth(width - Util.dipToPixel(APP.getAppContext(), 50));

        // Must come after the dialog is created, since setupDialogListeners configures it.
        if (mode == MODE_LOGIN) {
            setupDialogListeners();
        }

        dialogView = LayoutInflater.from(context).inflate(R.layout.phone_bind_dialog, (ViewGroup) null);
        dialog.setCenterView(dialogView);

        buttonBarLayout = dialogView.findViewById(R.id.bind_dialog_bar_layout);
        dialogTitle = dialogView.findViewById(R.id.bind_dialog_title);
        problemTitle = dialogView.findViewById(R.id.bind_problem_title);
        loginProblemTitle = dialogView.findViewById(R.id.login_problem_title);

        // For Russian the link is placed below the confirm button. It also gets 10dp padding on
        // every side.
        if (LanguageUtil.getLanguageTag().startsWith("ru")) {
            // Reuses the link's existing RelativeLayout params, or makes wrap-content ones, then
            // puts the link below the confirm button.
            RelativeLayout.LayoutParams layoutParams = loginProblemTitle.getLayoutParams() == null
                    ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    : (RelativeLayout.LayoutParams) loginProblemTitle.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.bind_ok);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.bind_dialog_buttom_layout);
            loginProblemTitle.setPadding(
                    Util.dipToPixel(APP.getAppContext(), 10),
                    Util.dipToPixel(APP.getAppContext(), 10),
                    Util.dipToPixel(APP.getAppContext(), 10),
                    Util.dipToPixel(APP.getAppContext(), 10));
        }

        // Bind mode hides the lower help link; login mode shows it and swaps the title and the
        // upper link text to the login strings.
        if (mode == MODE_BIND) {
            loginProblemTitle.setVisibility(View.GONE);
        } else if (mode == MODE_LOGIN) {
            loginProblemTitle.setVisibility(View.VISIBLE);
            this.problemTitle.setText(R.string.login_dialog_third_login);
            this.dialogTitle.setText(R.string.person_login);
        }

        // The base dialog's own button bar is hidden, so every action comes from views in the
        // inflated layout.
        dialog.getBarLayout().setVisibility(View.GONE);

        regionCodeView = dialogView.findViewById(R.id.bind_region_code);
        regionCountryView = dialogView.findViewById(R.id.bind_region_country);
        codeButton = dialogView.findViewById(R.id.bind_get_pcode);
        phoneEdit = dialogView.findViewById(R.id.bind_phone);
        pcodeEdit = dialogView.findViewById(R.id.bind_pcode);
        confirmButton = dialogView.findViewById(R.id.bind_ok);

        // Lets RegionConfig fill the region name and code views before any click can read
        // regionCodeView.
        bindRegionViews();

        // One listener serves all five clickable views and tells them apart by identity.
        View.OnClickListener reader = new View.OnClickListener() {
            public void onClick(View v) {
                int width;
                int height;
                int marginRight;

                if (v == regionCountryView) {
                    int[] location = new int[2];
                    regionCountryView.getLocationInWindow(location);

                    // The list is rebuilt from RegionConfig on every open and stored in regions,
                    // so the selection listener below indexes the same list the popup shows.
                    regions = buildRegionList();
                    width = Util.dipToPixel(APP.getAppContext(), REGION_POPUP_WIDTH_DP);
                    height = Util.dipToPixel(APP.getAppContext(), REGION_POPUP_HEIGHT_DP);

                    // The x offset for the popup is the dialog width minus the popup width minus
                    // 20dp, e.g. 930 − 420 − 60 = 450 px when 140dp is 420 px and 20dp is 60 px.
                    marginRight = dialogView.getWidth() - width - Util.dipToPixel(APP.getAppContext(), 20);

                    AdapterView.OnItemClickListener selectListener = new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // Writes the chosen region's code and name; that code text is what
                            // later requests send as country_code.
                            regionCodeView.setText(regions.get(position).getCode());
                            regionCountryView.setText(regions.get(position).getName());
                        }
                    };
                    List<Region2> list = regions;

                    showRegionPopup(APP.getCurrActivity(), buttonBarLayout, width, height, marginRight,
                            Util.dipToPixel(APP.getAppContext(), 27), list, selectListener);

                } else if (v == codeButton) {
                    // Phone and region are read at click time and captured by the menu listener,
                    // so edits made while the menu is open are not used.
                    String phone = phoneEdit.getText().toString();
                    String region = regionCodeView.getText().toString();

                    if (TextUtils.isEmpty(phone)) {
                        APP.showToast(R.string.z_account_login_phone_number_hint);
                        return;
                    }

                    width = Util.dipToPixel(APP.getAppContext(), REGION_POPUP_WIDTH_DP);
                    marginRight = dialogView.getWidth() - width - Util.dipToPixel(APP.getAppContext(), 20);

                    AdapterView.OnItemClickListener selectListener = new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // The first entry (SMS) maps to code type 0 and the second (phone)
                            // maps to 1.
                            sendSmsCode(phone, region, position == 0 ? 0 : 1);
                        }
                    };

                    ArrayList<Region2> smsTypes = new ArrayList<>();
                    smsTypes.add(new Region2("", APP.getString(R.string.verify_code_type_sms), "1"));
                    smsTypes.add(new Region2("", APP.getString(R.string.verify_code_type_phone), "2"));
                    // Reuses the region popup to offer the two ways of receiving the code,
                    // anchored lower (92dp) than the region list (27dp).
                    showRegionPopup(APP.getCurrActivity(), buttonBarLayout, width, -2, marginRight,
                            Util.dipToPixel(APP.getAppContext(), 92), (List<Region2>) smsTypes, selectListener);

                } else if (v == confirmButton) {
                    String phone = phoneEdit.getText().toString();
                    String pcode = pcodeEdit.getText().toString();
                    String region = regionCodeView.getText().toString();

                    if (TextUtils.isEmpty(phone)) {
                        APP.showToast(R.string.z_account_login_phone_number_hint);
                        return;
                    }

                    if (TextUtils.isEmpty(pcode)) {
                        APP.showToast(R.string.z_account_login_verify_code_hint);
                        return;
                    }

                    // Only digits are accepted, e.g. "13800138000" passes while "+86 138" fails on
                    // the plus sign and the space.
                    if (!phone.matches("^\\d+$")) {
                        APP.showToast(R.string.invalid_phone_tip);
                        return;
                    }

                    // Bind mode goes through loginByPhone; any other mode goes through bindPhone,
                    // which also tells the host listener that a bind was requested.
                    if (mode == MODE_BIND) {
                        loginByPhone(phone, region, pcode);
                    } else {
                        bindPhone(phone, region, pcode);
                        if (listener != null) {
                            listener.onBindRequested();
                        }
                    }

                } else if (v == problemTitle) {
                    if (mode == MODE_BIND) {
                        APP.showToast(R.string.login_problem_tip);
                    } else if (mode == MODE_LOGIN && listener != null) {
                        listener.onLoginProblem();
                    }

                } else if (v == loginProblemTitle) {
                    APP.showToast(R.string.login_problem_tip);
                }
            }
        };

        // Confirm is enabled only while both fields hold non-blank text; the check runs only when
        // the code field changes.
        pcodeEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(pcodeEdit.getText().toString().trim())
                        || TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        regionCountryView.setOnClickListener(reader);
        codeButton.setOnClickListener(reader);
        confirmButton.setOnClickListener(reader);
        problemTitle.setOnClickListener(reader);
        loginProblemTitle.setOnClickListener(reader);

        dialog.show();
    }

    /**
     * Makes the dialog non-cancelable, so back presses and outside touches reach the host listener
     * instead of closing it directly.
     */
    private void setupDialogListeners() {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Other keys, or back with no listener, fall through to default handling; back
                // with a listener is consumed after onCancel.
                if (keyCode != KeyEvent.KEYCODE_BACK || listener == null) {
                    return false;
                }
                listener.onCancel();
                return true;
            }
        });
        dialog.setOutsideTouchListener(new ZyBaseDialog.OnOutsideTouchListener() {
            public void onOutsideTouch() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Copies every value of the RegionConfig map in its key iteration order.
     */
    private List<Region2> buildRegionList() {
        List<Region2> list = new ArrayList<>();
        for (String key : RegionConfig.load().keySet()) {
            list.add(RegionConfig.load().get(key));
        }
        return list;
    }

    private void bindRegionViews() {
        RegionConfig.bind(regionCountryView, regionCodeView);
    }

    /**
     * The previous request's listeners are cleared before it is replaced, so a late reply from it
     * cannot reach the current callbacks.
     */
    private void bindPhone(String phone, String regionCode, String verifyCode) {
        LoginRequest request = bindRequest;
        if (request != null) {
            request.setListener((LoginListener) null);
            bindRequest.setChangeListener((AccountChangeListener) null);
        }
        bindRequest = new LoginRequest();
        bindRequest.setListener(callback);
        bindRequest.setChangeListener(bindCallback);
        // country_code is sent only when a region code is shown; an empty one leaves the extra
        // params unset.
        if (!TextUtils.isEmpty(regionCode)) {
            HashMap hashMap = new HashMap();
            hashMap.put("country_code", regionCode);
            bindRequest.setExtraParams((Map<String, String>) hashMap);
        }
        bindRequest.login(AccountRequest.Phone, phone, verifyCode);
    }

    /**
     * Empty input returns silently and non-digit input shows the invalid-phone toast; the code
     * button has already rejected an empty phone with its own toast.
     */
    private void sendSmsCode(String selectedText, String regionCode, int codeType) {
        if (TextUtils.isEmpty(selectedText)) {
            return;
        }

        if (!selectedText.matches("^\\d+$")) {
            APP.showToast(R.string.invalid_phone_tip);
            return;
        }

        SmsCodeRequest smsCodeRequest = new SmsCodeRequest();
        smsCodeRequest.setCountryCode(regionCode);
        smsCodeRequest.setCallback(new CodeCallback() {

            public void onSendStart(int status) {
                APP.showToast(R.string.login_tip_phone_pcode_sending);
            }

            // On success, score is taken as the countdown length in seconds.
            public void onResult(boolean success, int code, int err, int score) {
                if (success) {
                    APP.showToast(R.string.login_verify_code_send_ok);
                    // For example, a score of 60 sets the end 60000 ms from now.
                    countdownEndTime = SystemClock.uptimeMillis() + (long) (score * 1000);

                    // Cancels any running countdown, so only one timer updates the button.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }

                    // A daemon Timer ticks every second starting now; each tick posts to the
                    // application handler, so the button is changed there rather than on the timer
                    // thread.
                    countdownTimer = new Timer(true);
                    countdownTimer.schedule(new TimerTask() {
                        public void run() {
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                public void run() {
                                    long remaining = countdownEndTime - SystemClock.uptimeMillis();
                                    // With under one second left, the button is re-enabled and the
                                    // timer stops; otherwise it shows whole seconds, e.g. 59400 ms
                                    // remaining shows "59s".
                                    if (remaining < 1000) {
                                        codeButton.setEnabled(true);
                                        codeButton.setText(R.string.bind_phone_get_verify_code);
                                        if (countdownTimer != null) {
                                            countdownTimer.cancel();
                                        }
                                    } else {
                                        codeButton.setText((remaining / 1000) + "s");
                                    }
                                }
                            });
                        }
                    }, 0, 1000);
                    // The button stays disabled until a tick finds less than one second left.
                    codeButton.setEnabled(false);
                } else {
                    // On failure the event is logged with the user name, the method and the
                    // message, and the toast falls back to the generic failure text plus the code
                    // when no message is found.
                    String msg = ThirdPartyLogin.getLoginErrorMessage(null, code);
                    Map<String, String> map = new HashMap<>();
                    map.put("c", Account.getInstance().getUserName());
                    map.put("m", "phone");
                    map.put("msg", msg);
                    BEvent.iEvent("login", "login_failure", map);
                    if (TextUtils.isEmpty(msg)) {
                        APP.showToast(APP.getString(R.string.login_tip_phone_sendpcode_msg_fail) + code);
                    } else {
                        APP.showToast(msg);
                    }
                }
            }
        });

        smsCodeRequest.sendCode(selectedText, codeType, false);
    }

    /**
     * Mirrors bindPhone, but uses a PhoneBindRequest with no change listener and sends it as
     * AccountRequest.PhoneBind.
     */
    private void loginByPhone(String phone, String regionCode, String verifyCode) {
        PhoneBindRequest loginRequest = this.loginRequest;
        if (loginRequest != null) {
            loginRequest.setListener((LoginListener) null);
        }
        this.loginRequest = new PhoneBindRequest();
        this.loginRequest.setListener(callback);
        if (!TextUtils.isEmpty(regionCode)) {
            HashMap hashMap = new HashMap();
            hashMap.put("country_code", regionCode);
            this.loginRequest.setExtraParams((Map<String, String>) hashMap);
        }
        this.loginRequest.login(AccountRequest.PhoneBind, phone, verifyCode);
    }

    /**
     * Works as a toggle: if the popup is absent or hidden, a new list popup is built and shown;
     * otherwise the showing one is dismissed and nothing new opens. The value passed as gravity is
     * used as the x offset of showAsDropDown.
     */
    private void showRegionPopup(Context context, View view, int width, int height, final int gravity,
                                 int verticalOffset, List<Region2> items, final AdapterView.OnItemClickListener onItemClickListener) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            ListView listView = new ListView(context);
            listView.setBackgroundResource(R.drawable.region_window_bg);
            listView.setCacheColorHint(0);
            listView.setVerticalScrollBarEnabled(true);
            listView.setDivider(null);
            listView.setDividerHeight(0);
            listView.setAdapter(new PopupAdapter(context, items));
            listView.setOnItemClickListener(onItemClickListener);
            // If the popup cannot be created, nothing is shown and popupWindow keeps its old
            // value.
            try {
                popupWindow = new BasePopupWindow((View) listView, width, height);
            } catch (Exception e) {
                return;
            }
            // setAttachedInDecor exists only from API 22 (LOLLIPOP_MR1), so it is called only
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                popupWindow.setAttachedInDecor(false);
            }
            // A transparent background, with focus and outside touch enabled, lets a touch outside
            // the list dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(view, gravity, verticalOffset);
            return;
        }
        popupWindow.dismiss();
    }

    // ==================== dismiss ====================

    public void dismiss() {
        // Closes the popup and the dialog if they are showing and drops both, so a later dismiss
        // does nothing to them.
        BasePopupWindow pw = popupWindow;
        if (pw != null) {
            if (pw.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        ZyBaseDialog d = dialog;
        if (d != null) {
            if (d.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        // Clears and drops the region list and the callbacks, and stops the countdown so no tick
        // touches the closed dialog.
        List<Region2> regions = this.regions;
        if (regions != null) {
            regions.clear();
        }
        this.regions = null;
        this.callback = null;
        this.listener = null;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Detaches both pending requests so replies that arrive after dismissal reach no listener;
        // the requests themselves are not cancelled.
        LoginRequest bindRequest = this.bindRequest;
        if (bindRequest != null) {
            bindRequest.setListener((LoginListener) null);
            bindRequest.setChangeListener((AccountChangeListener) null);
        }
        PhoneBindRequest loginRequest = this.loginRequest;
        if (loginRequest != null) {
            loginRequest.setListener((LoginListener) null);
        }
    }
}
