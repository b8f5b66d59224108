/*
 * Decides whether the PDF entry is shown: the account's user name must start with "i", the stored
 * "is_unstall_pdf" flag must be unset, and the caller's switch must be true.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;

public class PdfUninstallChecker {

	/**
	 *
	 * @param isBundleIbookStoretion 此功能是否打开
	 * @return false 不显示入口
	 */
	public static boolean shouldShowPdfEntry(boolean isBundleIbookStoretion){
		String userName = Account.getInstance().getUserName();
		boolean isIUer = userName.startsWith("i");
		// The flag defaults to false when the key was never written, so such users stay eligible.
		boolean isUnPdf =  SPHelper.getInstance().getBoolean("is_unstall_pdf",false);
		return isIUer && !isUnPdf && isBundleIbookStoretion;
	}
}
