/*
 * Runs an on-screen network diagnosis. When the device reports a network, onStart fills in device
 * details and onResume resets every result row to a checking state; after baseDelay it starts a
 * DNS-server probe, two host lookups and two HTTP checks as one DiagnoseChain. Each task's
 * listener posts its row update through mHandler and may clear networkOk or set ipKnown and
 * pingTime, which later listeners read. When the chain reports to ChecksDoneListener, the overall
 * verdict, the radar result and the screenshot and dial buttons appear. With no network, only the
 * error view is shown, and its button opens system settings and closes the screen.
 */
package com.torbedor.iReader.networkDiagnose;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseDescItem;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseDetailItem;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseExtraItem;

import app.net.diagnose.DiagnoseChain;
import app.net.diagnose.DiagnoseTask;
import app.net.diagnose.DnsDiagnoseTask;
import app.net.diagnose.DnsServerDiagnoseTask;
import app.net.diagnose.HttpDiagnoseTask;
import app.net.diagnose.ResultAsyncTask;

import app.net.util.NetworkTypeUtil;
import util.ScreenshotUtil;

/**
 * Screen that hosts the diagnosis and listens to its own buttons, so the error, screenshot and
 * dial buttons share one onClick dispatcher keyed by view id.
 */
public class ActivityNetworkDiagnose extends ActivityBase implements View.OnClickListener {
    /** 诊断结果显示 */
    public TextView networkResultText;
    /** 扫描结果的截图 和 客服热线按钮*/
    public TextView screenshotButton, customerButton;
    /** 网络类型 */
    public TextView netTypeText;
    /** dns检测文本设值和颜色设置 */
    public TextView dnsCheckingText, ipTipText;

    /** 网络链接和DNS检测时间*/
    public TextView linkResult, dnsResult, cdnResult, linkErrorText, cdnErrorText;
    /** cdn节点解析文本设值和颜色设置 */
    public TextView cdnCheckingText;
    /** 手机型号 系统版本 用户信息 */
    public TextView phoneBrand, phoneOs, username;
    /** 扫描结果页面 */
    public DiagnoseScrollView resultScroll;
    /** 如果没有网络显示提示文字 */
    public View errorView;
    /**
     * Placeholder for the no-network layout. It is inflated at most once; after that, errorView
     * holds the inflated view and is shown or hidden directly.
     */
    public ViewStub errorStub;
    public static final String TAG = ActivityNetworkDiagnose.class.getSimpleName();

    /**
     * Resolves the API host. Its isSuccess() later decides whether a failed link check also shows
     * the lookup-failure line.
     */
    public DnsDiagnoseTask linkChecker;
    /**
     * Resolves the CDN host. Its isSuccess() later decides whether a failed CDN check also shows
     * the lookup-failure line.
     */
    public DnsDiagnoseTask cdnChecker;

    /**
     * Rotating indicator: started in showCheckingState, switched to a pass or fail display in
     * onFinish, and cleared in onDestroy.
     */
    public ShaderRotateView radarView;

    /**
     * Created on the first round only and reused afterwards. Lookup-failure listeners remove the
     * matching HTTP task from it.
     */
    public DiagnoseChain runner;

    /**
     * Probes the DNS server; its results set ipKnown and pingTime.
     */
    public DnsServerDiagnoseTask dnsTask;
    public HttpDiagnoseTask linkTask;
    public HttpDiagnoseTask cdnTask;

    public ZYTitleBar titleBar;

    /**
     * Set by ChecksDoneListener. Once it is true, onResume shows the result buttons instead of
     * restarting the checks.
     */
    public boolean checkFinished;

    /**
     * Starts true and is only ever cleared by failure paths. ChecksDoneListener reads it to choose
     * the overall verdict.
     */
    public boolean networkOk = true;

    /**
     * Shared timing base in milliseconds. It is the delay before checks start, three times it
     * (3000) is the screenshot throttle, and a third of it (333 by integer division) is added to
     * every displayed time.
     */
    public int baseDelay = 1000;
    /**
     * Time reported by the DNS-server probe, kept so the API host lookup can show it when that
     * probe gave no description.
     */
    public long pingTime = 0L;
    /**
     * Starts true. False means the DNS-server probe returned nothing or failed, so the API host
     * lookup fills the DNS row itself.
     */
    public boolean ipKnown = true;

