/*
 * Groups the enums for touch actions, key actions, key codes and reading status.
 */
package com.torbedor.iReader.JNI.ui;

public class JNIEnum {
	public static enum TouchAction {
		/**
		 * Ordinals follow declaration order, so inserting or moving a constant shifts the ordinal
		 * of every constant after it.
		 */
		TouchAction_Unknow,
		TouchAction_Down,
		TouchAction_Up,
		TouchAction_Move,
		TouchAction_Cancel
	}
	
	public static enum KeyAction {
		KeyAction_Unknow,
		KeyAction_Down,
		KeyAction_Up,
		KeyAction_Move,
		KeyAction_Scroll
	}
	
	public static enum KeyCode {
		KeyCode_Unknow,
		Keycode_Back,
		KeyCode_Volume_Down,
		KeyCode_Volume_Up,
		KeyCode_Menu,
		KeyCode_Search,
		KeyCode_Media_Prev,
		KeyCode_Media_Next
	}
	
	public static enum ReadStatus {
		Read,
		HandScroll,
		AutoScroll,
		Select
	}
}
