/*
 * Captures the generic type Result<InitialBooksBody> so Gson can parse the bundled fallback book
 * list.
 */
package com.torbedor.read.ui.activity.SelectBook;

import com.google.gson.reflect.TypeToken;
import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.nativeBookStore.model.Result;

final class BookListType extends TypeToken<Result<InitialBooksBody>> {
}