    /**
     * Starts at 0, so the first screenshot click always passes the throttle.
     */
    public long lastScreenshotTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every view once; all later lifecycle methods assume these fields are set.
        setContentView(R.layout.diagnose_activity);
        titleBar = (ZYTitleBar) findViewById(R.id.topbar_title);
        titleBar.setTitleText(R.string.diagnose_network_button);
        resultScroll = (DiagnoseScrollView) findViewById(R.id.diagnose_sv_network);
        errorStub = (ViewStub) findViewById(R.id.diagnose_viewstub_net_error);
        networkResultText = (TextView) findViewById(R.id.diagnose_tv_result);
        netTypeText = (TextView) findViewById(R.id.diagnose_tv_net_type);
        dnsCheckingText = (TextView) findViewById(R.id.dignose_tv_checking_1);
        ipTipText = (TextView) findViewById(R.id.dignose_tv_checking_2);
        cdnCheckingText = (TextView) findViewById(R.id.dignose_tv_checking_3);
        dnsResult = (TextView) findViewById(R.id.diagnose_tv_dns_result);
        linkResult = (TextView) findViewById(R.id.diagnose_tv_link_result);
        cdnResult = (TextView) findViewById(R.id.diagnose_tv_cdn_result);
        phoneBrand = (TextView) findViewById(R.id.diagnose_tv_phone_brand);
        phoneOs = (TextView) findViewById(R.id.diagnose_tv_phone_os);
        username = (TextView) findViewById(R.id.diagnose_tv_username);
        screenshotButton = (TextView) findViewById(R.id.diagnose_tv_screenshot);
        customerButton = (TextView) findViewById(R.id.diagnose_tv_customer);
        linkErrorText = (TextView) findViewById(R.id.dignose_tv_checking_link_error);
        cdnErrorText = (TextView) findViewById(R.id.dignose_tv_checking_cdn_error);
        radarView = (ShaderRotateView) findViewById(R.id.diagnose_radar);
        // Only these two buttons are wired here; the error button is wired when its layout is
        // shown in onStart.
        screenshotButton.setOnClickListener(this);
        customerButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs first and hides resultScroll when there is no network, so checks start only
        // with a network and only until a round has finished. Each resume before that resets the
        // rows and schedules another round.
        if (!checkFinished && resultScroll.getVisibility() == View.VISIBLE) {
            screenshotButton.setVisibility(View.INVISIBLE);
            customerButton.setVisibility(View.INVISIBLE);
            showCheckingState();
        } else {
            // Buttons become visible once the checks have finished or when the result page is
            // hidden.
            if (screenshotButton != null) {
                screenshotButton.setVisibility(View.VISIBLE);
                customerButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A net type of -1 from Device is treated as no connection.
        if (Device.getNetType() == -1) {
            resultScroll.setVisibility(View.GONE);
            // A ViewStub can be inflated only once, so an already inflated view is reused and only
            // its button listener is set again.
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                ((Button) this.errorView.findViewById(R.id.bt_net_error)).setOnClickListener(this);
            } else {
                try {
                    errorView = errorStub.inflate();
                    ((Button) this.errorView.findViewById(R.id.bt_net_error)).setOnClickListener(this);
                } catch (Exception e) {
                    // If inflation throws, making the stub visible is the fallback; no button
                    // listener is attached in that path.
                    errorStub.setVisibility(View.VISIBLE);
                    Log.e(TAG, "[ErrorViewStub.inflate()]:: ", e);
                }
            }
        } else {
            if (errorStub != null) {
                errorStub.setVisibility(View.GONE);
            }
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            resultScroll.setVisibility(View.VISIBLE);
            // Hides the lookup-failure lines left from any earlier round before device details are
            // filled in.
            linkErrorText.setVisibility(View.GONE);
            cdnErrorText.setVisibility(View.GONE);
            resultScroll.setShaderRotateView(radarView);
            fillDeviceInfo();
        }
    }


