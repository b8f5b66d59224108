/*
 * Passes the magazine check's HTTP reply to BookUpdateChecker.parseMagazineUpdates on action 5;
 * action 0 and any other action do nothing.
 */
package app.chapter;

import com.torbedor.net.OnHttpEventListener;
import com.torbedor.net.HttpChannel;

class BookUpdateCheckListener implements OnHttpEventListener
{
    final BookUpdateChecker checker;

    BookUpdateCheckListener(BookUpdateChecker checker)
    {
        this.checker = checker;
    }

    @Override
    public void onHttpEvent(HttpChannel request, int action, Object result)
    {
        switch (action) {
        case 5:
            // result holds the response body as a string
            checker.parseMagazineUpdates((String)result);
            break;
        case 0:
            
            break;
        }
    }

}
