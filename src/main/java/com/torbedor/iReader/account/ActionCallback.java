package com.torbedor.iReader.account;

public interface ActionCallback {
	public void onStart();

	public void onError(int code, final String url);

	public void onFinish();
}
