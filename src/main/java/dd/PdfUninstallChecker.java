/*
 * Returns true only when the current account's user name starts with "i", the stored
 * is_unstall_pdf flag is false or absent, and isPdf is true.
 */
package dd;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;

public class PdfUninstallChecker
{
    public static boolean canUnstallPdf(boolean isPdf)
    {
        Account account = Account.getInstance();
        String username = account.getUserName();
        boolean isi = username.startsWith("i");
        boolean isU = SPHelper.getInstance().getBoolean("is_unstall_pdf", false);
        return isi && !isU && isPdf;
    }
}
