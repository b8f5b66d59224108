/*
 * Fetches user info through UserRepository one request at a time and reports the outcome to a
 * UserInfoView. load starts an asynchronous Retrofit call guarded by the loading flag. The
 * callback clears that flag, then on success posts an account-changed event, caches hasBindings
 * and hands the view a PersionalBean. Other outcomes go to onRejected or onLoadFailed. detach
 * clears the view, so later callbacks skip all of that.
 */
package account;

import androidx.annotation.NonNull;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.read.kt.model.EventAccountInfoChanged;
import com.torbedor.read.kt.model.UserInfo;

import api.UserRepository;
import event.EventBusHelper;
import ui.UserInfoView;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoLoader {
    public final UserRepository repository = new UserRepository();
    public AtomicBoolean loading = new AtomicBoolean(false);
    public UserInfoView view;
    public boolean hasBindings;

    public UserInfoLoader(UserInfoView view) {
        this.view = view;
    }

    public void load() {
        // compareAndSet lets only one request run at a time; a call to load while one is pending
        // is dropped, not queued.
        if (loading.compareAndSet(false, true)) {
            repository.getUserInfo().enqueue(new Callback<Result<UserInfo>>() {
                @Override
                public void onResponse(@NonNull Call<Result<UserInfo>> call,
                                       @NonNull Response<Result<UserInfo>> response) {
                    // The flag is cleared before the view check, so load can run again even after
                    // detach.
                    loading.set(false);
                    // After detach the response is ignored entirely: no event is posted and
                    // hasBindings keeps its old value.
                    if (view == null) return;

                    Result<UserInfo> result = response.body();
                    // Success needs a parsed body, code 0 and a non-null payload; Retrofit leaves
                    // body() null on an HTTP error status, which falls through to onLoadFailed.
                    if (result != null && result.code == 0 && result.body != null) {
                        // The event goes out before the view is told, so listeners see the new
                        // account info first.
                        EventBusHelper.post(new EventAccountInfoChanged(result.body));
                        PersionalBean bean = result.body.toPersionalBean();
                        hasBindings = bean.isHasBindings();
                        view.onUserInfoLoaded(bean);
                    } else {
                        // Code 7 is reported through onRejected instead of onLoadFailed.
                        if (result != null && result.code == 7) {
                            view.onRejected();
                            return;
                        }
                        view.onLoadFailed();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Result<UserInfo>> call, @NonNull Throwable t) {
                    // Network or conversion errors arrive here and are reported like any other
                    // failed load.
                    loading.set(false);
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }
            });
        }
    }


    public boolean hasBindings() {
        return hasBindings;
    }

    public void detach() {
        view = null;
    }
}
