/*
 * Byte scene codes 1 to 3 for login, password change and phone binding, plus a scene-change hook.
 */
package com.torbedor.iReader.account;

public interface SceneConstants {

	public static byte SCENE_LOGIN = 1;
	public static byte SCENE_CHANGE_PWD = 2;
	public static byte SCENE_BIND_PHONE = 3;

	public void onSceneChanged(int scene);
}
