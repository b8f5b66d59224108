/*
 * Remote call that fetches account change events. It builds a request holding the account name and
 * event index and sends it through the interface from zzf.IReader(binder). The reply goes through
 * zzd.reading, and the result is the response's event list.
 */
package auth;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class AccountChangeEventsCall implements RemoteCall {
    public final String accountName;
    public final int eventIndex;

    public AccountChangeEventsCall(String string, int n) {
        this.accountName = string;
        this.eventIndex = n;
    }

    @Override
    public final Object call(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        AccountChangeEventsRequest accountChangeEventsRequest = new AccountChangeEventsRequest();
        accountChangeEventsRequest.setAccountName(this.accountName);
        accountChangeEventsRequest.setEventIndex(this.eventIndex);
        // zzd.reading handles the raw reply before the cast, so the cast assumes it yields an
        // AccountChangeEventsResponse.
        return ((AccountChangeEventsResponse) zzd.reading(zzf.IReader(binder).IReader(accountChangeEventsRequest))).getEvents();
    }
}
