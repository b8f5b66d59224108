/*
 * Opens the local book tapped in the search dialog's list and picks a reader from the book's type
 * checks. Items where isType2 or isType3 holds go to the HTML browser, isType12 goes to the PDF
 * plugin activity, the 13-to-21 range goes to the office document opener, and everything else goes
 * to the TXT browser. The tapped item is stored on the dialog first, because
 * PdfUpdateDialogListener reads it later when the user answers the update prompt.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Slide.SlideConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.PushRouter;
import com.torbedor.iReader.local.filelocal.LocalFileManager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import app.wps.open.WpsOpener;
import com.torbedor.read.R;

import java.util.HashMap;

class BookItemClickListener implements AdapterView.OnItemClickListener {

	final LocalSearchDialog owner;
	BookItemClickListener(LocalSearchDialog o){
		this.owner = o;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

        FileListAdapter adapter = (FileListAdapter) owner.listView.getAdapter();
        owner.selectedBook = adapter.getItemAt(position);
    	
        // A true result from checkStorage ends the click before any type is examined.
        boolean ret = owner.checkStorage();
        if(ret){
            return;
        }
        
        boolean hasOpenSuccessed = false;
        Class<?> toActivity = null;
        if (owner.selectedBook.isType2() || owner.selectedBook.isType3()) {
            toActivity = Activity_BookBrowser_HTML.class;
        } else if (owner.selectedBook.isType12()) {
            // Without the PDF plugin, the user is only offered a download and nothing opens on
            // this tap.
            if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                LocalFileManager.getInstance().confirmPdfDownload(owner.activity);
                return;
            } else {
                //决策是否要显示更新窗口
                if (SlideConfig.getInstance().isPdfUpdate()) {
                    HashMap<String, String> params = new HashMap<String, String>();

                    String content = APP.getString(R.string.tip_confirm_update_pdf);
                    String title = APP.getString(R.string.tanks_tip);
                    int id = R.array.alert_btn_d;
                    // The prompt answers later, so this click stops here. PdfUpdateDialogListener
                    // then either starts the plugin update or opens the file with the installed
                    // plugin, and records the choice in params.
                    APP.showTwoTextDialogWithType(title, content, id, new PdfUpdateDialogListener(this, params), null);
                    return;
                } else {
                    try {
                        // The PDF reader class lives in the plugin, so the latest plugin version
                        // is loaded before the class is looked up by name. Any failure, including
                        // a missing class, is printed and the tap opens nothing.
                        PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                        toActivity = IreaderApplication.getInstance().getClassLoader().loadClass(
                                "com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        } else if(owner.selectedBook.isTypeInRange13To21()) {
            // Office documents never reach openFile below, because both branches return.
            // hasChanged is set only when the plugin is installed, even when the open fails and a
            // toast is shown.
            if (!PluginFactory.createPlugin("plugin_office").isInstall(0, false)) {
                PushRouter.showOfficeDownloadDialog();
            } else {
                hasOpenSuccessed = WpsOpener.openDocument(owner.selectedBook.path);
                if(!hasOpenSuccessed) {
                    APP.showToast(R.string.tip_openbook_fail);
                }
                owner.hasChanged = true;
            }
            return;
        } else {
            toActivity = Activity_BookBrowser_TXT.class;
        }

        // Only the HTML, TXT and loaded PDF activity classes arrive here, together with the
        // selected item's file type and path.
        LocalFileManager.getInstance().openFile(owner.activity, owner.selectedBook.fileType, owner.selectedBook.path, toActivity);
        owner.hasChanged = true;
		
	}

}
