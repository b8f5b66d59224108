/*
 * Turns the HTTP event of BookListRepository.createBookList into one CreateCallback call: the new
 * list id on success, otherwise an error code and message.
 */
package app.booklist;

import android.content.res.Resources;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

class CreateBookListListener implements OnHttpsEventListener {

    final BookListRepository parent;
    final BookListRepository.CreateCallback callback;

    CreateBookListListener(BookListRepository parent, BookListRepository.CreateCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(int action, Object earg) {

        switch (action) {
            // 请求失败
            case 0:
                callback.onError(0, parent.netErrorTip);
                return;

            // 收到结果
            case 5:

                // An empty body is treated like a failed request, with code 0 and the repository's
                // network error text.
                if (earg == null) {
                    callback.onError(0, parent.netErrorTip);
                    return;
                }

                BookListApi api = new BookListApi();
                DataResult res = api.parseBookListId((String) earg);
                if (res.code != 0) {

                    // For code 31203 only, the reply's message is replaced by a localized string
                    // from the app resources; every other code keeps the reply's message.
                    if (res.code == 31203) {
                        Resources resources = APP.getResources();
                        res.msg = resources.getString(R.string.book_list__create_book_list__error);
                    }

                    callback.onError(res.code, res.msg);
                    return;
                }
                // res.data must hold an Integer here, because the cast unboxes it; any other type
                // throws ClassCastException.
                callback.onSuccess((int) res.data);

                return;
            default:
                break;
        }
    }
}
