/*
 * A developer dialog that switches between debug and release environments and overrides the
 * channel id, area/language tag and inner version. initView fills the form from SPHelper,
 * SolutionConfig and Device defaults. Radio changes persist at once through onEnvChanged, while
 * the text fields are written only when the save button validates them in saveConfig. Saved values
 * update Device's static fields and the preferences, and the toast asks for a restart for them to
 * take effect.
 */
package com.torbedor.iReader.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.SolutionConfig;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.ToastUtil;
import com.torbedor.read.R;

/**
 * 测试代码，给开发使用，用来切换线上环境、自定义包
 */
public class TestConfigDialog extends BaseDialog2 {

    private Context context;

    public TestConfigDialog(Context context) {
        super(context);
        // Kept for inflating the layout and for the Activity check in show.
        this.context = context;
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_style);
        }
        setCancelable(true);
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_test_config, null);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        // The listener is attached before check() below, so selecting the stored option fires
        // onEnvChanged and writes the same value back.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onEnvChanged(group, checkedId));
        String env = SPHelper.getInstance().getString("test_config_env", "release");
        switch (env) {
            case "debug":
                radioGroup.check(R.id.rb_test);
                break;
            case "release":
                radioGroup.check(R.id.rb_online);
                break;
            // An unrecognised stored value leaves neither button checked.
            default:
                break;
        }
        EditText channelEdit = (EditText) view.findViewById(R.id.et_channel);
        channelEdit.setText(SPHelper.getInstance().getString("test_config_channel", Device.CUSTOMER_ID));
        EditText areaEdit = (EditText) view.findViewById(R.id.et_area);
        // The area field starts from SolutionConfig's sales tag, not from the "test_config_area"
        // value that saveConfig writes.
        String tag = SolutionConfig.getSalesTag();
        areaEdit.setText(tag);
        EditText innerVerEdit = (EditText) view.findViewById(R.id.et_inner_version);
        innerVerEdit.setText(SPHelper.getInstance().getString("test_config_inner_version", Device.DEFAULT_PARTNER_ID));
        Button confirmBt = (Button) view.findViewById(R.id.bt_save);
        confirmBt.setOnClickListener(v -> saveConfig(channelEdit, areaEdit, innerVerEdit, v));
        setContentView(view);
    }

    private static void onEnvChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_test:// 调试环境
                SPHelper.getInstance().setString("test_config_env", "debug");
                break;
            case R.id.rb_online:// 线上环境
                SPHelper.getInstance().setString("test_config_env", "release");
                break;
            default:
                break;
        }
    }

    /**
     * Fields are validated and stored in order, and an empty field stops the save after earlier
     * ones were written. For example, a blank area keeps the new channel but leaves the inner
     * version unchanged and the dialog open.
     */
    private void saveConfig(EditText channelEdit, EditText areaEdit, EditText innerVerEdit, View v) {
        // 频道号
        Editable et = channelEdit.getText();
        if (et == null || TextUtils.isEmpty(et.toString())) {
            ToastUtil.showToast("频道号不能为空");
            return;
        }
        Device.CUSTOMER_ID = et.toString().trim();
        SPHelper.getInstance().setString("test_config_channel", Device.CUSTOMER_ID);
        // The channel is stored under its test key, which initView reads back, and also under
        // Device.KEY_CUSTOMER_ID.
        SPHelper.getInstance().setString(Device.KEY_CUSTOMER_ID, Device.CUSTOMER_ID);
        // 区域 / 语言
        et = areaEdit.getText();
        if (et == null || TextUtils.isEmpty(et.toString())) {
            ToastUtil.showToast("区域/语言不能为空");
            return;
        }
        SPHelper.getInstance().setString("test_config_area", et.toString().trim());
        // 内部版本号
        et = innerVerEdit.getText();
        if (et == null || TextUtils.isEmpty(et.toString())) {
            ToastUtil.showToast("内部版本号不能为空");
            return;
        }
        Device.DEFAULT_PARTNER_ID = et.toString().trim();
        SPHelper.getInstance().setString("test_config_inner_version", Device.DEFAULT_PARTNER_ID);
        ToastUtil.showToast("保存成功，退出app，重新启动即可生效");
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Uses cancel() rather than dismiss(), so any cancel listener runs before the dialog
        // closes.
        cancel();
    }

    @Override
    public void show() {
        // Nothing is shown unless the context is an Activity that is not finishing; a non-Activity
        // context never shows the dialog.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            super.show();
        }
    }
}
