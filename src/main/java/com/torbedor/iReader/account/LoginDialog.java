/*
 * Builds and shows a dialog for logging in or binding with a phone number and a verification code,
 * with a region picker. create sets the style, show stores the callbacks and calls init, and init
 * inflates the layout, adjusts it for the style and the locale, then attaches one click listener
 * and a code-input watcher. The package-private methods and fields are the parts those listeners,
 * and the key and outside-touch handlers, are given this dialog to reach. Each new login or bind
 * request takes the callbacks away from the previous request of the same kind. dismiss closes the
 * popup and the dialog, cancels the timer and detaches the callbacks.
 */
package com.torbedor.iReader.account;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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

import com.torbedor.iReader.account.Login.ui.RegionCode;
import com.torbedor.iReader.account.Login.ui.RegionHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

public class LoginDialog {
	/**
	 * In the third style the login-problem link is shown, both titles are replaced, and back or
	 * outside taps cannot close the dialog.
	 */
	public static final int DIALOG_STYLE_PHONE = 1;
	public static final int DIALOG_STYLE_THIRD = 2;

	public static final int MAX_WIDTH_DP = 140;
	public static final int MAX_HEIGHT_DP = 220;
	private ZyBaseDialog dialog;

	/**
	 * Defaults to the phone style, and init reads it, so the mode has to be set before show.
	 */
	int mode = DIALOG_STYLE_PHONE;

	private TextView titleView;
	TextView loginProblemView;
	TextView bindProblemView;
	View contentView;
	LinearLayout barLayout;
	TextView regionCodeView;
	TextView regionCountryView;
	EditText phoneInput;
	TextView getCodeButton;
	EditText codeInput;
	TextView okButton;
	List<RegionCode> regions;

	/**
	 * Kept so a second call while the popup is open closes it, and so dismiss can close it.
	 */
	BasePopupWindow regionPopup;
	Timer timer;
	long timestamp;

	private LoginTask loginTask;
	private PhoneRequest phoneRequest;
	private LoginCallback callback;
	private AccountChangeListener accountListener;
	DialogListener dialogListener;

	private LoginDialog() {
	}

	/**
	 * The only way to get an instance, because the constructor is private.
	 */
	public static LoginDialog create(int mode) {
		LoginDialog dialog = new LoginDialog();
		dialog.setMode(mode);
		return dialog;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Each show builds a fresh dialog through init; the callback stored here is handed to every
	 * login or bind task started later.
	 */
	public void show(Context context, LoginCallback callback) {
		this.callback = callback;
		init(context);
	}

	/**
	 * Also stores an account change listener, which is passed to login tasks, and a dialog
	 * listener kept in a package-visible field.
	 */
	public void show(Context context, LoginCallback callback, AccountChangeListener chaneListener,
			DialogListener listener) {
		this.callback = callback;
		this.accountListener = chaneListener;
		this.dialogListener = listener;
		init(context);
	}

	public ZyBaseDialog getDialog() {
		return dialog;
	}

	private void init(Context context) {
		dialog = new ZyBaseDialog(context, R.style.DialogYesDimEnabled);
		// Width is the screen width less 50 dp; for example, a 1080 px screen at 3x density gives
		// 1080 - 150 = 930 px.
		dialog.setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
		// Has to follow the dialog's creation, because disableDismiss configures that dialog.
		if (mode == DIALOG_STYLE_THIRD) {
			disableDismiss();
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.phone_bind_dialog, null);
		dialog.setCenterView(contentView);
		barLayout = (LinearLayout) contentView.findViewById(R.id.bind_dialog_bar_layout);
		titleView = (TextView) contentView.findViewById(R.id.bind_dialog_title);
		bindProblemView = (TextView) contentView.findViewById(R.id.bind_problem_title);
		loginProblemView = (TextView) contentView.findViewById(R.id.login_problem_title);
		// Russian locale: place the login problem link below the OK button, aligned right
		if(LanguageUtil.getCurrentLocaleCode().startsWith("ru")){
		    RelativeLayout.LayoutParams l ;
			// New params are created only when the view has none; otherwise its existing
			// RelativeLayout params are edited in place.
			if(loginProblemView.getLayoutParams() == null){
				l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			}else{
				l = (RelativeLayout.LayoutParams)loginProblemView.getLayoutParams();
			}
			l.addRule(RelativeLayout.BELOW, R.id.bind_ok);
			l.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.bind_dialog_buttom_layout);
			loginProblemView.setPadding(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 10));
		}
		// Any mode other than the two styles leaves the layout's default visibility and texts.
		if (mode == DIALOG_STYLE_PHONE) {
			loginProblemView.setVisibility(View.GONE);
		} else if (mode == DIALOG_STYLE_THIRD) {
			loginProblemView.setVisibility(View.VISIBLE);
			bindProblemView.setText(R.string.login_dialog_third_login);
			titleView.setText(R.string.person_login);
		}
		// Hides the base dialog's own button row, since the layout's OK view does that job.
		dialog.setButtonLayoutVisibility(View.GONE);
		regionCodeView = (TextView) contentView.findViewById(R.id.bind_region_code);
		regionCountryView = (TextView) contentView.findViewById(R.id.bind_region_country);
		getCodeButton = (TextView) contentView.findViewById(R.id.bind_get_pcode);
		phoneInput = (EditText) contentView.findViewById(R.id.bind_phone);
		codeInput = (EditText) contentView.findViewById(R.id.bind_pcode);
		okButton = (TextView) contentView.findViewById(R.id.bind_ok);

