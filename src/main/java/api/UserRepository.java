/*
 * Fetches the user token, account cancellation, user info and profile, and updates the profile.
 * The first two are suspend-style and send this device's id. The rest sign through RequestSigner
 * and return an unexecuted Call: getUserInfo passes true as the signer's first argument, and the
 * profile methods pass false.
 */
package api;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.UserCancel;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.Successful;
import com.torbedor.read.kt.model.UserProfileBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

import store.request.RequestSigner;

public final class UserRepository extends BaseRepository {
    @Nullable
    public final Object getUserToken(@NotNull kotlin.coroutines.Continuation<? super Result<String>> continuation) {
        // The first parameter takes its default, this device's id (Kotlin's $default helper is
        // synthetic, so Java passes the default itself).
        return getApi().getUserToken(DeviceInfor.getDeviceId(), continuation);
    }

    @Nullable
    public final Object getUserCancel(@NotNull kotlin.coroutines.Continuation<? super Result<UserCancel>> continuation) {
        // Cancellation is keyed by this device's id, the same value getUserToken sends.
        return getApi().cancelAccount(DeviceInfor.getDeviceId(), continuation);
    }

    @NotNull
    public final Call<Result<UserInfo>> getUserInfo() {
        // No query values are signed, only the true flag is passed; the returned sign, client and
        // timestamp are the call's only arguments.
        var nbsign2 = RequestSigner.buildRequestHeader(true, null);
        return getApi().getUserInfoCall(nbsign2.sign, nbsign2.client, nbsign2.timestamp);
    }

    @NotNull
    public final Call<Result<UserProfileBody>> getUserProfile() {
        var header = RequestSigner.buildRequestHeader(false, null);
        return getApi().getUserProfile(header.sign, header.client, header.timestamp);
    }

    @NotNull
    public final Call<Result<Successful>> updateProfile(@NotNull String data) {
        // Only the data string is signed, under the key data, and the same string is sent as the
        // update argument.
        var header = RequestSigner.buildRequestHeader(false, java.util.Collections.singletonMap("data", data));
        return getApi().updateProfile(header.sign, header.client, header.timestamp, data);
    }
}
