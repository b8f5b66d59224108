/*
 * Passes the online book check's HTTP reply to BookUpdateManager.handleOnlineResult on action 5;
 * action 0 and any other action do nothing.
 */
package app.chapter;

import com.torbedor.net.OnHttpEventListener;
import com.torbedor.net.HttpChannel;

class OnlineUpdateListener implements OnHttpEventListener
{
    final BookUpdateManager manager;
    
    OnlineUpdateListener(BookUpdateManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onHttpEvent(HttpChannel request, int action, Object result)
    {
        switch (action) {
        case 0:
            
            break;
        case 5:
            // result holds the response body as a string
            manager.handleOnlineResult(result);
            break;
        }
    }

}
