/*
 * Shows a Wi-Fi transfer window with this device's http address on port 10123 and starts
 * WifiServer on that host. setState(STATE_SHOW) reads the address; when there is none it falls
 * back to STATE_CLOSE, which closes the window and opens a dialog that can send the user to the
 * Wi-Fi settings. build inflates the layout and assigns the views, so it must run before
 * setState(STATE_SHOW) or setUrlText, which use those views.
 */
package com.torbedor.iReader.wifi;


import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.read.R;

import java.net.InetAddress;
import java.net.SocketException;

import util.StringUtil;

public class WindowWifiSend extends WindowBase {
	public Context context;
	public static final int STATE_CLOSE = 0;
	public static final int STATE_SHOW = 1;

	public LayoutInflater layoutInflater;
	public LinearLayout wifiConnectLayout;
	public Button cancelButton;
	public TextView httpIpView;
	public SingleLineTextViewEx  urlTextView;

	public WindowWifiSend(Context context) {
		super(context);
		this.context = context;
		initInflater();
	}

	public WindowWifiSend(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initInflater();
	}

	public WindowWifiSend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initInflater();
	}

	private void initInflater() {
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private String getHttpIp() {
		String http = "";
		try {
			String localIP = getLocalIPAddress();
			if (StringUtil.isNullString(localIP))
				return "";
			http = "http://" + getLocalIPAddress() + ":" + 10123;

		} catch (SocketException e) {
			e.printStackTrace();
		}
		return http;
	}


	/**
	 * Returns an empty string when there is no WifiManager, when Wi-Fi is not enabled, or when the
	 * address is 0, which means no network address has been assigned.
	 */
	private String getLocalIPAddress() throws SocketException {
		WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null)
			return "";
		int state = wifiManager.getWifiState();
		if (state == WifiManager.WIFI_STATE_ENABLED) {
			int ip = wifiManager.getConnectionInfo().getIpAddress();
			if (ip != 0) {
				InetAddress inetAddress = Util.intToInet(ip);
				if (inetAddress != null)
					return inetAddress.getHostAddress();
			}
		}
		return "";
	}

	public static void showNoConnectDialog() {
		APP.showTwoTextDialogWithType(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.book_shelf__wifi_transfer_window__wifi_getNot), R.array.wifisend_noconnect_tip, new ListenerDialogEvent() {
					@Override
					public void onEvent(int event, Object msg, Object extra, int requestCode) {
						// Only a Boolean true message opens the Wi-Fi settings list; any other
						// event just dismisses.
						if (msg != null && msg instanceof Boolean && (Boolean) msg) {
							// 手机打开WIFI设置列表
							Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
							startActivityWithLog(intent);
						}
					}
				}, null);
	}

	// Logs the call through SafeDK before starting the activity
	private static void startActivityWithLog(Intent intent) {
		// The log line is written before the null check, so it appears even when nothing starts.
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		APP.startActivity(intent);
	}

	public void setState(int state) {
		// Computed for both states; STATE_CLOSE does not use it.
		String httpIp = getHttpIp();
		switch (state) {
			case STATE_CLOSE :
				close();
				showNoConnectDialog();
				break;
			case STATE_SHOW:
				// With no address the window cannot serve anything, so it closes and shows the
				// dialog instead.
				if (StringUtil.isNullString(httpIp)) {
					setState(STATE_CLOSE);
					return;
				}
				wifiConnectLayout.setVisibility(View.VISIBLE);
				httpIpView.setVisibility(View.VISIBLE);
				httpIpView.setText(getHttpIp());
				// The host is parsed back out of the http string, so the server binds to the same
				// address the user sees.
				WifiServer.getInstance().start(Uri.parse(httpIp).getHost());
				break;
		}
	}

	@Override
	public void build(int id) {
		// The alpha is 255 * 60 / 100 = 153, a 60% black backdrop.
		setBackgroundColor(Color.argb(255 * 60 / 100, 0, 0, 0));
		// 设置窗口背景
		setButtomBackground(R.drawable.wifi_bg);
		super.build(id);
		enableAnimation();
		LinearLayout linear = (LinearLayout) layoutInflater.inflate(R.layout.wifi_sendbook, null);
		// The views below are looked up in the inflated layout after it has been added.
		addButtom(linear);
		wifiConnectLayout = (LinearLayout) linear.findViewById(R.id.linWifiConnect);
		cancelButton = (Button)linear.findViewById(R.id.btnCancelOne);
		httpIpView = (TextView)linear.findViewById(R.id.httpip);
		// The layout must declare this id as a SingleLineTextViewEx, or the cast fails.
		urlTextView = (SingleLineTextViewEx) linear.findViewById(R.id.book_shelf__wifi_transfer_window__upload_success);
		String url = getContext().getResources().getString(R.string.book_shelf__wifi_transfer_window_text);
		// Plain setText, so no fitting is armed until setUrlText calls setContent.
		urlTextView.setText(url);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

	public void setUrlText(String text) {
		urlTextView.setPrevText(getContext().getResources().getString(R.string.book_shelf__wifi_transfer_window__upload_success_prev));
		urlTextView.setPostText(getContext().getResources().getString(R.string.book_shelf__wifi_transfer_window__upload_success_post));
		// The prefix and suffix are set first, so the text that setContent builds and the
		// measure-time fitting both include them.
		urlTextView.setContent(StringUtil.getDisplayName(text));
	}
}
