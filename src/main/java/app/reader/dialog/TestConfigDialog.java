/*
 * Developer settings panel that edits values kept in SPHelper preferences and static fields of
 * Device and Util. The layout is inflated and wired once in the constructor; radio buttons and
 * checkboxes persist on every change, while the channel, area, inner version and coupon fields are
 * written only by the save button, which then updates Device.CUSTOMER_ID, Util.APP_CHANNEL_ID and
 * Device.INNER_VERSION, calls EnvConfig.reload and refreshes DeviceInfor's common parameters. Two
 * further buttons open the AppLovin mediation debugger and pass a typed link to UrlRouter. show()
 * goes ahead only for a live Activity context, then defers to InsetDialog.
 */
package app.reader.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.applovin.sdk.AppLovinSdk;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.DialogTestConfigBinding;

import app.reader.ui.ToastHelper;

import config.EnvConfig;

import app.account.SalesSolutionConfig;

import com.torbedor.iReader.online.UrlRouter;

public class TestConfigDialog extends InsetDialog
{
    public final Context            context;
    public DialogTestConfigBinding binding;

    public TestConfigDialog(Context context)
    {
        super(context);
        this.context = context;

        Window window = getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.dialog_style);

        setCancelable(true);
        setupViews();
    }

    private void setupViews()
    {
        // Inflated from the dialog's own context with no parent; most views are then looked up by
        // id, a few through binding fields.
        binding = DialogTestConfigBinding.inflate(LayoutInflater.from(context));
        View view = binding.getRoot();
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        // Registered before the stored value is checked below, so the initial check() also fires
        // it and rewrites the same value.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_test)
                SPHelper.getInstance().setString("test_config_env", "debug");
            else if (checkedId == R.id.rb_online)
                SPHelper.getInstance().setString("test_config_env", "release");
        });
        String buildType = SPHelper.getInstance().getString("test_config_env", "release");
        // Defaults to "release"; any other stored value leaves neither button checked.
        switch (buildType)
        {
            case "debug":
                radioGroup.check(R.id.rb_test);
                break;
            case "release":
                radioGroup.check(R.id.rb_online);
                break;
        }

        EditText et_channel = (EditText) view.findViewById(R.id.et_channel);
        // Prefilled from the stored customer id, falling back to Device.CUSTOMER_ID.
        et_channel.setText(SPHelper.getInstance().getString(Device.KEY_CUSTOMER_ID, Device.CUSTOMER_ID));
        EditText et_area = (EditText) view.findViewById(R.id.et_area);
        et_area.setText(SalesSolutionConfig.getSalesArea());
        EditText et_inner_version = (EditText) view.findViewById(R.id.et_inner_version);
        et_inner_version.setText(SPHelper.getInstance().getString("test_config_inner_version", Device.INNER_VERSION));

        CheckBox cb_ad = (CheckBox) view.findViewById(R.id.cb_ad);
        // Each flag checkbox mirrors one boolean key, default false, and is written the moment it
        // is toggled, not on save.
        cb_ad.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false));
        cb_ad.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", isChecked);
        });
        CheckBox cb_ad_reward = (CheckBox) view.findViewById(R.id.cb_ad_reward);
        cb_ad_reward.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR", false));
        cb_ad_reward.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR", isChecked);
        });
        CheckBox cb_ad_native = (CheckBox) view.findViewById(R.id.cb_ad_native);
        cb_ad_native.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", false));
        cb_ad_native.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", isChecked);
        });
        CheckBox cb_ad_mrec = (CheckBox) view.findViewById(R.id.cb_ad_mrec);
        cb_ad_mrec.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", false));
        cb_ad_mrec.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", isChecked);
        });
        CheckBox cb_ad_interstitial = (CheckBox) view.findViewById(R.id.cb_ad_interstitial);
        // This box stores the system-DNS key, which defaults to true, unlike the other flags.
        cb_ad_interstitial.setChecked(SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS", true));
        cb_ad_interstitial.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS", isChecked);
        });
        binding.queryGooglePayCheckBox.setChecked(SPHelper.getInstance().getBoolean("test_force_exception_inOpenBook",false));
        binding.queryGooglePayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPHelper.getInstance().setBoolean("test_force_exception_inOpenBook",isChecked);
        });
        int Coupons = SPHelper.getInstance().getInt("test_config_coupons", 0);
        // A stored count of 0 leaves the field empty.
        if(Coupons>0){
            binding.couponsEdit.setText(""+Coupons);
        }

        Button bt_save = view.findViewById(R.id.bt_save);
        bt_save.setOnClickListener(v -> {
            Editable editable0 = binding.couponsEdit.getText();
            // Coupons are saved first, before any other check, so they persist even when a later
            // empty field aborts the save; the trimmed text must parse as an int.
            if(editable0 != null && !TextUtils.isEmpty(editable0.toString().trim())){
                int Coupons0 = Integer.parseInt(editable0.toString().trim());
                SPHelper.getInstance().setInt("test_config_coupons", Coupons0);
            }
            Editable editable = et_channel.getText();
            // Each required field aborts with a toast when empty; the check uses the untrimmed
            // text while the stored value is trimmed.
            if (editable == null || TextUtils.isEmpty(editable.toString()))
            {
                ToastHelper.show("频道号不能为空");
                return;
            }
            Editable editable1 = et_area.getText();
            if (editable1 == null || TextUtils.isEmpty(editable1.toString()))
            {
                ToastHelper.show("区域/语言不能为空");
                return;
            }
            // The area is persisted before the inner version is checked, so an empty inner version
            // still leaves the new area saved.
            SPHelper.getInstance().setString("test_config_area", editable1.toString().trim());
            Editable editable2 = et_inner_version.getText();
            if (editable2 == null || TextUtils.isEmpty(editable2.toString()))
            {
                ToastHelper.show("内部版本号不能为空");
                return;
            }
            // The trimmed channel goes into both Util.APP_CHANNEL_ID and Device.CUSTOMER_ID, then
            // is persisted under Device.KEY_CUSTOMER_ID.
            Util.APP_CHANNEL_ID = Device.CUSTOMER_ID = editable.toString().trim();
            SPHelper.getInstance().setString(Device.KEY_CUSTOMER_ID, Device.CUSTOMER_ID);
            Device.INNER_VERSION = editable2.toString().trim();
            SPHelper.getInstance().setString("test_config_inner_version", Device.INNER_VERSION);
            // Runs only after every value has been stored and the static fields updated; the
            // closing toast tells the tester to restart the app.
            EnvConfig.reload();

            DeviceInfor.refreshCommonParams(APP.getCurrentContext());
            ToastHelper.show("保存成功，退出app，重新启动即可生效");
            dismiss();
        });

        view.findViewById(R.id.btn_start_ad_test).setOnClickListener(v -> {
            // Opens the AppLovin SDK's mediation debugger screen.
            AppLovinSdk.getInstance(getContext()).showMediationDebugger();
        });

        binding.btnJump.setOnClickListener(v -> {
            Editable editable3 = binding.jumpEdit.getText();
            if (editable3 != null)
            {
                // Passes the trimmed text to UrlRouter with source "test"; a false result means
                // the link is not supported and a toast says so.
                boolean isSupport = UrlRouter.route(editable3.toString().trim(),"test");
                if (!isSupport)
                {
                    APP.showToast("该链接目前不支持，请重新输入！！！");
                }
            }
        });

        setContentView(view);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks routed to this listener cancel the dialog.
        cancel();
    }

    @Override
    public void show()
    {
        // Only shown while hosted by a live Activity
        if (!(context instanceof Activity) || ((Activity) context).isFinishing())
            return;
        super.show();
    }
}
