/*
 * Click handler on the book detail page's forbid dialog: flags the page for reload, opens a store
 * web page with the user's parameters appended, then dismisses the dialog.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;

class CertificationClickListener implements View.OnClickListener {
    final BookDetailFragment page;

    CertificationClickListener(BookDetailFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.needsReload = true;
        Online.openUrl(URL.appendUserParams("http://abs" + ".bookstore.example/store/app/app" + ".php?ca=User_Certification.WaitPage"), -1, null, false);
        page.krForbidDialog.dismiss();
    }
}
