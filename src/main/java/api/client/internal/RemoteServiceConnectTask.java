/*
 * Locked task that stores zaaw.path(manager) in g.long__3 of the object from zaaw.read. It then
 * calls getRemoteService on each listed client with zaaw.story(manager) and that stored value.
 */
package api.client.internal;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;

import java.util.ArrayList;

public final class RemoteServiceConnectTask extends LockedTask {
    public final zaaw manager;
    /**
     * Filled from a raw ArrayList, so an element that is not an Api.Client fails with
     * ClassCastException in the loop.
     */
    public final  ArrayList<Api.Client> clients;

    public RemoteServiceConnectTask(zaaw manager, ArrayList clients) {
        super(manager,null);
        this.manager = manager;
        this.clients = clients;
    }

    @Override
    @WorkerThread
    public final void executeLocked() {
        // The value is written once before the loop, so every client receives the same value.
        zaaw.read(manager).g.long__3 =
                zaaw.path(manager);
        ArrayList<Api.Client> clients = this.clients;
        int size = clients.size();
        for (int i = 0; i < size; i++) {
            Api.Client client = clients.get(i);
            client.getRemoteService(zaaw.story(manager),
                    zaaw.read(manager).g.long__3);
        }
    }
}
