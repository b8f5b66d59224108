/*
 * Dialog listener that reacts only to event type 1, whose data is the user's Boolean choice. True
 * records tg=1 in the shared parameter map and starts the web diff PDF plugin. False records tg=0
 * and opens the local book with the PDF activity loaded from the diff plugin.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.local.filelocal.LocalFileManager;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.HashMap;

class PdfOpenListener implements ListenerDialogEvent {
   final PluginPlatform platform;
   final HashMap params;
   final LocalSearchBookInfo info;

   PdfOpenListener(PluginPlatform platform, HashMap params, LocalSearchBookInfo info) {
      this.platform = platform;
      this.params = params;
      this.info = info;
   }

   @Override
   public void onEvent(int eventType, Object data, Object extra, int flag) {
      if(eventType == 1) {
         // data must be a non-null Boolean here, or the cast and unboxing throw.
         if(((Boolean)data).booleanValue()) {
            this.params.put("tg", "1");
            ActivityLauncher.startWebDiffPdfPlugin(APP.getCurrActivity());
         } else {
            this.params.put("tg", "0");

            try {
               PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
               Class pdfActivityClass = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
               LocalFileManager.getInstance().openFile(APP.getCurrActivity(), this.info.mType, this.info.mBookPath, pdfActivityClass);
            } catch (Throwable e) {
               // Any Throwable from loading the plugin or the class is printed, and the file stays
               // unopened.
               e.printStackTrace();
               return;
            }
         }
      }

   }
}
