/*
 * Turns the HTTP event of BookListRepository.deleteBookLists into a DeleteCallback call, reporting
 * code 0 with the network error text when the request fails or the body is empty.
 */
package app.booklist;

import com.torbedor.net.OnHttpsEventListener;

class DeleteBookListsListener implements OnHttpsEventListener {

    final BookListRepository parent;
    final BookListRepository.DeleteCallback callback;

    DeleteBookListsListener(BookListRepository parent, BookListRepository.DeleteCallback callback) {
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
                if (earg == null) {
                    callback.onError(0, parent.netErrorTip);
                    return;
                }

                BookListApi api = new BookListApi();
                // The reply is parsed with parseBookListId and only its code matters: zero calls
                // onSuccess with no data, and any other value passes the code and message to
                // onError.
                DataResult res = api.parseBookListId((String) earg);
                if (res.code != 0) {
                    callback.onError(res.code, res.msg);
                    return;
                }
                callback.onSuccess();

                return;
            default:
                break;
        }
    }
}