		// The default region is filled in before the listeners are attached and before the dialog
		// is shown.
		bindRegion();
		// A single listener instance, holding this dialog, serves all five clickable views.
		LoginClickListener listener = new LoginClickListener(this);
		codeInput.addTextChangedListener(new LoginInputWatcher(this));
		regionCountryView.setOnClickListener(listener);
		getCodeButton.setOnClickListener(listener);
		okButton.setOnClickListener(listener);
		bindProblemView.setOnClickListener(listener);
		loginProblemView.setOnClickListener(listener);

		dialog.show();
	}

	/**
	 * With cancelable off, neither back nor an outside tap closes the dialog; the custom key and
	 * outside-touch handlers decide instead.
	 */
	private void disableDismiss() {
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new LoginKeyListener(this));
		dialog.setOutsideTouchListener(new LoginDialogCallback(this));
	}

	final void showRegionPopup(Context context, View parent, int x, int y, int width, int height,
			List<RegionCode> regions, AdapterView.OnItemClickListener listener) {
		// If the popup is already open, this call only closes it, so the same trigger toggles it.
		if (regionPopup != null && regionPopup.isShowing()) {
			regionPopup.dismiss();
			return;
		}

		ListView regionView = new ListView(context);
		regionView.setBackgroundResource(R.drawable.region_window_bg);
		regionView.setCacheColorHint(0);
		regionView.setVerticalScrollBarEnabled(true);
		regionView.setDivider(null);
		regionView.setDividerHeight(0);
		regionView.setAdapter(new RegionAdapter(context, regions));
		regionView.setOnItemClickListener(listener);
		// If the popup cannot be built, the method returns quietly and nothing is shown.
		try {
			regionPopup = new BasePopupWindow(regionView, x, y);
		} catch (Exception e) {
			return;
		}
		// setAttachedInDecor exists only from API 22, so the call is guarded by the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			regionPopup.setAttachedInDecor(false);
		}
		// A transparent background together with outside-touchable lets a tap outside the popup
		// close it.
		regionPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		regionPopup.setFocusable(true);
		regionPopup.setOutsideTouchable(true);

		// width and height are used as the drop-down's x and y offsets from parent.
		regionPopup.showAsDropDown(parent, width, height);
	}

	/**
	 * An empty phone is ignored without a message; only digits pass, so "12345" is sent while "123
	 * 45" or "+12345" shows the invalid-phone toast.
	 */
	void requestPhoneCode(String phone, String region, int scene) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		if (!phone.matches("^\\d+$")) {
			APP.showToast(R.string.invalid_phone_tip);
			return;
		}
		// A new sender is made for each request; region becomes its country code, and the result
		// goes to a callback holding this dialog.
		SpCodeSender sender = new SpCodeSender();
		sender.setCountryCode(region);
		sender.setListener(new VerifyCodeSendCallback(this));
		sender.sendCode(phone, scene, false);
	}

	/**
	 * Succeeds only when the JSON has code 0; optInt reads a missing code as 0, and data that
	 * cannot be parsed returns false.
	 */
	private static class PhoneRequest extends LoginTask {

		@Override
		protected boolean parseLoginResponse(String data) {
			try {
				JSONObject object = new JSONObject(data);
				code = object.optInt("code");
				if (code == 0) {
					return true;
				}

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return false;
		}

	}

	/**
	 * The previous request loses its callback first, so only the newest bind request holds the
	 * dialog's callback.
	 */
	void bindPhone(String phone, String region, String code) {
		if (phoneRequest != null) {
			phoneRequest.setCallback(null);
		}
		phoneRequest = new PhoneRequest();
		phoneRequest.setCallback(callback);
		// country_code is sent only when region is non-empty; for a null or empty region no extra
		// parameters are set.
		if (!TextUtils.isEmpty(region)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("country_code", region);
			phoneRequest.setExtraParams(params);
		}
		phoneRequest.login(LoginType.PhoneBind, phone, code);
	}


	/**
	 * Uses the same replacement rule as bindPhone and also detaches the account change listener
	 * before logging in as LoginType.Phone.
	 */
	final void loginWithPhone(String phone, String region, String code) {
		if (loginTask != null) {
			loginTask.setCallback(null);
			loginTask.setChangeListener(null);
		}
		loginTask = new LoginTask();
		loginTask.setCallback(callback);
		loginTask.setChangeListener(accountListener);
		if (!TextUtils.isEmpty(region)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("country_code", region);
			loginTask.setExtraParams(params);
		}
		loginTask.login(LoginType.Phone, phone, code);
	}

	/**
	 * Each row is a plain TextView created once and reused through convertView, showing the
	 * region's localized country name.
	 */
	private static class RegionAdapter extends BaseAdapter {
		private List<RegionCode> regions;
		private Context context;
		private int padV;
		private int padH;

		public RegionAdapter(Context context, List<RegionCode> regions) {
			this.regions = regions;
			this.context = context;
			// Paddings are converted from dp once per adapter rather than once per row.
			padV = Util.dipToPixel(this.context, 12);
			padH = Util.dipToPixel(this.context, 19);
		}

		@Override
		public int getCount() {
			return regions.size();
		}

		@Override
		public Object getItem(int position) {
			return regions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				TextView text = new TextView(context);
				text.setTextColor(context.getResources().getColor(R.color.login_bottom_text));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_medium_));
				// Rows get 19 dp of left padding, 12 dp top and bottom, and no right padding.
				text.setPadding(padH, padV, 0, padV);
				text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				convertView = text;
			}
			RegionCode code = regions.get(position);
			TextView tv = (TextView) convertView;
			tv.setText(code.getLocalizedCountry());
			return tv;
		}
	}

	/**
	 * Returns a new list of the region map's values in the map's key iteration order; getRegionMap
	 * is called once per key.
	 */
	final List<RegionCode> getRegionList() {
		List<RegionCode> regions = new ArrayList<RegionCode>();
		for (String region : RegionHelper.getRegionMap().keySet()) {
			regions.add(RegionHelper.getRegionMap().get(region));
		}
		return regions;
	}

	private void bindRegion() {
		RegionHelper.bindDefaultRegion(regionCountryView, regionCodeView);
	}

	/**
	 * Each step checks for null, so a second dismiss does nothing more; the dialog and popup
	 * fields are set to null, and a later show builds new ones.
	 */
	public void dismiss() {
		if (regionPopup != null && regionPopup.isShowing()) {
			regionPopup.dismiss();
		}
		regionPopup = null;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
		if (regions != null) {
			regions.clear();
		}
		regions = null;
		callback = null;
		dialogListener = null;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Pending tasks are kept but detached from the callbacks.
		if (loginTask != null) {
			loginTask.setCallback(null);
			loginTask.setChangeListener(null);
		}
		if (phoneRequest != null) {
			phoneRequest.setCallback(null);
		}
	}

	/**
	 * Events reported to whoever owns the dialog, through the dialogListener field.
	 */
	public interface DialogListener {

		public void onSuccess();

		public void onClose();

		public void onPhoneClick();

		public void onBack();

	}
}
