/*
 * Adjusts reading-view padding and margins on notch screens by reserving IMenu.MENU_HEAD_HEI.
 * Orientation 0 reserves it at the top and any other value at the left. On screens without a
 * notch, the render padding passes through unchanged, the view methods return early and the top
 * offset is 0. Some choices also depend on flags from ConfigMgr's read config.
 */
package com.torbedor.iReader.read.Config;

import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Core.RenderConfig;
import app.region.NotchUtil;

public class ReadLayoutHelper {

	/** 设置core的padding，需要时预留菜单头部高度 */
	public static void applyConfigPadding(core core, RenderConfig renderConfig,
			int orientation) {
		int leftPadding, rightPadding, topPadding, bottomPadding;

		leftPadding = renderConfig.getLeftPadding();
		rightPadding = renderConfig.getRightPadding();
		topPadding = renderConfig.getTopPadding();
		bottomPadding = renderConfig.getBottomPadding();

		// In portrait with the top info bar shown, the configured padding is kept as it is.
		// Otherwise the header height replaces the top padding in portrait, or the left padding
		// in other orientations.
		if (NotchUtil.isNotchScreen()) {
			if (ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar
					&& orientation == 0) {
				// 不模拟
			} else {
				if (orientation == 0) {
					topPadding = IMenu.MENU_HEAD_HEI;
				} else {
					leftPadding = IMenu.MENU_HEAD_HEI;
				}
			}
		}

		// The arguments go in left, top, right, bottom order, unlike the left, right, top, bottom
		// order the values were read in.
		core.setConfigPadding(leftPadding, topPadding, rightPadding,
				bottomPadding);
	}

	/** 设置viewpager的左侧padding */
	public static void applyViewPadding(View V, int orientation) {

		// The left padding is toggled between 0 for orientation 0 and MENU_HEAD_HEI otherwise.
		// Each branch returns early when the value already matches, so repeated calls skip
		// setPadding.
		if (!NotchUtil.isNotchScreen()) {
			return;
		}

		if (orientation == 0) {
			if (V.getPaddingLeft() == 0) {
				return;
			}
			V.setPadding(0, V.getPaddingTop(), V.getPaddingRight(),
					V.getPaddingBottom());
		} else {
			if (V.getPaddingLeft() == IMenu.MENU_HEAD_HEI) {
				return;
			}
			V.setPadding(IMenu.MENU_HEAD_HEI, V.getPaddingTop(),
					V.getPaddingRight(), V.getPaddingBottom());
		}
	}

	/**
	 * Orientation 0 returns before touching params, so a left margin set earlier stays as it was.
	 */
	public static void applyLeftMargin(View v, int orientation) {
		if (!NotchUtil.isNotchScreen()) {
			return;
		}
		if (orientation == 0) {
			return;
		}

		ViewGroup.LayoutParams params = v.getLayoutParams();
		// Params that are not MarginLayoutParams are left unchanged; setLayoutParams is called
		// again so the view picks up the edited margin.
		if (params instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) params).leftMargin = IMenu.MENU_HEAD_HEI;

			v.setLayoutParams(params);
		}
	}

	public static void applyTopMargin(View v, int orientation) {
		if (!NotchUtil.isNotchScreen())
			return;

		if (orientation != 0)
			return;
		// The top margin is applied only while the system bar is disabled; with it enabled, the
		// view keeps its current margin.
		if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
			ViewGroup.LayoutParams params = v.getLayoutParams();
			if (params instanceof ViewGroup.MarginLayoutParams) {
				((ViewGroup.MarginLayoutParams) params).topMargin = IMenu.MENU_HEAD_HEI;

				v.setLayoutParams(params);
			}
		}
	}

	/**
	 * For example, a notch screen at orientation 0 gives MENU_HEAD_HEI, while orientation 1, or
	 * any orientation without a notch, gives 0.
	 */
	public static int getTopInfoOffset(int orientation) {
		if (NotchUtil.isNotchScreen()
				&& orientation == 0) {
			return IMenu.MENU_HEAD_HEI;
		} else {
			return 0;
		}
	}
	/**
	 * 获取屏幕方向
     */
	public static int getScreenDirection() {
        return ConfigMgr.getInstance().getReadConfig().mScreenDirection;
    }
	/**
	 * 按CartoonHelper的判断返回0或1
     */
	public static int getCartoonFlag (){
        int flag ;
        // The mode is queried with argument 0; true maps to 0 and false to 1.
        if (CartoonHelper.isPortraitMode(0)) {
            flag = 0;
        } else {
            flag = 1;
        }
		return flag;
    }
}