    @Override
    public void onDestroy() {
        // Stops the radar and cancels the two host lookups and both HTTP checks before the base
        // class tears down.
        if (radarView != null) {
            radarView.clearRotation();
        }
        if (linkChecker != null) {
            linkChecker.cancel();
        }
        if (cdnChecker != null) {
            cdnChecker.cancel();
        }
        if (linkTask != null) {
            linkTask.cancel();
        }
        if (cdnTask != null) {
            cdnTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out animation after every finish, including the one in
        // openNetworkSettings.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View view) {
        if (R.id.bt_net_error == view.getId()) {
            openNetworkSettings();
        } else if (R.id.diagnose_tv_screenshot == view.getId()) {
            long time = System.currentTimeMillis();
            // Example with baseDelay 1000: a click 2500 ms or exactly 3000 ms after the last
            // accepted one returns early, while one 3001 ms after it saves and becomes the new
            // reference.
            if (time - lastScreenshotTime <= 3 * baseDelay) {
                return;
            }
            lastScreenshotTime = time;
            saveScreenshot();
        } else if (R.id.diagnose_tv_customer == view.getId()) {
            try {
                // ACTION_DIAL only fills the dialer with the number from resources. If starting it
                // throws, the missing-number toast is shown instead.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + APP.getString(R.string.about_telphone)));
                startActivity(intent);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } catch (Exception e) {
                APP.showToast(R.string.telphone_null);
            }
        }
    }

    /**
     * Opens the system settings screen in a new task and then always closes this screen, even when
     * starting settings fails and only a log line is written.
     */
    public void openNetworkSettings() {
        try {
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "jumpToNetSetting fail::", e);
        }
        finish();
    }

    private void saveScreenshot() {
        // The bitmap is captured in prepare and saved in compute. The toast reports success only
        // when the result is exactly TRUE, so false or a null result shows the failure text.
        new ResultAsyncTask<Boolean>() {
            public Bitmap screenshot;

            @Override
            public void prepare() throws Exception {
                screenshot = ScreenshotUtil.capture(resultScroll);
            }

            @Override
            public Boolean compute() throws Exception {
                return ScreenshotUtil.save(ActivityNetworkDiagnose.this, screenshot);
            }

            @Override
            public void onResult(Boolean result, Exception ex) throws Exception {
                int resId = Boolean.TRUE.equals(result) ? R.string.diagnose_save_success : R.string.diagnose_save_fail;
                APP.showToast(APP.getString(resId));
            }
        }.execute();
    }

    private void startCdnDnsCheck() {
        // Looks up the CDN host. Success only annotates the CDN checking line with the resolved
        // detail; it does not touch the CDN result row.
        cdnChecker = new DnsDiagnoseTask(new DiagnoseTask.ResultListener<DiagnoseDetailItem>() {
            @Override
            public void onSuccess(final DiagnoseDetailItem result) {
                if (result != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String tip = APP.getString(R.string.diagnose_ip_tip) + "(" + result.getDetail() + ")";
                            cdnCheckingText.setText(tip);
                            cdnCheckingText.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
                        }
                    });
                }

            }

