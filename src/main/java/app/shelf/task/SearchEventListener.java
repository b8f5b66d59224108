/*
 * Forwards the book search's HTTP events to its NetBookSearchTask. Only event 5 is passed on, with
 * its data cast to a String.
 */
package app.shelf.task;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class SearchEventListener implements HttpEventListener
{
    final NetBookSearchTask owner;
    
    SearchEventListener(NetBookSearchTask owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onHttpEvent(HttpRequest request, int event, Object data)
    {
        if (event == 5)
        {
        	owner.handleResult((String) data);
        }
    }
}