            @Override
            public void onError(final DiagnoseException e) {
                // A lookup failure marks the network bad and drops the CDN HTTP check from the
                // chain, so the CDN row shows the lookup time as abnormal instead of an HTTP
                // result. cdnTask already exists here because runAllChecks builds every task
                // before starting the chain.
                networkOk = false;
                cdnTask.cancel();
                runner.remove(cdnTask);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cdnCheckingText.setText(APP.getString(R.string.diagnose_cdn_abnormal));
                        cdnCheckingText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        // The time and 1000 / 3 are added as numbers before the text is appended:
                        // a lookup failing after 120 ms shows 453/ms.
                        cdnResult.setText(e.getTime() + baseDelay / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
                        cdnResult.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                    }
                });
            }
        }, "cdn.service.example");
    }

    private void startCdnHttpCheck() {
        // Requests a text file from the CDN host. Only a body that is exactly ok after trimming
        // counts as normal; anything else goes to showCdnAbnormal.
        cdnTask = new HttpDiagnoseTask(new DiagnoseTask.ResultListener<DiagnoseExtraItem>() {
            @Override
            public void onSuccess(final DiagnoseExtraItem result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            String status = result.getExtra();
                            if (!TextUtils.isEmpty(status) && TextUtils.equals(status.trim(), "ok")) {
                                cdnResult.setText(result.getTime() + baseDelay / 3 + "/ms " + APP.getString(R.string.diagnose_normal));
                                cdnResult.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
                            } else {
                                showCdnAbnormal(result.getTime());
                            }
                        } else {
                            // A null result counts as abnormal with time 0, shown as 333/ms.
                            showCdnAbnormal(0L);
                        }
                    }
                });
            }


            @Override
            public void onError(final DiagnoseException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCdnAbnormal(e.getTime());
                    }
                });
            }
        }, "https://cdn.service.example/check/network.txt");
    }

    private void startHttpCheck() {
        // Same rules as the CDN HTTP check, but it fills the link row and reports failures through
        // showLinkAbnormal.
        linkTask = new HttpDiagnoseTask(new DiagnoseTask.ResultListener<DiagnoseExtraItem>() {
            @Override
            public void onSuccess(final DiagnoseExtraItem result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            String status = result.getExtra();
                            // Example: a trimmed body of ok after 80 ms shows 413/ms in green; an
                            // empty or different body shows the same time in red.
                            if (!TextUtils.isEmpty(status) && TextUtils.equals(status.trim(), "ok")) {
                                linkResult.setText(result.getTime() + baseDelay / 3 + "/ms " + APP.getString(R.string.diagnose_normal));
                                linkResult.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
                            } else {
                                showLinkAbnormal(result.getTime());
                            }
                        } else {
                            showLinkAbnormal(0L);
                        }
                    }
                });
            }


            @Override
            public void onError(final DiagnoseException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLinkAbnormal(e.getTime());
                    }
                });
            }
        }, "https://api.service.example/diagnose/network.html");
    }

    private void fillDeviceInfo() {
        // An empty network name falls back to the unknown label; otherwise the name gets the
        // prefix string.
        String netType = NetworkTypeUtil.getNetworkName(this);
        if (TextUtils.isEmpty(netType)) {
            netType = APP.getString(R.string.diagnose_unknown_net_type);
        } else {
            netType = APP.getString(R.string.diagnose_net_type_prefix) + netType;
        }
        netTypeText.setText(netType);
        String brand = APP.getString(R.string.diagnose_phone_brand) + DeviceInfor.deviceBrand;
        phoneBrand.setText(brand);
        String os = APP.getString(R.string.diagnose_phone_os) + Build.VERSION.RELEASE;
        phoneOs.setText(os);
        // A user with no name is shown with the default username string, still placed after the
        // username prefix.
        String userName = Account.getInstance().getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = APP.getString(R.string.diagnose_default_username);
        }
        userName = APP.getString(R.string.diagnose_username_tip) + userName;
        username.setText(userName);
    }

    private void startDnsLookup() {
        // Looks up the API host. On success the IP line shows the resolved detail, and if the
        // DNS-server probe gave nothing, the DNS row is filled from this lookup using pingTime.
        linkChecker = new DnsDiagnoseTask(new DiagnoseTask.ResultListener<DiagnoseDetailItem>() {
            @Override
            public void onSuccess(final DiagnoseDetailItem result) {
                if (result != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // ipKnown starts true, so this fallback applies only when the
                            // DNS-server probe has already cleared it by the time this runnable
                            // runs.
                            if (!ipKnown) {
                                showDnsResult(pingTime, result.getDetail());
                            }
                            String tip = APP.getString(R.string.diagnose_ip_tip) + "(" + result.getDetail() + ")";
                            ipTipText.setText(tip);
                            ipTipText.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
                        }
                    });

                }

            }

            @Override
            public void onError(final DiagnoseException e) {
                // A failure marks the network bad and drops the API HTTP check from the chain. The
                // link row then shows this lookup's time as abnormal.
                networkOk = false;
                linkTask.cancel();
                runner.remove(linkTask);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no DNS-server description either, the DNS row is also marked
                        // abnormal using the stored pingTime.
                        if (!ipKnown) {
                            showDnsAbnormal();
                        }
                        ipTipText.setText(APP.getString(R.string.diagnose_link_abnormal));
                        ipTipText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        linkResult.setText(e.getTime() + baseDelay / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
                        linkResult.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                    }
                });
            }
        }, "api.service.example");
    }

    private void startIpCheck() {
        // Probes the DNS server. A non-null result fills the DNS row with its time and
        // description; a null result or an error leaves the DNS row to the API host lookup.
        dnsTask = new DnsServerDiagnoseTask(new DiagnoseTask.ResultListener<DiagnoseDescItem>() {
            @Override
            public void onSuccess(final DiagnoseDescItem result) {
                if (result != null) {
                    // ipKnown is set directly in the listener, but pingTime is set only inside the
                    // posted runnable.
                    ipKnown = true;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pingTime = result.getTime();
                            showDnsResult(pingTime, result.getDescription());
                        }
                    });
                } else {
                    ipKnown = false;
                }
            }

            @Override
            public void onError(final DiagnoseException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On error both values are set inside the posted runnable, so a lookup
                        // result handled before it still sees ipKnown as true.
                        ipKnown = false;
                        pingTime = e.getTime();
                    }
                });
            }
        });
    }


    /**
     * Resets the three status lines to the checking text and the three result rows and overall
     * text to the result hint, starts the radar, and runs all checks after baseDelay (1000 ms).
     */
    private void showCheckingState() {
        dnsCheckingText.setText(APP.getString(R.string.diagnose_checking));
        dnsCheckingText.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        ipTipText.setText(APP.getString(R.string.diagnose_checking));
        ipTipText.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        cdnCheckingText.setText(APP.getString(R.string.diagnose_checking));
        cdnCheckingText.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        dnsResult.setText(APP.getString(R.string.diagnose_result_tip));
        dnsResult.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        linkResult.setText(APP.getString(R.string.diagnose_result_tip));
        linkResult.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        cdnResult.setText(APP.getString(R.string.diagnose_result_tip));
        cdnResult.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        networkResultText.setText(APP.getString(R.string.diagnose_result_tip));
        networkResultText.setTextColor(getResources().getColor(R.color.diagnose_text_666666));
        radarView.startRotation();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runAllChecks();
            }
        }, baseDelay);
    }

    private void runAllChecks() {
        // Every task is built before the chain starts, because the lookup-failure listeners cancel
        // and remove their paired HTTP task from runner.
        startIpCheck();
        startDnsLookup();
        startCdnDnsCheck();
        startHttpCheck();
        startCdnHttpCheck();
        if (runner == null) {
            runner = new DiagnoseChain();
        }
        // Tasks are added in this order: DNS-server probe, API lookup, CDN lookup, API HTTP, CDN
        // HTTP. The chain reports its end to a new ChecksDoneListener.
        runner.setCallback(new ChecksDoneListener())
                .add(dnsTask)
                .add(linkChecker)
                .add(cdnChecker)
                .add(linkTask)
                .add(cdnTask)
                .start();
    }

    /**
     * Used only when the DNS-server probe gave nothing and the API lookup failed. It shows
     * pingTime plus 333 as abnormal; for example, a pingTime of 0 shows 333/ms.
     */
    private void showDnsAbnormal() {
        dnsCheckingText.setText(APP.getString(R.string.diagnose_dns_abnormal_tip));
        dnsCheckingText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        dnsResult.setText(pingTime + baseDelay / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
        dnsResult.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
    }

    /**
     * Shows the resolved address and the time as normal; for example, a time of 45 becomes 378/ms.
     */
    private void showDnsResult(long time, String ip) {
        dnsCheckingText.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + ip + ")");
        dnsResult.setText(time + baseDelay / 3 + "/ms " + APP.getString(R.string.diagnose_normal));
        dnsCheckingText.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        dnsResult.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
    }

    private void showLinkAbnormal(long time) {
        // Any link failure clears networkOk. The extra failure line appears only when the API host
        // lookup itself did not succeed, so an HTTP failure on a resolved host shows only the red
        // time.
        networkOk = false;
        linkResult.setText(time + baseDelay / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
        linkResult.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        if (!linkChecker.isSuccess()) {
            linkErrorText.setVisibility(View.VISIBLE);
            linkErrorText.setText(APP.getString(R.string.diagnose_link_abnormal));
        } else {
            linkErrorText.setVisibility(View.GONE);
        }
    }

    private void showCdnAbnormal(long time) {
        // Mirrors showLinkAbnormal for the CDN row, with the extra line depending on the CDN host
        // lookup.
        networkOk = false;
        cdnResult.setText(time + baseDelay / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
        cdnResult.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        if (!cdnChecker.isSuccess()) {
            cdnErrorText.setVisibility(View.VISIBLE);
            cdnErrorText.setText(APP.getString(R.string.diagnose_cdn_abnormal));
        } else {
            cdnErrorText.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the end of the chain. checkFinished is set before the posted UI update, so an
     * onResume in between already shows the buttons rather than restarting the checks.
     */
    public class ChecksDoneListener implements DiagnoseChain.Callback {

        @Override
        public void onFinish() {
            checkFinished = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // networkOk stays true only if no failure path ran during the round, which
                    // selects the normal verdict and the radar's pass state.
                    if (networkOk) {
                        networkResultText.setTextColor(getResources().getColor(R.color.diagnose_text_666666));
                        networkResultText.setText(APP.getString(R.string.diagnose_result_normal));
                    } else {
                        networkResultText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        networkResultText.setText(APP.getString(R.string.diagnose_result_abnormal));
                    }
                    screenshotButton.setVisibility(View.VISIBLE);
                    customerButton.setVisibility(View.VISIBLE);
                    radarView.showResult(networkOk);
                }
            });
        }
    }
}
